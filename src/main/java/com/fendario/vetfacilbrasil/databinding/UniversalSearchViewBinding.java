/*
 * Binds the universal_search_view layout: a LinearLayout root containing a RelativeLayout with a
 * clear button, a query EditText and the lupe image. inflate inflates and delegates to bind. bind
 * resolves the four children in the order button_clear, edit_text_query, lupe,
 * root_view_universal_search. The first absent one aborts with a NullPointerException carrying its
 * resource name; otherwise all references are set and the root is returned by getRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class UniversalSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final EditText editTextQuery;

  @NonNull
  public final ImageView lupe;

  /**
   * Found by id as a descendant, so it is a separate view from the LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rootViewUniversalSearch;

  private UniversalSearchViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonClear, @NonNull EditText editTextQuery, @NonNull ImageView lupe,
      @NonNull RelativeLayout rootViewUniversalSearch) {
    this.rootView = rootView;
    this.buttonClear = buttonClear;
    this.editTextQuery = editTextQuery;
    this.lupe = lupe;
    this.rootViewUniversalSearch = rootViewUniversalSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only shapes layout params; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.universal_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.button_clear;
      // Lookup order decides the message: a layout missing both button_clear and edit_text_query
      // reports button_clear.
      ImageButton buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edit_text_query;
      EditText editTextQuery = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuery == null) {
        break missingId;
      }

      id = R.id.lupe;
      ImageView lupe = ViewBindings.findChildViewById(rootView, id);
      if (lupe == null) {
        break missingId;
      }

      id = R.id.root_view_universal_search;
      // Searched like the other children, which works because this RelativeLayout sits beneath the
      // root rather than being the root itself.
      RelativeLayout rootViewUniversalSearch = ViewBindings.findChildViewById(rootView, id);
      if (rootViewUniversalSearch == null) {
        break missingId;
      }

      // The LinearLayout cast happens only once every lookup succeeded, so a wrong root type
      // surfaces as ClassCastException.
      return new UniversalSearchViewBinding((LinearLayout) rootView, buttonClear, editTextQuery,
          lupe, rootViewUniversalSearch);
    }
    // Reached only by break, with id still set to the failed lookup, e.g. a missing lupe gives a
    // message ending in id/lupe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
