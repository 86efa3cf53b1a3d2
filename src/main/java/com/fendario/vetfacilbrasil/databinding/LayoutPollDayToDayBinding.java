/*
 * Wraps the poll layout, a FrameLayout root that holds a CardView and four step views, and exposes
 * each part as a field so callers need no lookups of their own. Both inflate overloads lead into
 * bind, which finds each child by id in a fixed order and wraps each step view in its own nested
 * binding. Instances can only be built through bind, so every field of a returned binding is
 * non-null. A missing child instead raises a NullPointerException that names its resource id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutPollDayToDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * Each step field holds a nested binding built from the child view with the matching id, not a
   * raw View; the scene's children are reached through that binding's own fields.
   */
  @NonNull
  public final SceneViewPollDayToDay1Binding step1;

  @NonNull
  public final SceneViewPollDayToDay2Binding step2;

  @NonNull
  public final SceneViewPollDayToDay3Binding step3;

  @NonNull
  public final SceneViewPollDayToDay4Binding step4;

  private LayoutPollDayToDayBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull SceneViewPollDayToDay1Binding step1, @NonNull SceneViewPollDayToDay2Binding step2,
      @NonNull SceneViewPollDayToDay3Binding step3, @NonNull SceneViewPollDayToDay4Binding step4) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPollDayToDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container and is not attached, so
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPollDayToDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; parent only supplies LayoutParams here. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_poll_day_to_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPollDayToDayBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // Each step sets id before its search, so a break leaves id at the first child not found. For
    // example, if cardview and step1 exist but step2 does not, the message names step2, and step3
    // and step4 are never looked up.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.step1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      // The nested bind runs before later siblings are checked, so a missing view inside step1
      // fails with that binding's own exception even when the later steps are present.
      SceneViewPollDayToDay1Binding binding_step1 = SceneViewPollDayToDay1Binding.bind(step1);

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      SceneViewPollDayToDay2Binding binding_step2 = SceneViewPollDayToDay2Binding.bind(step2);

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      SceneViewPollDayToDay3Binding binding_step3 = SceneViewPollDayToDay3Binding.bind(step3);

      id = R.id.step4;
      View step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }
      SceneViewPollDayToDay4Binding binding_step4 = SceneViewPollDayToDay4Binding.bind(step4);

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutPollDayToDayBinding((FrameLayout) rootView, cardview, binding_step1,
          binding_step2, binding_step3, binding_step4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
