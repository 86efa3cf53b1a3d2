/*
 * Wraps the inflated missing-data home layout, whose root is a ScrollView, and holds direct
 * references to its edit button, two MRCHomeCardView cards and the no-internet LinearLayout.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each
 * required child by id in a fixed order and builds the instance only when all four are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.medicalrecords.screens.helper.MRCHomeCardView;

public final class MrcHomeMissingDataFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final MRCHomeCardView cardViewCrmv;

  @NonNull
  public final MRCHomeCardView cardViewVet;

  @NonNull
  public final LinearLayout noInternet;

  private MrcHomeMissingDataFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonEdit, @NonNull MRCHomeCardView cardViewCrmv,
      @NonNull MRCHomeCardView cardViewVet, @NonNull LinearLayout noInternet) {
    this.rootView = rootView;
    this.buttonEdit = buttonEdit;
    this.cardViewCrmv = cardViewCrmv;
    this.cardViewVet = cardViewVet;
    this.noInternet = noInternet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeMissingDataFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeMissingDataFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams suited to
    // parent without adding the view. Attaching is done by hand below, so bind always receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.mrc_home_missing_data_fragment, parent, false);
    if (attachToParent) {
      // Adding happens only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeMissingDataFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the missing view. For
    // example, a missing card_view_crmv leaves id at R.id.card_view_crmv, and the last two lookups
    // never run.
    missingId: {
      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.card_view_crmv;
      MRCHomeCardView cardViewCrmv = ViewBindings.findChildViewById(rootView, id);
      if (cardViewCrmv == null) {
        break missingId;
      }

      id = R.id.card_view_vet;
      MRCHomeCardView cardViewVet = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVet == null) {
        break missingId;
      }

      id = R.id.no_internet;
      LinearLayout noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }

      return new MrcHomeMissingDataFragmentBinding((ScrollView) rootView, buttonEdit, cardViewCrmv,
          cardViewVet, noInternet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
