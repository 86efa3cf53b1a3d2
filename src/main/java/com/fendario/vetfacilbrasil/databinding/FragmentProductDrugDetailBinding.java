/*
 * Holds typed references to the views of the fragment_product_drug_detail layout, so callers reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required view by id beneath the root and builds the holder only when all eleven are found.
 * Otherwise it throws a NullPointerException that names the first id it could not find. getRoot
 * hands back the scroll view at the top of the layout, which is the view a caller attaches or
 * returns. Every field is final and set once in the private constructor, so an instance comes only
 * from inflate or bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.CardCE;
import com.fendario.vetfacilbrasil.refactor.base.ProfileCardProductActivityView;
import com.fendario.vetfacilbrasil.refactor.base.ProfileCardProductOccupationView;
import com.fendario.vetfacilbrasil.ui.SvgRatingBar;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binds the same eleven view types and ids as the food-detail binding. Only the layout resource
 * that inflate reads differs.
 */
public final class FragmentProductDrugDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, reachable only through getRoot. It has to be a
   * NestedScrollView, or the cast in bind fails.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnEditPerformance;

  @NonNull
  public final CardCE cardCE;

  @NonNull
  public final ComposeView composeViewMenu;

  /**
   * Filled from the view with id dots_indicator. It is the only field here whose id is spelled
   * differently from the field name.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ConstraintLayout myRate;

  @NonNull
  public final ProfileCardProductActivityView profileCardProductActivityView;

  @NonNull
  public final ProfileCardProductOccupationView profileCardProductOccupationView;

  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titlePerformance;

  @NonNull
  public final ViewPager2 viewpager2;

  private FragmentProductDrugDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnEditPerformance, @NonNull CardCE cardCE,
      @NonNull ComposeView composeViewMenu, @NonNull DotsIndicator dotsIndicator,
      @NonNull ConstraintLayout myRate,
      @NonNull ProfileCardProductActivityView profileCardProductActivityView,
      @NonNull ProfileCardProductOccupationView profileCardProductOccupationView,
      @NonNull SvgRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView titlePerformance, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.btnEditPerformance = btnEditPerformance;
    this.cardCE = cardCE;
    this.composeViewMenu = composeViewMenu;
    this.dotsIndicator = dotsIndicator;
    this.myRate = myRate;
    this.profileCardProductActivityView = profileCardProductActivityView;
    this.profileCardProductOccupationView = profileCardProductOccupationView;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.titlePerformance = titlePerformance;
    this.viewpager2 = viewpager2;
  }

  /**
   * Returns the same NestedScrollView on every call. Callers use it as the fragment's content or
   * add it to a container.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root gets no layout params from a container, is not attached, and
   * the caller must add it.
   */
  @NonNull
  public static FragmentProductDrugDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params from parent while
   * still returning the inflated root rather than parent. The root is then added by hand only when
   * asked. When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentProductDrugDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_drug_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order, so only the first absent one is reported. For example, if
   * both dots_indicator and ratingBar are absent, the message names dots_indicator alone.
   */
  @NonNull
  public static FragmentProductDrugDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.btnEditPerformance;
      TextView btnEditPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPerformance == null) {
        break missingId;
      }

      id = R.id.cardCE;
      CardCE cardCE = ViewBindings.findChildViewById(rootView, id);
      if (cardCE == null) {
        break missingId;
      }

      id = R.id.composeViewMenu;
      ComposeView composeViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (composeViewMenu == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.myRate;
      ConstraintLayout myRate = ViewBindings.findChildViewById(rootView, id);
      if (myRate == null) {
        break missingId;
      }

      id = R.id.profileCardProductActivityView;
      ProfileCardProductActivityView profileCardProductActivityView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardProductActivityView == null) {
        break missingId;
      }

      id = R.id.profileCardProductOccupationView;
      ProfileCardProductOccupationView profileCardProductOccupationView = ViewBindings.findChildViewById(rootView, id);
      if (profileCardProductOccupationView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titlePerformance;
      TextView titlePerformance = ViewBindings.findChildViewById(rootView, id);
      if (titlePerformance == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view. A root that is not a
      // NestedScrollView passes every lookup but throws ClassCastException here.
      return new FragmentProductDrugDetailBinding((NestedScrollView) rootView, btnEditPerformance,
          cardCE, composeViewMenu, dotsIndicator, myRate, profileCardProductActivityView,
          profileCardProductOccupationView, ratingBar, recyclerView, titlePerformance, viewpager2);
    }
    // getResourceName turns the numeric id into a package:id/name string. A missing cardCE
    // therefore reads "Missing required view with ID: <package>:id/cardCE".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
