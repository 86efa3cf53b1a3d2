/*
 * Binds a row layout with a LinearLayout root and one TextView child. bind casts the root, which
 * is also exposed as cellRoot, and looks up the text view by id. A returned binding has both
 * fields non-null. A missing text view raises a NullPointerException naming its id. The inflate
 * overloads inflate unattached and attach only on request before binding.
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

public final class LayoutRowCustomDosageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root; both come from the one rootView passed to bind.
   */
  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView defaultRowText1;

  private LayoutRowCustomDosageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cellRoot, @NonNull TextView defaultRowText1) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.defaultRowText1 = defaultRowText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowCustomDosageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowCustomDosageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams here; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_row_custom_dosage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowCustomDosageBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // The cast happens before any id is set, and it throws ClassCastException rather than
      // reaching the missing-id path if the root is not a LinearLayout.
      LinearLayout cellRoot = (LinearLayout) rootView;

      // default_row_text1 is the only lookup, so it is the only id the exception can name.
      id = R.id.default_row_text1;
      TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText1 == null) {
        break missingId;
      }

      return new LayoutRowCustomDosageBinding((LinearLayout) rootView, cellRoot, defaultRowText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
