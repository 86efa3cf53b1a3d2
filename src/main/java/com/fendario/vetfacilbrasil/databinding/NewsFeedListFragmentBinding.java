/*
 * Wraps the news feed list screen's view tree as typed fields: a FrameLayout root with an included
 * toolbar, a circular progress indicator, a RecyclerView and a SwipeRefreshLayout. Either inflate
 * overload loads the layout and hands its root to bind. bind resolves each child by id in a fixed
 * order and fails fast on the first missing one. Callers can also call bind directly on a view
 * they inflated themselves. The fields are final and set once, so a binding reflects the tree it
 * was built from.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class NewsFeedListFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding rather than a raw view; bind builds it from the include's root view.
   */
  @NonNull
  public final MainToolbarBinding includeMainToolbar;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private NewsFeedListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull MainToolbarBinding includeMainToolbar,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.includeMainToolbar = includeMainToolbar;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFeedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the returned view is the layout's own root and
    // not the parent, while a given parent still supplies the layout params. Attaching afterwards
    // with attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_feed_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedListFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      View includeMainToolbar;
      id = R.id.include_main_toolbar;
      includeMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeMainToolbar == null) {
        break missingId;
      }
      // Binding the include here resolves the toolbar's own children before the rest of this
      // layout is checked.
      MainToolbarBinding binding_includeMainToolbar = MainToolbarBinding.bind(includeMainToolbar);

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new NewsFeedListFragmentBinding((FrameLayout) rootView, binding_includeMainToolbar,
          progressIndicator, recyclerView, swipeRefresh);
    }
    // Reached only through a break. For example, if recycler_view is absent, id still holds
    // R.id.recycler_view, so the message names it and swipe_refresh is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
