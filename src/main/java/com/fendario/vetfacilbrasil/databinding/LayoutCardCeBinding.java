/*
 * Binds the card layout layout_card_ce, a LinearLayout root holding an action text view and a
 * title. bind finds btnAction and then title, and returns a binding with both or throws naming the
 * first one that is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutCardCeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView title;

  /**
   * The root needs no lookup; it is the view bind was given, cast to LinearLayout.
   */
  private LayoutCardCeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardCeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardCeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the card's own LinearLayout; a true attachToParent
    // then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_card_ce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardCeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass, so a missing child is reported before
      // a wrong root type.
      return new LayoutCardCeBinding((LinearLayout) rootView, btnAction, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name, for example com.fendario.vetfacilbrasil:id/title, is appended to the
    // fixed message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
