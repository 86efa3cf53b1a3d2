/*
 * Wraps the layout_custom_banner layout so callers reach its root RelativeLayout and the slider
 * ImageView through typed fields instead of repeated lookups. Both inflate overloads create the
 * view tree and hand it to bind, which resolves the child once and fails fast if it is absent;
 * bind can also be called directly on a view that is already inflated.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_custom_banner.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutCustomBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind stores the root itself here, so this field and getRoot() return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout cellRoot;

  @NonNull
  public final ImageView sliderImage;

  private LayoutCustomBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cellRoot, @NonNull ImageView sliderImage) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.sliderImage = sliderImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachment is false lets the inflater build layout parameters
    // suited to that parent; attaching is done separately, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_custom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomBannerBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the supplied root is not a RelativeLayout.
    RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

    // The search covers only views below rootView, not rootView itself.
    ImageView sliderImage = ViewBindings.findChildViewById(rootView, R.id.slider_image);
    if (sliderImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.slider_image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutCustomBannerBinding((RelativeLayout) rootView, rootRelativeLayout, sliderImage
        );
  }
}
