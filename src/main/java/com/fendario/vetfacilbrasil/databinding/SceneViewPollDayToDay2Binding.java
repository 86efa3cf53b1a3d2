/*
 * Binds the second poll step: four BtnText choices, a back button and a send button inside a
 * LinearLayout root. inflate loads the layout detached and defers to bind. bind looks up all six
 * children by id in the order btn1 to btn4, btnBack1, btnSend1, and casts the root only after
 * every lookup succeeds. The root is stored twice, as rootView_ behind getRoot() and as the public
 * rootView; both are the same object.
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
import com.fendario.vetfacilbrasil.refactor.base.BtnText;

public final class SceneViewPollDayToDay2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  /**
   * The typed lookups in bind require the views with ids btn1 to btn4 to be BtnText instances; any
   * other type throws ClassCastException on assignment.
   */
  @NonNull
  public final BtnText btn1;

  @NonNull
  public final BtnText btn2;

  @NonNull
  public final BtnText btn3;

  @NonNull
  public final BtnText btn4;

  @NonNull
  public final Button btnBack1;

  @NonNull
  public final Button btnSend1;

  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollDayToDay2Binding(@NonNull LinearLayout rootView_, @NonNull BtnText btn1,
      @NonNull BtnText btn2, @NonNull BtnText btn3, @NonNull BtnText btn4,
      @NonNull Button btnBack1, @NonNull Button btnSend1, @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnBack1 = btnBack1;
    this.btnSend1 = btnSend1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SceneViewPollDayToDay2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollDayToDay2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind needs both for child lookups
    // and for the LinearLayout cast.
    View root = inflater.inflate(R.layout.scene_view_poll_day_to_day2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollDayToDay2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btn1;
      BtnText btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      BtnText btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      BtnText btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      BtnText btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      Button btnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.btnSend1;
      Button btnSend1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend1 == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a missing child is reported by id before a wrong root
      // type can raise ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SceneViewPollDayToDay2Binding((LinearLayout) rootView, btn1, btn2, btn3, btn4,
          btnBack1, btnSend1, rootLayout);
    }
    // Each break leaves the failing id behind. If btn3 is missing, btn1 and btn2 have already been
    // found and the message names btn3; btn4 and both Buttons are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
