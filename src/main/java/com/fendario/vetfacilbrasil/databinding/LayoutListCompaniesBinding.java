/*
 * Binds a LinearLayout screen that includes a toolbar layout and a RecyclerView, wrapping the
 * included toolbar's view in a MainToolbarBinding. bind finds the included view by id and binds it
 * before looking up the recycler. It throws a NullPointerException naming the first id it cannot
 * find. The inflate overloads inflate the layout and end in bind.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutListCompaniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar, built by MainToolbarBinding.bind from the view found under
   * include_main_toolbar.
   */
  @NonNull
  public final MainToolbarBinding includeMainToolbar;

  @NonNull
  public final RecyclerView recyclerview;

  private LayoutListCompaniesBinding(@NonNull LinearLayout rootView,
      @NonNull MainToolbarBinding includeMainToolbar, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.includeMainToolbar = includeMainToolbar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutListCompaniesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_list_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutListCompaniesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.include_main_toolbar;
      View includeMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeMainToolbar == null) {
        break missingId;
      }
      // Only reached when the include was found; any exception thrown by this nested bind leaves
      // this method before the recycler lookup.
      MainToolbarBinding binding_includeMainToolbar = MainToolbarBinding.bind(includeMainToolbar);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root throws
      // ClassCastException at this point.
      return new LayoutListCompaniesBinding((LinearLayout) rootView, binding_includeMainToolbar,
          recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
