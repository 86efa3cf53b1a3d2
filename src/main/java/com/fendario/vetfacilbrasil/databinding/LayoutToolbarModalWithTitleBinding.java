/*
 * Binds a layout with a CollapsingToolbarLayout root, an ImageButton btnBack and a TextView title.
 * inflate inflates the layout, attaches it to parent only on request, and calls bind. bind looks
 * up both children and only then casts the root to build the holder. If a child is missing, the
 * first one in the order btnBack then title is named in a NullPointerException.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class LayoutToolbarModalWithTitleBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView title;

  private LayoutToolbarModalWithTitleBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.title = title;
  }

  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarModalWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarModalWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root, not parent.
    View root = inflater.inflate(R.layout.layout_toolbar_modal_with_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarModalWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so the code after the block can report which lookup
      // failed.
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast comes last, so a wrong root type surfaces as ClassCastException only when both
      // children exist.
      return new LayoutToolbarModalWithTitleBinding((CollapsingToolbarLayout) rootView, btnBack,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
