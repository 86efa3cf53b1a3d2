/*
 * Binds the campaign product list row, whose LinearLayout root holds a card, a RecyclerView and a
 * title text. Inflation goes through bind, which checks the card, the list and the title in that
 * order and throws for the first one that is absent. The root is not looked up but reused as
 * cellRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutCampaignProductListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView titleText;

  private LayoutCampaignProductListRowBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull LinearLayout cellRoot,
      @NonNull RecyclerView recyclerview, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cellRoot = cellRoot;
    this.recyclerview = recyclerview;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCampaignProductListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is inflated detached, and the layout_ attributes on the layout's root
    // tag are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignProductListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_campaign_product_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignProductListRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // cellRoot is the root view itself, cast to LinearLayout, so no lookup or null check is done
      // for it; a root of another type throws ClassCastException here.
      LinearLayout cellRoot = (LinearLayout) rootView;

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

      // The root and cellRoot arguments are the same LinearLayout object.
      return new LayoutCampaignProductListRowBinding((LinearLayout) rootView, cardView, cellRoot,
          recyclerview, titleText);
    }
    // This line is reached only through a break, so id is always one of card_view, recyclerview or
    // titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
