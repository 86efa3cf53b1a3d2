/*
 * Binds the with-clinic home layout, whose root is a ScrollView, to its prontuario button and
 * image view. inflate inflates the layout, optionally adds it to a parent, and delegates to bind.
 * bind resolves both children by id and throws a NullPointerException naming the first one absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MrcHomeWithClinicFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonProntuario;

  @NonNull
  public final ImageView imageView;

  private MrcHomeWithClinicFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonProntuario, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.buttonProntuario = buttonProntuario;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeWithClinicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeWithClinicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams. Adding to it happens in the next step, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.mrc_home_with_clinic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeWithClinicFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_prontuario;
      Button buttonProntuario = ViewBindings.findChildViewById(rootView, id);
      if (buttonProntuario == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ScrollView. Any other root fails with
      // ClassCastException after both lookups succeed.
      return new MrcHomeWithClinicFragmentBinding((ScrollView) rootView, buttonProntuario,
          imageView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
