/*
 * Wraps the tree inflated from R.layout.view_core_edit_text: a ConstraintLayout root and seven
 * children found by ID. These are a LinearLayout, a Material TextInputEditText and
 * TextInputLayout, three TextViews and a Spinner. Both inflate overloads call bind, which checks
 * the seven IDs in a fixed order. Only when all are found does bind call the private constructor,
 * so every public field is non-null. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ViewCoreEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout alertsviews;

  /**
   * Found by its own ID, independently of coreInputLayoutField; bind does not check that one sits
   * inside the other.
   */
  @NonNull
  public final TextInputEditText coreInputEditTextField;

  @NonNull
  public final TextInputLayout coreInputLayoutField;

  @NonNull
  public final TextView coreTextViewAlert;

  @NonNull
  public final TextView coreTextViewTip;

  @NonNull
  public final TextView notesTv;

  /**
   * A plain Spinner; no adapter is set on it here.
   */
  @NonNull
  public final Spinner spinner;

  /**
   * Reachable only from bind, after all seven lookups have succeeded.
   */
  private ViewCoreEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout alertsviews, @NonNull TextInputEditText coreInputEditTextField,
      @NonNull TextInputLayout coreInputLayoutField, @NonNull TextView coreTextViewAlert,
      @NonNull TextView coreTextViewTip, @NonNull TextView notesTv, @NonNull Spinner spinner) {
    this.rootView = rootView;
    this.alertsviews = alertsviews;
    this.coreInputEditTextField = coreInputEditTextField;
    this.coreInputLayoutField = coreInputLayoutField;
    this.coreTextViewAlert = coreTextViewAlert;
    this.coreTextViewTip = coreTextViewTip;
    this.notesTv = notesTv;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoreEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes produce no LayoutParams and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoreEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call so that the returned view is the root for bind.
    // Attaching is done afterwards, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_core_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoreEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out with that ID.
    // Example: if alertsviews and core_input_edit_text_field are found but core_input_layout_field
    // is not, id = R.id.core_input_layout_field and the later checks never run.
    missingId: {
      id = R.id.alertsviews;
      LinearLayout alertsviews = ViewBindings.findChildViewById(rootView, id);
      if (alertsviews == null) {
        break missingId;
      }

      id = R.id.core_input_edit_text_field;
      // The lookup's result is cast to the declared type, so a view with this ID of another class
      // throws ClassCastException instead of being reported missing.
      TextInputEditText coreInputEditTextField = ViewBindings.findChildViewById(rootView, id);
      if (coreInputEditTextField == null) {
        break missingId;
      }

      id = R.id.core_input_layout_field;
      TextInputLayout coreInputLayoutField = ViewBindings.findChildViewById(rootView, id);
      if (coreInputLayoutField == null) {
        break missingId;
      }

      id = R.id.core_text_view_alert;
      TextView coreTextViewAlert = ViewBindings.findChildViewById(rootView, id);
      if (coreTextViewAlert == null) {
        break missingId;
      }

      id = R.id.core_text_view_tip;
      TextView coreTextViewTip = ViewBindings.findChildViewById(rootView, id);
      if (coreTextViewTip == null) {
        break missingId;
      }

      id = R.id.notes_tv;
      TextView notesTv = ViewBindings.findChildViewById(rootView, id);
      if (notesTv == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ViewCoreEditTextBinding((ConstraintLayout) rootView, alertsviews,
          coreInputEditTextField, coreInputLayoutField, coreTextViewAlert, coreTextViewTip, notesTv,
          spinner);
    }
    // Reached only through a break; the resource name makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
