/*
 * Holds typed references to a layout whose CoordinatorLayout root contains two FrameLayouts, an
 * InfiniteIndicator, a NestedScrollView and a RecyclerView. inflate inflates the layout, adds it
 * to a parent when asked, and hands it to bind. bind looks up five children by id in a fixed order
 * and returns the holder, or throws a NullPointerException naming the first absent child. The root
 * is exposed twice: through getRoot and through drugDetailContainer, which bind fills from the
 * same cast object.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dalvavex.infiniteindicator.InfiniteIndicator;

import com.fendario.vetfacilbrasil.R;

public final class LayoutSimpleListFastscrollHightlightsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bannerFrame;

  @NonNull
  public final CoordinatorLayout drugDetailContainer;

  @NonNull
  public final FrameLayout indicatorBanner;

  @NonNull
  public final InfiniteIndicator indicatorDefaultCircle;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView scroll;

  private LayoutSimpleListFastscrollHightlightsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bannerFrame, @NonNull CoordinatorLayout drugDetailContainer,
      @NonNull FrameLayout indicatorBanner, @NonNull InfiniteIndicator indicatorDefaultCircle,
      @NonNull RecyclerView recyclerview, @NonNull NestedScrollView scroll) {
    this.rootView = rootView;
    this.bannerFrame = bannerFrame;
    this.drugDetailContainer = drugDetailContainer;
    this.indicatorBanner = indicatorBanner;
    this.indicatorDefaultCircle = indicatorDefaultCircle;
    this.recyclerview = recyclerview;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleListFastscrollHightlightsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleListFastscrollHightlightsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind casts to
    // CoordinatorLayout. Passing true would hand back parent instead.
    View root = inflater.inflate(R.layout.layout_simple_list_fastscroll_hightlights, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleListFastscrollHightlightsBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, and the message after the block relies on it
    // still naming the failed child.
    int id;
    missingId: {
      id = R.id.banner_frame;
      FrameLayout bannerFrame = ViewBindings.findChildViewById(rootView, id);
      if (bannerFrame == null) {
        break missingId;
      }

      // This cast comes after the banner_frame lookup. A wrong root type with banner_frame missing
      // gives the NullPointerException. A wrong root type with banner_frame present gives
      // ClassCastException before indicatorBanner is checked.
      CoordinatorLayout drugDetailContainer = (CoordinatorLayout) rootView;

      id = R.id.indicatorBanner;
      FrameLayout indicatorBanner = ViewBindings.findChildViewById(rootView, id);
      if (indicatorBanner == null) {
        break missingId;
      }

      id = R.id.indicator_default_circle;
      InfiniteIndicator indicatorDefaultCircle = ViewBindings.findChildViewById(rootView, id);
      if (indicatorDefaultCircle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // This is a second cast of the same root, so drugDetailContainer and rootView end up as one
      // object.
      return new LayoutSimpleListFastscrollHightlightsBinding((CoordinatorLayout) rootView,
          bannerFrame, drugDetailContainer, indicatorBanner, indicatorDefaultCircle, recyclerview,
          scroll);
    }
    // Example: with indicator_default_circle absent, the first two lookups pass and id stays at
    // that resource. The message then reads "Missing required view with ID:
    // com.fendario.vetfacilbrasil:id/indicator_default_circle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
