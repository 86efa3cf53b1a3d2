/*
 * Binds the view_block_content_bottom_sheet_dialog layout: a LinearLayout root with a message, a
 * single submit button and a title. inflate inflates the layout and passes it to bind. bind looks
 * up alert_message, alert_submit and alert_title in that order. It throws a NullPointerException
 * naming the first absent one, or builds the binding with all three public fields set.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewBlockContentBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final Button alertSubmit;

  @NonNull
  public final TextView alertTitle;

  /**
   * Private; bind calls it only after every lookup returned a view, so no field is ever null.
   */
  private ViewBlockContentBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertMessage, @NonNull Button alertSubmit, @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertSubmit = alertSubmit;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlockContentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlockContentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it;
    // otherwise the parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_block_content_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlockContentBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_submit;
      // Declared as Button, so the generic lookup casts here and a non-Button view under
      // alert_submit throws ClassCastException.
      Button alertSubmit = ViewBindings.findChildViewById(rootView, id);
      if (alertSubmit == null) {
        break missingId;
      }

      // Checked last: if both alert_submit and alert_title are missing, only alert_submit is
      // named.
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The root cast runs only after the three lookups, so a non-LinearLayout root with all
      // children present fails with ClassCastException.
      return new ViewBlockContentBottomSheetDialogBinding((LinearLayout) rootView, alertMessage,
          alertSubmit, alertTitle);
    }
    // id holds the failed lookup, so the message reads like package:id/alert_message when the
    // message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
