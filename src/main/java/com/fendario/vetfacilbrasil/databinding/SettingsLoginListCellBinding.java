/*
 * Binds the settings_login_list_cell layout: a LinearLayout root with a CardView, login and signup
 * Buttons, title and subtitle TextViews, and a top ImageView. inflate builds the tree and passes
 * it to bind. bind resolves the six descendants by id in a fixed order and treats the root itself
 * as cellRoot. It returns the filled instance, or throws naming the first id not found. rootView
 * and cellRoot refer to one object.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class SettingsLoginListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the card_view id, the first child bind looks up.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The root cast to LinearLayout, so it is the same instance as rootView.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final ImageView topImageView;

  private SettingsLoginListCellBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull LinearLayout cellRoot, @NonNull Button loginButton, @NonNull Button signupButton,
      @NonNull TextView subtitleLabel, @NonNull TextView titleLabel,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cellRoot = cellRoot;
    this.loginButton = loginButton;
    this.signupButton = signupButton;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLoginListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLoginListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated detached so its own root is returned. addView attaches it when
    // requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_login_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLoginListCellBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookups: card_view, then the cellRoot cast, then login_button, signup_button,
    // subtitle_label, title_label, top_image_view. If card_view is missing, bind throws before the
    // cast is ever tried.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The cast sits between lookups, so a missing card_view is reported as a missing view, while
      // a non-LinearLayout root with card_view present fails here with ClassCastException.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // subtitle_label is checked before title_label, so with both missing the message names
      // subtitle_label.
      id = R.id.subtitle_label;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as cellRoot.
      return new SettingsLoginListCellBinding((LinearLayout) rootView, cardView, cellRoot, loginButton, signupButton, subtitleLabel, titleLabel, topImageView);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
