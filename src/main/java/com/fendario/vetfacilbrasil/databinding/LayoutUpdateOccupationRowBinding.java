/*
 * Wraps a row layout whose root is itself a Button, with no children looked up. bind checks the
 * root for null and casts it, and both fields end up holding that same Button.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fendario.vetfacilbrasil.R;

public final class LayoutUpdateOccupationRowBinding implements ViewBinding {
  /**
   * Same Button instance as the public button field.
   */
  @NonNull
  private final Button rootView;

  /**
   * Alias of the root, since the row consists of the button alone.
   */
  @NonNull
  public final Button button;

  private LayoutUpdateOccupationRowBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateOccupationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateOccupationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_update_occupation_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateOccupationRowBinding bind(@NonNull View rootView) {
    // An explicit guard, so a null root raises NullPointerException with the message "rootView"
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a Button; there is no missing-ID
    // message in that case.
    Button button = (Button) rootView;

    return new LayoutUpdateOccupationRowBinding((Button) rootView, button);
  }
}
