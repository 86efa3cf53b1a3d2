/*
 * Binds the view_alert_bottom_sheet_dialog layout: a LinearLayout root with cancel and confirm
 * buttons, a message and a title. Both inflate overloads end in bind. bind finds alert_cancel,
 * alert_confirm, alert_message and alert_title in that order. It throws on the first absent id and
 * otherwise returns a binding whose four public fields are all non-null. The private root is
 * exposed only through getRoot.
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

public final class ViewAlertBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alertCancel;

  @NonNull
  public final Button alertConfirm;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView alertTitle;

  /**
   * Private, so every instance comes from bind after its four lookups succeeded.
   */
  private ViewAlertBottomSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button alertCancel, @NonNull Button alertConfirm, @NonNull TextView alertMessage,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
    this.alertMessage = alertMessage;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_alert_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.alert_cancel;
      // A view of a type other than Button under this id throws ClassCastException at this
      // assignment, since the generic lookup casts to the declared type.
      Button alertCancel = ViewBindings.findChildViewById(rootView, id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.alert_confirm;
      Button alertConfirm = ViewBindings.findChildViewById(rootView, id);
      if (alertConfirm == null) {
        break missingId;
      }

      // alert_message and alert_title are checked after both buttons, so a layout missing a button
      // and the title reports the button.
      id = R.id.alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-LinearLayout root with every child
      // present fails with ClassCastException.
      return new ViewAlertBottomSheetDialogBinding((LinearLayout) rootView, alertCancel,
          alertConfirm, alertMessage, alertTitle);
    }
    // id still names the failed lookup, e.g. a missing alert_title gives a message ending in
    // id/alert_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
