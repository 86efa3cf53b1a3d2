/*
 * Holds typed references to the root FrameLayout of the math_calculator layout and to the 21 views
 * found inside it: 20 TextViews and one plain View. Callers either inflate the layout through one
 * of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which looks up every view by ID and builds the object only when all of them are present. The
 * references are final and set once in the private constructor, so an instance stays tied to the
 * one view tree it was bound from.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MathCalculatorBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; callers reach it only through getRoot, which meets the
   * ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null on a returned instance, because bind refuses to construct
   * the object while any lookup has returned null.
   */
  @NonNull
  public final TextView calc1;

  @NonNull
  public final TextView calc2;

  @NonNull
  public final TextView calc3;

  @NonNull
  public final TextView calc4;

  @NonNull
  public final TextView calc5;

  @NonNull
  public final TextView calc6;

  @NonNull
  public final TextView calc7;

  @NonNull
  public final TextView calc8;

  @NonNull
  public final TextView calc9;

  @NonNull
  public final TextView calcC;

  @NonNull
  public final TextView calcDiv;

  @NonNull
  public final TextView calcIgual;

  @NonNull
  public final TextView calcMais;

  @NonNull
  public final TextView calcMaisMenos;

  @NonNull
  public final TextView calcMenos;

  @NonNull
  public final TextView calcMult;

  @NonNull
  public final TextView calcPercent;

  @NonNull
  public final TextView calcPonto;

  @NonNull
  public final TextView calcZero;

  @NonNull
  public final TextView calculadoraDisplay;

  /**
   * Typed as plain View rather than TextView, so without a cast only View methods are available on
   * it.
   */
  @NonNull
  public final View lineDisplay;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Most
   * parameters share the type TextView, so swapping two of them in the call in bind would still
   * compile; the argument order there must follow this signature exactly.
   */
  private MathCalculatorBinding(@NonNull FrameLayout rootView, @NonNull TextView calc1,
      @NonNull TextView calc2, @NonNull TextView calc3, @NonNull TextView calc4,
      @NonNull TextView calc5, @NonNull TextView calc6, @NonNull TextView calc7,
      @NonNull TextView calc8, @NonNull TextView calc9, @NonNull TextView calcC,
      @NonNull TextView calcDiv, @NonNull TextView calcIgual, @NonNull TextView calcMais,
      @NonNull TextView calcMaisMenos, @NonNull TextView calcMenos, @NonNull TextView calcMult,
      @NonNull TextView calcPercent, @NonNull TextView calcPonto, @NonNull TextView calcZero,
      @NonNull TextView calculadoraDisplay, @NonNull View lineDisplay) {
    this.rootView = rootView;
    this.calc1 = calc1;
    this.calc2 = calc2;
    this.calc3 = calc3;
    this.calc4 = calc4;
    this.calc5 = calc5;
    this.calc6 = calc6;
    this.calc7 = calc7;
    this.calc8 = calc8;
    this.calc9 = calc9;
    this.calcC = calcC;
    this.calcDiv = calcDiv;
    this.calcIgual = calcIgual;
    this.calcMais = calcMais;
    this.calcMaisMenos = calcMaisMenos;
    this.calcMenos = calcMenos;
    this.calcMult = calcMult;
    this.calcPercent = calcPercent;
    this.calcPonto = calcPonto;
    this.calcZero = calcZero;
    this.calculadoraDisplay = calculadoraDisplay;
    this.lineDisplay = lineDisplay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast and stored, not a new view.
    return rootView;
  }

  @NonNull
  public static MathCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, no layout params are built for the root, so the layout_*
    // attributes on the layout's root element are ignored by LayoutInflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MathCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent therefore only
    // supplies layout params, and the inflater returns the inflated root rather than the parent.
    // Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.math_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any required ID fails at inflation
    // with the exception thrown by bind.
    return bind(root);
  }

  @NonNull
  public static MathCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup leaves this labeled block at once, with id still holding the ID being
    // looked up. For example, if calc3 is absent, id equals R.id.calc3 at the break, and the
    // message below names that entry.
    missingId: {
      // id is assigned before each lookup, not after, so it holds the right value at whichever
      // break is taken.
      id = R.id.calc1;
      // findChildViewById searches the descendants of rootView and returns null when none carries
      // this ID. Lookups run in field order, so only the first missing view is reported, even when
      // several are absent.
      TextView calc1 = ViewBindings.findChildViewById(rootView, id);
      if (calc1 == null) {
        break missingId;
      }

      id = R.id.calc2;
      TextView calc2 = ViewBindings.findChildViewById(rootView, id);
      if (calc2 == null) {
        break missingId;
      }

      id = R.id.calc3;
      TextView calc3 = ViewBindings.findChildViewById(rootView, id);
      if (calc3 == null) {
        break missingId;
      }

      id = R.id.calc4;
      TextView calc4 = ViewBindings.findChildViewById(rootView, id);
      if (calc4 == null) {
        break missingId;
      }

      id = R.id.calc5;
      TextView calc5 = ViewBindings.findChildViewById(rootView, id);
      if (calc5 == null) {
        break missingId;
      }

      id = R.id.calc6;
      TextView calc6 = ViewBindings.findChildViewById(rootView, id);
      if (calc6 == null) {
        break missingId;
      }

      id = R.id.calc7;
      TextView calc7 = ViewBindings.findChildViewById(rootView, id);
      if (calc7 == null) {
        break missingId;
      }

      id = R.id.calc8;
      TextView calc8 = ViewBindings.findChildViewById(rootView, id);
      if (calc8 == null) {
        break missingId;
      }

      id = R.id.calc9;
      TextView calc9 = ViewBindings.findChildViewById(rootView, id);
      if (calc9 == null) {
        break missingId;
      }

      id = R.id.calcC;
      TextView calcC = ViewBindings.findChildViewById(rootView, id);
      if (calcC == null) {
        break missingId;
      }

      id = R.id.calcDiv;
      TextView calcDiv = ViewBindings.findChildViewById(rootView, id);
      if (calcDiv == null) {
        break missingId;
      }

      id = R.id.calcIgual;
      TextView calcIgual = ViewBindings.findChildViewById(rootView, id);
      if (calcIgual == null) {
        break missingId;
      }

      id = R.id.calcMais;
      TextView calcMais = ViewBindings.findChildViewById(rootView, id);
      if (calcMais == null) {
        break missingId;
      }

      id = R.id.calcMaisMenos;
      TextView calcMaisMenos = ViewBindings.findChildViewById(rootView, id);
      if (calcMaisMenos == null) {
        break missingId;
      }

      id = R.id.calcMenos;
      TextView calcMenos = ViewBindings.findChildViewById(rootView, id);
      if (calcMenos == null) {
        break missingId;
      }

      id = R.id.calcMult;
      TextView calcMult = ViewBindings.findChildViewById(rootView, id);
      if (calcMult == null) {
        break missingId;
      }

      id = R.id.calcPercent;
      TextView calcPercent = ViewBindings.findChildViewById(rootView, id);
      if (calcPercent == null) {
        break missingId;
      }

      id = R.id.calcPonto;
      TextView calcPonto = ViewBindings.findChildViewById(rootView, id);
      if (calcPonto == null) {
        break missingId;
      }

      id = R.id.calcZero;
      TextView calcZero = ViewBindings.findChildViewById(rootView, id);
      if (calcZero == null) {
        break missingId;
      }

      id = R.id.calculadoraDisplay;
      TextView calculadoraDisplay = ViewBindings.findChildViewById(rootView, id);
      if (calculadoraDisplay == null) {
        break missingId;
      }

      id = R.id.lineDisplay;
      // Looked up as a plain View, so a view of any type with this ID passes the check.
      View lineDisplay = ViewBindings.findChildViewById(rootView, id);
      if (lineDisplay == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new MathCalculatorBinding((FrameLayout) rootView, calc1, calc2, calc3, calc4, calc5,
          calc6, calc7, calc8, calc9, calcC, calcDiv, calcIgual, calcMais, calcMaisMenos, calcMenos,
          calcMult, calcPercent, calcPonto, calcZero, calculadoraDisplay, lineDisplay);
    }
    // getResourceName turns the numeric ID into its full resource name (package, type and entry)
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case, so a caller who wants to handle a layout mismatch must
    // catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
