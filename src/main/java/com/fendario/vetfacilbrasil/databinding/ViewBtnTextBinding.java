/*
 * Binds the view_btn_text layout: a LinearLayout root, published as rootview, holding an
 * AppCompatTextView title. inflate produces the view and hands it to bind. bind casts the root,
 * then finds tvTitle, throwing a NullPointerException with that id if it is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewBtnTextBinding implements ViewBinding {
  /**
   * Same object as the public rootview field; the two names differ only in letter case.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootview;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewBtnTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootview,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rootview = rootview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBtnTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBtnTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true, because the view is added with
    // addView below.
    View root = inflater.inflate(R.layout.view_btn_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBtnTextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast runs before id is first assigned, and a non-LinearLayout root fails here with
      // ClassCastException. The only break comes after id is set, so the code below always has an
      // id to report.
      LinearLayout rootview = (LinearLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and rootview refer to
      // the same view.
      return new ViewBtnTextBinding((LinearLayout) rootView, rootview, tvTitle);
    }
    // Only tvTitle is looked up, so the message always ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
