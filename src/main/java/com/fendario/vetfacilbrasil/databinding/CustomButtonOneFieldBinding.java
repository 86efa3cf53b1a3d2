/*
 * Wraps the custom_button_one_field layout, a LinearLayout root with one TextView and one
 * ImageView, as final fields. The inflate overloads build the layout and delegate to bind, which
 * fetches both children by id and throws NullPointerException naming the first absent one.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class CustomButtonOneFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shares its id, radio_button_one_field_title, with the AppCompatEditText in
   * CustomButtonEditTextBinding. Here the view needs only to be some TextView.
   */
  @NonNull
  public final TextView radioButtonOneFieldTitle;

  @NonNull
  public final ImageView radioIcon;

  private CustomButtonOneFieldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView radioButtonOneFieldTitle, @NonNull ImageView radioIcon) {
    this.rootView = rootView;
    this.radioButtonOneFieldTitle = radioButtonOneFieldTitle;
    this.radioIcon = radioIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonOneFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the caller attaches getRoot() and supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonOneFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root. Attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.custom_button_one_field, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView is invoked on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonOneFieldBinding bind(@NonNull View rootView) {
    // id keeps the first view that could not be found, for the error message.
    int id;
    // Lookups run title first, then icon. A break leaves id at whichever one failed.
    missingId: {
      id = R.id.radio_button_one_field_title;
      TextView radioButtonOneFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOneFieldTitle == null) {
        break missingId;
      }

      id = R.id.radio_icon;
      ImageView radioIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioIcon == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new CustomButtonOneFieldBinding((LinearLayout) rootView, radioButtonOneFieldTitle,
          radioIcon);
    }
    // Resolves the failing id to its resource name so that the exception names the view, not a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
