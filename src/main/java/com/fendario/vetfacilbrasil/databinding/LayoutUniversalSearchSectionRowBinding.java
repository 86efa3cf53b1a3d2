/*
 * Gives typed access to the heading text of a universal search section row, under a
 * ConstraintLayout root. bind, reached directly or through inflate, finds the one text view by ID
 * and builds the binding; the root is exposed both through getRoot and through the public rootView
 * field.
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

public final class LayoutUniversalSearchSectionRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView defaultSectionText;

  /**
   * Same object as the private root field, so writes through either reference touch the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutUniversalSearchSectionRowBinding(@NonNull ConstraintLayout root,
      @NonNull TextView defaultSectionText, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.defaultSectionText = defaultSectionText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUniversalSearchSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUniversalSearchSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_universal_search_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUniversalSearchSectionRowBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the rootView field.
    int id;
    missingId: {
      id = R.id.default_section_text;
      // A null here breaks out to the throw below, and the cast under it is skipped.
      TextView defaultSectionText = ViewBindings.findChildViewById(rootView, id);
      if (defaultSectionText == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing text view is reported before any root-type
      // mismatch would surface.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new LayoutUniversalSearchSectionRowBinding((ConstraintLayout) rootView,
          defaultSectionText, rootView_);
    }
    // id can only be R.id.default_section_text at this point, since that is the one lookup that
    // can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
