/*
 * Binds the form_element_multi layout: a LinearLayout root holding an AppCompatTextView title and
 * an AppCompatEditText value, both required. bind looks the two up in that order and builds the
 * holder only when both exist; inflate is a shortcut that creates the tree first.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class FormElementMultiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView formElementTitle;

  @NonNull
  public final AppCompatEditText formElementValue;

  private FormElementMultiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView formElementTitle, @NonNull AppCompatEditText formElementValue) {
    this.rootView = rootView;
    this.formElementTitle = formElementTitle;
    this.formElementValue = formElementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormElementMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView rather than by the inflater, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.form_element_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementMultiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formElementTitle;
      AppCompatTextView formElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (formElementTitle == null) {
        break missingId;
      }

      // id is overwritten before every lookup so that after a break it still names the view that
      // was not found; with both views missing the message names formElementTitle, because the
      // title is checked first.
      id = R.id.formElementValue;
      // The result is cast to AppCompatEditText on assignment, so a view of another type under
      // this id throws ClassCastException here.
      AppCompatEditText formElementValue = ViewBindings.findChildViewById(rootView, id);
      if (formElementValue == null) {
        break missingId;
      }

      return new FormElementMultiBinding((LinearLayout) rootView, formElementTitle,
          formElementValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
