/*
 * Binds the layout_custom_icon_live layout, a FrameLayout root holding one LottieAnimationView, to
 * a typed field. The inflate overloads build the tree and pass it to bind, which looks the
 * animation view up once and throws if it is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_custom_icon_live.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutCustomIconLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView vetsmartvIcon;

  private LayoutCustomIconLiveBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView vetsmartvIcon) {
    this.rootView = rootView;
    this.vetsmartvIcon = vetsmartvIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomIconLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomIconLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true it must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.layout_custom_icon_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomIconLiveBinding bind(@NonNull View rootView) {
    // A null result means no view below rootView has this id, and the error names it by its full
    // resource name.
    LottieAnimationView vetsmartvIcon = ViewBindings.findChildViewById(rootView, R.id.vetsmartv_icon);
    if (vetsmartvIcon == null) {
      String missingId = rootView.getResources().getResourceName(R.id.vetsmartv_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the given root is not a FrameLayout.
    return new LayoutCustomIconLiveBinding((FrameLayout) rootView, vetsmartvIcon);
  }
}
