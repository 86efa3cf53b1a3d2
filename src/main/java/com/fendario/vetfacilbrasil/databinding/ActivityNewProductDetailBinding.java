/*
 * Holds typed references to the views of the activity_new_product_detail layout, whose root must
 * be a CoordinatorLayout. Instances come from inflate, which inflates the layout and passes its
 * root to bind, or from bind called directly on an existing view tree. bind finds each required
 * child by id and throws if one is absent, so every public field is non-null once an instance
 * exists.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarProduct;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityNewProductDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind passes its single cast of the root in both places.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ExtendedFloatingActionButton newClinicalExperiences;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ToolbarProduct toolbarProducts;

  private ActivityNewProductDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ExtendedFloatingActionButton newClinicalExperiences, @NonNull ViewPager2 pager,
      @NonNull ToolbarProduct toolbarProducts) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.newClinicalExperiences = newClinicalExperiences;
    this.pager = pager;
    this.toolbarProducts = toolbarProducts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is given to the inflater only so layout parameters resolve against it. Attach is always
   * false, so the layout root comes back, and attaching is done by hand. Passing attachToParent
   * true with a null parent fails at addView.
   */
  @NonNull
  public static ActivityNewProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProductDetailBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view message.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the absent view: if
    // pager is missing, id is R.id.pager and the exception names that resource.
    missingId: {
      id = R.id.newClinicalExperiences;
      ExtendedFloatingActionButton newClinicalExperiences = ViewBindings.findChildViewById(rootView, id);
      if (newClinicalExperiences == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbarProducts;
      ToolbarProduct toolbarProducts = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProducts == null) {
        break missingId;
      }

      return new ActivityNewProductDetailBinding((CoordinatorLayout) rootView, coordinatorLayout,
          newClinicalExperiences, pager, toolbarProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
