/*
 * Binds the universal_search_list_item_more layout, whose root is a FrameLayout. Here the public
 * rootView field is not the root: bind locates it as a child LinearLayout with id root_view, then
 * finds the title text view. getRoot returns the FrameLayout. Either missing child stops bind with
 * a NullPointerException naming that id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class UniversalSearchListItemMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * A child LinearLayout found under id root_view, distinct from the FrameLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private UniversalSearchListItemMoreBinding(@NonNull FrameLayout root,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.root = root;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static UniversalSearchListItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchListItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.universal_search_list_item_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchListItemMoreBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.root_view;
      // Looked up first, so a layout missing both children reports root_view rather than title.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both lookups succeed. So a root of another type with
      // both children present fails with ClassCastException, not the missing-view exception.
      return new UniversalSearchListItemMoreBinding((FrameLayout) rootView, rootView_, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
