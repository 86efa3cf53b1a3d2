/*
 * Gives typed access to the form_element_row layout, a ConstraintLayout root with one required
 * AppCompatTextView whose id is formElementTitle. inflate builds the tree and always ends in bind,
 * which checks for the title view and wraps root and title in a new holder.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class FormElementRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView formElementTitle;

  private FormElementRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView formElementTitle) {
    this.rootView = rootView;
    this.formElementTitle = formElementTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching yields a root with that parent's layout
    // parameters; the optional addView then attaches it, and a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.form_element_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formElementTitle;
      AppCompatTextView formElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (formElementTitle == null) {
        break missingId;
      }

      return new FormElementRowBinding((ConstraintLayout) rootView, formElementTitle);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
