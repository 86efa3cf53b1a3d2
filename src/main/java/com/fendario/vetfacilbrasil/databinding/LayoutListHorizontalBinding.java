/*
 * Binds layout_list_horizontal, whose root is itself a RecyclerView, so getRoot and recyclerview
 * hand out one and the same list. Both inflate overloads end in bind, which rejects null and
 * casts.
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

public final class LayoutListHorizontalBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerview;

  private LayoutListHorizontalBinding(@NonNull RecyclerView rootView,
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
  public static LayoutListHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the list is returned detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListHorizontalBinding bind(@NonNull View rootView) {
    // Null fails fast with a NullPointerException naming rootView; any non-null view that is not a
    // RecyclerView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView recyclerview = (RecyclerView) rootView;

    return new LayoutListHorizontalBinding((RecyclerView) rootView, recyclerview);
  }
}
