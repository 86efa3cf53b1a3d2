/*
 * Holds typed references to the item_more_info layout: a ConstraintLayout root with two images and
 * a label. The inflate overloads create the view detached and call bind. bind looks up the three
 * children by id in a fixed order and throws a NullPointerException naming the first one that is
 * missing. The private rootView returned by getRoot and the public rootContainer field refer to
 * the same view.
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

public final class ItemMoreInfoBinding implements ViewBinding {
  /**
   * Unlike the public rootContainer field, this field is reachable only through getRoot, yet it
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvLabel;

  private ItemMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull ConstraintLayout rootContainer, @NonNull TextView tvLabel) {
    // bind passes the same view as both rootView and rootContainer.
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated with attachToRoot false, so the returned view is the row itself; it is
    // attached afterwards only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // A failed lookup leaves the block with id set to the child that was not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root is cast here, after the arrow and icon lookups; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemMoreInfoBinding((ConstraintLayout) rootView, arrow, icon, rootContainer, tvLabel);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
