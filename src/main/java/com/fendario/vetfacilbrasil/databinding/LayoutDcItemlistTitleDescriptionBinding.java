/*
 * Binds the layout_dc_itemlist_title_description layout to typed fields: a FrameLayout root, plus
 * a CardView and two text views found beneath it. inflate creates the tree and hands it to bind,
 * which resolves the card, description and title in that order and builds the binding only when
 * all three exist.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_dc_itemlist_title_description.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcItemlistTitleDescriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child located by id, not the root; getRoot() returns the enclosing FrameLayout.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private LayoutDcItemlistTitleDescriptionBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardView, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDcItemlistTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcItemlistTitleDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because attachment is done with addView after
    // inflating.
    View root = inflater.inflate(R.layout.layout_dc_itemlist_title_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcItemlistTitleDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup assigns its id and breaks to the single throw below, so the first absent
    // view in the order card, description, title is the one named. Example: if only title is
    // missing, both earlier lookups succeed and id ends as R.id.title.
    missingId: {
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
      if (cardView == null) {
        id = R.id.card_view;
        break missingId;
      }

      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root is cast only after every child is found; a root that is not a FrameLayout then
      // throws ClassCastException.
      return new LayoutDcItemlistTitleDescriptionBinding((FrameLayout) rootView, cardView,
          description, title);
    }
    // id is always assigned here, since every break is preceded by an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
