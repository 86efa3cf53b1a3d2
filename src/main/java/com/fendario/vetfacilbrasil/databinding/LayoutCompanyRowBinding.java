/*
 * Binds the company row, a CardView root with an avatar image and a name text. bind reuses the
 * root card as cellRoot, finds the avatar and the name text by id, and returns a binding with all
 * of them or throws naming the first missing id. The inflate methods inflate layout_company_row
 * and call bind.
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

public final class LayoutCompanyRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView: bind assigns the cast root to both.
   */
  @NonNull
  public final CardView cellRoot;

  @NonNull
  public final ImageView companyrowAvatar;

  @NonNull
  public final TextView textViewName;

  private LayoutCompanyRowBinding(@NonNull CardView rootView, @NonNull CardView cellRoot,
      @NonNull ImageView companyrowAvatar, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.companyrowAvatar = companyrowAvatar;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompanyRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back unattached and without parent layout params; getRoot must be added to a
    // container for the row to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompanyRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_company_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompanyRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a CardView fails with
      // ClassCastException, not with the missing-view error.
      CardView cellRoot = (CardView) rootView;

      id = R.id.companyrow_avatar;
      ImageView companyrowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (companyrowAvatar == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      return new LayoutCompanyRowBinding((CardView) rootView, cellRoot, companyrowAvatar,
          textViewName);
    }
    // For example, with no text_view_name the message ends in
    // com.fendario.vetfacilbrasil:id/text_view_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
