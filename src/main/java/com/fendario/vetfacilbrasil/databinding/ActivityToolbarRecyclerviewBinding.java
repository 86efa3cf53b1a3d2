/*
 * Holds typed references to the activity_toolbar_recyclerview layout, a LinearLayout root holding
 * a RecyclerView. bind looks up only the RecyclerView by id; the root itself fills both rootView
 * and root. If the RecyclerView is missing, bind throws with its resource name.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityToolbarRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final LinearLayout root;

  private ActivityToolbarRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolbarRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false for the inflater, so the layout root is returned; attachToParent true
   * then adds the root manually and requires a non-null parent.
   */
  @NonNull
  public static ActivityToolbarRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_toolbar_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolbarRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Not looked up: root is the layout root itself, so this cast fails if the inflated root is
      // not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new ActivityToolbarRecyclerviewBinding((LinearLayout) rootView, recyclerview, root);
    }
    // id can only be R.id.recyclerview here, since that is the sole lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
