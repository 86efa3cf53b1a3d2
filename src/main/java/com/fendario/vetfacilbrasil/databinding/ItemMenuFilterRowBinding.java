/*
 * Holds typed references to the item_menu_filter_row layout: a ConstraintLayout root with an arrow
 * image, a badge container, a divider and two text views. inflate builds the row detached and
 * calls bind. bind looks each child up by id and creates the holder only when all five exist. A
 * missing child raises a NullPointerException with the resource name of the first id that was not
 * found. The private root behind getRoot and the public rootView field are the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ItemMenuFilterRowBinding implements ViewBinding {
  /**
   * Backs getRoot and is filled from the same view as rootView.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout containerBadge;

  /**
   * Declared as plain View, so the divider id may belong to a view of any type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textBadge;

  private ItemMenuFilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull FrameLayout containerBadge, @NonNull View divider,
      @NonNull ConstraintLayout rootView2, @NonNull TextView text1, @NonNull TextView textBadge) {
    // Both root parameters receive the single cast view passed by bind.
    this.rootView_ = rootView;
    this.arrow = arrow;
    this.containerBadge = containerBadge;
    this.divider = divider;
    this.rootView = rootView2;
    this.text1 = text1;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemMenuFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated row, not the parent, reaches bind; addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_menu_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuFilterRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // The labelled block lets every failed lookup share one exit that reports id.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.containerBadge;
      // A badge with this id that is not a FrameLayout causes a ClassCastException on this
      // assignment, not the missing-view exception.
      FrameLayout containerBadge = ViewBindings.findChildViewById(rootView, id);
      if (containerBadge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast is done only after three lookups succeed; an earlier missing id is reported
      // first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textBadge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      return new ItemMenuFilterRowBinding((ConstraintLayout) rootView, arrow, containerBadge,
          divider, rootView2, text1, textBadge);
    }
    // getResourceName turns the numeric id into a readable name, which is the only detail in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
