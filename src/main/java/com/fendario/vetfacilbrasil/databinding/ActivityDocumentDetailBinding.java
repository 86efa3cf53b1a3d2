/*
 * Inflates the document detail layout and resolves nine required children by id into final fields,
 * among them a web view, an error container, a related-content section and a campaign slots view.
 * The inflate overloads pass the new root to bind, which checks each id in a fixed order. bind
 * throws a NullPointerException naming the first id it cannot find, so no binding is built unless
 * all are present. getRoot returns the outer LinearLayout, which is not the public rootView field.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.BannerViewRecyclerView;
import com.fendario.vetfacilbrasil.ui.CampaignSlotsView;
import com.fendario.vetfacilbrasil.ui.CustomWebView;
import com.fendario.vetfacilbrasil.ui.LabelText;

public final class ActivityDocumentDetailBinding implements ViewBinding {
  /**
   * Outer view returned by getRoot; distinct from the rootView field, which is a child
   * LinearLayout found by R.id.root_view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final CampaignSlotsView campaignSlots;

  @NonNull
  public final LabelText documentCompanyNameLabel;

  @NonNull
  public final TextView documentNameLabel;

  @NonNull
  public final LabelText documentPublishedAtLabel;

  @NonNull
  public final FrameLayout errorView;

  /**
   * The view under R.id.recyclerview must be a BannerViewRecyclerView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final BannerViewRecyclerView recyclerview;

  @NonNull
  public final LinearLayout relatedContent;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomWebView webView;

  private ActivityDocumentDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull CampaignSlotsView campaignSlots, @NonNull LabelText documentCompanyNameLabel,
      @NonNull TextView documentNameLabel, @NonNull LabelText documentPublishedAtLabel,
      @NonNull FrameLayout errorView, @NonNull BannerViewRecyclerView recyclerview,
      @NonNull LinearLayout relatedContent, @NonNull LinearLayout rootView,
      @NonNull CustomWebView webView) {
    this.rootView_ = rootView_;
    this.campaignSlots = campaignSlots;
    this.documentCompanyNameLabel = documentCompanyNameLabel;
    this.documentNameLabel = documentNameLabel;
    this.documentPublishedAtLabel = documentPublishedAtLabel;
    this.errorView = errorView;
    this.recyclerview = recyclerview;
    this.relatedContent = relatedContent;
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent, so the root is left unattached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which bind needs;
    // attaching happens by hand afterwards. With attachToParent true, a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.campaignSlots;
      CampaignSlotsView campaignSlots = ViewBindings.findChildViewById(rootView, id);
      if (campaignSlots == null) {
        break missingId;
      }

      id = R.id.documentCompanyNameLabel;
      LabelText documentCompanyNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentCompanyNameLabel == null) {
        break missingId;
      }

      id = R.id.documentNameLabel;
      TextView documentNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentNameLabel == null) {
        break missingId;
      }

      id = R.id.documentPublishedAtLabel;
      LabelText documentPublishedAtLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentPublishedAtLabel == null) {
        break missingId;
      }

      id = R.id.error_view;
      FrameLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      BannerViewRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.related_content;
      LinearLayout relatedContent = ViewBindings.findChildViewById(rootView, id);
      if (relatedContent == null) {
        break missingId;
      }

      id = R.id.root_view;
      // The local is rootView1 since the parameter is already named rootView; this is the inner
      // R.id.root_view view, not the argument itself.
      LinearLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.web_view;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded; the outer view must also be a LinearLayout
      // for the cast to hold.
      return new ActivityDocumentDetailBinding((LinearLayout) rootView, campaignSlots,
          documentCompanyNameLabel, documentNameLabel, documentPublishedAtLabel, errorView,
          recyclerview, relatedContent, rootView1, webView);
    }
    // A break leaves id at the lookup that failed, and getResourceName turns it into the full
    // resource name for the message. For example, id is R.id.error_view when the first four
    // children exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
