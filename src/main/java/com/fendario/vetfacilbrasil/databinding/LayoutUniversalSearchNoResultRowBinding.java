/*
 * Gives typed access to the single text view of the universal search "no result" row, whose root
 * is a ConstraintLayout. bind, reached directly or through inflate, checks for that one child and
 * builds the binding; the root is exposed both by getRoot and by the public rootView field.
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

public final class LayoutUniversalSearchNoResultRowBinding implements ViewBinding {
  /**
   * Holds the same object as the public rootView field: bind passes the one root view to the
   * constructor twice.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Public alias of the root, letting callers reach it as a field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  private LayoutUniversalSearchNoResultRowBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull TextView text1) {
    this.root = root;
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutUniversalSearchNoResultRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUniversalSearchNoResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_universal_search_no_result_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUniversalSearchNoResultRowBinding bind(@NonNull View rootView) {
    // This cast comes before the child lookup, so a root of another type fails with
    // ClassCastException before text1 is ever checked.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    int id = R.id.text1;
    TextView text1 = ViewBindings.findChildViewById(rootView, id);
    // With only one child to find, the failure is handled in place instead of through a labeled
    // block.
    if (text1 == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutUniversalSearchNoResultRowBinding((ConstraintLayout) rootView, rootView_,
        text1);
  }
}
