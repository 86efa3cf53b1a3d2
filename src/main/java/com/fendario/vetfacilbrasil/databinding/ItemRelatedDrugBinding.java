/*
 * Holds typed references to the item_related_drug layout: a ConstraintLayout root with an image
 * and two text views. The inflate overloads create the view detached and call bind. bind looks up
 * image, subtitle and text in that order and builds the holder only when all three exist.
 * Otherwise it throws a NullPointerException with the resource name of the first missing id. The
 * root is exposed only through getRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ItemRelatedDrugBinding implements ViewBinding {
  /**
   * The root is not kept in a public field, so callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView text;

  private ItemRelatedDrugBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRelatedDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelatedDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind gets the item's own root; addView attaches it
    // afterwards, and a null parent fails when attachToParent is true.
    View root = inflater.inflate(R.layout.item_related_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelatedDrugBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // All three lookups leave through this label on failure, carrying the failing id.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a wrong root type shows up as a
      // ClassCastException at this point.
      return new ItemRelatedDrugBinding((ConstraintLayout) rootView, image, subtitle, text);
    }
    // Turns the numeric id of the missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
