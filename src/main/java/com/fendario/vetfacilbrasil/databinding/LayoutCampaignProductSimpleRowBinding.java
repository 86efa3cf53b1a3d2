/*
 * Holds the views of the simple campaign product row, a LinearLayout root with primary and
 * secondary text views, inflated from R.layout.layout_campaign_product_simple_row. bind treats the
 * root as cellRoot, finds the two texts by id, and throws naming the first absent one instead of
 * returning. The inflate methods always end in bind.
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

public final class LayoutCampaignProductSimpleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * confirmed non-null.
   */
  private LayoutCampaignProductSimpleRowBinding(@NonNull LinearLayout rootView,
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
  public static LayoutCampaignProductSimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignProductSimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the row root, not the parent; the
    // row is added to parent afterwards only on request, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_campaign_product_simple_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignProductSimpleRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout cellRoot = (LinearLayout) rootView;

      // findChildViewById searches the views below the root, so the root's own id is never matched
      // here.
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

      return new LayoutCampaignProductSimpleRowBinding((LinearLayout) rootView, cellRoot,
          primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
