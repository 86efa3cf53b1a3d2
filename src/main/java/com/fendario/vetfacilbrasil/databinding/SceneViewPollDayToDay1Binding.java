/*
 * Binds the first poll step about day-to-day work: an occupation text and two buttons inside a
 * LinearLayout. bind resolves btnIsCorrect, btnUpdate and textOccupation by id in that order and
 * stops at the first missing one. It exposes the root twice: through getRoot(), backed by the
 * private rootView_, and as the public rootView field.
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

public final class SceneViewPollDayToDay1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnIsCorrect;

  @NonNull
  public final Button btnUpdate;

  /**
   * Refers to the same LinearLayout as rootView_; both come from the same rootView argument in
   * bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textOccupation;

  private SceneViewPollDayToDay1Binding(@NonNull LinearLayout rootView_,
      @NonNull Button btnIsCorrect, @NonNull Button btnUpdate, @NonNull LinearLayout rootView,
      @NonNull TextView textOccupation) {
    this.rootView_ = rootView_;
    this.btnIsCorrect = btnIsCorrect;
    this.btnUpdate = btnUpdate;
    this.rootView = rootView;
    this.textOccupation = textOccupation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SceneViewPollDayToDay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollDayToDay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_view_poll_day_to_day1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollDayToDay1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnIsCorrect;
      Button btnIsCorrect = ViewBindings.findChildViewById(rootView, id);
      if (btnIsCorrect == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of the wrong type therefore passes both button
      // checks first, then throws ClassCastException here, before textOccupation is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textOccupation;
      TextView textOccupation = ViewBindings.findChildViewById(rootView, id);
      if (textOccupation == null) {
        break missingId;
      }

      return new SceneViewPollDayToDay1Binding((LinearLayout) rootView, btnIsCorrect, btnUpdate,
          rootLayout, textOccupation);
    }
    // With btnUpdate absent, id is R.id.btnUpdate when the block is left. That name is reported,
    // and textOccupation is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
