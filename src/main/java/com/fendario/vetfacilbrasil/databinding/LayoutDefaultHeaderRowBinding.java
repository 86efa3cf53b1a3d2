/*
 * Binds a ConstraintLayout row with two TextViews, exposing the root both via getRoot and as
 * cellRoot. bind casts the root, then resolves default_row_text1 and default_row_text2 in that
 * order. The first id not found stops the search, and its resource name goes into the thrown
 * NullPointerException. The inflate overloads only inflate the layout and hand the result to bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutDefaultHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private rootView, kept as a public field.
   */
  @NonNull
  public final ConstraintLayout cellRoot;

  @NonNull
  public final TextView defaultRowText1;

  @NonNull
  public final TextView defaultRowText2;

  private LayoutDefaultHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellRoot, @NonNull TextView defaultRowText1,
      @NonNull TextView defaultRowText2) {
    this.rootView = rootView;
    this.cellRoot = cellRoot;
    this.defaultRowText1 = defaultRowText1;
    this.defaultRowText2 = defaultRowText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultHeaderRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets each failed lookup break out with id set to the missing view, so all
    // failures share the one throw path below.
    missingId: {
      ConstraintLayout cellRoot = (ConstraintLayout) rootView;

      id = R.id.default_row_text1;
      TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText1 == null) {
        break missingId;
      }

      // Reached only once text1 was found; if both are missing, only text1 is reported.
      id = R.id.default_row_text2;
      TextView defaultRowText2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText2 == null) {
        break missingId;
      }

      return new LayoutDefaultHeaderRowBinding((ConstraintLayout) rootView, cellRoot,
          defaultRowText1, defaultRowText2);
    }
    // Example: if only default_row_text2 is absent, id equals R.id.default_row_text2 here and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
