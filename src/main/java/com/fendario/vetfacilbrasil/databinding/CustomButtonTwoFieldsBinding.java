/*
 * Wraps the custom_button_two_fields layout, a LinearLayout root with a description TextView and a
 * title TextView, as final fields. Both inflate overloads feed the new root into bind, which looks
 * up the two children by id and throws NullPointerException naming the first one absent.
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

public final class CustomButtonTwoFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView radioButtonTwoFieldsDescription;

  @NonNull
  public final TextView radioButtonTwoFieldsTitle;

  private CustomButtonTwoFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioButtonTwoFieldsDescription,
      @NonNull TextView radioButtonTwoFieldsTitle) {
    this.rootView = rootView;
    this.radioButtonTwoFieldsDescription = radioButtonTwoFieldsDescription;
    this.radioButtonTwoFieldsTitle = radioButtonTwoFieldsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonTwoFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonTwoFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's result as the layout root. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.custom_button_two_fields, parent, false);
    // Requires parent to be non-null when attachToParent is true; a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonTwoFieldsBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // The description is checked before the title, so when both are absent the description id
    // appears in the error.
    missingId: {
      id = R.id.radio_button_two_fields_description;
      TextView radioButtonTwoFieldsDescription = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwoFieldsDescription == null) {
        break missingId;
      }

      id = R.id.radio_button_two_fields_title;
      TextView radioButtonTwoFieldsTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTwoFieldsTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new CustomButtonTwoFieldsBinding((LinearLayout) rootView,
          radioButtonTwoFieldsDescription, radioButtonTwoFieldsTitle);
    }
    // Converts the stored id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
