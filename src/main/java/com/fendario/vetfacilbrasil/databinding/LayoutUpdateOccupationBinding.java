/*
 * Gives typed access to a popup layout with a card, a RecyclerView and title and subtitle texts,
 * all under a FrameLayout root. bind, reached directly or through inflate, looks up the four
 * children in order, breaks out of a labeled block at the first one missing, and throws with that
 * ID's resource name. Otherwise it builds the binding, whose fields then stay fixed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutUpdateOccupationBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as FrameLayout; it is cast only after all four lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * The list view; this binding only holds the reference and sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView popupViewRecyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutUpdateOccupationBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull RecyclerView popupViewRecyclerView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.popupViewRecyclerView = popupViewRecyclerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params; attachToParent true with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.layout_update_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateOccupationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Example: if cardview and popupViewRecyclerView exist but subtitle does not, the break
      // happens with id equal to R.id.subtitle, and title is never checked.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.popupViewRecyclerView;
      RecyclerView popupViewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (popupViewRecyclerView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, only after every
      // child was found.
      return new LayoutUpdateOccupationBinding((FrameLayout) rootView, cardview,
          popupViewRecyclerView, subtitle, title);
    }
    // Reached only through a break, so id holds the ID of the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
