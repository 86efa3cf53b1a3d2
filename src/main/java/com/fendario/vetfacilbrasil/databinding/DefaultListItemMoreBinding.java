/*
 * Wraps the default_list_item_more layout: a LinearLayout root containing a second LinearLayout
 * under id root_view and a TextView under id title. The inflate overloads build the layout and
 * pass it to bind, which requires both children. The public rootView field is that inner child,
 * while getRoot returns the outer layout held in rootLayout.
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

public final class DefaultListItemMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private DefaultListItemMoreBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DefaultListItemMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultListItemMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the outer LinearLayout as the returned view, and bind casts that
    // view.
    View root = inflater.inflate(R.layout.default_list_item_more, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultListItemMoreBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.root_view;
      // Named rootView_ because the parameter already uses rootView; the two refer to different
      // views.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The outer parameter becomes rootLayout and the found child becomes the public rootView
      // field. The cast throws ClassCastException if the outer root is not a LinearLayout.
      return new DefaultListItemMoreBinding((LinearLayout) rootView, rootView_, title);
    }
    // Reports root_view if it is missing, since it is checked before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
