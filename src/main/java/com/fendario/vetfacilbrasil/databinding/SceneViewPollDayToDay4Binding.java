/*
 * Binds the final poll step: a single close button inside a LinearLayout root. bind requires
 * btnClose, then casts the root. It stores the root twice, in rootView_ for getRoot() and in the
 * public rootView; both are the same object.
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

public final class SceneViewPollDayToDay4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollDayToDay4Binding(@NonNull LinearLayout rootView_, @NonNull Button btnClose,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SceneViewPollDayToDay4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollDayToDay4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it after
    // detached inflation.
    View root = inflater.inflate(R.layout.scene_view_poll_day_to_day4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollDayToDay4Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a missing button is reported before a wrong root type
      // causes ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new SceneViewPollDayToDay4Binding((LinearLayout) rootView, btnClose, rootLayout);
    }
    // btnClose is the only lookup, so any failure here names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
