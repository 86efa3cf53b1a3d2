/*
 * Binds the filter row layout's views to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds each required child by id, takes the
 * root itself as the row container, and returns a binding that holds the views in final fields.
 * bind also works on a tree inflated elsewhere. The first required child it cannot find ends the
 * call with a NullPointerException naming that id.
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
 * Binding for item_food_details_filter_row. containerRowCheck and the root are the same
 * LinearLayout.
 */
public final class ItemFoodDetailsFilterRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerRowCheck;

  @NonNull
  public final View viewCheck;

  @NonNull
  public final TextView viewLabel;

  private ItemFoodDetailsFilterRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerRowCheck, @NonNull View viewCheck,
      @NonNull TextView viewLabel) {
    this.rootView = rootView;
    this.containerRowCheck = containerRowCheck;
    this.viewCheck = viewCheck;
    this.viewLabel = viewLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFoodDetailsFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodDetailsFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.item_food_details_filter_row, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodDetailsFilterRowBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.view_check;
      View viewCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewCheck == null) {
        break missingId;
      }

      id = R.id.view_label;
      TextView viewLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel == null) {
        break missingId;
      }

      // The root itself, which findChildViewById does not search, so it is cast, not looked up.
      LinearLayout containerRowCheck = (LinearLayout) rootView;

      // ClassCastException if the root is not a LinearLayout.
      return new ItemFoodDetailsFilterRowBinding((LinearLayout) rootView, containerRowCheck,
          viewCheck, viewLabel);
    }
    // id still holds the last id tried, e.g. R.id.view_label when view_check was found but
    // view_label was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
