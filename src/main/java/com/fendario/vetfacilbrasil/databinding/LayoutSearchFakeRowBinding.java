/*
 * Binds a layout made only of a FrameLayout root, with no children to look up. bind checks the
 * root for null, casts it, and stores it as both the root and cellRoot. The inflate overloads
 * inflate unattached and attach only when asked.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;

public final class LayoutSearchFakeRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cellRoot;

  private LayoutSearchFakeRowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cellRoot) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchFakeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchFakeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.layout_search_fake_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchFakeRowBinding bind(@NonNull View rootView) {
    // No child lookup runs here, so this explicit null check is what rejects a null root, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout; cellRoot and getRoot() return
    // this same object.
    FrameLayout cellRoot = (FrameLayout) rootView;

    return new LayoutSearchFakeRowBinding((FrameLayout) rootView, cellRoot);
  }
}
