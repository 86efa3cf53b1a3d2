/*
 * Wraps the custom_button_three_fields layout: a LinearLayout root with a description TextView, an
 * ImageView and a title TextView. Callers inflate through either overload or bind an existing
 * view. bind checks all three children by id before building the instance, and reports the first
 * one absent in a NullPointerException.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CustomButtonThreeFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioButtonThreeFieldsDescription;

  @NonNull
  public final ImageView radioButtonThreeFieldsImage;

  @NonNull
  public final TextView radioButtonThreeFieldsTitle;

  private CustomButtonThreeFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioButtonThreeFieldsDescription,
      @NonNull ImageView radioButtonThreeFieldsImage,
      @NonNull TextView radioButtonThreeFieldsTitle) {
    this.rootView = rootView;
    this.radioButtonThreeFieldsDescription = radioButtonThreeFieldsDescription;
    this.radioButtonThreeFieldsImage = radioButtonThreeFieldsImage;
    this.radioButtonThreeFieldsTitle = radioButtonThreeFieldsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonThreeFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonThreeFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the LinearLayout root itself. The parent is used
    // only to derive its layout params.
    View root = inflater.inflate(R.layout.custom_button_three_fields, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonThreeFieldsBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Checks run description, image, title in that order. For example, a layout missing both the
    // image and the title reports only radio_button_three_fields_image.
    missingId: {
      id = R.id.radio_button_three_fields_description;
      // A view under this id that is not a TextView throws ClassCastException on assignment, since
      // findChildViewById casts without checking.
      TextView radioButtonThreeFieldsDescription = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThreeFieldsDescription == null) {
        break missingId;
      }

      id = R.id.radio_button_three_fields_image;
      ImageView radioButtonThreeFieldsImage = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThreeFieldsImage == null) {
        break missingId;
      }

      id = R.id.radio_button_three_fields_title;
      TextView radioButtonThreeFieldsTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonThreeFieldsTitle == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a LinearLayout.
      return new CustomButtonThreeFieldsBinding((LinearLayout) rootView,
          radioButtonThreeFieldsDescription, radioButtonThreeFieldsImage, radioButtonThreeFieldsTitle);
    }
    // Builds the readable resource name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
