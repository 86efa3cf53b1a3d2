/*
 * Binds the scene_view_poll_occupation5 layout, which needs only one child, btnClose, under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind returns an
 * instance only if btnClose is found, and throws naming its id otherwise. root and rootView refer
 * to the same view.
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

public final class SceneViewPollOccupation5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnClose;

  /**
   * Same LinearLayout as root, exposed as a field.
   */
  @NonNull
  public final LinearLayout rootView;

  private SceneViewPollOccupation5Binding(@NonNull LinearLayout root, @NonNull Button btnClose,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.btnClose = btnClose;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SceneViewPollOccupation5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneViewPollOccupation5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout's own root as the returned view. addView then attaches
    // it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.scene_view_poll_occupation5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneViewPollOccupation5Binding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break always means btnClose was not found.
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      LinearLayout rootView1 = (LinearLayout) rootView;

      return new SceneViewPollOccupation5Binding((LinearLayout) rootView, btnClose, rootView1);
    }
    // The message carries the resource name of btnClose, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
