/*
 * Binds a LinearLayout row with three ImageViews and two TextViews found by id, and exposes the
 * root twice, through getRoot and as cellRoot. bind resolves the five ids in a fixed order and
 * builds the binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing one. Both inflate overloads inflate the layout and then go through bind, so
 * every instance holds five non-null child views.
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

public final class LayoutDefaultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final ImageView defaultRowImageLeft;

  @NonNull
  public final ImageView defaultRowImageRight;

  @NonNull
  public final TextView defaultRowText1;

  @NonNull
  public final TextView defaultRowText2;

  @NonNull
  public final ImageView primaryTextIndicatorImage;

  /**
   * Private, so instances come only from bind, which passes it found, non-null views.
   */
  private LayoutDefaultRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellRoot,
      @NonNull ImageView defaultRowImageLeft, @NonNull ImageView defaultRowImageRight,
      @NonNull TextView defaultRowText1, @NonNull TextView defaultRowText2,
      @NonNull ImageView primaryTextIndicatorImage) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.defaultRowImageLeft = defaultRowImageLeft;
    this.defaultRowImageRight = defaultRowImageRight;
    this.defaultRowText1 = defaultRowText1;
    this.defaultRowText2 = defaultRowText2;
    this.primaryTextIndicatorImage = primaryTextIndicatorImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens in the next step
    // and only on request.
    View root = inflater.inflate(R.layout.layout_default_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child id is
      // checked.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // Lookup order is image left, image right, text1, text2, indicator; when several views are
      // missing, the one earliest in this order is the one reported.
      id = R.id.default_row_image_left;
      ImageView defaultRowImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowImageLeft == null) {
        break missingId;
      }

      id = R.id.default_row_image_right;
      ImageView defaultRowImageRight = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowImageRight == null) {
        break missingId;
      }

      id = R.id.default_row_text1;
      TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText1 == null) {
        break missingId;
      }

      id = R.id.default_row_text2;
      TextView defaultRowText2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText2 == null) {
        break missingId;
      }

      id = R.id.primary_text_indicator_image;
      ImageView primaryTextIndicatorImage = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextIndicatorImage == null) {
        break missingId;
      }

      return new LayoutDefaultRowBinding((LinearLayout) rootView, cellRoot, defaultRowImageLeft,
          defaultRowImageRight, defaultRowText1, defaultRowText2, primaryTextIndicatorImage);
    }
    // getResourceName turns the stored id into its package-qualified type/entry form, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
