/*
 * Binds a layout made of a LinearLayout root with a TextView and a RecyclerView. Either inflate
 * overload inflates the layout and passes the result to bind. bind casts the root, looks up the
 * two children in order and builds the holder; cellRoot and getRoot refer to the same
 * LinearLayout. A missing child ends in a NullPointerException carrying its resource name.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleText;

  private LayoutSlotsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellRoot,
      @NonNull RecyclerView recyclerview, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.recyclerview = recyclerview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is the layout's LinearLayout, which is the
    // view bind expects. The optional attach happens next.
    View root = inflater.inflate(R.layout.layout_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if children are also missing.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // recyclerview is checked before titleText, so if both are absent the message names
      // recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutSlotsBinding((LinearLayout) rootView, cellRoot, recyclerview, titleText);
    }
    // id holds the last id tried, which after a break is the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
