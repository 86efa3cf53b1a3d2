/*
 * Inflates the feature filter layout, whose ConstraintLayout root holds a menu container, two
 * RecyclerViews for the filter menu and the results, and an included toolbar. bind resolves the
 * plain views by id and wraps the toolbar's view in its own MainToolbarBinding. Callers therefore
 * reach toolbar children through mainToolbar instead of through this class. A missing id ends bind
 * with a NullPointerException naming it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityFeatureFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerRecyclerViewMenu;

  /**
   * A nested binding rather than a view, built from the child found under R.id.main_toolbar.
   */
  @NonNull
  public final MainToolbarBinding mainToolbar;

  @NonNull
  public final RecyclerView recyclerViewMenuFilter;

  @NonNull
  public final RecyclerView recyclerViewResults;

  private ActivityFeatureFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerRecyclerViewMenu, @NonNull MainToolbarBinding mainToolbar,
      @NonNull RecyclerView recyclerViewMenuFilter, @NonNull RecyclerView recyclerViewResults) {
    this.rootView = rootView;
    this.containerRecyclerViewMenu = containerRecyclerViewMenu;
    this.mainToolbar = mainToolbar;
    this.recyclerViewMenuFilter = recyclerViewMenuFilter;
    this.recyclerViewResults = recyclerViewResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the new root, which bind expects; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_feature_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureFilterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.containerRecyclerViewMenu;
      LinearLayout containerRecyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.main_toolbar;
      // Looked up as a plain View and handed to MainToolbarBinding.bind. That call runs before the
      // two RecyclerViews are checked, so it happens even when a later id turns out to be missing.
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      MainToolbarBinding binding_mainToolbar = MainToolbarBinding.bind(mainToolbar);

      id = R.id.recyclerViewMenuFilter;
      RecyclerView recyclerViewMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenuFilter == null) {
        break missingId;
      }

      id = R.id.recyclerViewResults;
      RecyclerView recyclerViewResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResults == null) {
        break missingId;
      }

      return new ActivityFeatureFilterBinding((ConstraintLayout) rootView,
          containerRecyclerViewMenu, binding_mainToolbar, recyclerViewMenuFilter,
          recyclerViewResults);
    }
    // id still holds the failed lookup and is turned into its resource name. For example, it is
    // R.id.recyclerViewMenuFilter when the container and toolbar were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
