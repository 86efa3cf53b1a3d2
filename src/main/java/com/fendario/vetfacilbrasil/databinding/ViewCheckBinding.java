/*
 * Wraps the tree inflated from R.layout.view_check: a FrameLayout root and one TextView found by
 * label_tv. Both inflate overloads hand their result to bind, which builds the only instances, so
 * labelTv is never null on a built object.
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

public final class ViewCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final FrameLayout rootView;

  private ViewCheckBinding(@NonNull FrameLayout root, @NonNull TextView labelTv,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.labelTv = labelTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no LayoutParams from a parent and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the FrameLayout itself, which bind needs.
    // Attaching is then done by hand, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCheckBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, id still holds R.id.label_tv, so the exception below names it.
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // A second reference to the root; the cast throws ClassCastException if the view is not a
      // FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new ViewCheckBinding((FrameLayout) rootView, labelTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
