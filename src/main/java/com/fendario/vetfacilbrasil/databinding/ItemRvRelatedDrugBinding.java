/*
 * Wraps the item_rv_related_drug layout, whose root view is itself a RelatedItem, and looks up no
 * child views. inflate creates the view detached and calls bind. bind rejects a null argument and
 * casts the view to RelatedItem. getRoot and the public relatedItem field return that same object.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.refactor.base.RelatedItem;

public final class ItemRvRelatedDrugBinding implements ViewBinding {
  /**
   * Holds the same object as relatedItem; it is the one returned by getRoot.
   */
  @NonNull
  private final RelatedItem rootView;

  @NonNull
  public final RelatedItem relatedItem;

  private ItemRvRelatedDrugBinding(@NonNull RelatedItem rootView, @NonNull RelatedItem relatedItem) {
    this.rootView = rootView;
    this.relatedItem = relatedItem;
  }

  @Override
  @NonNull
  public RelatedItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRelatedDrugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRelatedDrugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the RelatedItem itself is returned and can be cast in bind; a true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_rv_related_drug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRelatedDrugBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so null input is checked explicitly and
    // rejected with a NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a RelatedItem; any other view type throws ClassCastException here.
    RelatedItem relatedItem = (RelatedItem) rootView;

    return new ItemRvRelatedDrugBinding((RelatedItem) rootView, relatedItem);
  }
}
