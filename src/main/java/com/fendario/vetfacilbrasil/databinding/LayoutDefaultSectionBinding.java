/*
 * Binds a ConstraintLayout section holding one TextView, default_section_text, and exposes the
 * root both through getRoot (via rootView_) and as the public rootView field. bind finds the text
 * view first and casts the root only afterwards. So a layout missing the text fails with a
 * NullPointerException naming that id, even if its root has another type.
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

public final class LayoutDefaultSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView defaultSectionText;

  /**
   * Public handle on the same ConstraintLayout that getRoot returns; the trailing underscore on
   * the private field keeps the two names distinct.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private LayoutDefaultSectionBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView defaultSectionText, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.defaultSectionText = defaultSectionText;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDefaultSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultSectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.default_section_text;
      TextView defaultSectionText = ViewBindings.findChildViewById(rootView, id);
      if (defaultSectionText == null) {
        break missingId;
      }

      // The cast comes after the lookup: if the text view is found but the root is not a
      // ConstraintLayout, ClassCastException is thrown here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutDefaultSectionBinding((ConstraintLayout) rootView, defaultSectionText,
          rootLayout);
    }
    // Only one id is ever checked, so the message can only name default_section_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
