/*
 * Holds typed references to the views of the activity_new_product_notes layout, rooted at a
 * CoordinatorLayout. inflate inflates that layout and hands the root to bind; bind can also be
 * called on a view tree that already exists. bind resolves seven children by id in a fixed order
 * and stops at the first that is absent, throwing with that view's resource name, so a built
 * instance never holds a null field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalTitle;
import com.google.android.material.button.MaterialButton;

public final class ActivityNewProductNotesBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; the coordinator field refers to the same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final FrameLayout containerSkeleton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final EditText editTextNotes;

  @NonNull
  public final FrameLayout snackbarError;

  @NonNull
  public final FrameLayout snackbarsave;

  @NonNull
  public final ToolbarModalTitle toolbar;

  /**
   * Private: only bind calls it, after every lookup has succeeded.
   */
  private ActivityNewProductNotesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSave,
      @NonNull FrameLayout containerSkeleton, @NonNull CoordinatorLayout coordinator,
      @NonNull EditText editTextNotes, @NonNull FrameLayout snackbarError,
      @NonNull FrameLayout snackbarsave, @NonNull ToolbarModalTitle toolbar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.containerSkeleton = containerSkeleton;
    this.coordinator = coordinator;
    this.editTextNotes = editTextNotes;
    this.snackbarError = snackbarError;
    this.snackbarsave = snackbarsave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProductNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so that the layout root, not parent, is returned; parent only
   * supplies layout parameters. When attachToParent is true the root is added by hand, which
   * requires a non-null parent.
   */
  @NonNull
  public static ActivityNewProductNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_product_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProductNotesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the id that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.containerSkeleton;
      FrameLayout containerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (containerSkeleton == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is the coordinator. This cast runs after the
      // three earlier lookups, so a missing btnCancel is reported before a root of the wrong type
      // is noticed.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.edit_text_notes;
      EditText editTextNotes = ViewBindings.findChildViewById(rootView, id);
      if (editTextNotes == null) {
        break missingId;
      }

      id = R.id.snackbarError;
      FrameLayout snackbarError = ViewBindings.findChildViewById(rootView, id);
      if (snackbarError == null) {
        break missingId;
      }

      id = R.id.snackbarsave;
      FrameLayout snackbarsave = ViewBindings.findChildViewById(rootView, id);
      if (snackbarsave == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarModalTitle toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityNewProductNotesBinding((CoordinatorLayout) rootView, btnCancel, btnSave,
          containerSkeleton, coordinator, editTextNotes, snackbarError, snackbarsave, toolbar);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name so the message
    // identifies the view; an absent save button, for example, is reported by the entry btnSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
