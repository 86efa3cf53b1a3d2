/*
 * Holds a typed reference to the title of the layout_action_bar_text_center layout, whose root is
 * a LinearLayout. The inflate overloads create the view detached and call bind. bind requires the
 * AppCompatTextView with id tvTitle and otherwise throws a NullPointerException naming that id.
 * The root is reachable only through getRoot.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class LayoutActionBarTextCenterBinding implements ViewBinding {
  /**
   * Kept private, so the root is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutActionBarTextCenterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionBarTextCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionBarTextCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets its LinearLayout root; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_action_bar_text_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionBarTextCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.tvTitle;
      // A view with this id that is not an AppCompatTextView makes this assignment throw
      // ClassCastException rather than reaching the missing-id path.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after the title is found, so a wrong root type fails here.
      return new LayoutActionBarTextCenterBinding((LinearLayout) rootView, tvTitle);
    }
    // Reached only when the title lookup returns null, so the message always names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
