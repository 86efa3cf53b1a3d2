/*
 * Binds the layout_custom_image_company layout, a LinearLayout root with an image and two text
 * views, to typed fields. inflate creates the tree and defers to bind, which resolves all three
 * children in a fixed order and builds the binding only when every one is found.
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

/**
 * A view binding class for the layout 'layout_custom_image_company.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutCustomImageCompanyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutCustomImageCompanyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sliderImage, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.sliderImage = sliderImage;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomImageCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomImageCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_image_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomImageCompanyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup record its id and jump straight to the shared
    // error path, so the first missing view in the order image, subtitle, title is the only one
    // reported. Example: if subtitle is absent, id becomes R.id.subtitle and title is never looked
    // up.
    missingId: {
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, R.id.slider_image);
      if (sliderImage == null) {
        id = R.id.slider_image;
        break missingId;
      }

      TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutCustomImageCompanyBinding((LinearLayout) rootView, sliderImage, subtitle,
          title);
    }
    // getResourceName gives the id in package:type/entry form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
