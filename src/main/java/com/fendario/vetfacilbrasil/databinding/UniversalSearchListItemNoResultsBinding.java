/*
 * Binds the universal_search_list_item_no_results layout: a LinearLayout root holding the
 * buttonNotfound text view and a Lottie animation. inflate produces the view and passes it to
 * bind, which finds button_notfound and then lottieAnimationView. bind either returns a binding
 * with all four references set or throws naming the first absent id. The private root field and
 * public rootView field hold the same instance.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fendario.vetfacilbrasil.R;

public final class UniversalSearchListItemNoResultsBinding implements ViewBinding {
  /**
   * Backs getRoot; the same LinearLayout is also published as rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView buttonNotfound;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final LinearLayout rootView;

  private UniversalSearchListItemNoResultsBinding(@NonNull LinearLayout root,
      @NonNull TextView buttonNotfound, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.buttonNotfound = buttonNotfound;
    this.lottieAnimationView = lottieAnimationView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UniversalSearchListItemNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchListItemNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with addView below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.universal_search_list_item_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchListItemNoResultsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.button_notfound;
      // The generic lookup casts to TextView at this assignment, so any TextView subclass under
      // this id is accepted.
      TextView buttonNotfound = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotfound == null) {
        break missingId;
      }

      // Checked second: if both children are absent, the exception names button_notfound.
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since findChildViewById looks only among the
      // root's descendants.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new UniversalSearchListItemNoResultsBinding((LinearLayout) rootView, buttonNotfound,
          lottieAnimationView, rootView_);
    }
    // id holds whichever lookup failed; getResourceName turns it into the package:id/name form,
    // e.g. ending in id/lottieAnimationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
