/*
 * Holds references into the without-clinic list cell layout: a ConstraintLayout root containing an
 * inner constraint_main layout, an image, and title and description texts. bind looks up the four
 * children in order and constructs the binding only when each exists. The two inflate overloads
 * just produce the root view and feed it to bind. The fields are final and set once, so one
 * binding maps to one inflated cell.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MrcHomeWithoutClinicCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from the root: constraint_main is a descendant found by id, whereas rootView is the
   * view passed to bind.
   */
  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  private MrcHomeWithoutClinicCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView imageView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintMain = constraintMain;
    this.imageView = imageView;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeWithoutClinicCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeWithoutClinicCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The argument only decides whether the view is added to
    // parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.mrc_home_without_clinic_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeWithoutClinicCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit. Any null lookup breaks out with id still holding that
    // view's id and falls through to the throw. Reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.constraint_main;
      ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new MrcHomeWithoutClinicCellBinding((ConstraintLayout) rootView, constraintMain,
          imageView, textViewDescription, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
