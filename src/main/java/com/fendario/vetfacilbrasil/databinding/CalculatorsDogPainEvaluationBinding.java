/*
 * Gives typed, non-null access to seven drop-down views and one result text inside the
 * calculators_dog_pain_evaluation layout, rooted in a ScrollView. Both inflate methods create the
 * tree from that layout and hand it to bind. bind resolves the eight ids in a fixed order and
 * returns an instance only when every one is found, throwing on the first that is not. Fields are
 * final and set once.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.calculator.CalculatorDropDownLayout;

public final class CalculatorsDogPainEvaluationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This and the six other drop-down fields use CalculatorDropDownLayout, so each matching view in
   * the layout must be that class or a subclass for the lookup in bind to pass without a
   * ClassCastException.
   */
  @NonNull
  public final CalculatorDropDownLayout dropDownBehaviour;

  @NonNull
  public final CalculatorDropDownLayout dropDownComfort;

  @NonNull
  public final CalculatorDropDownLayout dropDownInjury;

  @NonNull
  public final CalculatorDropDownLayout dropDownPainVocal;

  @NonNull
  public final CalculatorDropDownLayout dropDownPosture;

  @NonNull
  public final CalculatorDropDownLayout dropDownTouch;

  @NonNull
  public final CalculatorDropDownLayout dropDownWalk;

  /**
   * Shares its id name with the result view in the comatose evaluation layout; each bind searches
   * only below its own root, so the same id resolves to a different view in each tree.
   */
  @NonNull
  public final TextView evaluationResult;

  private CalculatorsDogPainEvaluationBinding(@NonNull ScrollView rootView,
      @NonNull CalculatorDropDownLayout dropDownBehaviour,
      @NonNull CalculatorDropDownLayout dropDownComfort,
      @NonNull CalculatorDropDownLayout dropDownInjury,
      @NonNull CalculatorDropDownLayout dropDownPainVocal,
      @NonNull CalculatorDropDownLayout dropDownPosture,
      @NonNull CalculatorDropDownLayout dropDownTouch,
      @NonNull CalculatorDropDownLayout dropDownWalk, @NonNull TextView evaluationResult) {
    this.rootView = rootView;
    this.dropDownBehaviour = dropDownBehaviour;
    this.dropDownComfort = dropDownComfort;
    this.dropDownInjury = dropDownInjury;
    this.dropDownPainVocal = dropDownPainVocal;
    this.dropDownPosture = dropDownPosture;
    this.dropDownTouch = dropDownTouch;
    this.dropDownWalk = dropDownWalk;
    this.evaluationResult = evaluationResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsDogPainEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsDogPainEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only provides layout params for the root, and the
    // attach, if requested, follows.
    View root = inflater.inflate(R.layout.calculators_dog_pain_evaluation, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true fails on addView, so callers that ask to
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsDogPainEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dropDownBehaviour;
      // Searches only rootView's descendants, so an id on the root itself is never found.
      CalculatorDropDownLayout dropDownBehaviour = ViewBindings.findChildViewById(rootView, id);
      if (dropDownBehaviour == null) {
        break missingId;
      }

      id = R.id.dropDownComfort;
      CalculatorDropDownLayout dropDownComfort = ViewBindings.findChildViewById(rootView, id);
      if (dropDownComfort == null) {
        break missingId;
      }

      id = R.id.dropDownInjury;
      CalculatorDropDownLayout dropDownInjury = ViewBindings.findChildViewById(rootView, id);
      if (dropDownInjury == null) {
        break missingId;
      }

      id = R.id.dropDownPainVocal;
      CalculatorDropDownLayout dropDownPainVocal = ViewBindings.findChildViewById(rootView, id);
      if (dropDownPainVocal == null) {
        break missingId;
      }

      id = R.id.dropDownPosture;
      CalculatorDropDownLayout dropDownPosture = ViewBindings.findChildViewById(rootView, id);
      if (dropDownPosture == null) {
        break missingId;
      }

      id = R.id.dropDownTouch;
      CalculatorDropDownLayout dropDownTouch = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTouch == null) {
        break missingId;
      }

      id = R.id.dropDownWalk;
      CalculatorDropDownLayout dropDownWalk = ViewBindings.findChildViewById(rootView, id);
      if (dropDownWalk == null) {
        break missingId;
      }

      // Looked up last, so it is checked only after all seven drop-downs have been found.
      id = R.id.evaluationResult;
      TextView evaluationResult = ViewBindings.findChildViewById(rootView, id);
      if (evaluationResult == null) {
        break missingId;
      }

      // Argument order must match the constructor, where seven parameters share one type and a
      // swap would still compile.
      return new CalculatorsDogPainEvaluationBinding((ScrollView) rootView, dropDownBehaviour,
          dropDownComfort, dropDownInjury, dropDownPainVocal, dropDownPosture, dropDownTouch,
          dropDownWalk, evaluationResult);
    }
    // For example, if dropDownPosture and dropDownWalk are both absent, the block is left at
    // dropDownPosture, so only that id's full resource name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException rather than returned, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
