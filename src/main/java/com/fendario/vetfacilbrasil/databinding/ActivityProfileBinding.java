/*
 * Holds typed references to the views of the activity_profile layout: a toolbar, a WebView with
 * its frame, and error views, under a CoordinatorLayout root. inflate inflates the layout and
 * hands its root to bind, which looks up six children by id and throws naming the first absent
 * one. The layout root is kept only as rootView; no public field exposes it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.SimpleToolbar;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final FrameLayout errorViewServer;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final WebView webview;

  @NonNull
  public final FrameLayout webviewFrame;

  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView errorText,
      @NonNull FrameLayout errorView, @NonNull FrameLayout errorViewServer,
      @NonNull SimpleToolbar toolbar, @NonNull WebView webview,
      @NonNull FrameLayout webviewFrame) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.errorView = errorView;
    this.errorViewServer = errorViewServer;
    this.toolbar = toolbar;
    this.webview = webview;
    this.webviewFrame = webviewFrame;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false for the inflater, so it returns the layout root; attachToParent true
   * adds the root afterwards and needs a non-null parent.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Ids use underscore entries such as error_view and error_viewServer while the fields are
      // camelCase; the exception shows the entry name.
      id = R.id.error_view;
      FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.error_viewServer;
      FrameLayout errorViewServer = ViewBindings.findChildViewById(rootView, id);
      if (errorViewServer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_frame;
      FrameLayout webviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webviewFrame == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a missing child is reported before a
      // root that is not a CoordinatorLayout raises ClassCastException.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, errorText, errorView,
          errorViewServer, toolbar, webview, webviewFrame);
    }
    // id still holds the lookup that returned null, since each step sets it first; getResourceName
    // makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
