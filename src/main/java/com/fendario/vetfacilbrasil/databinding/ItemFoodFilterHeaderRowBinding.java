/*
 * Wraps the inflated item_food_filter_header_row layout so callers reach its header text and clear
 * action through fields instead of lookups by id. Both inflate overloads inflate with attachToRoot
 * false, add the view to the parent themselves when asked, and hand the root to bind. bind
 * resolves each child and builds the binding, so a built binding holds only non-null views. If
 * either child is absent, bind throws NullPointerException naming the missing resource, so a
 * renamed id in the layout must be matched here.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for item_food_filter_header_row: the header text and its clear action.
 */
public final class ItemFoodFilterHeaderRowBinding implements ViewBinding {
  /**
   * The inflated root. getRoot returns it so callers can add it to a hierarchy or use it as an
   * adapter row.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewSearchFoodResultsTextHeader;

  @NonNull
  public final TextView viewSearchFoodResultsTextHeaderClear;

  private ItemFoodFilterHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewSearchFoodResultsTextHeader,
      @NonNull TextView viewSearchFoodResultsTextHeaderClear) {
    this.rootView = rootView;
    this.viewSearchFoodResultsTextHeader = viewSearchFoodResultsTextHeader;
    this.viewSearchFoodResultsTextHeaderClear = viewSearchFoodResultsTextHeaderClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodFilterHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent.
   */
  @NonNull
  public static ItemFoodFilterHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so the inflater can build the root's
    // layout params from the parent without adding it yet.
    View root = inflater.inflate(R.layout.item_food_filter_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodFilterHeaderRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Each lookup stores its id before searching. After a break, id therefore holds the first
    // child that was not found. The header text is checked before the clear action.
    missingId: {
      id = R.id.view_search_food_results_text_header;
      TextView viewSearchFoodResultsTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsTextHeader == null) {
        break missingId;
      }

      id = R.id.view_search_food_results_text_header_clear;
      TextView viewSearchFoodResultsTextHeaderClear = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchFoodResultsTextHeaderClear == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemFoodFilterHeaderRowBinding((LinearLayout) rootView,
          viewSearchFoodResultsTextHeader, viewSearchFoodResultsTextHeaderClear);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
