/*
 * Binds the scene_view_poll_occupation2 layout to typed fields so callers reach its four BtnText
 * buttons and two plain Buttons without their own lookups. Both inflate overloads end in bind,
 * which finds each child by resource id and builds the instance only when all six are present. If
 * any is absent, bind throws and names the first id it could not find. The LinearLayout root is
 * held twice, as the private root that getRoot returns and as the public rootView, and both point
 * to the same object.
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
import com.fendario.vetfacilbrasil.refactor.base.BtnText;

public final class SceneViewPollOccupation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BtnText btn1;

  @NonNull
  public final BtnText btn2;

  @NonNull
  public final BtnText btn3;

  @NonNull
  public final BtnText btn4;

  @NonNull
  public final Button btnBack1;

  @NonNull
  public final Button btnSend1;

  /**
   * Same LinearLayout instance as root, exposed publicly so callers need not go through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollOccupation2Binding(@NonNull LinearLayout root, @NonNull BtnText btn1,
      @NonNull BtnText btn2, @NonNull BtnText btn3, @NonNull BtnText btn4,
      @NonNull Button btnBack1, @NonNull Button btnSend1, @NonNull LinearLayout rootView) {
    this.root = root;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnBack1 = btnBack1;
    this.btnSend1 = btnSend1;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneViewPollOccupation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until someone
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollOccupation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflated layout root comes back instead of the
    // parent, and addView does the attaching. A true attachToParent therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scene_view_poll_occupation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollOccupation2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed.
    // Lookups run btn1, btn2, btn3, btn4, btnBack1, btnSend1, so if btn2 and btn4 are both missing
    // the message names btn2.
    missingId: {
      id = R.id.btn1;
      BtnText btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      BtnText btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      BtnText btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      BtnText btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btnBack1;
      Button btnBack1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBack1 == null) {
        break missingId;
      }

      id = R.id.btnSend1;
      Button btnSend1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSend1 == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException, not the missing-view error.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new SceneViewPollOccupation2Binding((LinearLayout) rootView, btn1, btn2, btn3, btn4,
          btnBack1, btnSend1, rootView1);
    }
    // getResourceName returns the full package:type/name form, so the message shows the layout
    // id's name rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
