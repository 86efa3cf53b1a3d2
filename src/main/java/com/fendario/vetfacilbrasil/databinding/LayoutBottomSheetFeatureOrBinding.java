/*
 * Binds the bottom sheet layout's title and chip group to typed fields. inflate builds the view
 * tree from the layout resource and passes the root to bind. bind looks up title_tv and then
 * container_chips, and returns a binding that holds both with the root. The first of the two that
 * is missing ends bind with a NullPointerException naming its id, so when both are missing only
 * title_tv is reported.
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
import com.google.android.material.chip.ChipGroup;

/**
 * Binding for layout_bottom_sheet_feature_or: title and the group the feature chips are added to.
 */
public final class LayoutBottomSheetFeatureOrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup containerChips;

  @NonNull
  public final TextView titleTv;

  private LayoutBottomSheetFeatureOrBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup containerChips, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.containerChips = containerChips;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetFeatureOrBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetFeatureOrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself; the root is attached below only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_feature_or, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetFeatureOrBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.container_chips;
      ChipGroup containerChips = ViewBindings.findChildViewById(rootView, id);
      if (containerChips == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new LayoutBottomSheetFeatureOrBinding((LinearLayout) rootView, containerChips,
          titleTv);
    }
    // id is the one whose lookup returned null, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
