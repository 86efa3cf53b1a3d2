/*
 * Binds the graphic_dissatisfied layout: a RelativeLayout root holding views with ids bar_percent,
 * bar_reference, bars and count. inflate builds the view tree and hands it to bind. bind finds
 * each of the four by id and throws a NullPointerException naming the first absent one. Once all
 * are found, they are kept in final fields, and the root is returned by getRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Declares the same four fields with the same ids and types as the satisfied and very-dissatisfied
 * bindings. Only the layout each one inflates differs.
 */
public final class GraphicDissatisfiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout barPercent;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View barReference;

  @NonNull
  public final FrameLayout bars;

  @NonNull
  public final TextView count;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private GraphicDissatisfiedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout barPercent, @NonNull View barReference, @NonNull FrameLayout bars,
      @NonNull TextView count) {
    this.rootView = rootView;
    this.barPercent = barPercent;
    this.barReference = barReference;
    this.bars = bars;
    this.count = count;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicDissatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params while the root is inflated detached. The root is added to parent
   * only when attachToParent is true, and a null parent then fails at addView.
   */
  @NonNull
  public static GraphicDissatisfiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graphic_dissatisfied, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bar_percent, bar_reference, bars, count. If bars and count are both absent,
   * only bars is named.
   */
  @NonNull
  public static GraphicDissatisfiedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.bar_percent;
      LinearLayout barPercent = ViewBindings.findChildViewById(rootView, id);
      if (barPercent == null) {
        break missingId;
      }

      id = R.id.bar_reference;
      View barReference = ViewBindings.findChildViewById(rootView, id);
      if (barReference == null) {
        break missingId;
      }

      id = R.id.bars;
      FrameLayout bars = ViewBindings.findChildViewById(rootView, id);
      if (bars == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here after all four lookups
      // succeed.
      return new GraphicDissatisfiedBinding((RelativeLayout) rootView, barPercent, barReference,
          bars, count);
    }
    // For an absent count, the message becomes "Missing required view with ID:
    // <package>:id/count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
