/*
 * Holds typed references to the fifteen views of the calculators_energy layout for the code that
 * drives that screen. Both inflate methods inflate the layout and pass its root to bind, which can
 * also be used on an already inflated view. bind looks up every child view by id in a fixed order,
 * throws on the first one missing, and only then calls the private constructor, so every public
 * field of a returned binding is non-null. The layout's top view must be a ScrollView.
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

public final class CalculatorsEnergyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnBigDog;

  @NonNull
  public final TextView btnCachorro;

  @NonNull
  public final TextView btnGato;

  @NonNull
  public final TextView btnSmallDog;

  @NonNull
  public final TextView calcEnergLabelBreed;

  @NonNull
  public final TextView calcEnergLabelPeso;

  @NonNull
  public final TextView calcEnergLabelPesoUOM;

  /**
   * calcEnergPeso is the only EditText among the fields; the rest are TextViews, one LinearLayout
   * and three CalculatorDropDownLayout views.
   */
  @NonNull
  public final EditText calcEnergPeso;

  @NonNull
  public final TextView calcEnergiaGasto;

  @NonNull
  public final TextView calcEnergiaLabelResult;

  /**
   * dropDownCat, dropDownDogBig and dropDownDogSmall are all required by bind, so each must be in
   * the layout even if only one is shown at a time; findViewById also finds views whose visibility
   * is gone.
   */
  @NonNull
  public final CalculatorDropDownLayout dropDownCat;

  @NonNull
  public final CalculatorDropDownLayout dropDownDogBig;

  @NonNull
  public final CalculatorDropDownLayout dropDownDogSmall;

  @NonNull
  public final LinearLayout selectedDogBreedWrap;

  @NonNull
  public final TextView txtCalcEnergLabelAnimal;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private CalculatorsEnergyBinding(@NonNull ScrollView rootView, @NonNull TextView btnBigDog,
      @NonNull TextView btnCachorro, @NonNull TextView btnGato, @NonNull TextView btnSmallDog,
      @NonNull TextView calcEnergLabelBreed, @NonNull TextView calcEnergLabelPeso,
      @NonNull TextView calcEnergLabelPesoUOM, @NonNull EditText calcEnergPeso,
      @NonNull TextView calcEnergiaGasto, @NonNull TextView calcEnergiaLabelResult,
      @NonNull CalculatorDropDownLayout dropDownCat,
      @NonNull CalculatorDropDownLayout dropDownDogBig,
      @NonNull CalculatorDropDownLayout dropDownDogSmall,
      @NonNull LinearLayout selectedDogBreedWrap, @NonNull TextView txtCalcEnergLabelAnimal) {
    this.rootView = rootView;
    this.btnBigDog = btnBigDog;
    this.btnCachorro = btnCachorro;
    this.btnGato = btnGato;
    this.btnSmallDog = btnSmallDog;
    this.calcEnergLabelBreed = calcEnergLabelBreed;
    this.calcEnergLabelPeso = calcEnergLabelPeso;
    this.calcEnergLabelPesoUOM = calcEnergLabelPesoUOM;
    this.calcEnergPeso = calcEnergPeso;
    this.calcEnergiaGasto = calcEnergiaGasto;
    this.calcEnergiaLabelResult = calcEnergiaLabelResult;
    this.dropDownCat = dropDownCat;
    this.dropDownDogBig = dropDownDogBig;
    this.dropDownDogSmall = dropDownDogSmall;
    this.selectedDogBreedWrap = selectedDogBreedWrap;
    this.txtCalcEnergLabelAnimal = txtCalcEnergLabelAnimal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build LayoutParams for the root, so its layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so this returns the layout's own root rather than parent; parent,
    // when not null, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.calculators_energy, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failed lookup leaves the root inside parent when
    // it throws.
    return bind(root);
  }

  @NonNull
  public static CalculatorsEnergyBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // The first null ends the block, so only the earliest missing id in this order is reported,
    // even if several are absent.
    missingId: {
      id = R.id.btnBigDog;
      TextView btnBigDog = ViewBindings.findChildViewById(rootView, id);
      if (btnBigDog == null) {
        break missingId;
      }

      id = R.id.btnCachorro;
      TextView btnCachorro = ViewBindings.findChildViewById(rootView, id);
      if (btnCachorro == null) {
        break missingId;
      }

      id = R.id.btnGato;
      TextView btnGato = ViewBindings.findChildViewById(rootView, id);
      if (btnGato == null) {
        break missingId;
      }

      id = R.id.btnSmallDog;
      TextView btnSmallDog = ViewBindings.findChildViewById(rootView, id);
      if (btnSmallDog == null) {
        break missingId;
      }

      id = R.id.calcEnergLabelBreed;
      TextView calcEnergLabelBreed = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergLabelBreed == null) {
        break missingId;
      }

      id = R.id.calcEnergLabelPeso;
      TextView calcEnergLabelPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergLabelPeso == null) {
        break missingId;
      }

      id = R.id.calcEnergLabelPesoUOM;
      TextView calcEnergLabelPesoUOM = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergLabelPesoUOM == null) {
        break missingId;
      }

      id = R.id.calcEnergPeso;
      EditText calcEnergPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergPeso == null) {
        break missingId;
      }

      id = R.id.calcEnergiaGasto;
      TextView calcEnergiaGasto = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergiaGasto == null) {
        break missingId;
      }

      id = R.id.calcEnergiaLabelResult;
      TextView calcEnergiaLabelResult = ViewBindings.findChildViewById(rootView, id);
      if (calcEnergiaLabelResult == null) {
        break missingId;
      }

      id = R.id.dropDownCat;
      // The generic result is cast to the app's CalculatorDropDownLayout; if the view with this id
      // is declared as another class in the layout, ClassCastException is thrown here instead of
      // the error below.
      CalculatorDropDownLayout dropDownCat = ViewBindings.findChildViewById(rootView, id);
      if (dropDownCat == null) {
        break missingId;
      }

      id = R.id.dropDownDogBig;
      CalculatorDropDownLayout dropDownDogBig = ViewBindings.findChildViewById(rootView, id);
      if (dropDownDogBig == null) {
        break missingId;
      }

      id = R.id.dropDownDogSmall;
      CalculatorDropDownLayout dropDownDogSmall = ViewBindings.findChildViewById(rootView, id);
      if (dropDownDogSmall == null) {
        break missingId;
      }

      id = R.id.selectedDogBreedWrap;
      LinearLayout selectedDogBreedWrap = ViewBindings.findChildViewById(rootView, id);
      if (selectedDogBreedWrap == null) {
        break missingId;
      }

      id = R.id.txtCalcEnergLabelAnimal;
      TextView txtCalcEnergLabelAnimal = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcEnergLabelAnimal == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast then throws ClassCastException if
      // the top view is not a ScrollView.
      return new CalculatorsEnergyBinding((ScrollView) rootView, btnBigDog, btnCachorro, btnGato,
          btnSmallDog, calcEnergLabelBreed, calcEnergLabelPeso, calcEnergLabelPesoUOM, calcEnergPeso,
          calcEnergiaGasto, calcEnergiaLabelResult, dropDownCat, dropDownDogBig, dropDownDogSmall,
          selectedDogBreedWrap, txtCalcEnergLabelAnimal);
    }
    // Example: if btnBigDog, btnCachorro and btnGato are found but btnSmallDog is not, id still
    // holds R.id.btnSmallDog, and getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
