/*
 * Wraps the inflated calculators_transfusion layout, whose root is a ScrollView, and exposes four
 * EditText inputs and ten TextView children as final fields. A caller either inflates the layout
 * through one of the inflate overloads or hands an already inflated view to bind. Both paths end
 * in bind, which looks up every child by id and stops at the first one it cannot find. Each field
 * is set once in the private constructor, so a built instance holds every view non-null and never
 * looks one up again.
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

public final class CalculatorsTransfusionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView calcDosLabelResultMaxima;

  @NonNull
  public final TextView calculatorTransLabelPeso;

  @NonNull
  public final TextView calculatorTransLabelPesoUOM;

  /**
   * One of the four EditText fields, along with calculatorsTransDesej, calculatorsTransDoador and
   * calculatorsTransRecep; callers read typed input from these, while every other field is a
   * TextView.
   */
  @NonNull
  public final EditText calculatorTransPeso;

  @NonNull
  public final EditText calculatorsTransDesej;

  @NonNull
  public final EditText calculatorsTransDoador;

  @NonNull
  public final TextView calculatorsTransLabelDesej;

  @NonNull
  public final TextView calculatorsTransLabelDesejUOM;

  @NonNull
  public final TextView calculatorsTransLabelDoador;

  @NonNull
  public final TextView calculatorsTransLabelDoadorUOM;

  @NonNull
  public final TextView calculatorsTransLabelRecep;

  @NonNull
  public final TextView calculatorsTransLabelRecepUOM;

  @NonNull
  public final EditText calculatorsTransRecep;

  @NonNull
  public final TextView calculatorsTransVolDoado;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check
   * there.
   */
  private CalculatorsTransfusionBinding(@NonNull ScrollView rootView,
      @NonNull TextView calcDosLabelResultMaxima, @NonNull TextView calculatorTransLabelPeso,
      @NonNull TextView calculatorTransLabelPesoUOM, @NonNull EditText calculatorTransPeso,
      @NonNull EditText calculatorsTransDesej, @NonNull EditText calculatorsTransDoador,
      @NonNull TextView calculatorsTransLabelDesej, @NonNull TextView calculatorsTransLabelDesejUOM,
      @NonNull TextView calculatorsTransLabelDoador,
      @NonNull TextView calculatorsTransLabelDoadorUOM,
      @NonNull TextView calculatorsTransLabelRecep, @NonNull TextView calculatorsTransLabelRecepUOM,
      @NonNull EditText calculatorsTransRecep, @NonNull TextView calculatorsTransVolDoado) {
    this.rootView = rootView;
    this.calcDosLabelResultMaxima = calcDosLabelResultMaxima;
    this.calculatorTransLabelPeso = calculatorTransLabelPeso;
    this.calculatorTransLabelPesoUOM = calculatorTransLabelPesoUOM;
    this.calculatorTransPeso = calculatorTransPeso;
    this.calculatorsTransDesej = calculatorsTransDesej;
    this.calculatorsTransDoador = calculatorsTransDoador;
    this.calculatorsTransLabelDesej = calculatorsTransLabelDesej;
    this.calculatorsTransLabelDesejUOM = calculatorsTransLabelDesejUOM;
    this.calculatorsTransLabelDoador = calculatorsTransLabelDoador;
    this.calculatorsTransLabelDoadorUOM = calculatorsTransLabelDoadorUOM;
    this.calculatorsTransLabelRecep = calculatorsTransLabelRecep;
    this.calculatorsTransLabelRecepUOM = calculatorsTransLabelRecepUOM;
    this.calculatorsTransRecep = calculatorsTransRecep;
    this.calculatorsTransVolDoado = calculatorsTransVolDoado;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsTransfusionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsTransfusionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent is still passed so that the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.calculators_transfusion, parent, false);
    // If attachToParent is true, parent must not be null; otherwise addView is called on null and
    // a NullPointerException is thrown before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsTransfusionBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out to the throw after this block with id still holding the
    // failing id. The block's only normal exit is the return at its end.
    missingId: {
      // The order of lookups decides which id is reported. For example, if both
      // calculatorTransPeso and calculatorsTransRecep are absent, only calculatorTransPeso is
      // named, because its check comes first and ends the search.
      id = R.id.calcDosLabelResultMaxima;
      // findChildViewById casts to the declared type without a check, so a view under this id that
      // is not a TextView fails with ClassCastException at this assignment, not with the
      // missing-view error.
      TextView calcDosLabelResultMaxima = ViewBindings.findChildViewById(rootView, id);
      if (calcDosLabelResultMaxima == null) {
        break missingId;
      }

      id = R.id.calculatorTransLabelPeso;
      TextView calculatorTransLabelPeso = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTransLabelPeso == null) {
        break missingId;
      }

      id = R.id.calculatorTransLabelPesoUOM;
      TextView calculatorTransLabelPesoUOM = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTransLabelPesoUOM == null) {
        break missingId;
      }

      id = R.id.calculatorTransPeso;
      EditText calculatorTransPeso = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTransPeso == null) {
        break missingId;
      }

      id = R.id.calculatorsTransDesej;
      EditText calculatorsTransDesej = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransDesej == null) {
        break missingId;
      }

      id = R.id.calculatorsTransDoador;
      EditText calculatorsTransDoador = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransDoador == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelDesej;
      TextView calculatorsTransLabelDesej = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelDesej == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelDesejUOM;
      TextView calculatorsTransLabelDesejUOM = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelDesejUOM == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelDoador;
      TextView calculatorsTransLabelDoador = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelDoador == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelDoadorUOM;
      TextView calculatorsTransLabelDoadorUOM = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelDoadorUOM == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelRecep;
      TextView calculatorsTransLabelRecep = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelRecep == null) {
        break missingId;
      }

      id = R.id.calculatorsTransLabelRecepUOM;
      TextView calculatorsTransLabelRecepUOM = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransLabelRecepUOM == null) {
        break missingId;
      }

      id = R.id.calculatorsTransRecep;
      EditText calculatorsTransRecep = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransRecep == null) {
        break missingId;
      }

      id = R.id.calculatorsTransVolDoado;
      TextView calculatorsTransVolDoado = ViewBindings.findChildViewById(rootView, id);
      if (calculatorsTransVolDoado == null) {
        break missingId;
      }

      // Finding every child is not enough on its own: this cast throws ClassCastException if the
      // root itself is not a ScrollView.
      return new CalculatorsTransfusionBinding((ScrollView) rootView, calcDosLabelResultMaxima,
          calculatorTransLabelPeso, calculatorTransLabelPesoUOM, calculatorTransPeso,
          calculatorsTransDesej, calculatorsTransDoador, calculatorsTransLabelDesej,
          calculatorsTransLabelDesejUOM, calculatorsTransLabelDoador, calculatorsTransLabelDoadorUOM,
          calculatorsTransLabelRecep, calculatorsTransLabelRecepUOM, calculatorsTransRecep,
          calculatorsTransVolDoado);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
