/*
 * Gives typed access to the rating card layout: a ConstraintLayout root containing an inner
 * ConstraintLayout, a number text inside a FrameLayout container, a total text, an SvgRatingBar,
 * five CardRateBar views and a title. Both inflate methods inflate layout_card_rate and end in
 * bind, which looks up the eleven children in a fixed order and stops at the first one that is
 * null. Only when all eleven are found does it build the binding, casting the given view to
 * ConstraintLayout as the root. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.CardRateBar;
import com.fendario.vetfacilbrasil.ui.SvgRatingBar;

public final class LayoutCardRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout below the root, distinct from rootView even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView numberRate;

  @NonNull
  public final FrameLayout numberRateContainer;

  @NonNull
  public final TextView numberTotalRate;

  /**
   * ratingBar is the only SvgRatingBar; the five numbered fields below are CardRateBar views with
   * the ids ratingBar1 to ratingBar5.
   */
  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final CardRateBar ratingBar1;

  @NonNull
  public final CardRateBar ratingBar2;

  @NonNull
  public final CardRateBar ratingBar3;

  @NonNull
  public final CardRateBar ratingBar4;

  @NonNull
  public final CardRateBar ratingBar5;

  @NonNull
  public final TextView title;

  /**
   * Arguments follow the field order, and the run of five CardRateBar parameters means that
   * swapping two of them at a call site still compiles.
   */
  private LayoutCardRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView numberRate,
      @NonNull FrameLayout numberRateContainer, @NonNull TextView numberTotalRate,
      @NonNull SvgRatingBar ratingBar, @NonNull CardRateBar ratingBar1,
      @NonNull CardRateBar ratingBar2, @NonNull CardRateBar ratingBar3,
      @NonNull CardRateBar ratingBar4, @NonNull CardRateBar ratingBar5, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.numberRate = numberRate;
    this.numberRateContainer = numberRateContainer;
    this.numberTotalRate = numberTotalRate;
    this.ratingBar = ratingBar;
    this.ratingBar1 = ratingBar1;
    this.ratingBar2 = ratingBar2;
    this.ratingBar3 = ratingBar3;
    this.ratingBar4 = ratingBar4;
    this.ratingBar5 = ratingBar5;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so root is the ConstraintLayout from the layout
    // and can be passed to bind. Attaching, when asked for, is done by addView with a parent that
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_card_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardRateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The inner ConstraintLayout is checked first, so if it and later views are all absent, the
      // error names constraintLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.numberRate;
      TextView numberRate = ViewBindings.findChildViewById(rootView, id);
      if (numberRate == null) {
        break missingId;
      }

      id = R.id.numberRateContainer;
      FrameLayout numberRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberRateContainer == null) {
        break missingId;
      }

      id = R.id.numberTotalRate;
      TextView numberTotalRate = ViewBindings.findChildViewById(rootView, id);
      if (numberTotalRate == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The five CardRateBar lookups run in number order, so a missing ratingBar3 is reported only
      // after ratingBar1 and ratingBar2 have been found.
      id = R.id.ratingBar1;
      CardRateBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.ratingBar2;
      CardRateBar ratingBar2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar2 == null) {
        break missingId;
      }

      id = R.id.ratingBar3;
      CardRateBar ratingBar3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar3 == null) {
        break missingId;
      }

      id = R.id.ratingBar4;
      CardRateBar ratingBar4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar4 == null) {
        break missingId;
      }

      id = R.id.ratingBar5;
      CardRateBar ratingBar5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar5 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCardRateBinding((ConstraintLayout) rootView, constraintLayout, numberRate,
          numberRateContainer, numberTotalRate, ratingBar, ratingBar1, ratingBar2, ratingBar3,
          ratingBar4, ratingBar5, title);
    }
    // id holds the last id assigned before the break, for example R.id.title when every view but
    // the title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
