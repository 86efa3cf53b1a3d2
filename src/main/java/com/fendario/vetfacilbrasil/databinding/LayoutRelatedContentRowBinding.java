/*
 * Binds a row layout whose root is a CardView holding an avatar ImageView and two TextViews. Both
 * inflate overloads lead to bind, which casts the root and then finds the three children in order:
 * avatar, primary text, second text. A returned instance always has all fields non-null. The first
 * child that is not found stops binding with a NullPointerException naming its id.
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

public final class LayoutRelatedContentRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cellRoot and the private root refer to the same CardView; bind fills both from one rootView.
   */
  @NonNull
  public final CardView cellRoot;

  @NonNull
  public final ImageView companyrowAvatar;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondText;

  private LayoutRelatedContentRowBinding(@NonNull CardView rootView, @NonNull CardView cellRoot,
      @NonNull ImageView companyrowAvatar, @NonNull TextView primaryText,
      @NonNull TextView secondText) {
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
  public static LayoutRelatedContentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_related_content_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedContentRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // cellRoot needs no lookup because it is the root itself. The cast throws ClassCastException
      // if the root is not a CardView. id is still unset here, which compiles only because every
      // break comes after an id assignment.
      CardView cellRoot = (CardView) rootView;

      id = R.id.companyrow_avatar;
      ImageView companyrowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (companyrowAvatar == null) {
        break missingId;
      }

      // If the avatar exists but primaryText does not, id now holds R.id.primaryText and the error
      // names it; secondText is never looked up.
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

      // The same rootView is passed twice, once as the root and once as cellRoot.
      return new LayoutRelatedContentRowBinding((CardView) rootView, cellRoot, companyrowAvatar,
          primaryText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
