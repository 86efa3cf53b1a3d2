/*
 * Binds the universal_search_list_item_empty_query layout, whose LinearLayout root holds a Lottie
 * animation view. inflate inflates the layout and hands it to bind. bind finds the animation by id
 * and throws a NullPointerException naming lottieAnimationView when it is absent. The root is kept
 * twice: privately as root for getRoot, and publicly as rootView.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fendario.vetfacilbrasil.R;

public final class UniversalSearchListItemEmptyQueryBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same LinearLayout as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout rootView;

  private UniversalSearchListItemEmptyQueryBinding(@NonNull LinearLayout root,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull LinearLayout rootView) {
    this.root = root;
    this.lottieAnimationView = lottieAnimationView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UniversalSearchListItemEmptyQueryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchListItemEmptyQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent. Otherwise the parent is used only for layout
    // params, since the inflater is told not to attach.
    View root = inflater.inflate(R.layout.universal_search_list_item_empty_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchListItemEmptyQueryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // This cast and the first constructor argument are the same object, so root and rootView end
      // up identical. The trailing underscore is needed because a local cannot reuse the parameter
      // name rootView.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new UniversalSearchListItemEmptyQueryBinding((LinearLayout) rootView, lottieAnimationView,
          rootView_);
    }
    // With only one lookup, the message always names lottieAnimationView, reported as
    // package:id/lottieAnimationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
