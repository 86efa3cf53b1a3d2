/*
 * Binds a CardView cell with an ImageView and two TextViews, exposing the card both as the root
 * and as cellRoot. bind casts the root first, then resolves companyrow_avatar, primaryText and
 * secondaryText in that order. It stops at the first missing id and throws a NullPointerException
 * that names it. The inflate overloads create the view from layout_item_grid_image_title and pass
 * it to bind, which is also the entry point for views inflated elsewhere.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutItemGridImageTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView instance as the private rootView.
   */
  @NonNull
  public final CardView cellRoot;

  @NonNull
  public final ImageView companyrowAvatar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LayoutItemGridImageTitleBinding(@NonNull CardView rootView,
      @NonNull CardView cellRoot, @NonNull ImageView companyrowAvatar,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.companyrowAvatar = companyrowAvatar;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemGridImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemGridImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated card, and addView then attaches it when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_grid_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemGridImageTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A root of any type other than CardView throws ClassCastException before any child lookup.
      CardView cellRoot = (CardView) rootView;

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

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new LayoutItemGridImageTitleBinding((CardView) rootView, cellRoot, companyrowAvatar,
          primaryText, secondaryText);
    }
    // Example: a layout without secondaryText reaches here with id equal to R.id.secondaryText,
    // after the avatar and primaryText lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
