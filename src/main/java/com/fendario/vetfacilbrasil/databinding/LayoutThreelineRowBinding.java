/*
 * Binds a row layout with a LinearLayout root, three TextViews and an ImageView. inflate inflates
 * the layout and optionally attaches it; then bind casts the root, checks the four children in
 * order and returns the holder, whose cellRoot is the same object as getRoot. A child absent from
 * the inflated tree aborts binding with a NullPointerException that names it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutThreelineRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView primaryTextIndicatorImage;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  private LayoutThreelineRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView primaryText,
      @NonNull ImageView primaryTextIndicatorImage, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.primaryText = primaryText;
    this.primaryTextIndicatorImage = primaryTextIndicatorImage;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreelineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreelineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root for bind. Attaching to a non-null
    // parent is done by hand next.
    View root = inflater.inflate(R.layout.layout_threeline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreelineRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type fails with
      // ClassCastException whatever its children.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // This child is checked second, after primaryText, so if both are missing only primaryText
      // is named.
      id = R.id.primary_text_indicator_image;
      ImageView primaryTextIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextIndicatorImage == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // This is the final lookup. Reaching the return below means none of the four references is
      // null.
      id = R.id.tertiaryText;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      return new LayoutThreelineRowBinding((LinearLayout) rootView, cellRoot, primaryText,
          primaryTextIndicatorImage, secondaryText, tertiaryText);
    }
    // Example: with tertiaryText absent, id still equals R.id.tertiaryText and the message ends in
    // com.fendario.vetfacilbrasil:id/tertiaryText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
