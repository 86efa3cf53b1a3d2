/*
 * Binds a toolbar layout whose root is an AppBarLayout containing a Toolbar with id main_toolbar.
 * inflate leads into bind, which casts the root, finds the toolbar and returns the holder. appbar
 * and getRoot give back the same AppBarLayout.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutSimpleToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar mainToolbar;

  private LayoutSimpleToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull Toolbar mainToolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the AppBarLayout itself rather than parent, and the casts
    // in bind depend on that.
    View root = inflater.inflate(R.layout.layout_simple_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleToolbarBinding bind(@NonNull View rootView) {
    // The cast comes first, so a root of another type fails with ClassCastException before
    // main_toolbar is searched.
    AppBarLayout appbar = (AppBarLayout) rootView;

    int id = R.id.main_toolbar;
    Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
    if (mainToolbar == null) {
      // With only one required child there is no labeled block, so the failure is raised in place.
      // The message names, for example, com.fendario.vetfacilbrasil:id/main_toolbar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutSimpleToolbarBinding((AppBarLayout) rootView, appbar, mainToolbar);
  }
}
