/*
 * Binds a layout whose CollapsingToolbarLayout root holds an ImageButton with id btnBack. inflate
 * inflates the layout, adds it to parent when asked, and passes it to bind, which finds the button
 * and builds the holder.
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

public final class LayoutToolbarModalWithCloseBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  private LayoutToolbarModalWithCloseBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull ImageButton btnBack) {
    this.rootView = rootView;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarModalWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarModalWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the CollapsingToolbarLayout itself, which the cast in bind needs.
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_toolbar_modal_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarModalWithCloseBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block, so a failed lookup throws in place.
    // The message names com.fendario.vetfacilbrasil:id/btnBack.
    int id = R.id.btnBack;
    ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
    if (btnBack == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a missing btnBack is reported before a wrong root
    // type could throw ClassCastException.
    return new LayoutToolbarModalWithCloseBinding((CollapsingToolbarLayout) rootView, btnBack);
  }
}
