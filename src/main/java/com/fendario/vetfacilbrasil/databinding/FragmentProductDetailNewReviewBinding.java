/*
 * Holds the views of the fragment_product_detail_new_review layout: a NestedScrollView root and
 * eleven required children, among them three CardRate views, an SvgRatingBar, a ProgressBar, the
 * LinearLayouts masterview and noNetwork, the ConstraintLayout myRate, the ic_network image and
 * two TextViews. inflate builds the tree and passes it to bind, which looks up every child in a
 * fixed order and stops at the first one missing; only when all eleven exist does it construct the
 * holder. The children are public final fields read directly by callers, while the root stays
 * private behind getRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.CardRate;
import com.fendario.vetfacilbrasil.ui.SvgRatingBar;

public final class FragmentProductDetailNewReviewBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, typed as NestedScrollView so callers need no
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnEditPerformance;

  @NonNull
  public final CardRate cardAvailability;

  @NonNull
  public final CardRate cardCostBenefit;

  @NonNull
  public final CardRate cardPerformance;

  @NonNull
  public final ImageView icNetwork;

  @NonNull
  public final LinearLayout masterview;

  @NonNull
  public final ConstraintLayout myRate;

  @NonNull
  public final LinearLayout noNetwork;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final TextView titlePerformance;

  /**
   * Private, so instances come only from bind, which passes only views it found under the root.
   */
  private FragmentProductDetailNewReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnEditPerformance, @NonNull CardRate cardAvailability,
      @NonNull CardRate cardCostBenefit, @NonNull CardRate cardPerformance,
      @NonNull ImageView icNetwork, @NonNull LinearLayout masterview,
      @NonNull ConstraintLayout myRate, @NonNull LinearLayout noNetwork,
      @NonNull ProgressBar progressBar, @NonNull SvgRatingBar ratingBar,
      @NonNull TextView titlePerformance) {
    this.rootView = rootView;
    this.btnEditPerformance = btnEditPerformance;
    this.cardAvailability = cardAvailability;
    this.cardCostBenefit = cardCostBenefit;
    this.cardPerformance = cardPerformance;
    this.icNetwork = icNetwork;
    this.masterview = masterview;
    this.myRate = myRate;
    this.noNetwork = noNetwork;
    this.progressBar = progressBar;
    this.ratingBar = ratingBar;
    this.titlePerformance = titlePerformance;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailNewReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailNewReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachment, if requested, is the addView below
    // and throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_product_detail_new_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailNewReviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup jump past the return; id holds the id of the latest
    // lookup at each break, so the throw names exactly the first missing view.
    missingId: {
      id = R.id.btnEditPerformance;
      TextView btnEditPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPerformance == null) {
        break missingId;
      }

      id = R.id.cardAvailability;
      // The generic lookup is cast to CardRate on assignment, so a view of another type under this
      // id throws ClassCastException instead of reaching the missing-view path.
      CardRate cardAvailability = ViewBindings.findChildViewById(rootView, id);
      if (cardAvailability == null) {
        break missingId;
      }

      id = R.id.cardCostBenefit;
      CardRate cardCostBenefit = ViewBindings.findChildViewById(rootView, id);
      if (cardCostBenefit == null) {
        break missingId;
      }

      id = R.id.cardPerformance;
      CardRate cardPerformance = ViewBindings.findChildViewById(rootView, id);
      if (cardPerformance == null) {
        break missingId;
      }

      id = R.id.ic_network;
      ImageView icNetwork = ViewBindings.findChildViewById(rootView, id);
      if (icNetwork == null) {
        break missingId;
      }

      id = R.id.masterview;
      LinearLayout masterview = ViewBindings.findChildViewById(rootView, id);
      if (masterview == null) {
        break missingId;
      }

      id = R.id.myRate;
      ConstraintLayout myRate = ViewBindings.findChildViewById(rootView, id);
      if (myRate == null) {
        break missingId;
      }

      id = R.id.noNetwork;
      LinearLayout noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      // Example: with progressBar and ratingBar both absent, the break happens here and the
      // message names progressBar; ratingBar is never looked up.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.titlePerformance;
      TextView titlePerformance = ViewBindings.findChildViewById(rootView, id);
      if (titlePerformance == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order; the root is cast
      // here, so a root that is not a NestedScrollView fails with ClassCastException only after
      // all eleven lookups succeed.
      return new FragmentProductDetailNewReviewBinding((NestedScrollView) rootView,
          btnEditPerformance, cardAvailability, cardCostBenefit, cardPerformance, icNetwork,
          masterview, myRate, noNetwork, progressBar, ratingBar, titlePerformance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
