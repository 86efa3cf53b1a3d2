/*
 * Binds the without-clinic home layout, whose root is a ScrollView, to its prontuario button and
 * RecyclerView. inflate creates the root and passes it to bind. bind finds both children by id in
 * order, then either returns a binding holding them or throws naming the first one absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MrcHomeWithoutClinicFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonProntuario;

  /**
   * The RecyclerView is exposed as it is. This binding sets no adapter or layout manager, so its
   * owner must configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private MrcHomeWithoutClinicFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonProntuario, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonProntuario = buttonProntuario;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeWithoutClinicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeWithoutClinicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mrc_home_without_clinic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeWithoutClinicFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If button_prontuario is missing, the break leaves id at R.id.button_prontuario and the
    // recycler lookup never runs, so only the first absent view is reported.
    missingId: {
      id = R.id.button_prontuario;
      Button buttonProntuario = ViewBindings.findChildViewById(rootView, id);
      if (buttonProntuario == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new MrcHomeWithoutClinicFragmentBinding((ScrollView) rootView, buttonProntuario,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout lacking a required id fails at bind time rather than at first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
