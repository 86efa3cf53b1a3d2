/*
 * Inflates the disease detail layout and resolves its seven required children by id into final
 * fields, so callers reach each view without searching the tree again. Both inflate overloads hand
 * the new root to bind. bind can also wrap a tree that already exists, and it throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.LabelText;
import com.fendario.vetfacilbrasil.ui.RelatedDrugItemsView;

public final class ActivityDiseaseDetailBinding implements ViewBinding {
  /**
   * Outermost view, returned by getRoot. The underscore keeps it apart from the public rootView
   * field, which is an inner ScrollView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LabelText labelText1;

  @NonNull
  public final LabelText labelText2;

  @NonNull
  public final LabelText labelText3;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelatedDrugItemsView relatedDrugItemsView;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView tvTitle;

  private ActivityDiseaseDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull LabelText labelText1, @NonNull LabelText labelText2, @NonNull LabelText labelText3,
      @NonNull RecyclerView recyclerview, @NonNull RelatedDrugItemsView relatedDrugItemsView,
      @NonNull ScrollView rootView, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.recyclerview = recyclerview;
    this.relatedDrugItemsView = relatedDrugItemsView;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiseaseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand, so inflate returns the new root
    // and not the parent, while the parent still supplies the root's layout params. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_disease_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiseaseDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.labelText1;
      LabelText labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      LabelText labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.labelText3;
      LabelText labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.relatedDrugItemsView;
      RelatedDrugItemsView relatedDrugItemsView = ViewBindings.findChildViewById(rootView, id);
      if (relatedDrugItemsView == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView1 because the parameter already holds the name rootView.
      ScrollView rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the outer view to be a LinearLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new ActivityDiseaseDetailBinding((LinearLayout) rootView, labelText1, labelText2,
          labelText3, recyclerview, relatedDrugItemsView, rootView1, tvTitle);
    }
    // Reached only after a break, with id still holding the last id looked up, so the message
    // names that entry. For example, it names R.id.relatedDrugItemsView when the first four
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
