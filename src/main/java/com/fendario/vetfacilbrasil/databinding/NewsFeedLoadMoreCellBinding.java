/*
 * Binds the load-more cell layout: a single TextView label inside a LinearLayout root, which is
 * exposed both by getRoot() and as cellRoot. inflate loads the layout detached and adds it to a
 * parent only when asked. It then passes the root to bind, which casts it and looks up the label.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class NewsFeedLoadMoreCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView mainTextLabel;

  private NewsFeedLoadMoreCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView mainTextLabel) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.mainTextLabel = mainTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedLoadMoreCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedLoadMoreCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_feed_load_more_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedLoadMoreCellBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root itself is the cell, so no lookup is needed; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.main_text_label;
      TextView mainTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLabel == null) {
        break missingId;
      }

      return new NewsFeedLoadMoreCellBinding((LinearLayout) rootView, cellRoot, mainTextLabel);
    }
    // main_text_label is the only lookup in this method, so a failure message always names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
