/*
 * Binds a LinearLayout holding an ImageView, im_help, and two TextViews, tv_label and tv_text,
 * with the root exposed both through getRoot and as the public rootView field. bind looks up
 * im_help, casts the root, then looks up tv_label and tv_text. The first id that cannot be found
 * is named in a NullPointerException. The inflate overloads inflate the layout and delegate to
 * bind.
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

public final class LayoutLabelTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final ImageView imHelp;

  /**
   * Same LinearLayout as rootView_, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvText;

  private LayoutLabelTextBinding(@NonNull LinearLayout rootView_, @NonNull ImageView imHelp,
      @NonNull LinearLayout rootView, @NonNull TextView tvLabel, @NonNull TextView tvText) {
    this.rootView_ = rootView_;
    this.imHelp = imHelp;
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutLabelTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent shapes layout params only.
    View root = inflater.inflate(R.layout.layout_label_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.im_help;
      ImageView imHelp = ViewBindings.findChildViewById(rootView, id);
      if (imHelp == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-LinearLayout root throws ClassCastException here
      // only after im_help was found, and a missing im_help is reported first.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutLabelTextBinding((LinearLayout) rootView, imHelp, rootLayout, tvLabel,
          tvText);
    }
    // Example: with im_help present but tv_label absent, the break leaves id as R.id.tv_label, and
    // tv_text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
