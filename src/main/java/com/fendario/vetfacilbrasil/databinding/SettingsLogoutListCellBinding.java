/*
 * Binds the settings_logout_list_cell layout, a LinearLayout root holding one TextView. inflate
 * hands the inflated root to bind. bind takes the root as cellRoot, requires main_text_label
 * beneath it, and throws with that id's name if it is absent. rootView and cellRoot are the same
 * object.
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

import com.fendario.vetfacilbrasil.R;

public final class SettingsLogoutListCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, identical to rootView after the cast in bind.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView mainTextLabel;

  private SettingsLogoutListCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView mainTextLabel) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.mainTextLabel = mainTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLogoutListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLogoutListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the cell's root. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_logout_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLogoutListCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before the text label is
      // checked.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // main_text_label is the only lookup, so it is the only id that can reach the message.
      id = R.id.main_text_label;
      TextView mainTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLabel == null) {
        break missingId;
      }

      return new SettingsLogoutListCellBinding((LinearLayout) rootView, cellRoot, mainTextLabel);
    }
    // Resolves main_text_label's numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
