/*
 * Gives typed, non-null access to five views inside the calculators_conversion layout, rooted in a
 * ScrollView. The inflate methods build the tree from that layout and pass it to bind. bind checks
 * every id in a fixed order and either returns a complete instance or throws naming the first id
 * it could not find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorsConversionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as EditText; bind fails with ClassCastException if the view under this id is of another
   * class.
   */
  @NonNull
  public final EditText calculatorConversionEdit;

  @NonNull
  public final TextView calculatorConversionResult;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txtCalculatorConversionResult;

  private CalculatorsConversionBinding(@NonNull ScrollView rootView,
      @NonNull EditText calculatorConversionEdit, @NonNull TextView calculatorConversionResult,
      @NonNull TextView txt1, @NonNull TextView txt3,
      @NonNull TextView txtCalculatorConversionResult) {
    this.rootView = rootView;
    this.calculatorConversionEdit = calculatorConversionEdit;
    this.calculatorConversionResult = calculatorConversionResult;
    this.txt1 = txt1;
    this.txt3 = txt3;
    this.txtCalculatorConversionResult = txtCalculatorConversionResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies the root's layout params, and the
    // attach is done below when requested.
    View root = inflater.inflate(R.layout.calculators_conversion, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsConversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.calculatorConversionEdit;
      // Only descendants of rootView are searched, so the root view itself cannot satisfy any of
      // these ids.
      EditText calculatorConversionEdit = ViewBindings.findChildViewById(rootView, id);
      if (calculatorConversionEdit == null) {
        break missingId;
      }

      id = R.id.calculatorConversionResult;
      TextView calculatorConversionResult = ViewBindings.findChildViewById(rootView, id);
      if (calculatorConversionResult == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txtCalculatorConversionResult;
      TextView txtCalculatorConversionResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCalculatorConversionResult == null) {
        break missingId;
      }

      // Runs only once all five views are found, so the instance never holds a null field.
      return new CalculatorsConversionBinding((ScrollView) rootView, calculatorConversionEdit,
          calculatorConversionResult, txt1, txt3, txtCalculatorConversionResult);
    }
    // For example, if only txt3 is absent, id is R.id.txt3 when the break runs, and
    // txtCalculatorConversionResult is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
