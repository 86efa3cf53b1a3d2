/*
 * Binds a row layout with a LinearLayout root, a calcDosage TextView and two row text views, and
 * exposes all of them as fields. bind finds calc_dosage first, then takes the root as cellRoot,
 * then finds the two text views in order. The first missing child stops binding with a
 * NullPointerException naming its id. cellRoot and the root are the same object in any returned
 * binding.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutRowMultilineDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calcDosage;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView defaultRowText1;

  @NonNull
  public final TextView defaultRowText2;

  private LayoutRowMultilineDarkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView calcDosage, @NonNull LinearLayout cellRoot,
      @NonNull TextView defaultRowText1, @NonNull TextView defaultRowText2) {
    this.rootView = rootView;
    this.calcDosage = calcDosage;
    this.cellRoot = cellRoot;
    this.defaultRowText1 = defaultRowText1;
    this.defaultRowText2 = defaultRowText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowMultilineDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowMultilineDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only LayoutParams during inflation; attaching with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_row_multiline_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowMultilineDarkBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Each assignment to id comes before its search, so a break reports the first child not found.
    // For example, with calc_dosage present and default_row_text1 absent, the message names
    // default_row_text1.
    missingId: {
      id = R.id.calc_dosage;
      TextView calcDosage = ViewBindings.findChildViewById(rootView, id);
      if (calcDosage == null) {
        break missingId;
      }

      // The cast follows the calc_dosage check, so a missing calc_dosage is reported even when the
      // root is not a LinearLayout; otherwise a wrong root type throws ClassCastException here.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.default_row_text1;
      TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText1 == null) {
        break missingId;
      }

      id = R.id.default_row_text2;
      TextView defaultRowText2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText2 == null) {
        break missingId;
      }

      // The same rootView is stored as both the root and cellRoot.
      return new LayoutRowMultilineDarkBinding((LinearLayout) rootView, calcDosage, cellRoot,
          defaultRowText1, defaultRowText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
