/*
 * Binds the third poll step, a free-text answer: a CoreField input plus back and send buttons
 * inside a LinearLayout root. bind looks up btnBack2, btnSend2 and edit_text_other in that order.
 * It casts the root only after all three are found, then builds the binding. The binding exposes
 * the root both through getRoot() and through the public rootView field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.core.components.CoreField;

public final class SceneViewPollDayToDay3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnBack2;

  @NonNull
  public final Button btnSend2;

  /**
   * bind's typed lookup requires the view with id edit_text_other to be a CoreField; another type
   * throws ClassCastException on assignment.
   */
  @NonNull
  public final CoreField editTextOther;

  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollDayToDay3Binding(@NonNull LinearLayout rootView_, @NonNull Button btnBack2,
      @NonNull Button btnSend2, @NonNull CoreField editTextOther,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnBack2 = btnBack2;
    this.btnSend2 = btnSend2;
    this.editTextOther = editTextOther;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SceneViewPollDayToDay3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollDayToDay3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind needs for lookups and the
    // cast. The root is added to the parent only afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_view_poll_day_to_day3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollDayToDay3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnBack2;
      Button btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      Button btnSend2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.edit_text_other;
      CoreField editTextOther = ViewBindings.findChildViewById(rootView, id);
      if (editTextOther == null) {
        break missingId;
      }

      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SceneViewPollDayToDay3Binding((LinearLayout) rootView, btnBack2, btnSend2,
          editTextOther, rootLayout);
    }
    // If edit_text_other is missing, both buttons have already been found and the message names
    // edit_text_other. The root cast has not run at that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
