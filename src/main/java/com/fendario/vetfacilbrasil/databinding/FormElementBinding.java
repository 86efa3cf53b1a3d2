/*
 * Wraps the form_element layout, a LinearLayout root holding an AppCompatTextView title and an
 * AppCompatEditText value, as final fields. Either inflate overload builds the layout and calls
 * bind, which looks up both children by id and throws NullPointerException naming the first one
 * absent.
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

public final class FormElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView formElementTitle;

  /**
   * Typed as AppCompatEditText, so the view under formElementValue must be that class or a
   * subclass; a plain EditText there fails with ClassCastException in bind.
   */
  @NonNull
  public final AppCompatEditText formElementValue;

  private FormElementBinding(@NonNull LinearLayout rootView,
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
  public static FormElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root comes back detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself. The parent only informs its layout params.
    View root = inflater.inflate(R.layout.form_element, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormElementBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // formElementTitle is looked up before formElementValue, so it is the id reported when both
    // are absent.
    missingId: {
      id = R.id.formElementTitle;
      AppCompatTextView formElementTitle = ViewBindings.findChildViewById(rootView, id);
      if (formElementTitle == null) {
        break missingId;
      }

      id = R.id.formElementValue;
      AppCompatEditText formElementValue = ViewBindings.findChildViewById(rootView, id);
      if (formElementValue == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new FormElementBinding((LinearLayout) rootView, formElementTitle, formElementValue);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
