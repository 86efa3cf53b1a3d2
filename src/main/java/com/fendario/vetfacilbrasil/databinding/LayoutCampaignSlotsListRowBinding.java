/*
 * Binds the campaign slots list row: a LinearLayout root with a RecyclerView and a title text.
 * bind reuses the root as cellRoot, then looks up the list and the title, and returns the binding
 * only when both exist; otherwise it throws naming the missing one. Callers get a binding from
 * inflate, which inflates this layout and calls bind, or call bind on a view they already have.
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

public final class LayoutCampaignSlotsListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleText;

  private LayoutCampaignSlotsListRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull RecyclerView recyclerview,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.recyclerview = recyclerview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot and cellRoot return the same LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutCampaignSlotsListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignSlotsListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the row is added as the last child of parent after inflation,
    // and parent must not be null.
    View root = inflater.inflate(R.layout.layout_campaign_slots_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignSlotsListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout cellRoot = (LinearLayout) rootView;

      // The lookup order decides which id is reported when several are missing: recyclerview is
      // checked before titleText.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutCampaignSlotsListRowBinding((LinearLayout) rootView, cellRoot, recyclerview,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
