/*
 * Holds typed references to the views of the activity_new_product_rate layout, rooted at a
 * CoordinatorLayout. inflate inflates the layout and passes its root to bind; bind can also wrap a
 * tree inflated elsewhere. bind looks up twelve children by id, in the same order as the
 * constructor parameters, and the first absent one ends the search with an exception naming it.
 * The root itself fills both rootView and coordinator, and once an instance is built every public
 * field is non-null.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.products.ui.ToolbarModalTitle;
import com.fendario.vetfacilbrasil.refactor.base.ButtonTwoStates;
import com.fendario.vetfacilbrasil.ui.SvgRatingBar;
import com.google.android.material.textfield.TextInputLayout;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityNewProductRateBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnClearPerformance;

  @NonNull
  public final ButtonTwoStates buttonSave;

  @NonNull
  public final CheckBox checkBoxShare;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final FrameLayout snackbarError;

  @NonNull
  public final FrameLayout snackbarsave;

  @NonNull
  public final TextView titlePerformance;

  @NonNull
  public final ToolbarModalTitle toolbar;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityNewProductRateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnClearPerformance, @NonNull ButtonTwoStates buttonSave,
      @NonNull CheckBox checkBoxShare, @NonNull CoordinatorLayout coordinator,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextInputLayout outlinedTextField,
      @NonNull SvgRatingBar ratingBar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scroll, @NonNull FrameLayout snackbarError,
      @NonNull FrameLayout snackbarsave, @NonNull TextView titlePerformance,
      @NonNull ToolbarModalTitle toolbar) {
    this.rootView = rootView;
    this.btnClearPerformance = btnClearPerformance;
    this.buttonSave = buttonSave;
    this.checkBoxShare = checkBoxShare;
    this.coordinator = coordinator;
    this.dotsIndicator = dotsIndicator;
    this.outlinedTextField = outlinedTextField;
    this.ratingBar = ratingBar;
    this.recyclerView = recyclerView;
    this.scroll = scroll;
    this.snackbarError = snackbarError;
    this.snackbarsave = snackbarsave;
    this.titlePerformance = titlePerformance;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the ViewBinding return type so callers get the CoordinatorLayout without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewProductRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so layout parameters are resolved, but never lets the inflater attach; with
   * attach false it returns the layout root, which bind expects. attachToParent true then adds the
   * root by hand and needs a non-null parent.
   */
  @NonNull
  public static ActivityNewProductRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_product_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewProductRateBinding bind(@NonNull View rootView) {
    int id;
    // Only the first absent view is reported: if both ratingBar and toolbar are missing, the break
    // happens at ratingBar, id still holds R.id.ratingBar, and toolbar is never looked up.
    missingId: {
      id = R.id.btnClearPerformance;
      // findChildViewById searches below rootView. The result is assigned to the declared widget
      // type, so a view with this id but of another class fails with ClassCastException.
      TextView btnClearPerformance = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPerformance == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      ButtonTwoStates buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.checkBoxShare;
      CheckBox checkBoxShare = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxShare == null) {
        break missingId;
      }

      // The root doubles as coordinator without a lookup; the cast fails if the root is not a
      // CoordinatorLayout.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // The resource entry is dots_indicator while the field is dotsIndicator, so a failure
      // message shows the underscore form.
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      SvgRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.snackbarError;
      FrameLayout snackbarError = ViewBindings.findChildViewById(rootView, id);
      if (snackbarError == null) {
        break missingId;
      }

      id = R.id.snackbarsave;
      FrameLayout snackbarsave = ViewBindings.findChildViewById(rootView, id);
      if (snackbarsave == null) {
        break missingId;
      }

      id = R.id.titlePerformance;
      TextView titlePerformance = ViewBindings.findChildViewById(rootView, id);
      if (titlePerformance == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarModalTitle toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found their view.
      return new ActivityNewProductRateBinding((CoordinatorLayout) rootView, btnClearPerformance,
          buttonSave, checkBoxShare, coordinator, dotsIndicator, outlinedTextField, ratingBar,
          recyclerView, scroll, snackbarError, snackbarsave, titlePerformance, toolbar);
    }
    // Runs only after a break; id is the failing lookup's id, and getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
