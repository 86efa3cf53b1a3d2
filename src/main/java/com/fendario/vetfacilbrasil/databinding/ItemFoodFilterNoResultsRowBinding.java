/*
 * Holds typed references to the views of the item_food_filter_no_results_row layout: a
 * ConstraintLayout root with a button, an image and two text views. Both inflate overloads build
 * the view tree and pass it to bind. bind looks up each child by id and creates the holder only
 * when all four are found. The root is kept twice, privately for getRoot and publicly as rootView,
 * and both fields point at the same object. A missing child ends bind with a NullPointerException
 * naming that id, so a caller gets either a fully filled holder or none.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ItemFoodFilterNoResultsRowBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same view here and to the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button viewSearchFoodNoResultsButton;

  @NonNull
  public final ImageView viewSearchFoodNoResultsImageLupe;

  @NonNull
  public final TextView viewSearchFoodNoResultsTextSubtitle;

  @NonNull
  public final TextView viewSearchFoodNoResultsTextTitle;

  private ItemFoodFilterNoResultsRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView2, @NonNull Button viewSearchFoodNoResultsButton,
      @NonNull ImageView viewSearchFoodNoResultsImageLupe,
      @NonNull TextView viewSearchFoodNoResultsTextSubtitle,
      @NonNull TextView viewSearchFoodNoResultsTextTitle) {
    // The first two parameters receive the same view from bind, so rootView_ and rootView always
    // refer to one object.
    this.rootView_ = rootView;
    this.rootView = rootView2;
    this.viewSearchFoodNoResultsButton = viewSearchFoodNoResultsButton;
    this.viewSearchFoodNoResultsImageLupe = viewSearchFoodNoResultsImageLupe;
    this.viewSearchFoodNoResultsTextSubtitle = viewSearchFoodNoResultsTextSubtitle;
    this.viewSearchFoodNoResultsTextTitle = viewSearchFoodNoResultsTextTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemFoodFilterNoResultsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodFilterNoResultsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the row itself rather than the parent,
    // which bind needs; attaching is done separately by addView, and a null parent with
    // attachToParent true fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_food_filter_no_results_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodFilterNoResultsRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-id message.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Children are checked in a fixed order and id keeps the last one tried, so only the first
      // missing id is reported.
      id = R.id.view_search_food_no_results_button;
      Button viewSearchFoodNoResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodNoResultsButton == null) {
        break missingId;
      }

      id = R.id.view_search_food_no_results_image_lupe;
      ImageView viewSearchFoodNoResultsImageLupe = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodNoResultsImageLupe == null) {
        break missingId;
      }

      id = R.id.view_search_food_no_results_text_subtitle;
      TextView viewSearchFoodNoResultsTextSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodNoResultsTextSubtitle == null) {
        break missingId;
      }

      id = R.id.view_search_food_no_results_text_title;
      TextView viewSearchFoodNoResultsTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodNoResultsTextTitle == null) {
        break missingId;
      }

      return new ItemFoodFilterNoResultsRowBinding((ConstraintLayout) rootView, rootView2,
          viewSearchFoodNoResultsButton, viewSearchFoodNoResultsImageLupe,
          viewSearchFoodNoResultsTextSubtitle, viewSearchFoodNoResultsTextTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
