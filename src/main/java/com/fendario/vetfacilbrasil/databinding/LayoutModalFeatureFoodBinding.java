/*
 * Binds the modal layout's three buttons and its root FrameLayout to typed fields. inflate builds
 * the tree from the layout resource and passes its root to bind. bind finds btnCloseTop,
 * btnFoodFake and btnClose in that order, takes the root itself as rootViewModal, and returns a
 * binding holding the views. A missing button ends bind with a NullPointerException naming the
 * first id that was not found.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for layout_modal_feature_food. rootViewModal and the root are the same FrameLayout.
 */
public final class LayoutModalFeatureFoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * The top close button is an ImageButton, unlike the two Button fields.
   */
  @NonNull
  public final ImageButton btnCloseTop;

  @NonNull
  public final Button btnFoodFake;

  @NonNull
  public final FrameLayout rootViewModal;

  private LayoutModalFeatureFoodBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull ImageButton btnCloseTop, @NonNull Button btnFoodFake,
      @NonNull FrameLayout rootViewModal) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCloseTop = btnCloseTop;
    this.btnFoodFake = btnFoodFake;
    this.rootViewModal = rootViewModal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModalFeatureFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModalFeatureFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not the parent, which is what bind
    // needs; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_modal_feature_food, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModalFeatureFoodBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCloseTop;
      ImageButton btnCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseTop == null) {
        break missingId;
      }

      id = R.id.btnFoodFake;
      Button btnFoodFake = ViewBindings.findChildViewById(rootView, id);
      if (btnFoodFake == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The root itself, which findChildViewById does not search, so it is cast, not looked up.
      FrameLayout rootViewModal = (FrameLayout) rootView;

      // ClassCastException if the root is not a FrameLayout.
      return new LayoutModalFeatureFoodBinding((FrameLayout) rootView, btnClose, btnCloseTop,
          btnFoodFake, rootViewModal);
    }
    // id holds the failed lookup, e.g. R.id.btnFoodFake when btnCloseTop was found and btnFoodFake
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
