/*
 * Binds the company product row, whose CardView root contains a LinearLayout cell, an avatar image
 * and two text views. bind finds the cell, the avatar, primaryText and secondText in that order.
 * It returns them with the root card, or throws for the first one that is missing. Both inflate
 * methods route through bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutCompanyProductRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cellRoot is looked up by the id cell_root under the card, so it is a different view from
   * rootView.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final ImageView companyrowAvatar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondText;

  private LayoutCompanyProductRowBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cellRoot, @NonNull ImageView companyrowAvatar,
      @NonNull TextView primaryText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.companyrowAvatar = companyrowAvatar;
    this.primaryText = primaryText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the card itself; when attachToParent is true, the card
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_company_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyProductRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById looks only among the views under rootView, so a cell_root id placed on
      // the card itself would not be found and bind would throw.
      id = R.id.cell_root;
      LinearLayout cellRoot = ViewBindings.findChildViewById(rootView, id);
      if (cellRoot == null) {
        break missingId;
      }

      id = R.id.companyrow_avatar;
      ImageView companyrowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (companyrowAvatar == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // rootView must be a CardView; any other type throws ClassCastException here even though all
      // four children were found.
      return new LayoutCompanyProductRowBinding((CardView) rootView, cellRoot, companyrowAvatar,
          primaryText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
