package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for item_explore_libraries. rootContainer and the root are the same LinearLayout;
 * bgCircle holds the icon and its background is the circle the adapter recolours.
 */
public final class ItemExploreLibrariesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgCircle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvLabel;

  private ItemExploreLibrariesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgCircle,
      @NonNull ImageView icon, @NonNull LinearLayout rootContainer, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.bgCircle = bgCircle;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreLibrariesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent.
   */
  @NonNull
  public static ItemExploreLibrariesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_libraries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreLibrariesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bgCircle;
      FrameLayout bgCircle = ViewBindings.findChildViewById(rootView, id);
      if (bgCircle == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root itself, which findChildViewById does not search, so it is cast, not looked up.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // ClassCastException if the root is not a LinearLayout.
      return new ItemExploreLibrariesBinding((LinearLayout) rootView, bgCircle, icon, rootContainer,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
