/*
 * Inflates the product content layout, a CoordinatorLayout holding a ComposeView, a ViewPager2 and
 * a ToolbarContentProducts toolbar, and binds them to final fields. bind finds the three children
 * by id in that order and throws a NullPointerException naming the first it cannot find. The
 * coordinator field is the root view itself.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarContentProducts;

public final class ActivityNewProductContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ToolbarContentProducts toolbar;

  private ActivityNewProductContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout coordinator,
      @NonNull ViewPager2 pager, @NonNull ToolbarContentProducts toolbar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.coordinator = coordinator;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProductContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root, which bind needs, instead of the parent;
    // attaching follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_new_product_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProductContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // A cast of the argument, not an id lookup, so it never breaks out; a root of another type
      // throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under R.id.toolbar must be a ToolbarContentProducts, or the assignment throws
      // ClassCastException.
      ToolbarContentProducts toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewProductContentBinding((CoordinatorLayout) rootView, composeView,
          coordinator, pager, toolbar);
    }
    // id is the last one looked up; for example, it is R.id.toolbar when the compose view and
    // pager were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
