/*
 * Binds the layout_dc_itemlist_image_title layout, a CardView root with an avatar ImageView and a
 * TextView, to typed fields. inflate creates the tree and calls bind, which casts the root, then
 * looks up both children in order and builds the binding only when each is found.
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

/**
 * A view binding class for the layout 'layout_dc_itemlist_image_title.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcItemlistImageTitleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same CardView as rootView; bind stores the root under both fields.
   */
  @NonNull
  public final CardView cellRoot;

  @NonNull
  public final ImageView companyrowAvatar;

  @NonNull
  public final TextView primaryText;

  private LayoutDcItemlistImageTitleBinding(@NonNull CardView rootView,
      @NonNull CardView cellRoot, @NonNull ImageView companyrowAvatar,
      @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.companyrowAvatar = companyrowAvatar;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDcItemlistImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcItemlistImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_dc_itemlist_image_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcItemlistImageTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child sets id and leaves the block for the shared throw, so only the first
    // absent view is reported. Example: a missing avatar yields R.id.companyrow_avatar and
    // primaryText is not looked up.
    missingId: {
      // The root cast comes first, so a root that is not a CardView throws ClassCastException
      // before any child lookup.
      CardView cellRoot = (CardView) rootView;

      ImageView companyrowAvatar = ViewBindings.findChildViewById(rootView, R.id.companyrow_avatar);
      if (companyrowAvatar == null) {
        id = R.id.companyrow_avatar;
        break missingId;
      }

      TextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
      if (primaryText == null) {
        id = R.id.primaryText;
        break missingId;
      }

      return new LayoutDcItemlistImageTitleBinding((CardView) rootView, cellRoot, companyrowAvatar,
          primaryText);
    }
    // getResourceName turns the stored id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
