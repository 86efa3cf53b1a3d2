/*
 * Holds typed references to the views of the calculators_dosage layout, so other code can read and
 * update them without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or call bind on a view that is already inflated.
 * bind looks up all fourteen child views by id and only then calls the private constructor, so
 * every public field of a returned binding is non-null. A failed lookup throws instead of
 * returning a partial binding, and the layout's top view must be a ScrollView.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.calculator.CalculatorDropDownLayout;

public final class CalculatorsDosageBinding implements ViewBinding {
  /**
   * Private and typed as ScrollView; callers reach it only through getRoot, as the top view of the
   * inflated layout.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView calcDosLabelPeso;

  @NonNull
  public final TextView calcDosLabelPesoUOM;

  @NonNull
  public final TextView calcDosLabelResultMaxima;

  @NonNull
  public final TextView calcDosLabelResultMinima;

  /**
   * calcDosMaxima, calcDosMinima and calcDosPeso are the only EditText fields here; the others are
   * TextViews, the app's dropdown layout and a LinearLayout.
   */
  @NonNull
  public final EditText calcDosMaxima;

  @NonNull
  public final EditText calcDosMinima;

  @NonNull
  public final EditText calcDosPeso;

  @NonNull
  public final TextView calcDosResultMaxima;

  @NonNull
  public final TextView calcDosResultMinima;

  @NonNull
  public final CalculatorDropDownLayout dropDownUnitOfMeasure;

  @NonNull
  public final TextView uniDosMaxima;

  @NonNull
  public final TextView uniDosMinima;

  @NonNull
  public final LinearLayout warningArea;

  @NonNull
  public final TextView warningText;

  private CalculatorsDosageBinding(@NonNull ScrollView rootView,
      @NonNull TextView calcDosLabelPeso, @NonNull TextView calcDosLabelPesoUOM,
      @NonNull TextView calcDosLabelResultMaxima, @NonNull TextView calcDosLabelResultMinima,
      @NonNull EditText calcDosMaxima, @NonNull EditText calcDosMinima, @NonNull EditText calcDosPeso,
      @NonNull TextView calcDosResultMaxima, @NonNull TextView calcDosResultMinima,
      @NonNull CalculatorDropDownLayout dropDownUnitOfMeasure, @NonNull TextView uniDosMaxima,
      @NonNull TextView uniDosMinima, @NonNull LinearLayout warningArea,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.calcDosLabelPeso = calcDosLabelPeso;
    this.calcDosLabelPesoUOM = calcDosLabelPesoUOM;
    this.calcDosLabelResultMaxima = calcDosLabelResultMaxima;
    this.calcDosLabelResultMinima = calcDosLabelResultMinima;
    this.calcDosMaxima = calcDosMaxima;
    this.calcDosMinima = calcDosMinima;
    this.calcDosPeso = calcDosPeso;
    this.calcDosResultMaxima = calcDosResultMaxima;
    this.calcDosResultMinima = calcDosResultMinima;
    this.dropDownUnitOfMeasure = dropDownUnitOfMeasure;
    this.uniDosMaxima = uniDosMaxima;
    this.uniDosMinima = uniDosMinima;
    this.warningArea = warningArea;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsDosageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the layout_
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: parent is used only to give the root matching LayoutParams. Attaching
    // is done separately below, because with attachToRoot true the inflater returns the parent
    // instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.calculators_dosage, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static CalculatorsDosageBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Ids are checked in the fixed order below, and the first null stops the search, so only one
    // missing id is ever reported even when several views are absent.
    missingId: {
      id = R.id.calcDosLabelPeso;
      // findChildViewById is generic, so each result is cast to the declared type; a view with the
      // right id but another class throws ClassCastException here rather than the error below.
      TextView calcDosLabelPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcDosLabelPeso == null) {
        break missingId;
      }

      id = R.id.calcDosLabelPesoUOM;
      TextView calcDosLabelPesoUOM = ViewBindings.findChildViewById(rootView, id);
      if (calcDosLabelPesoUOM == null) {
        break missingId;
      }

      id = R.id.calcDosLabelResultMaxima;
      TextView calcDosLabelResultMaxima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosLabelResultMaxima == null) {
        break missingId;
      }

      id = R.id.calcDosLabelResultMinima;
      TextView calcDosLabelResultMinima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosLabelResultMinima == null) {
        break missingId;
      }

      id = R.id.calcDosMaxima;
      EditText calcDosMaxima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosMaxima == null) {
        break missingId;
      }

      id = R.id.calcDosMinima;
      EditText calcDosMinima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosMinima == null) {
        break missingId;
      }

      id = R.id.calcDosPeso;
      EditText calcDosPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcDosPeso == null) {
        break missingId;
      }

      id = R.id.calcDosResultMaxima;
      TextView calcDosResultMaxima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosResultMaxima == null) {
        break missingId;
      }

      id = R.id.calcDosResultMinima;
      TextView calcDosResultMinima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosResultMinima == null) {
        break missingId;
      }

      id = R.id.dropDownUnitOfMeasure;
      CalculatorDropDownLayout dropDownUnitOfMeasure = ViewBindings.findChildViewById(rootView, id);
      if (dropDownUnitOfMeasure == null) {
        break missingId;
      }

      id = R.id.uniDosMaxima;
      TextView uniDosMaxima = ViewBindings.findChildViewById(rootView, id);
      if (uniDosMaxima == null) {
        break missingId;
      }

      id = R.id.uniDosMinima;
      TextView uniDosMinima = ViewBindings.findChildViewById(rootView, id);
      if (uniDosMinima == null) {
        break missingId;
      }

      id = R.id.warningArea;
      LinearLayout warningArea = ViewBindings.findChildViewById(rootView, id);
      if (warningArea == null) {
        break missingId;
      }

      id = R.id.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeed; the cast then throws ClassCastException if
      // the top view is not a ScrollView.
      return new CalculatorsDosageBinding((ScrollView) rootView, calcDosLabelPeso,
          calcDosLabelPesoUOM, calcDosLabelResultMaxima, calcDosLabelResultMinima, calcDosMaxima,
          calcDosMinima, calcDosPeso, calcDosResultMaxima, calcDosResultMinima,
          dropDownUnitOfMeasure, uniDosMaxima, uniDosMinima, warningArea, warningText);
    }
    // Example: if every view from calcDosLabelPeso through calcDosMinima is found but calcDosPeso
    // is not, id still holds R.id.calcDosPeso, and getResourceName turns it into the full
    // package:type/entry name for the message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
