/*
 * Binds the layout_dc_list layout, whose root view is itself a BannerViewRecyclerView with no
 * children to look up. inflate creates the view and calls bind, which checks for null, casts the
 * root and stores it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.BannerViewRecyclerView;

/**
 * A view binding class for the layout 'layout_dc_list.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcListBinding implements ViewBinding {
  @NonNull
  private final BannerViewRecyclerView rootView;

  /**
   * The same object as rootView; bind stores the root under both fields.
   */
  @NonNull
  public final BannerViewRecyclerView recyclerview;

  private LayoutDcListBinding(@NonNull BannerViewRecyclerView rootView,
      @NonNull BannerViewRecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public BannerViewRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDcListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_dc_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcListBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView; without this check the cast below would
    // let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    BannerViewRecyclerView recyclerview = (BannerViewRecyclerView) rootView;

    return new LayoutDcListBinding((BannerViewRecyclerView) rootView, recyclerview);
  }
}
