/*
 * Binds the news detail screen layout. Its FrameLayout root contains category and title labels, a
 * NewsFeedCreatorAndDateView, a main image block with caption, a source card, a CustomWebView and
 * a circular progress indicator. bind resolves all thirteen children by id in alphabetical order,
 * stopping at the first one absent and throwing with its resource name; the binding is built only
 * when every lookup succeeds. The inflate overloads inflate the layout, optionally add it to a
 * parent, and delegate to bind. getRoot returns the outer FrameLayout, not the child LinearLayout
 * carrying the root_view id.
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
import com.fendario.vetfacilbrasil.ui.CustomWebView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class NewsFeedDetailActivityBinding implements ViewBinding {
  /**
   * The trailing underscore keeps the actual layout root apart from the public rootView field,
   * which is a child LinearLayout found by the root_view id.
   */
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView categoryLabel;

  @NonNull
  public final NewsFeedCreatorAndDateView creatorAndDateView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final CardView mainImageBackgroundView;

  @NonNull
  public final TextView mainImageCaptionLabel;

  @NonNull
  public final LinearLayout mainImageContainer;

  @NonNull
  public final ImageView mainImageView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * A descendant of the FrameLayout root, not the root itself. Use getRoot for the view to hand to
   * setContentView or a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView sourceLabel;

  @NonNull
  public final CardView sourceView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CustomWebView webView;

  /**
   * Arguments arrive in alphabetical field order, with rootView_ first. Swapping two arguments of
   * the same type, such as two of the four TextViews, would compile but assign the wrong fields.
   */
  private NewsFeedDetailActivityBinding(@NonNull FrameLayout rootView_,
      @NonNull TextView categoryLabel, @NonNull NewsFeedCreatorAndDateView creatorAndDateView,
      @NonNull LinearLayout headerView, @NonNull CardView mainImageBackgroundView,
      @NonNull TextView mainImageCaptionLabel, @NonNull LinearLayout mainImageContainer,
      @NonNull ImageView mainImageView, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull LinearLayout rootView, @NonNull TextView sourceLabel,
      @NonNull CardView sourceView, @NonNull TextView titleLabel, @NonNull CustomWebView webView) {
    this.rootView_ = rootView_;
    this.categoryLabel = categoryLabel;
    this.creatorAndDateView = creatorAndDateView;
    this.headerView = headerView;
    this.mainImageBackgroundView = mainImageBackgroundView;
    this.mainImageCaptionLabel = mainImageCaptionLabel;
    this.mainImageContainer = mainImageContainer;
    this.mainImageView = mainImageView;
    this.progressIndicator = progressIndicator;
    this.rootView = rootView;
    this.sourceLabel = sourceLabel;
    this.sourceView = sourceView;
    this.titleLabel = titleLabel;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NewsFeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. The view is added below when requested, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.news_feed_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_label;
      TextView categoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (categoryLabel == null) {
        break missingId;
      }

      id = R.id.creator_and_date_view;
      // The lookup is cast to the declared type, so a view with this id of another class fails
      // with ClassCastException at this assignment.
      NewsFeedCreatorAndDateView creatorAndDateView = ViewBindings.findChildViewById(rootView, id);
      if (creatorAndDateView == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.main_image_background_view;
      CardView mainImageBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageBackgroundView == null) {
        break missingId;
      }

      id = R.id.main_image_caption_label;
      TextView mainImageCaptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainImageCaptionLabel == null) {
        break missingId;
      }

      id = R.id.main_image_container;
      LinearLayout mainImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainImageContainer == null) {
        break missingId;
      }

      id = R.id.main_image_view;
      ImageView mainImageView = ViewBindings.findChildViewById(rootView, id);
      if (mainImageView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      // The progress indicator is required like every other child. A layout without it makes bind
      // throw naming progress_indicator.
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The local is named rootViewLayout because rootView is already the method parameter holding
      // the FrameLayout.
      id = R.id.root_view;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.source_label;
      TextView sourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (sourceLabel == null) {
        break missingId;
      }

      id = R.id.source_view;
      CardView sourceView = ViewBindings.findChildViewById(rootView, id);
      if (sourceView == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout. rootViewLayout goes into the
      // rootView slot, so the two similarly named fields hold different views.
      return new NewsFeedDetailActivityBinding((FrameLayout) rootView, categoryLabel,
          creatorAndDateView, headerView, mainImageBackgroundView, mainImageCaptionLabel,
          mainImageContainer, mainImageView, progressIndicator, rootViewLayout, sourceLabel,
          sourceView, titleLabel, webView);
    }
    // id holds the last value assigned before the break. For example, a missing web_view is
    // reported as web_view after all twelve earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
