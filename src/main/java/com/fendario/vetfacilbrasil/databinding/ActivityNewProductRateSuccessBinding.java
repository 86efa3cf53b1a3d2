/*
 * Holds typed references to the views of the activity_new_product_rate_success layout, rooted at a
 * CoordinatorLayout. inflate inflates the layout and hands its root to bind. bind finds btnClose,
 * scroll, textProduct and toolbar in that order, reuses the root as coordinator, and throws naming
 * the first absent view, so a built instance has no null field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalClose;

public final class ActivityNewProductRateSuccessBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView textProduct;

  @NonNull
  public final ToolbarModalClose toolbar;

  private ActivityNewProductRateSuccessBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnClose, @NonNull CoordinatorLayout coordinator,
      @NonNull NestedScrollView scroll, @NonNull TextView textProduct,
      @NonNull ToolbarModalClose toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coordinator = coordinator;
    this.scroll = scroll;
    this.textProduct = textProduct;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProductRateSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the layout root; attachToParent true adds the root
   * by hand and needs a non-null parent.
   */
  @NonNull
  public static ActivityNewProductRateSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_product_rate_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProductRateSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that a break leaves the failing id for the message
    // below; if textProduct is missing, the search stops there and toolbar is not checked.
    missingId: {
      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root serves as coordinator. This cast runs after btnClose is found, so a missing
      // btnClose is reported even when the root has the wrong type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.textProduct;
      TextView textProduct = ViewBindings.findChildViewById(rootView, id);
      if (textProduct == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarModalClose toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewProductRateSuccessBinding((CoordinatorLayout) rootView, btnClose,
          coordinator, scroll, textProduct, toolbar);
    }
    // getResourceName converts the stored numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
