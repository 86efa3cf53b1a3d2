/*
 * Wraps the inflated layout_bottom_sheet_feature_and layout, giving typed access to its title,
 * description and feature list. The inflate overloads build the view, optionally add it to a
 * parent, and pass the root to bind. bind checks that every required child exists before
 * constructing the binding, so its fields are never null. A layout whose root type or child ids
 * differ from what bind expects fails at bind time, with a ClassCastException or a
 * NullPointerException that names the missing id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for layout_bottom_sheet_feature_and: title, description and the list of checkable
 * features.
 */
public final class LayoutBottomSheetFeatureAndBinding implements ViewBinding {
  /**
   * The root that getRoot returns. The three child fields are descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private LayoutBottomSheetFeatureAndBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetFeatureAndBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomSheetFeatureAndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view is left to the attachToParent
    // branch below.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_feature_and, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFeatureAndBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Children are checked in the order title, description, recycler view. The message therefore
    // reports the first of these that is missing, even when several are absent.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new LayoutBottomSheetFeatureAndBinding((LinearLayout) rootView, descriptionTv,
          recyclerView, titleTv);
    }
    // Reached only through a break, when id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
