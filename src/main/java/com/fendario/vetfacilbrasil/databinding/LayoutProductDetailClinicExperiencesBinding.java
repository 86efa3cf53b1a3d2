/*
 * Binds the product detail layout whose root is a NestedScrollView holding one ComposeView, and
 * gives callers that view as a field. The inflate overloads create the view tree without attaching
 * it, attach it only on request, and pass it to bind. bind checks that the single child exists, so
 * a returned instance always has a non-null composeView. A missing child raises a
 * NullPointerException that names its id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutProductDetailClinicExperiencesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ComposeView composeView;

  private LayoutProductDetailClinicExperiencesBinding(@NonNull NestedScrollView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProductDetailClinicExperiencesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProductDetailClinicExperiencesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams during inflation. If attachToParent is true, parent
    // must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.layout_product_detail_clinic_experiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProductDetailClinicExperiencesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // compose_view is the only required child, so it is the only id this method can report as
    // missing.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new LayoutProductDetailClinicExperiencesBinding((NestedScrollView) rootView,
          composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
