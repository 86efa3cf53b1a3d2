/*
 * Binds the related-drugs layout: a title, a "more" text, an image, a RecyclerView and a
 * ConstraintLayout for the see-all control, all inside a LinearLayout root. Callers either use an
 * inflate overload or pass an existing root to bind, and both paths end in bind. bind looks up
 * five children by id and builds the binding only when all are present. The lookup order is
 * btnMore, imageView6, recyclerviewRIC, seeAllBtn, tvTitle, and that order decides which id an
 * error reports.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ReleatedDrugsVcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final RecyclerView recyclerviewRIC;

  /**
   * The typed assignment in bind throws ClassCastException if the view with id seeAllBtn is not a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout seeAllBtn;

  @NonNull
  public final TextView tvTitle;

  private ReleatedDrugsVcBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull ImageView imageView6, @NonNull RecyclerView recyclerviewRIC,
      @NonNull ConstraintLayout seeAllBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imageView6 = imageView6;
    this.recyclerviewRIC = recyclerviewRIC;
    this.seeAllBtn = seeAllBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleatedDrugsVcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleatedDrugsVcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects. The
    // parent only shapes the layout params until the root is added below.
    View root = inflater.inflate(R.layout.releated_drugs_vc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleatedDrugsVcBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.btnMore;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.recyclerviewRIC;
      RecyclerView recyclerviewRIC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewRIC == null) {
        break missingId;
      }

      id = R.id.seeAllBtn;
      ConstraintLayout seeAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (seeAllBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReleatedDrugsVcBinding((LinearLayout) rootView, btnMore, imageView6,
          recyclerviewRIC, seeAllBtn, tvTitle);
    }
    // A break leaves id on the first missing view. With imageView6 absent, the message names
    // imageView6 even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
