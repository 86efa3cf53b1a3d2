/*
 * Holds typed references to the item_options_header layout: a LinearLayout root and one title text
 * view. inflate creates the header detached and calls bind. bind casts the root, looks up the
 * title and throws a NullPointerException naming that id when it is absent. getRoot and the public
 * rootView field return the same root.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ItemOptionsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot and set from the same view as rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  private ItemOptionsHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView2,
      @NonNull TextView titleTv) {
    // bind passes the single cast root for both parameters.
    this.rootView_ = rootView;
    this.rootView = rootView2;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header view itself is returned and bound; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_options_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionsHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // This cast comes before the only lookup, so a root of the wrong type fails with
      // ClassCastException before the title is checked.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.titleTv;
      // With only one required child, a null here is the only way to reach the missing-id
      // exception.
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemOptionsHeaderBinding((LinearLayout) rootView, rootView2, titleTv);
    }
    // id can only be the title id here, since that is the one lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
