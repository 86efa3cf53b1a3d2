/*
 * Exposes the views of the form_element_switch layout: under a LinearLayout root, a SwitchCompat
 * plus three AppCompatTextViews for the title and the negative and positive texts. inflate creates
 * the tree and delegates to bind, which requires all four children and wraps them with the root; a
 * gap aborts with an exception naming the first missing view.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class FormElementSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView formElementNegativeText;

  @NonNull
  public final AppCompatTextView formElementPositiveText;

  @NonNull
  public final SwitchCompat formElementSwitch;

  @NonNull
  public final AppCompatTextView formElementTitle;

  /**
   * Arguments come in the same order as bind looks the views up: negative text, positive text,
   * switch, title; swapping the two negative and positive text views would still compile since
   * they share a type.
   */
  private FormElementSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView formElementNegativeText,
      @NonNull AppCompatTextView formElementPositiveText,
      @NonNull SwitchCompat formElementSwitch, @NonNull AppCompatTextView formElementTitle) {
    this.rootView = rootView;
    this.formElementNegativeText = formElementNegativeText;
    this.formElementPositiveText = formElementPositiveText;
    this.formElementSwitch = formElementSwitch;
    this.formElementTitle = formElementTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_element_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first gap: if only the switch and the title
      // are missing, id holds formElementSwitch at the break and the message names that one.
      id = R.id.formElementNegativeText;
      AppCompatTextView formElementNegativeText = ViewBindings.findChildViewById(rootView, id);
      if (formElementNegativeText == null) {
        break missingId;
      }

      id = R.id.formElementPositiveText;
      AppCompatTextView formElementPositiveText = ViewBindings.findChildViewById(rootView, id);
      if (formElementPositiveText == null) {
        break missingId;
      }

      id = R.id.formElementSwitch;
      // A view found under this id that is not a SwitchCompat makes the assignment throw
      // ClassCastException.
      SwitchCompat formElementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (formElementSwitch == null) {
        break missingId;
      }

      id = R.id.formElementTitle;
      AppCompatTextView formElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (formElementTitle == null) {
        break missingId;
      }

      return new FormElementSwitchBinding((LinearLayout) rootView, formElementNegativeText,
          formElementPositiveText, formElementSwitch, formElementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
