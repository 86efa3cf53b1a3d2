/*
 * Binds the scene_view_poll_occupation4 layout to typed fields: a back Button, a send Button and
 * one CoreField, all under a LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind fetches the three children by id and either returns a fully populated instance or
 * throws naming the first id it did not find. root and rootView are the same LinearLayout.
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

public final class SceneViewPollOccupation4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnBack3;

  @NonNull
  public final Button btnSend3;

  @NonNull
  public final CoreField editTextOther;

  /**
   * Same instance as root, offered as a public field.
   */
  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollOccupation4Binding(@NonNull LinearLayout root, @NonNull Button btnBack3,
      @NonNull Button btnSend3, @NonNull CoreField editTextOther, @NonNull LinearLayout rootView) {
    this.root = root;
    this.btnBack3 = btnBack3;
    this.btnSend3 = btnSend3;
    this.editTextOther = editTextOther;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneViewPollOccupation4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollOccupation4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so this layout's root is returned, then attaches it by
    // hand below. A null parent with attachToParent true is not handled.
    View root = inflater.inflate(R.layout.scene_view_poll_occupation4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollOccupation4Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump to the throw, with id still set to
    // that lookup. btnBack3 is checked first, then btnSend3, then edit_text_other.
    missingId: {
      id = R.id.btnBack3;
      Button btnBack3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack3 == null) {
        break missingId;
      }

      id = R.id.btnSend3;
      Button btnSend3 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend3 == null) {
        break missingId;
      }

      id = R.id.edit_text_other;
      CoreField editTextOther = ViewBindings.findChildViewById(rootView, id);
      if (editTextOther == null) {
        break missingId;
      }

      // A non-LinearLayout root ends in ClassCastException here.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new SceneViewPollOccupation4Binding((LinearLayout) rootView, btnBack3, btnSend3,
          editTextOther, rootView1);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
