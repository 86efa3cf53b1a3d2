/*
 * Binds the scene_view_poll_occupation3 layout to typed fields: two Buttons and two CoreField
 * inputs under a LinearLayout root. Both inflate overloads hand the inflated view to bind, which
 * looks up each child by id and builds the instance only after all four lookups succeed. Otherwise
 * it throws with the name of the first missing id. The private root and the public rootView refer
 * to the same LinearLayout.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.core.components.CoreField;

public final class SceneViewPollOccupation3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnBack2;

  @NonNull
  public final Button btnSend2;

  @NonNull
  public final CoreField editTextCrmv;

  @NonNull
  public final CoreField editTextCrmvState;

  /**
   * Holds the same object as root, so it can be reached directly as a field.
   */
  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollOccupation3Binding(@NonNull LinearLayout root, @NonNull Button btnBack2,
      @NonNull Button btnSend2, @NonNull CoreField editTextCrmv,
      @NonNull CoreField editTextCrmvState, @NonNull LinearLayout rootView) {
    this.root = root;
    this.btnBack2 = btnBack2;
    this.btnSend2 = btnSend2;
    this.editTextCrmv = editTextCrmv;
    this.editTextCrmvState = editTextCrmvState;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneViewPollOccupation3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollOccupation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned view is this layout's root. Attaching is done
    // separately with addView, which requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.scene_view_poll_occupation3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollOccupation3Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the view that was not found. The
    // order is btnBack2, btnSend2, edit_text_crmv, edit_text_crmv_state. For example, if only
    // edit_text_crmv_state is missing, the first three succeed and the error names that id.
    missingId: {
      id = R.id.btnBack2;
      Button btnBack2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack2 == null) {
        break missingId;
      }

      id = R.id.btnSend2;
      Button btnSend2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend2 == null) {
        break missingId;
      }

      id = R.id.edit_text_crmv;
      CoreField editTextCrmv = ViewBindings.findChildViewById(rootView, id);
      if (editTextCrmv == null) {
        break missingId;
      }

      id = R.id.edit_text_crmv_state;
      CoreField editTextCrmvState = ViewBindings.findChildViewById(rootView, id);
      if (editTextCrmvState == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and a different root type throws ClassCastException
      // here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new SceneViewPollOccupation3Binding((LinearLayout) rootView, btnBack2, btnSend2,
          editTextCrmv, editTextCrmvState, rootView1);
    }
    // Turns the numeric id into its resource name, so the exception text reads as an id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
