/*
 * Binds the first occupation poll step: an occupation text with OK and update buttons inside a
 * LinearLayout root. bind resolves btnOk, btnUpdate and textOccupation by id, stopping at the
 * first missing one and reporting it by resource name. It stores the root both in rootView_,
 * returned by getRoot(), and in the public rootView field. Apart from btnOk in place of
 * btnIsCorrect, the fields and lookup order match the first day-to-day step.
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

public final class SceneViewPollOccupation1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final Button btnUpdate;

  /**
   * This is the same object as rootView_; both come from the rootView argument in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textOccupation;

  private SceneViewPollOccupation1Binding(@NonNull LinearLayout rootView_, @NonNull Button btnOk,
      @NonNull Button btnUpdate, @NonNull LinearLayout rootView,
      @NonNull TextView textOccupation) {
    this.rootView_ = rootView_;
    this.btnOk = btnOk;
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
  public static SceneViewPollOccupation1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollOccupation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scene_view_poll_occupation1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollOccupation1Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after both buttons
      // are found and before textOccupation is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.textOccupation;
      TextView textOccupation = ViewBindings.findChildViewById(rootView, id);
      if (textOccupation == null) {
        break missingId;
      }

      return new SceneViewPollOccupation1Binding((LinearLayout) rootView, btnOk, btnUpdate,
          rootLayout, textOccupation);
    }
    // If btnOk is missing, id is R.id.btnOk here, and neither btnUpdate nor textOccupation is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
