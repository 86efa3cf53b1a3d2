/*
 * Wraps the tree inflated from R.layout.view_circle_button: a LinearLayout root with an ImageView
 * and a TextView found by ID. Both inflate overloads call bind on the new root, and bind builds
 * the object only when both views are present; otherwise it throws a NullPointerException that
 * names the missing one.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewCircleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout rootView;

  private ViewCircleButtonBinding(@NonNull LinearLayout root, @NonNull ImageView imageView,
      @NonNull TextView labelTv, @NonNull LinearLayout rootView) {
    this.root = root;
    this.imageView = imageView;
    this.labelTv = labelTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored and the view is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the returned view is the root itself; a true flag
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_circle_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so after a break it names the failing view; imageView is
    // checked before label_tv.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the bound root is not a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ViewCircleButtonBinding((LinearLayout) rootView, imageView, labelTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
