/*
 * Binds the creator-and-date layout: a LinearLayout root holding creator and published-at labels
 * plus their two icons. bind takes the root itself as cellRoot, then resolves the four children by
 * id. It returns a binding only when all are present and otherwise throws with the missing id's
 * name. The inflate overloads only produce the root and delegate to bind.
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

public final class NewsFeedCreatorAndDateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. It is exposed publicly, whereas rootView is reached
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView creatorLabel;

  @NonNull
  public final ImageView newsFeedCalendarIcon;

  @NonNull
  public final ImageView newsFeedCreatorIcon;

  @NonNull
  public final TextView publishedAtLabel;

  private NewsFeedCreatorAndDateViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView creatorLabel,
      @NonNull ImageView newsFeedCalendarIcon, @NonNull ImageView newsFeedCreatorIcon,
      @NonNull TextView publishedAtLabel) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.creatorLabel = creatorLabel;
    this.newsFeedCalendarIcon = newsFeedCalendarIcon;
    this.newsFeedCreatorIcon = newsFeedCreatorIcon;
    this.publishedAtLabel = publishedAtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedCreatorAndDateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedCreatorAndDateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_feed_creator_and_date_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedCreatorAndDateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched because findChildViewById looks only below the view
      // it is given, not at the view itself. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // Lookups run alphabetically by id name. This order decides which missing view is reported
      // when several are absent.
      id = R.id.creator_label;
      TextView creatorLabel = ViewBindings.findChildViewById(rootView, id);
      if (creatorLabel == null) {
        break missingId;
      }

      id = R.id.news_feed_calendar_icon;
      ImageView newsFeedCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedCalendarIcon == null) {
        break missingId;
      }

      id = R.id.news_feed_creator_icon;
      ImageView newsFeedCreatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsFeedCreatorIcon == null) {
        break missingId;
      }

      id = R.id.published_at_label;
      TextView publishedAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishedAtLabel == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root and once as cellRoot.
      return new NewsFeedCreatorAndDateViewBinding((LinearLayout) rootView, cellRoot, creatorLabel,
          newsFeedCalendarIcon, newsFeedCreatorIcon, publishedAtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
