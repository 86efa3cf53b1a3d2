/*
 * Gives typed access to the views of one universal search result row: two images, two text lines,
 * an inner LinearLayout and an indicator image, all under a ConstraintLayout root. bind, reached
 * directly or through inflate, looks up the six children in order and stops at the first that is
 * missing. The root is exposed twice, through getRoot and through the public cellRoot field, which
 * refer to the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutUniversalSearchRowBinding implements ViewBinding {
  /**
   * Same instance as cellRoot; bind passes the one root to both constructor parameters.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public handle on the row's root view itself, not on a child found by ID.
   */
  @NonNull
  public final ConstraintLayout cellRoot;

  @NonNull
  public final ImageView defaultRowImageLeft;

  @NonNull
  public final ImageView defaultRowImageRight;

  @NonNull
  public final TextView defaultRowText1;

  @NonNull
  public final TextView defaultRowText2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ImageView primaryTextIndicatorImage;

  private LayoutUniversalSearchRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellRoot, @NonNull ImageView defaultRowImageLeft,
      @NonNull ImageView defaultRowImageRight, @NonNull TextView defaultRowText1,
      @NonNull TextView defaultRowText2, @NonNull LinearLayout linearLayout3,
      @NonNull ImageView primaryTextIndicatorImage) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.defaultRowImageLeft = defaultRowImageLeft;
    this.defaultRowImageRight = defaultRowImageRight;
    this.defaultRowText1 = defaultRowText1;
    this.defaultRowText2 = defaultRowText2;
    this.linearLayout3 = linearLayout3;
    this.primaryTextIndicatorImage = primaryTextIndicatorImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUniversalSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUniversalSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.layout_universal_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUniversalSearchRowBinding bind(@NonNull View rootView) {
    // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
    // child is looked up.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    // Each lookup below throws at once on a miss, so only the first missing ID in this order is
    // ever reported.
    int id = R.id.default_row_image_left;
    ImageView defaultRowImageLeft = ViewBindings.findChildViewById(rootView, id);
    if (defaultRowImageLeft == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused for each lookup; it matters only inside the failing branch, which reads it
    // right away.
    id = R.id.default_row_image_right;
    ImageView defaultRowImageRight = ViewBindings.findChildViewById(rootView, id);
    if (defaultRowImageRight == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.default_row_text1;
    TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
    if (defaultRowText1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.default_row_text2;
    TextView defaultRowText2 = ViewBindings.findChildViewById(rootView, id);
    if (defaultRowText2 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Example: if the four views above exist but linearLayout3 does not, the exception names
    // linearLayout3, and primary_text_indicator_image is never looked up.
    id = R.id.linearLayout3;
    LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
    if (linearLayout3 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.primary_text_indicator_image;
    ImageView primaryTextIndicatorImage = ViewBindings.findChildViewById(rootView, id);
    if (primaryTextIndicatorImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The first argument and rootView_ are the same ConstraintLayout, cast twice; they become
    // rootView and cellRoot.
    return new LayoutUniversalSearchRowBinding((ConstraintLayout) rootView, rootView_,
        defaultRowImageLeft, defaultRowImageRight, defaultRowText1, defaultRowText2, linearLayout3,
        primaryTextIndicatorImage);
  }
}
