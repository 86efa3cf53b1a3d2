/*
 * Holds typed references to the activity_toolbar_empty layout, whose root is a LinearLayout
 * containing an included main toolbar and the view_root layout. bind finds the include's root
 * view, wraps it with MainToolbarBinding.bind, then finds view_root, and throws naming the first
 * id it could not find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityToolbarEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainToolbarBinding includeMainToolbar;

  @NonNull
  public final LinearLayout viewRoot;

  private ActivityToolbarEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbarBinding includeMainToolbar, @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.includeMainToolbar = includeMainToolbar;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach, so bind gets the layout root; attachToParent true
   * adds the root by hand and needs a non-null parent.
   */
  @NonNull
  public static ActivityToolbarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_toolbar_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_main_toolbar;
      View includeMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeMainToolbar == null) {
        break missingId;
      }
      // The include is found by its include id, and its own children are bound by
      // MainToolbarBinding before view_root is searched.
      MainToolbarBinding binding_includeMainToolbar = MainToolbarBinding.bind(includeMainToolbar);

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new ActivityToolbarEmptyBinding((LinearLayout) rootView, binding_includeMainToolbar,
          viewRoot);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
