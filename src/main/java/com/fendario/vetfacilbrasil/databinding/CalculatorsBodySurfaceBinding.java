/*
 * Gives typed, non-null access to eight views inside the calculators_body_surface layout, rooted
 * in a ScrollView. Both inflate methods create the tree from that layout and delegate to bind,
 * which looks up every id in a fixed order. bind returns an instance only when all eight are
 * found, and throws on the first one that is not. The fields are final and assigned once.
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

public final class CalculatorsBodySurfaceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCachorroBodySurface;

  @NonNull
  public final TextView btnGatoBodySurface;

  @NonNull
  public final TextView calcBodyLabelPeso;

  @NonNull
  public final TextView calcBodyLabelPesoUOM;

  /**
   * The only EditText here; findChildViewById returns its type through an unchecked generic cast,
   * so if the layout puts another view class under this id, the assignment in bind throws
   * ClassCastException instead of yielding null.
   */
  @NonNull
  public final EditText calcBodyPeso;

  @NonNull
  public final TextView edtArea;

  @NonNull
  public final TextView edtLabelArea;

  @NonNull
  public final TextView txtCalcFluidInfLabelAnimal;

  private CalculatorsBodySurfaceBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnCachorroBodySurface, @NonNull TextView btnGatoBodySurface,
      @NonNull TextView calcBodyLabelPeso, @NonNull TextView calcBodyLabelPesoUOM,
      @NonNull EditText calcBodyPeso, @NonNull TextView edtArea, @NonNull TextView edtLabelArea,
      @NonNull TextView txtCalcFluidInfLabelAnimal) {
    this.rootView = rootView;
    this.btnCachorroBodySurface = btnCachorroBodySurface;
    this.btnGatoBodySurface = btnGatoBodySurface;
    this.calcBodyLabelPeso = calcBodyLabelPeso;
    this.calcBodyLabelPesoUOM = calcBodyLabelPesoUOM;
    this.calcBodyPeso = calcBodyPeso;
    this.edtArea = edtArea;
    this.edtLabelArea = edtLabelArea;
    this.txtCalcFluidInfLabelAnimal = txtCalcFluidInfLabelAnimal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsBodySurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached and must be added to a
    // hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsBodySurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only supplies layout params for the
    // root, and attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.calculators_body_surface, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsBodySurfaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnCachorroBodySurface;
      // Searches only below rootView, so each id must belong to a descendant; the root's own id is
      // never matched.
      TextView btnCachorroBodySurface = ViewBindings.findChildViewById(rootView, id);
      if (btnCachorroBodySurface == null) {
        break missingId;
      }

      id = R.id.btnGatoBodySurface;
      TextView btnGatoBodySurface = ViewBindings.findChildViewById(rootView, id);
      if (btnGatoBodySurface == null) {
        break missingId;
      }

      id = R.id.calcBodyLabelPeso;
      TextView calcBodyLabelPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcBodyLabelPeso == null) {
        break missingId;
      }

      id = R.id.calcBodyLabelPesoUOM;
      TextView calcBodyLabelPesoUOM = ViewBindings.findChildViewById(rootView, id);
      if (calcBodyLabelPesoUOM == null) {
        break missingId;
      }

      id = R.id.calcBodyPeso;
      EditText calcBodyPeso = ViewBindings.findChildViewById(rootView, id);
      if (calcBodyPeso == null) {
        break missingId;
      }

      id = R.id.edtArea;
      TextView edtArea = ViewBindings.findChildViewById(rootView, id);
      if (edtArea == null) {
        break missingId;
      }

      id = R.id.edtLabelArea;
      TextView edtLabelArea = ViewBindings.findChildViewById(rootView, id);
      if (edtLabelArea == null) {
        break missingId;
      }

      id = R.id.txtCalcFluidInfLabelAnimal;
      TextView txtCalcFluidInfLabelAnimal = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcFluidInfLabelAnimal == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the ScrollView cast is the last point at
      // which binding can still fail.
      return new CalculatorsBodySurfaceBinding((ScrollView) rootView, btnCachorroBodySurface,
          btnGatoBodySurface, calcBodyLabelPeso, calcBodyLabelPesoUOM, calcBodyPeso, edtArea,
          edtLabelArea, txtCalcFluidInfLabelAnimal);
    }
    // For example, if btnGatoBodySurface is absent, the first check passes, id becomes
    // R.id.btnGatoBodySurface, the break skips the six lookups after it, and that id's full
    // resource name is fetched here for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
