/*
 * Wraps the occupation poll layout, a FrameLayout root holding a CardView, a Spinner and five step
 * views, and exposes them as fields. Both inflate overloads end in bind, which looks up each child
 * by id in order and builds a nested binding for every step. A returned binding therefore has all
 * fields set. The first child missing in lookup order raises a NullPointerException whose message
 * carries that child's resource name.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutPollOccupationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  /**
   * The spinner is a plain widget field, unlike the steps, so callers set its adapter and
   * selection on it directly.
   */
  @NonNull
  public final Spinner spinnerCrmvState;

  @NonNull
  public final SceneViewPollOccupation1Binding step1;

  @NonNull
  public final SceneViewPollOccupation2Binding step2;

  @NonNull
  public final SceneViewPollOccupation3Binding step3;

  @NonNull
  public final SceneViewPollOccupation4Binding step4;

  @NonNull
  public final SceneViewPollOccupation5Binding step5;

  private LayoutPollOccupationBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull Spinner spinnerCrmvState, @NonNull SceneViewPollOccupation1Binding step1,
      @NonNull SceneViewPollOccupation2Binding step2,
      @NonNull SceneViewPollOccupation3Binding step3,
      @NonNull SceneViewPollOccupation4Binding step4,
      @NonNull SceneViewPollOccupation5Binding step5) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.spinnerCrmvState = spinnerCrmvState;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPollOccupationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPollOccupationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so bind always receives the new root and not the parent.
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_poll_occupation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPollOccupationBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id reported in the exception.
    int id;
    // id is reassigned before every lookup, which gives the order of reporting: cardview, then
    // spinner_crmv_state, then step1 to step5. If the spinner and step4 are both absent, only the
    // spinner is reported.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The spinner is checked before any step, so its absence is caught before any nested step
      // binding is built.
      id = R.id.spinner_crmv_state;
      Spinner spinnerCrmvState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCrmvState == null) {
        break missingId;
      }

      id = R.id.step1;
      View step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }
      // Each step's nested bind runs as soon as that view is found, so an error inside step1's own
      // children is raised before step2 is even searched.
      SceneViewPollOccupation1Binding binding_step1 = SceneViewPollOccupation1Binding.bind(step1);

      id = R.id.step2;
      View step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }
      SceneViewPollOccupation2Binding binding_step2 = SceneViewPollOccupation2Binding.bind(step2);

      id = R.id.step3;
      View step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }
      SceneViewPollOccupation3Binding binding_step3 = SceneViewPollOccupation3Binding.bind(step3);

      id = R.id.step4;
      View step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }
      SceneViewPollOccupation4Binding binding_step4 = SceneViewPollOccupation4Binding.bind(step4);

      id = R.id.step5;
      View step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }
      SceneViewPollOccupation5Binding binding_step5 = SceneViewPollOccupation5Binding.bind(step5);

      // The FrameLayout cast fails with ClassCastException if the layout's root is some other
      // type.
      return new LayoutPollOccupationBinding((FrameLayout) rootView, cardview, spinnerCrmvState,
          binding_step1, binding_step2, binding_step3, binding_step4, binding_step5);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
