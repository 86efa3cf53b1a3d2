/*
 * Holds typed references to the views of the settings_profile_list_cell layout: a LinearLayout
 * root, which is also exposed as cellRoot, plus an inner background LinearLayout, two text labels
 * and an image. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and either builds the instance or throws, naming the first id it could not find. Callers
 * that already hold an inflated view can call bind directly, but that view must be a LinearLayout
 * or the casts fail.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class SettingsProfileListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout backgroundAreaView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView fullNameLabel;

  @NonNull
  public final ImageView profileImageView;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view.
   */
  private SettingsProfileListCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundAreaView, @NonNull LinearLayout cellRoot,
      @NonNull TextView emailLabel, @NonNull TextView fullNameLabel,
      @NonNull ImageView profileImageView) {
    this.rootView = rootView;
    this.backgroundAreaView = backgroundAreaView;
    this.cellRoot = cellRoot;
    this.emailLabel = emailLabel;
    this.fullNameLabel = fullNameLabel;
    this.profileImageView = profileImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsProfileListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsProfileListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below lets a non-null parent supply layout params
    // without attaching early. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.settings_profile_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsProfileListCellBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.background_area_view;
      LinearLayout backgroundAreaView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAreaView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, because findChildViewById searches only
      // beneath the root. This is the same object passed as the first constructor argument.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.full_name_label;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      return new SettingsProfileListCellBinding((LinearLayout) rootView, backgroundAreaView,
          cellRoot, emailLabel, fullNameLabel, profileImageView);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, a layout
    // lacking full_name_label yields a message ending in id/full_name_label. When several views
    // are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
