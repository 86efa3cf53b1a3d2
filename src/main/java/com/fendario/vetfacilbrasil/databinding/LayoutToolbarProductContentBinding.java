/*
 * Gives typed access to the back button and tab bar of the product content toolbar, whose root is
 * a CollapsingToolbarLayout. Both inflate methods end in bind, which finds the two children by ID
 * and builds the binding only when both exist.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutToolbarProductContentBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TabLayout tabLayout;

  private LayoutToolbarProductContentBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarProductContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarProductContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toolbar_product_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarProductContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order is btnBack, then tabLayout; when both are absent, the message names
    // btnBack, because the break happens at the first miss.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type raises
      // ClassCastException instead of the missing-view message.
      return new LayoutToolbarProductContentBinding((CollapsingToolbarLayout) rootView, btnBack,
          tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever ID id held at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
