/*
 * Binds the layout_dc_image_full layout, whose FrameLayout root holds an ImageView and a TextView,
 * to typed fields. inflate builds the tree and defers to bind, which checks the two children in
 * order and creates the binding only when both exist.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_dc_image_full.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcImageFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The root FrameLayout itself, the same object that getRoot() returns.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textView;

  private LayoutDcImageFullBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout root, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDcImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise addView throws.
    View root = inflater.inflate(R.layout.layout_dc_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcImageFullBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks out of this block to the common throw, so only the
    // first missing view is named. Example: with the image absent, id is R.id.imageView and the
    // text view is not searched.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      // The cast sits between the lookups, so a wrong root type surfaces as ClassCastException
      // only after the image view was found.
      FrameLayout root = (FrameLayout) rootView;

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      return new LayoutDcImageFullBinding((FrameLayout) rootView, imageView, root, textView);
    }
    // Builds the message from the stored id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
