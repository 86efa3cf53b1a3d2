/*
 * Wraps the tree inflated from R.layout.view_circle_button2: a LinearLayout root holding an
 * ImageView and a TextView. It has the same fields and checks as ViewCircleButtonBinding; only the
 * layout resource differs. Both inflate overloads pass the new root to bind, which either builds
 * the object with every view present or throws a NullPointerException naming the first missing ID.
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

public final class ViewCircleButton2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final LinearLayout rootView;

  private ViewCircleButton2Binding(@NonNull LinearLayout root, @NonNull ImageView imageView,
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
  public static ViewCircleButton2Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCircleButton2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind always receives the inflated
    // LinearLayout. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_circle_button2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCircleButton2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, imageView then label_tv. If both are missing, only
    // imageView is reported, because the first break ends the block.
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

      // The root doubles as the public rootView; the cast throws ClassCastException if it is not a
      // LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new ViewCircleButton2Binding((LinearLayout) rootView, imageView, labelTv, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
