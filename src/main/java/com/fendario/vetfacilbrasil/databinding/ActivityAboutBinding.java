/*
 * Typed view holder for the about screen layout. inflate builds the view tree and hands it to
 * bind, which looks up the header container and the version text by ID and wraps them together
 * with the root LinearLayout. Callers read the public fields instead of searching for views. bind
 * fails at once if either required child is missing.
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout listHeaderLocationData;

  @NonNull
  public final TextView versionName;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listHeaderLocationData, @NonNull TextView versionName) {
    this.rootView = rootView;
    this.listHeaderLocationData = listHeaderLocationData;
    this.versionName = versionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it. The view is
    // added afterwards only when attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the first view that was not
    // found. For example, if version_name is absent, the message names version_name.
    missingId: {
      id = R.id.list_header_location_data;
      LinearLayout listHeaderLocationData = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderLocationData == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's root LinearLayout; any other view type
      // throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, listHeaderLocationData,
          versionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
