/*
 * Binds the second simple campaign product row: a LinearLayout root with a primary and a secondary
 * text view. bind uses the root itself as cellRoot and looks up the two texts, throwing with the
 * name of the first one that is missing. Both inflate methods finish by calling bind on the
 * inflated row.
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

public final class LayoutCampaignProductSimpleRow2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LayoutCampaignProductSimpleRow2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCampaignProductSimpleRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignProductSimpleRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_campaign_product_simple_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignProductSimpleRow2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new LayoutCampaignProductSimpleRow2Binding((LinearLayout) rootView, cellRoot,
          primaryText, secondaryText);
    }
    // If primaryText is missing, the search stops there and secondaryText is never checked, so
    // each call reports only one missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
