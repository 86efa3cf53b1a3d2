/*
 * Holds typed references to the nine views of the calculators_due_date layout that other code
 * reads and updates. The inflate methods inflate the layout and pass its root to bind; bind can
 * also be called on a view that is already inflated. bind finds each child view by id, throws on
 * the first one it cannot find, and only then builds the binding, so every public field of a
 * returned instance is non-null. The layout's top view must be a ScrollView.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorsDueDateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * btnDataGestacao is the one LinearLayout; all the other fields are TextViews, so no field here
   * is an EditText.
   */
  @NonNull
  public final LinearLayout btnDataGestacao;

  @NonNull
  public final TextView btnGestacaoCat;

  @NonNull
  public final TextView btnGestacaoDog;

  @NonNull
  public final TextView calcDueDataMax;

  @NonNull
  public final TextView calcDueDataMin;

  @NonNull
  public final TextView calcDueDataResultMaxima;

  @NonNull
  public final TextView calcDueDataResultMinima;

  @NonNull
  public final TextView txtCalcDueDataLabelUnidMedida;

  @NonNull
  public final TextView txtDueDataLabelAnimal;

  /**
   * Private so that bind, after checking every lookup, is the only way to create an instance.
   */
  private CalculatorsDueDateBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnDataGestacao, @NonNull TextView btnGestacaoCat,
      @NonNull TextView btnGestacaoDog, @NonNull TextView calcDueDataMax,
      @NonNull TextView calcDueDataMin, @NonNull TextView calcDueDataResultMaxima,
      @NonNull TextView calcDueDataResultMinima, @NonNull TextView txtCalcDueDataLabelUnidMedida,
      @NonNull TextView txtDueDataLabelAnimal) {
    this.rootView = rootView;
    this.btnDataGestacao = btnDataGestacao;
    this.btnGestacaoCat = btnGestacaoCat;
    this.btnGestacaoDog = btnGestacaoDog;
    this.calcDueDataMax = calcDueDataMax;
    this.calcDueDataMin = calcDueDataMin;
    this.calcDueDataResultMaxima = calcDueDataResultMaxima;
    this.calcDueDataResultMinima = calcDueDataResultMinima;
    this.txtCalcDueDataLabelUnidMedida = txtCalcDueDataLabelUnidMedida;
    this.txtDueDataLabelAnimal = txtDueDataLabelAnimal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsDueDateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root's layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsDueDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout's own root, which bind needs;
    // parent, when given, only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.calculators_due_date, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static CalculatorsDueDateBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // The lookups run in the order below and stop at the first null, so at most one missing id is
    // reported per call.
    missingId: {
      id = R.id.btnDataGestacao;
      // The generic lookup is cast to LinearLayout; a view with this id of another class throws
      // ClassCastException rather than reaching the error below.
      LinearLayout btnDataGestacao = ViewBindings.findChildViewById(rootView, id);
      if (btnDataGestacao == null) {
        break missingId;
      }

      id = R.id.btnGestacaoCat;
      TextView btnGestacaoCat = ViewBindings.findChildViewById(rootView, id);
      if (btnGestacaoCat == null) {
        break missingId;
      }

      id = R.id.btnGestacaoDog;
      TextView btnGestacaoDog = ViewBindings.findChildViewById(rootView, id);
      if (btnGestacaoDog == null) {
        break missingId;
      }

      id = R.id.calcDueDataMax;
      TextView calcDueDataMax = ViewBindings.findChildViewById(rootView, id);
      if (calcDueDataMax == null) {
        break missingId;
      }

      id = R.id.calcDueDataMin;
      TextView calcDueDataMin = ViewBindings.findChildViewById(rootView, id);
      if (calcDueDataMin == null) {
        break missingId;
      }

      id = R.id.calcDueDataResultMaxima;
      TextView calcDueDataResultMaxima = ViewBindings.findChildViewById(rootView, id);
      if (calcDueDataResultMaxima == null) {
        break missingId;
      }

      id = R.id.calcDueDataResultMinima;
      TextView calcDueDataResultMinima = ViewBindings.findChildViewById(rootView, id);
      if (calcDueDataResultMinima == null) {
        break missingId;
      }

      id = R.id.txtCalcDueDataLabelUnidMedida;
      TextView txtCalcDueDataLabelUnidMedida = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcDueDataLabelUnidMedida == null) {
        break missingId;
      }

      id = R.id.txtDueDataLabelAnimal;
      TextView txtDueDataLabelAnimal = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDataLabelAnimal == null) {
        break missingId;
      }

      // The cast assumes the top view is a ScrollView and throws ClassCastException otherwise,
      // only after all nine lookups have passed.
      return new CalculatorsDueDateBinding((ScrollView) rootView, btnDataGestacao, btnGestacaoCat,
          btnGestacaoDog, calcDueDataMax, calcDueDataMin, calcDueDataResultMaxima,
          calcDueDataResultMinima, txtCalcDueDataLabelUnidMedida, txtDueDataLabelAnimal);
    }
    // Example: if btnDataGestacao is found but btnGestacaoCat is not, id holds R.id.btnGestacaoCat
    // here, and getResourceName turns it into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
