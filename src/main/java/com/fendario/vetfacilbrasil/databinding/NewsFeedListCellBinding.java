/*
 * Binds a news list cell: a LinearLayout root with two CardViews, an image, category, title and
 * action labels, a NewsFeedCreatorAndDateView and a bottom FrameLayout. bind checks the eight
 * descendants by id in alphabetical order and takes cellRoot from the root itself partway through.
 * It returns the binding only when every lookup succeeds; otherwise it throws naming the first
 * absent id. inflate merely produces the root and delegates to bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.settings.views.NewsFeedCreatorAndDateView;

public final class NewsFeedListCellBinding implements ViewBinding {
  /**
   * Same object as cellRoot. It is private here and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final FrameLayout bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryLabel;

  /**
   * Not looked up by id: bind sets it to the root view, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final NewsFeedCreatorAndDateView creatorAndDateView;

  @NonNull
  public final CardView mainImageBackgroundView;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final TextView titleLabel;

  /**
   * Parameters follow alphabetical field order after the root. The two CardViews and three
   * TextViews share types, so misordering them would compile yet bind the wrong views.
   */
  private NewsFeedListCellBinding(@NonNull LinearLayout rootView, @NonNull TextView actionLabel,
      @NonNull FrameLayout bottomView, @NonNull CardView cardView,
      @NonNull TextView categoryLabel, @NonNull LinearLayout cellRoot,
      @NonNull NewsFeedCreatorAndDateView creatorAndDateView,
      @NonNull CardView mainImageBackgroundView, @NonNull ImageView mainImageView,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.categoryLabel = categoryLabel;
    this.cellRoot = cellRoot;
    this.creatorAndDateView = creatorAndDateView;
    this.mainImageBackgroundView = mainImageBackgroundView;
    this.mainImageView = mainImageView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams here. Whether the cell is added to parent is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.news_feed_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      // cellRoot falls where its name sorts alphabetically, but it is a cast of the root, not a
      // search, since findChildViewById does not match the view it starts from. The cast cannot
      // break out, so id still holds R.id.category_label here.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.creator_and_date_view;
      NewsFeedCreatorAndDateView creatorAndDateView = ViewBindings.findChildViewById(rootView, id);
      if (creatorAndDateView == null) {
        break missingId;
      }

      id = R.id.main_image_background_view;
      CardView mainImageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageBackgroundView == null) {
        break missingId;
      }

      id = R.id.main_image_view;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups found a view. A missing one, such as
      // bottom_view, would have left id at R.id.bottom_view and jumped to the throw.
      return new NewsFeedListCellBinding((LinearLayout) rootView, actionLabel, bottomView, cardView,
          categoryLabel, cellRoot, creatorAndDateView, mainImageBackgroundView, mainImageView,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
