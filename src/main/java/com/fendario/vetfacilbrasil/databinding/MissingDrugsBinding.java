/*
 * Binds the missing_drugs layout, whose root is a ScrollView, to typed references for two
 * TextViews. Both inflate methods inflate the layout and hand it to bind. bind looks the two views
 * up by ID and builds the object only when both exist; otherwise it throws with the name of the
 * first missing ID.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MissingDrugsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView buttonSendZendeskMsg;

  @NonNull
  public final TextView itemParagraph1TextView;

  /**
   * Private, so only bind creates instances. Both view parameters are TextViews, so their order in
   * the call in bind must match this signature.
   */
  private MissingDrugsBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonSendZendeskMsg, @NonNull TextView itemParagraph1TextView) {
    this.rootView = rootView;
    this.buttonSendZendeskMsg = buttonSendZendeskMsg;
    this.itemParagraph1TextView = itemParagraph1TextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated ScrollView as the return value. Attaching, when requested,
    // happens through the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.missing_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingDrugsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On any null lookup, control breaks out of this block with id still set to the ID that
    // failed, and the code after the block builds the error message from it.
    missingId: {
      id = R.id.button_send_zendesk_msg;
      TextView buttonSendZendeskMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendZendeskMsg == null) {
        break missingId;
      }

      id = R.id.itemParagraph1TextView;
      TextView itemParagraph1TextView = ViewBindings.findChildViewById(rootView, id);
      if (itemParagraph1TextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView.
      return new MissingDrugsBinding((ScrollView) rootView, buttonSendZendeskMsg,
          itemParagraph1TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
