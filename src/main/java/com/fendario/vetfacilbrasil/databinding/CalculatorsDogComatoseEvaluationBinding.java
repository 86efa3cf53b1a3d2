/*
 * Gives typed, non-null access to three drop-down views and one result text inside the
 * calculators_dog_comatose_evaluation layout, rooted in a ScrollView. The inflate methods create
 * that tree and pass it to bind. bind finds each id in a fixed order and returns a filled
 * instance, or throws on the first id that is missing.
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

public final class CalculatorsDogComatoseEvaluationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the calculator package's CalculatorDropDownLayout, so the view under this id must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CalculatorDropDownLayout dropDownComVocal;

  @NonNull
  public final CalculatorDropDownLayout dropDownEyeOpening;

  @NonNull
  public final CalculatorDropDownLayout dropDownMotor;

  @NonNull
  public final TextView evaluationResult;

  private CalculatorsDogComatoseEvaluationBinding(@NonNull ScrollView rootView,
      @NonNull CalculatorDropDownLayout dropDownComVocal,
      @NonNull CalculatorDropDownLayout dropDownEyeOpening,
      @NonNull CalculatorDropDownLayout dropDownMotor, @NonNull TextView evaluationResult) {
    this.rootView = rootView;
    this.dropDownComVocal = dropDownComVocal;
    this.dropDownEyeOpening = dropDownEyeOpening;
    this.dropDownMotor = dropDownMotor;
    this.evaluationResult = evaluationResult;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsDogComatoseEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller has to add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsDogComatoseEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.calculators_dog_comatose_evaluation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsDogComatoseEvaluationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dropDownComVocal;
      // Looks only among rootView's descendants, so the root itself never matches.
      CalculatorDropDownLayout dropDownComVocal = ViewBindings.findChildViewById(rootView, id);
      if (dropDownComVocal == null) {
        break missingId;
      }

      id = R.id.dropDownEyeOpening;
      CalculatorDropDownLayout dropDownEyeOpening = ViewBindings.findChildViewById(rootView, id);
      if (dropDownEyeOpening == null) {
        break missingId;
      }

      id = R.id.dropDownMotor;
      CalculatorDropDownLayout dropDownMotor = ViewBindings.findChildViewById(rootView, id);
      if (dropDownMotor == null) {
        break missingId;
      }

      id = R.id.evaluationResult;
      TextView evaluationResult = ViewBindings.findChildViewById(rootView, id);
      if (evaluationResult == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every field of the new instance is
      // non-null.
      return new CalculatorsDogComatoseEvaluationBinding((ScrollView) rootView, dropDownComVocal,
          dropDownEyeOpening, dropDownMotor, evaluationResult);
    }
    // If, say, dropDownMotor is absent, id is R.id.dropDownMotor and evaluationResult is never
    // looked up before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
