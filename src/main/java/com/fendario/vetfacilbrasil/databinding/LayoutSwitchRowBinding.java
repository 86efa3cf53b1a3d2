/*
 * Binds a row with a LinearLayout root holding a SwitchCompat and a TextView. inflate inflates the
 * layout and passes its root to bind. bind finds aSwitch, casts the root, finds primaryText and
 * builds the holder; cellRoot and getRoot are the same LinearLayout.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutSwitchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat aSwitch;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView primaryText;

  private LayoutSwitchRowBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat aSwitch,
      @NonNull LinearLayout cellRoot, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.aSwitch = aSwitch;
    this.cellRoot = cellRoot;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the row's LinearLayout as the returned view. With true, bind would receive
    // parent instead of the row.
    View root = inflater.inflate(R.layout.layout_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // aSwitch is looked up before the root cast, so a missing switch is reported as a
      // NullPointerException even when the root has the wrong type.
      id = R.id.aSwitch;
      SwitchCompat aSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aSwitch == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root that is not a LinearLayout but has aSwitch
      // fails here with ClassCastException, and primaryText is never checked.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new LayoutSwitchRowBinding((LinearLayout) rootView, aSwitch, cellRoot, primaryText);
    }
    // Example: a layout lacking primaryText gets past aSwitch and the cast, so the message names
    // com.fendario.vetfacilbrasil:id/primaryText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
