/*
 * Binds the settings_list_cell layout: a LinearLayout root with two ImageViews and two TextViews
 * inside it. inflate creates the tree and passes it to bind. bind treats the root itself as
 * cellRoot, finds the four descendants by id, and either returns the filled instance or throws
 * naming the first missing id. rootView and cellRoot end up as the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class SettingsListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, the same instance as rootView.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final ImageView disclosureImage;

  @NonNull
  public final ImageView leadingImageView;

  @NonNull
  public final TextView mainTextLabel;

  @NonNull
  public final TextView secondaryTextLabel;

  private SettingsListCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellRoot,
      @NonNull ImageView disclosureImage, @NonNull ImageView leadingImageView,
      @NonNull TextView mainTextLabel, @NonNull TextView secondaryTextLabel) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.disclosureImage = disclosureImage;
    this.leadingImageView = leadingImageView;
    this.mainTextLabel = mainTextLabel;
    this.secondaryTextLabel = secondaryTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the cell's own root the returned view. addView attaches it only on
    // request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.settings_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cellRoot is taken from the root by a cast, not a lookup, so it can never cause the
      // missing-id error. A root that is not a LinearLayout throws ClassCastException before any
      // lookup runs.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // From here lookups run disclosure_image, leading_image_view, main_text_label,
      // secondary_text_label. With both image views missing, the error names disclosure_image.
      id = R.id.disclosure_image;
      ImageView disclosureImage = ViewBindings.findChildViewById(rootView, id);
      if (disclosureImage == null) {
        break missingId;
      }

      id = R.id.leading_image_view;
      ImageView leadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (leadingImageView == null) {
        break missingId;
      }

      id = R.id.main_text_label;
      TextView mainTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLabel == null) {
        break missingId;
      }

      id = R.id.secondary_text_label;
      TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLabel == null) {
        break missingId;
      }

      // The root is passed both as rootView and, through the earlier cast, as cellRoot.
      return new SettingsListCellBinding((LinearLayout) rootView, cellRoot, disclosureImage, leadingImageView, mainTextLabel, secondaryTextLabel);
    }
    // The message uses the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
