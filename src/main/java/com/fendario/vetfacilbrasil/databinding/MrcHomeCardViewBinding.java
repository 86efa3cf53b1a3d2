/*
 * Wraps the mrc_home_card_view layout in typed references: a ConstraintLayout root, a CardView,
 * two nested ConstraintLayouts, an ImageView and two TextViews. Callers either inflate the layout
 * here or pass an inflated tree to bind, and every path constructs the object through bind. bind
 * checks the six IDs in field order. If any is absent, it throws a NullPointerException with that
 * ID's resource name, so a returned instance never holds a null view.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MrcHomeCardViewBinding implements ViewBinding {
  /**
   * This is the root itself, reached only through getRoot. backgroundView and constraintMain are
   * separate descendants that are looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintMain;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Two ConstraintLayout parameters and two TextView parameters share types, so the argument order
   * in bind must follow this signature exactly; a swap would still compile.
   */
  private MrcHomeCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundView, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintMain, @NonNull ImageView imageView,
      @NonNull TextView textViewDescription, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.cardView = cardView;
    this.constraintMain = constraintMain;
    this.imageView = imageView;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root, so the layout_* attributes on the
    // layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. The addView below does
    // the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.mrc_home_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeCardViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.background_view;
      // Each lookup searches only the descendants of rootView, so an ID placed on the root element
      // itself would not be found here.
      ConstraintLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraint_main;
      ConstraintLayout constraintMain = ViewBindings.findChildViewById(rootView, id);
      if (constraintMain == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout. Calling bind on any other view
      // type throws ClassCastException once all lookups have passed.
      return new MrcHomeCardViewBinding((ConstraintLayout) rootView, backgroundView, cardView,
          constraintMain, imageView, textViewDescription, textViewTitle);
    }
    // id is the ID of whichever lookup broke out of the block. For example, it is R.id.card_view
    // when the CardView is absent, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
