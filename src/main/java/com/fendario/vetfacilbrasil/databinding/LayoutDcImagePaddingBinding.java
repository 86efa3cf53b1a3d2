/*
 * Binds the layout_dc_image_padding layout, a FrameLayout root holding an ImageView and a
 * TextView, to typed fields. Either inflate overload builds the tree and passes it to bind, which
 * finds both children in order and returns a binding only when neither is missing.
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
 * A view binding class for the layout 'layout_dc_image_padding.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcImagePaddingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * bind stores the root here as well, so this field and getRoot() refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textView;

  private LayoutDcImagePaddingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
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
  public static LayoutDcImagePaddingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcImagePaddingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attachment happens after inflating and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_dc_image_padding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcImagePaddingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null sets id and leaves the block, skipping later lookups. Example:
    // an absent text view leaves the image lookup successful and sets id to R.id.textView.
    missingId: {
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      // Reached only when the image exists; a root that is not a FrameLayout then throws
      // ClassCastException before the text view is searched.
      FrameLayout root = (FrameLayout) rootView;

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      return new LayoutDcImagePaddingBinding((FrameLayout) rootView, imageView, root, textView);
    }
    // Only reached through a break, so id has always been assigned by this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
