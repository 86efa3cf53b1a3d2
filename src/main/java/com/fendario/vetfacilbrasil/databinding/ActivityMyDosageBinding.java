/*
 * Inflates the dosage layout and binds its parts to final fields. The CoordinatorLayout root holds
 * delete and save buttons, a dosage text view, a RecyclerView and an inner LinearLayout. bind
 * checks the ids in order and throws a NullPointerException naming the first missing one. Two
 * fields relate to the root: drugDetailContainer is the root itself, while the field named root is
 * a separate child LinearLayout.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityMyDosageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSaveUpdate;

  @NonNull
  public final TextView displayDosage;

  /**
   * Same CoordinatorLayout that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout drugDetailContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Child found by R.id.root; this is not the top-level view, which only getRoot and
   * drugDetailContainer give.
   */
  @NonNull
  public final LinearLayout root;

  private ActivityMyDosageBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnSaveUpdate, @NonNull TextView displayDosage,
      @NonNull CoordinatorLayout drugDetailContainer, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSaveUpdate = btnSaveUpdate;
    this.displayDosage = displayDosage;
    this.drugDetailContainer = drugDetailContainer;
    this.recyclerView = recyclerView;
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root; with attachToParent true the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_my_dosage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDosageBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSaveUpdate;
      Button btnSaveUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveUpdate == null) {
        break missingId;
      }

      id = R.id.displayDosage;
      TextView displayDosage = ViewBindings.findChildViewById(rootView, id);
      if (displayDosage == null) {
        break missingId;
      }

      // Taken from the argument by cast, not by id, so it cannot be missing. A root that is not a
      // CoordinatorLayout throws ClassCastException here, after the first three children were
      // found.
      CoordinatorLayout drugDetailContainer = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      return new ActivityMyDosageBinding((CoordinatorLayout) rootView, btnDelete, btnSaveUpdate,
          displayDosage, drugDetailContainer, recyclerView, root);
    }
    // id names the failed lookup, since the cast above does not change id. For example, id is
    // R.id.recyclerView when the buttons and text view exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
