/*
 * Binds a multiline row layout with a LinearLayout root, two text views and a btnMore TextView.
 * bind finds btnMore first, then takes the root as cellRoot, then finds the two text views in
 * order. The first missing child stops binding with a NullPointerException naming its id. Every
 * field of a returned binding is non-null, and cellRoot is the same object as the root.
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

public final class LayoutRowMultilineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final LinearLayout cellRoot;

  @NonNull
  public final TextView defaultRowText1;

  @NonNull
  public final TextView defaultRowText2;

  private LayoutRowMultilineBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull LinearLayout cellRoot, @NonNull TextView defaultRowText1,
      @NonNull TextView defaultRowText2) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cellRoot = cellRoot;
    this.defaultRowText1 = defaultRowText1;
    this.defaultRowText2 = defaultRowText2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowMultilineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_row_multiline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowMultilineBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Lookup order sets which id is reported: btnMore, then default_row_text1, then
    // default_row_text2. If btnMore and default_row_text2 are both absent, only btnMore is
    // reported.
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root cast comes after the btnMore lookup. A root that is not a LinearLayout but lacks
      // btnMore therefore gives the missing-id error instead of a ClassCastException.
      LinearLayout cellRoot = (LinearLayout) rootView;

      id = R.id.default_row_text1;
      TextView defaultRowText1 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText1 == null) {
        break missingId;
      }

      id = R.id.default_row_text2;
      TextView defaultRowText2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultRowText2 == null) {
        break missingId;
      }

      // rootView goes in both as the root and as cellRoot.
      return new LayoutRowMultilineBinding((LinearLayout) rootView, btnMore, cellRoot,
          defaultRowText1, defaultRowText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
