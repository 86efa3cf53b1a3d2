/*
 * Binds a layout whose root view is itself a RelatedItemController, with no child lookups. bind
 * checks the root for null, casts it, and stores the same object as both the root and the public
 * relatedItemController field. The inflate overloads inflate unattached, attach only when asked,
 * and then call bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.refactor.base.RelatedItemController;

public final class LayoutRelatedItemControllerRowBinding implements ViewBinding {
  @NonNull
  private final RelatedItemController rootView;

  @NonNull
  public final RelatedItemController relatedItemController;

  private LayoutRelatedItemControllerRowBinding(@NonNull RelatedItemController rootView,
      @NonNull RelatedItemController relatedItemController) {
    this.rootView = rootView;
    this.relatedItemController = relatedItemController;
  }

  @Override
  @NonNull
  public RelatedItemController getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedItemControllerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedItemControllerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_related_item_controller_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedItemControllerRowBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root. It gives a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is another view type. getRoot() and
    // relatedItemController return the same object.
    RelatedItemController relatedItemController = (RelatedItemController) rootView;

    return new LayoutRelatedItemControllerRowBinding((RelatedItemController) rootView,
        relatedItemController);
  }
}
