/*
 * Binds the fragment_image_product layout: a FrameLayout root containing an ImageView with id
 * slider_image and a TextView with id title, exposed as sliderImage and title. inflate produces
 * the tree and passes it to bind, which looks up both children in that order and either builds the
 * holder or throws.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class FragmentImageProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView sliderImage;

  @NonNull
  public final TextView title;

  private FragmentImageProductBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView sliderImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.sliderImage = sliderImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; the optional addView below does the
    // attaching, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_image_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.slider_image;
      ImageView sliderImage = ViewBindings.findChildViewById(rootView, id);
      if (sliderImage == null) {
        break missingId;
      }

      // Reached only after the image was found; if the title is missing, id now names title in the
      // exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentImageProductBinding((FrameLayout) rootView, sliderImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
