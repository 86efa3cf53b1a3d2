/*
 * Binds a section header row with a ConstraintLayout root and one TextView for the section text.
 * bind finds the text view by id and then casts the root, storing it in two fields. A missing text
 * view raises a NullPointerException naming its id. The inflate overloads inflate unattached and
 * attach only on request before binding.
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

public final class LayoutSectionRowBinding implements ViewBinding {
  /**
   * The private field named root backs getRoot(), while the public field named rootView holds the
   * same ConstraintLayout; the two names refer to one object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView defaultSectionText;

  @NonNull
  public final ConstraintLayout rootView;

  private LayoutSectionRowBinding(@NonNull ConstraintLayout root,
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
  public static LayoutSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_section_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    missingId: {
      // default_section_text is the only lookup, so it is the only id the exception can report.
      id = R.id.default_section_text;
      TextView defaultSectionText = ViewBindings.findChildViewById(rootView, id);
      if (defaultSectionText == null) {
        break missingId;
      }

      // The trailing underscore keeps this local apart from the rootView parameter. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // rootView is passed both as the private root and as the public rootView field.
      return new LayoutSectionRowBinding((ConstraintLayout) rootView, defaultSectionText,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
