/*
 * Gives typed, non-null access to eleven views inside the calculators_age_calc layout, whose root
 * must be a ScrollView. The inflate methods build the view tree from that layout resource and then
 * hand it to bind; callers that already have a tree call bind directly. bind resolves every id in
 * a fixed order and either returns an instance with all fields filled or throws, so no instance
 * ever holds a missing view. All fields are final and set once, so an instance only ever refers to
 * the tree it was bound to.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CalculatorsAgeCalcBinding implements ViewBinding {
  /**
   * Set from the view given to bind, which casts it to ScrollView, so a tree whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout btnNascimento;

  @NonNull
  public final TextView txtCalcAgeLabelNascimento;

  @NonNull
  public final TextView txtCalcAgeLabelResultAno;

  @NonNull
  public final TextView txtCalcAgeLabelResultDia;

  @NonNull
  public final TextView txtCalcAgeLabelResultMes;

  @NonNull
  public final TextView txtCalcAgeLabelResultSemana;

  @NonNull
  public final TextView txtCalcAgeResult;

  @NonNull
  public final TextView txtCalcAgeResultAno;

  @NonNull
  public final TextView txtCalcAgeResultDia;

  @NonNull
  public final TextView txtCalcAgeResultMes;

  @NonNull
  public final TextView txtCalcAgeResultSemana;

  /**
   * Private so bind is the only way to build an instance, which means every argument has already
   * passed a null check before it is stored.
   */
  private CalculatorsAgeCalcBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnNascimento, @NonNull TextView txtCalcAgeLabelNascimento,
      @NonNull TextView txtCalcAgeLabelResultAno, @NonNull TextView txtCalcAgeLabelResultDia,
      @NonNull TextView txtCalcAgeLabelResultMes, @NonNull TextView txtCalcAgeLabelResultSemana,
      @NonNull TextView txtCalcAgeResult, @NonNull TextView txtCalcAgeResultAno,
      @NonNull TextView txtCalcAgeResultDia, @NonNull TextView txtCalcAgeResultMes,
      @NonNull TextView txtCalcAgeResultSemana) {
    this.rootView = rootView;
    this.btnNascimento = btnNascimento;
    this.txtCalcAgeLabelNascimento = txtCalcAgeLabelNascimento;
    this.txtCalcAgeLabelResultAno = txtCalcAgeLabelResultAno;
    this.txtCalcAgeLabelResultDia = txtCalcAgeLabelResultDia;
    this.txtCalcAgeLabelResultMes = txtCalcAgeLabelResultMes;
    this.txtCalcAgeLabelResultSemana = txtCalcAgeLabelResultSemana;
    this.txtCalcAgeResult = txtCalcAgeResult;
    this.txtCalcAgeResultAno = txtCalcAgeResultAno;
    this.txtCalcAgeResultDia = txtCalcAgeResultDia;
    this.txtCalcAgeResultMes = txtCalcAgeResultMes;
    this.txtCalcAgeResultSemana = txtCalcAgeResultSemana;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorsAgeCalcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_* attributes get no container to
    // build params from and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorsAgeCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred with false; the parent is passed only so the inflater can build
    // the root's layout params from it, and attachToParent then decides the addView below.
    View root = inflater.inflate(R.layout.calculators_age_calc, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null because addView
      // is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorsAgeCalcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each successful lookup falls through to the next, and only when all eleven are found does
    // control reach the return inside the block, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnNascimento;
      LinearLayout btnNascimento = ViewBindings.findChildViewById(rootView, id);
      if (btnNascimento == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeLabelNascimento;
      TextView txtCalcAgeLabelNascimento = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeLabelNascimento == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeLabelResultAno;
      TextView txtCalcAgeLabelResultAno = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeLabelResultAno == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeLabelResultDia;
      TextView txtCalcAgeLabelResultDia = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeLabelResultDia == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeLabelResultMes;
      TextView txtCalcAgeLabelResultMes = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeLabelResultMes == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeLabelResultSemana;
      TextView txtCalcAgeLabelResultSemana = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeLabelResultSemana == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeResult;
      TextView txtCalcAgeResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeResult == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeResultAno;
      TextView txtCalcAgeResultAno = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeResultAno == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeResultDia;
      TextView txtCalcAgeResultDia = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeResultDia == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeResultMes;
      TextView txtCalcAgeResultMes = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeResultMes == null) {
        break missingId;
      }

      id = R.id.txtCalcAgeResultSemana;
      TextView txtCalcAgeResultSemana = ViewBindings.findChildViewById(rootView, id);
      if (txtCalcAgeResultSemana == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; most are TextView, so
      // swapping two would still compile but wire the wrong views.
      return new CalculatorsAgeCalcBinding((ScrollView) rootView, btnNascimento,
          txtCalcAgeLabelNascimento, txtCalcAgeLabelResultAno, txtCalcAgeLabelResultDia,
          txtCalcAgeLabelResultMes, txtCalcAgeLabelResultSemana, txtCalcAgeResult,
          txtCalcAgeResultAno, txtCalcAgeResultDia, txtCalcAgeResultMes, txtCalcAgeResultSemana);
    }
    // id still holds the value set just before the failed check; for example, if only
    // txtCalcAgeResultMes is absent, the nine lookups before it succeed, id is
    // R.id.txtCalcAgeResultMes, and its full resource name is fetched here.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the block
    // is left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
