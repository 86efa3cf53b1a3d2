/*
 * Binds the modal_container layout: a FrameLayout root holding a FrameLayout and a LinearLayout,
 * both found by ID. Every path runs the same way: inflate, optionally add to the parent, then
 * bind. bind fails with a NullPointerException naming the first ID it cannot find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ModalContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout backgroundBlack;

  @NonNull
  public final LinearLayout container;

  private ModalContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backgroundBlack, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.backgroundBlack = backgroundBlack;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView rather than by the inflater, so the method can pass the
    // inflated view itself to bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.modal_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.background_black;
      // findChildViewById returns the match as the declared variable type. A view with this ID
      // that is not a FrameLayout therefore fails with ClassCastException rather than with the
      // missing-ID error.
      FrameLayout backgroundBlack = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBlack == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must itself be a FrameLayout for the
      // cast to pass.
      return new ModalContainerBinding((FrameLayout) rootView, backgroundBlack, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
