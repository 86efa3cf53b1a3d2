/*
 * Wraps a list layout whose FrameLayout root holds a ComposeView, a ProgressBar and a
 * RecyclerView, so callers get typed references to them. Both inflate overloads end in bind. bind
 * finds every child once and builds the holder with final fields. getRoot then returns the
 * FrameLayout for the caller to attach or show. A missing child stops construction with a
 * NullPointerException that names its resource, so bind, the only caller of the private
 * constructor, never builds a holder with a null field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutSimpleListFastscrollBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComposeView composeview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  private LayoutSimpleListFastscrollBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeview, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.composeview = composeview;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleListFastscrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the root are not turned into LayoutParams, and
    // the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleListFastscrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. That makes inflate return the
    // layout's own root rather than parent, which is the view bind must receive. parent only
    // supplies LayoutParams, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.layout_simple_list_fastscroll, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in order and stops at the first one absent. id still holds that child's id,
   * so the error names it, e.g. "com.fendario.vetfacilbrasil:id/progressBar". A root that is not
   * a FrameLayout fails with ClassCastException only after all three are found.
   */
  @NonNull
  public static LayoutSimpleListFastscrollBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the child that was not found.
    int id;
    missingId: {
      id = R.id.composeview;
      ComposeView composeview = ViewBindings.findChildViewById(rootView, id);
      if (composeview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new LayoutSimpleListFastscrollBinding((FrameLayout) rootView, composeview,
          progressBar, recyclerview);
    }
    // This line is reached only through a break. getResourceName turns the int id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
