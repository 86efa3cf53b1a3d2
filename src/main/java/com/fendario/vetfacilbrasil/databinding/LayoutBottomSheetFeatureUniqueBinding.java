/*
 * Wraps the inflated layout_bottom_sheet_feature_unique layout, giving typed access to its title,
 * the container for option views and the Flow helper. inflate creates the view and optionally
 * attaches it. bind resolves the three children and fails with a NullPointerException naming the
 * first one it cannot find. Options added later to container must also be registered with flow to
 * be positioned by it, since the binding itself does neither.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for layout_bottom_sheet_feature_unique. The options are added to container and
 * placed by flow, which sits inside container.
 */
public final class LayoutBottomSheetFeatureUniqueBinding implements ViewBinding {
  /**
   * Returned by getRoot. container, flow and titleTv all sit below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView titleTv;

  private LayoutBottomSheetFeatureUniqueBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Flow flow, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.flow = flow;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetFeatureUniqueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent.
   */
  @NonNull
  public static LayoutBottomSheetFeatureUniqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater compute layout params. Attaching happens separately, only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_feature_unique, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFeatureUniqueBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Lookup order is title, container, flow. id always ends holding the id of the first lookup
    // that returned null.
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new LayoutBottomSheetFeatureUniqueBinding((LinearLayout) rootView, container, flow,
          titleTv);
    }
    // Runs only after a break, so id names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
