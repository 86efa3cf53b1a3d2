/*
 * Wraps the tree inflated from R.layout.view_image_uploaded: a ConstraintLayout root with seven
 * children found by ID. These are two TextViews, a CoreContainerAdd from the project's components
 * package, a CardView, a nested ConstraintLayout, an ImageView and a ProgressBar. Both inflate
 * overloads call bind. bind checks the IDs in declared order and either builds an object whose
 * fields are all non-null or throws a NullPointerException naming the first ID it could not find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.core.components.CoreContainerAdd;

public final class ViewImageUploadedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the layout needs a TextView or a subclass under this ID.
   */
  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnReplace;

  /**
   * The project's own CoreContainerAdd view, looked up like the rest; a view of another class
   * under this ID throws ClassCastException.
   */
  @NonNull
  public final CoreContainerAdd btnUpload;

  @NonNull
  public final CardView cardView;

  /**
   * A ConstraintLayout found by ID below the root, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout containerLogo;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private ViewImageUploadedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnReplace, @NonNull CoreContainerAdd btnUpload,
      @NonNull CardView cardView, @NonNull ConstraintLayout containerLogo,
      @NonNull ImageView imageView, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnReplace = btnReplace;
    this.btnUpload = btnUpload;
    this.cardView = cardView;
    this.containerLogo = containerLogo;
    this.imageView = imageView;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageUploadedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams from a parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageUploadedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns this layout's root; the parent only supplies
    // LayoutParams. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_image_uploaded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageUploadedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error: btnDelete, btnReplace, btnUpload, cardView, containerLogo,
    // imageView, then progressLoading. Example: with both cardView and progressLoading missing,
    // the block breaks at cardView, and only that ID is reported.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      TextView btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      id = R.id.btnUpload;
      CoreContainerAdd btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.containerLogo;
      ConstraintLayout containerLogo = ViewBindings.findChildViewById(rootView, id);
      if (containerLogo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ViewImageUploadedBinding((ConstraintLayout) rootView, btnDelete, btnReplace,
          btnUpload, cardView, containerLogo, imageView, progressLoading);
    }
    // Reached only by a break, with id naming the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
