/*
 * Binds a layout whose whole content is one RecyclerView, returned both by getRoot and through
 * recyclerview. The inflate overloads inflate layout_list_grid and call bind, which checks for
 * null and casts.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;

public final class LayoutListGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private LayoutListGridBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and parent only contributes layout params. addView attaches the
    // list when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_list_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView recyclerview = (RecyclerView) rootView;

    return new LayoutListGridBinding((RecyclerView) rootView, recyclerview);
  }
}
