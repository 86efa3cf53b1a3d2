/*
 * Wraps the tree inflated from R.layout.view_core_container_add: a ConstraintLayout root with an
 * ImageView and a TextView found by ID. The root is exposed twice, as getRoot and as
 * coreContainerAdd. Both inflate overloads feed bind, and bind throws a NullPointerException
 * naming the first child it cannot find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewCoreContainerAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID; bind takes the root itself, so this field can never be the cause of the
   * missing-view exception.
   */
  @NonNull
  public final ConstraintLayout coreContainerAdd;

  @NonNull
  public final ImageView coreImageAdd;

  @NonNull
  public final TextView coreTextViewMessage;

  private ViewCoreContainerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coreContainerAdd, @NonNull ImageView coreImageAdd,
      @NonNull TextView coreTextViewMessage) {
    this.rootView = rootView;
    this.coreContainerAdd = coreContainerAdd;
    this.coreImageAdd = coreImageAdd;
    this.coreTextViewMessage = coreTextViewMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoreContainerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoreContainerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the ConstraintLayout root; addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_core_container_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoreContainerAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup; a root of another type throws ClassCastException before any
      // missing-ID check runs.
      ConstraintLayout coreContainerAdd = (ConstraintLayout) rootView;

      // Checked first; if both children are missing, only core_image_add is reported.
      id = R.id.core_image_add;
      ImageView coreImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (coreImageAdd == null) {
        break missingId;
      }

      id = R.id.core_text_view_message;
      TextView coreTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (coreTextViewMessage == null) {
        break missingId;
      }

      return new ViewCoreContainerAddBinding((ConstraintLayout) rootView, coreContainerAdd,
          coreImageAdd, coreTextViewMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
