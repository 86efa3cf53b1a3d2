/*
 * Wraps the custom_button_edit_text layout, a LinearLayout root holding an AppCompatEditText and
 * an ImageView. Either inflate overload creates the layout and passes its root to bind, which
 * finds both children by id and throws when one is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CustomButtonEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under radio_button_one_field_title, the same id that CustomButtonOneFieldBinding
   * reads as a plain TextView. In this layout the view under that id must actually be an
   * AppCompatEditText, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText radioButtonOneFieldTitle;

  @NonNull
  public final ImageView radioIcon;

  private CustomButtonEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText radioButtonOneFieldTitle, @NonNull ImageView radioIcon) {
    this.rootView = rootView;
    this.radioButtonOneFieldTitle = radioButtonOneFieldTitle;
    this.radioIcon = radioIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.custom_button_edit_text, parent, false);
    // A true attachToParent together with a null parent ends in a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonEditTextBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // radio_button_one_field_title is checked before radio_icon, so when both are missing, the
    // title id is the one reported.
    missingId: {
      id = R.id.radio_button_one_field_title;
      AppCompatEditText radioButtonOneFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOneFieldTitle == null) {
        break missingId;
      }

      id = R.id.radio_icon;
      ImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though both children
      // were found.
      return new CustomButtonEditTextBinding((LinearLayout) rootView, radioButtonOneFieldTitle,
          radioIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
