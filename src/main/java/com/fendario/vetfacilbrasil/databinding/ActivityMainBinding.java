/*
 * Inflates the main layout, a LinearLayoutCompat holding a BottomNavigationView, and binds both to
 * final fields. bind needs only the navigation view to be found by id. The coordinator field is
 * the root itself, so it exists whenever the cast succeeds.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayoutCompat coordinator;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LinearLayoutCompat coordinator) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the new root instead of the parent; attaching is then done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here after
      // the navigation view was already found.
      LinearLayoutCompat coordinator = (LinearLayoutCompat) rootView;

      return new ActivityMainBinding((LinearLayoutCompat) rootView, bottomNavigation,
          coordinator);
    }
    // Only R.id.bottom_navigation can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
