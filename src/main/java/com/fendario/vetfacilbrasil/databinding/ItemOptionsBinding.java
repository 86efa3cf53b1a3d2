/*
 * Holds typed references to the item_options layout: a LinearLayout root with an icon and a title.
 * inflate creates the row detached and calls bind. bind requires both children by id and throws a
 * NullPointerException naming the first id it cannot find. getRoot and the public rootView field
 * return the same LinearLayout.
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

public final class ItemOptionsBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; this one is exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private ItemOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIV,
      @NonNull LinearLayout rootView2, @NonNull TextView titleTv) {
    // Both root parameters come from one cast in bind.
    this.rootView_ = rootView;
    this.iconIV = iconIV;
    this.rootView = rootView2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind receives the row; addView attaches it when asked,
    // and a null parent then fails.
    View root = inflater.inflate(R.layout.item_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // Any null lookup breaks out of this block to the shared error path with id set.
    missingId: {
      id = R.id.iconIV;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      // Cast after the icon lookup; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemOptionsBinding((LinearLayout) rootView, iconIV, rootView2, titleTv);
    }
    // Only reached through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
