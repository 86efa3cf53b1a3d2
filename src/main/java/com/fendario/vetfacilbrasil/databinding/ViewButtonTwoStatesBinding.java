/*
 * Binds the view_button_two_states layout: a FrameLayout root, also published as mainContainer,
 * holding a label and a loading bar. inflate inflates and delegates to bind. bind finds label_tv
 * and then loading_bar, throwing with the first absent id, and otherwise returns a binding with
 * every field set.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewButtonTwoStatesBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same FrameLayout as mainContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final FrameLayout mainContainer;

  private ViewButtonTwoStatesBinding(@NonNull FrameLayout rootView, @NonNull TextView labelTv,
      @NonNull ProgressBar loadingBar, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.loadingBar = loadingBar;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtonTwoStatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonTwoStatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; otherwise the parent only shapes layout
    // params, since the inflater does not attach.
    View root = inflater.inflate(R.layout.view_button_two_states, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtonTwoStatesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.label_tv;
      // Looked up first, so a layout missing both children reports label_tv.
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // it. The cast runs after both lookups, so a wrong root type with both children present
      // gives ClassCastException.
      FrameLayout mainContainer = (FrameLayout) rootView;

      return new ViewButtonTwoStatesBinding((FrameLayout) rootView, labelTv, loadingBar,
          mainContainer);
    }
    // id still names the failed lookup, e.g. a missing loading_bar yields a message ending in
    // id/loading_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
