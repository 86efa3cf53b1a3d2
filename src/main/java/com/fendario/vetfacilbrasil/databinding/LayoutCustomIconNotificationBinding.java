/*
 * Binds the layout_custom_icon_notification layout, a FrameLayout root containing an ImageView, so
 * callers can use the image through a typed field. inflate creates the tree and calls bind, which
 * finds the image once and refuses to build a binding without it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_custom_icon_notification.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutCustomIconNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView viewImageNotification;

  private LayoutCustomIconNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView viewImageNotification) {
    this.rootView = rootView;
    this.viewImageNotification = viewImageNotification;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomIconNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomIconNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the layout's own root; when attachToParent
    // is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_custom_icon_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomIconNotificationBinding bind(@NonNull View rootView) {
    // The lookup runs before the root cast, so a missing image is reported even if the root type
    // is also wrong.
    ImageView viewImageNotification = ViewBindings.findChildViewById(rootView, R.id.view_image_notification);
    if (viewImageNotification == null) {
      String missingId = rootView.getResources().getResourceName(R.id.view_image_notification);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the image was found.
    return new LayoutCustomIconNotificationBinding((FrameLayout) rootView,
        viewImageNotification);
  }
}
