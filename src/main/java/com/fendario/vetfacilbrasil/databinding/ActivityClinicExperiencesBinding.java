/*
 * Typed view holder for the clinical experiences screen. Its root CoordinatorLayout holds an app
 * bar with a toolbar, an extended floating action button and a LinearLayout content area. inflate
 * builds the layout and passes it to bind, which looks up each required child by ID and throws an
 * error naming the missing ID when one is absent. The root itself is exposed twice, through
 * getRoot and through the coordinatorLayout field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityClinicExperiencesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final ExtendedFloatingActionButton newClinicalExperiences;

  @NonNull
  public final LinearLayout viewRoot;

  /**
   * bind passes the same object as rootView and coordinatorLayout, so both names refer to the root
   * view.
   */
  private ActivityClinicExperiencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Toolbar mainToolbar, @NonNull ExtendedFloatingActionButton newClinicalExperiences,
      @NonNull LinearLayout viewRoot) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.coordinatorLayout = coordinatorLayout;
    this.mainToolbar = mainToolbar;
    this.newClinicalExperiences = newClinicalExperiences;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicExperiencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicExperiencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_clinic_experiences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicExperiencesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that breaking out of this block leaves it holding the first
    // ID not found. For example, if main_toolbar is absent, the message names main_toolbar and the
    // later views are never looked up.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The root needs no lookup because it is the coordinator itself, so id is not changed here.
      // A wrong root type throws ClassCastException rather than the missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.main_toolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.newClinicalExperiences;
      ExtendedFloatingActionButton newClinicalExperiences = ViewBindings.findChildViewById(rootView, id);
      if (newClinicalExperiences == null) {
        break missingId;
      }

      id = R.id.view_root;
      LinearLayout viewRoot = ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      return new ActivityClinicExperiencesBinding((CoordinatorLayout) rootView, appbar,
          coordinatorLayout, mainToolbar, newClinicalExperiences, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
