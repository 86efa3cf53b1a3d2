/*
 * Binds the mrc_home_disconnected_card_cell layout, a ConstraintLayout root around one
 * MRCHomeCardView found by ID. The inflate methods and bind share one path that ends in bind. bind
 * throws a NullPointerException naming card_view if that view is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeCardView;

public final class MrcHomeDisconnectedCardCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MRCHomeCardView, so the view with ID card_view in this layout must be of that class;
   * any other type fails with ClassCastException in bind.
   */
  @NonNull
  public final MRCHomeCardView cardView;

  private MrcHomeDisconnectedCardCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull MRCHomeCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeDisconnectedCardCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeDisconnectedCardCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. The addView below does
    // the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.mrc_home_disconnected_card_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeDisconnectedCardCellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.card_view;
      MRCHomeCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Reached only when card_view was found; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new MrcHomeDisconnectedCardCellBinding((ConstraintLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
