/*
 * Binds the settings_list_section layout, a LinearLayout root holding one TextView. inflate passes
 * the inflated root to bind. bind uses the root as cellRoot and requires main_text_label among its
 * descendants, throwing with that id's name if it is absent. rootView and cellRoot hold the same
 * view.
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

public final class SettingsListSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view itself, cast in bind, so it is identical to rootView.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView mainTextLabel;

  private SettingsListSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cellRoot,
      @NonNull TextView mainTextLabel) {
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
  public static SettingsListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the section's root comes back. A later addView attaches it when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsListSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cellRoot needs no lookup because it is the root. A non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // main_text_label is the only id that can be reported missing.
      id = R.id.main_text_label;
      TextView mainTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLabel == null) {
        break missingId;
      }

      return new SettingsListSectionBinding((LinearLayout) rootView, cellRoot, mainTextLabel);
    }
    // Builds the message from the full resource name of main_text_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
