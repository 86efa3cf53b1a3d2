/*
 * Holds typed references to the fragment_universal_search_new layout: a toolbar, a ViewPager2, a
 * search view and a TabLayout under a LinearLayout root. inflate creates the views and passes the
 * root to bind. bind looks up the four children by id and throws a NullPointerException naming the
 * first one that is absent. Both the root field and getRoot return the top LinearLayout.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.universalsearch.UniversalSearchView;
import com.google.android.material.tabs.TabLayout;

/**
 * Unlike the other bindings, it exposes its top view twice: privately as rootView and publicly as
 * root.
 */
public final class FragmentUniversalSearchNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Same object as rootView, taken from the root itself rather than looked up by id, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final UniversalSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentUniversalSearchNewBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar mainToolbar, @NonNull ViewPager2 pager, @NonNull LinearLayout root,
      @NonNull UniversalSearchView searchView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.pager = pager;
    this.root = root;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent layout params, and the caller adds the root itself.
   */
  @NonNull
  public static FragmentUniversalSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. If attachToParent is true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentUniversalSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_universal_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks main_toolbar, pager, searchView and tabLayout in that order, and the first absent one
   * ends the search.
   */
  @NonNull
  public static FragmentUniversalSearchNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // No lookup and no break here, because the root is the view being bound. A root that is not
      // a LinearLayout throws ClassCastException at this cast.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.searchView;
      UniversalSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentUniversalSearchNewBinding((LinearLayout) rootView, mainToolbar, pager, root,
          searchView, tabLayout);
    }
    // An absent tabLayout, for example, gives "Missing required view with ID:
    // <package>:id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
