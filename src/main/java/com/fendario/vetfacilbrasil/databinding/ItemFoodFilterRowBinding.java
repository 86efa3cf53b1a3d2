/*
 * Holds typed references to the ten named child views of the item_food_filter_row layout and its
 * ConstraintLayout root. The inflate overloads create the tree detached and send it through bind.
 * bind resolves each child id in turn and builds the holder only when every lookup returns a view.
 * Otherwise it throws a NullPointerException naming the first id that was not found. getRoot and
 * the public rootView field return the same root object.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ItemFoodFilterRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Button buttonView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView iconCompany;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView viewSearchFoodResultsHeaderRatingIcon;

  @NonNull
  public final TextView viewSearchFoodResultsHeaderRatingRate;

  @NonNull
  public final LinearLayout viewSearchFoodResultsRating;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies bind.
   */
  @NonNull
  public final View viewSearchFoodResultsView;

  private ItemFoodFilterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonView, @NonNull TextView descriptionTv, @NonNull TextView headerTv,
      @NonNull ImageView iconCompany, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootView2, @NonNull TextView titleTv,
      @NonNull ImageView viewSearchFoodResultsHeaderRatingIcon,
      @NonNull TextView viewSearchFoodResultsHeaderRatingRate,
      @NonNull LinearLayout viewSearchFoodResultsRating, @NonNull View viewSearchFoodResultsView) {
    // bind passes the same cast root for both rootView parameters, so the two fields are
    // interchangeable.
    this.rootView_ = rootView;
    this.buttonView = buttonView;
    this.descriptionTv = descriptionTv;
    this.headerTv = headerTv;
    this.iconCompany = iconCompany;
    this.imageView = imageView;
    this.rootView = rootView2;
    this.titleTv = titleTv;
    this.viewSearchFoodResultsHeaderRatingIcon = viewSearchFoodResultsHeaderRatingIcon;
    this.viewSearchFoodResultsHeaderRatingRate = viewSearchFoodResultsHeaderRatingRate;
    this.viewSearchFoodResultsRating = viewSearchFoodResultsRating;
    this.viewSearchFoodResultsView = viewSearchFoodResultsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemFoodFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row as the returned view; attaching through
    // addView afterwards gives the same tree while still letting bind see the row's root.
    View root = inflater.inflate(R.layout.item_food_filter_row, parent, false);
    // parent is nullable in the signature, but this branch dereferences it, so attachToParent true
    // needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodFilterRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    // Each lookup that returns null jumps to the end of this block, where id still holds the value
    // that failed.
    missingId: {
      id = R.id.buttonView;
      // The result is assigned to a typed local, so a view with this id but of another class fails
      // here with ClassCastException instead of returning null.
      Button buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.icon_company;
      ImageView iconCompany = ViewBindings.findChildViewById(rootView, id);
      if (iconCompany == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast comes after five successful lookups, so a wrong root type surfaces only once
      // those ids are present; the earlier lookups work on any View.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_search_food_results_header_rating_icon;
      ImageView viewSearchFoodResultsHeaderRatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsHeaderRatingIcon == null) {
        break missingId;
      }

      id = R.id.view_search_food_results_header_rating_rate;
      TextView viewSearchFoodResultsHeaderRatingRate = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsHeaderRatingRate == null) {
        break missingId;
      }

      id = R.id.view_search_food_results_rating;
      // The rating row must be a LinearLayout; its icon and rate views are looked up separately
      // from the root rather than from this container.
      LinearLayout viewSearchFoodResultsRating = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsRating == null) {
        break missingId;
      }

      id = R.id.view_search_food_results_view;
      View viewSearchFoodResultsView = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsView == null) {
        break missingId;
      }

      // The root is cast again here; it cannot fail, because the same cast already succeeded
      // above.
      return new ItemFoodFilterRowBinding((ConstraintLayout) rootView, buttonView, descriptionTv,
          headerTv, iconCompany, imageView, rootView2, titleTv, viewSearchFoodResultsHeaderRatingIcon,
          viewSearchFoodResultsHeaderRatingRate, viewSearchFoodResultsRating,
          viewSearchFoodResultsView);
    }
    // Only reached through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
