/*
 * Binds the universal_search_list_item_loading layout: a LinearLayout root containing an image and
 * a progress bar. The inflate overloads inflate the layout and pass it to bind. bind resolves
 * image first and progressBar1 second, stopping at the first absent one and throwing with its
 * resource name. The root is exposed both through getRoot and through the public rootView field,
 * which hold the same instance.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class UniversalSearchListItemLoadingBinding implements ViewBinding {
  /**
   * Backs getRoot; bind passes the same view here and into rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final LinearLayout rootView;

  private UniversalSearchListItemLoadingBinding(@NonNull LinearLayout root, @NonNull ImageView image,
      @NonNull ProgressBar progressBar1, @NonNull LinearLayout rootView) {
    this.root = root;
    this.image = image;
    this.progressBar1 = progressBar1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UniversalSearchListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true would make the addView call below fail, so callers
    // that attach must supply a parent.
    View root = inflater.inflate(R.layout.universal_search_list_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchListItemLoadingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById is generic, so the result is cast to ImageView on this assignment. A
      // view of another type under this id throws ClassCastException, not the missing-view
      // exception.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // Cast instead of looked up, because the root is not one of its own children; a
      // non-LinearLayout root fails here with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new UniversalSearchListItemLoadingBinding((LinearLayout) rootView, image, progressBar1,
          rootView_);
    }
    // If both children are missing, only image is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
