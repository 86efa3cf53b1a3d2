/*
 * Binds the layout_dc_text_bullet layout, a LinearLayout root holding a bullet view and a
 * TextView, to typed fields. inflate builds the tree and defers to bind, which casts the root and
 * then finds the two children in order, building the binding only when both are present.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * A view binding class for the layout 'layout_dc_text_bullet.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcTextBulletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root LinearLayout itself, held in both container and rootView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Typed as a plain View, so callers get only View methods on the bullet unless they cast it.
   */
  @NonNull
  public final View textBullet;

  @NonNull
  public final TextView textView;

  private LayoutDcTextBulletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull View textBullet, @NonNull TextView textView) {
    this.rootView = rootView;
    this.container = container;
    this.textBullet = textBullet;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDcTextBulletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcTextBulletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dc_text_bullet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcTextBulletBinding bind(@NonNull View rootView) {
    int id;
    // A missing child records its id and breaks to the shared throw, so only the first absent one
    // is named. Example: with textBullet absent, id is R.id.textBullet and textView is never
    // searched.
    missingId: {
      // Cast before any lookup, so a wrong root type throws ClassCastException first.
      LinearLayout container = (LinearLayout) rootView;

      View textBullet = ViewBindings.findChildViewById(rootView, R.id.textBullet);
      if (textBullet == null) {
        id = R.id.textBullet;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
      if (textView == null) {
        id = R.id.textView;
        break missingId;
      }

      return new LayoutDcTextBulletBinding((LinearLayout) rootView, container, textBullet,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
