/*
 * Gives typed access to the views of the campaign product image row. Both inflate methods inflate
 * the row and hand it to bind. bind looks up the inner card, the cell container, the image and the
 * two text views under the root, and stores them together with the root card. If any view is
 * missing, bind throws rather than returning a partly filled binding.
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

public final class LayoutCampaignProductImageRowBinding implements ViewBinding {
  /**
   * The outer CardView that bind receives; cardImage is a second CardView found inside it, so the
   * two are different views.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private LayoutCampaignProductImageRowBinding(@NonNull CardView rootView,
      @NonNull CardView cardImage, @NonNull LinearLayout cellRoot, @NonNull ImageView imageView,
      @NonNull TextView primaryText, @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.cellRoot = cellRoot;
    this.imageView = imageView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCampaignProductImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCampaignProductImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflater returns the row rather than the
    // parent, which is what bind needs; a non-null parent still supplies layout params. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_campaign_product_image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCampaignProductImageRowBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a failed lookup that breaks out leaves the missing
    // id for the message below.
    int id;
    missingId: {
      id = R.id.cardImage;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.cell_root;
      LinearLayout cellRoot = ViewBindings.findChildViewById(rootView, id);
      if (cellRoot == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      return new LayoutCampaignProductImageRowBinding((CardView) rootView, cardImage, cellRoot,
          imageView, primaryText, secondaryText);
    }
    // The id is turned into its full resource name, such as
    // com.fendario.vetfacilbrasil:id/imageView, and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
