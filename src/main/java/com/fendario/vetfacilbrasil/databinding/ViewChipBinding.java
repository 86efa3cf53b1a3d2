/*
 * Wraps the tree inflated from R.layout.view_chip: a FrameLayout root around one Material Chip
 * found by chipview. Callers inflate through either overload or bind an existing tree, and bind
 * either returns a full object or throws a NullPointerException naming the missing ID.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.chip.Chip;

public final class ViewChipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final Chip chipview;

  @NonNull
  public final FrameLayout rootView;

  private ViewChipBinding(@NonNull FrameLayout root, @NonNull Chip chipview,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.chipview = chipview;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that bind gets the inflated root and not the parent; addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The only lookup; a miss leaves id = R.id.chipview for the error message.
    missingId: {
      id = R.id.chipview;
      // If a view with this ID is not a Chip, the assignment throws ClassCastException.
      Chip chipview = ViewBindings.findChildViewById(rootView, id);
      if (chipview == null) {
        break missingId;
      }

      // Reuses the root as the public rootView; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ViewChipBinding((FrameLayout) rootView, chipview, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
