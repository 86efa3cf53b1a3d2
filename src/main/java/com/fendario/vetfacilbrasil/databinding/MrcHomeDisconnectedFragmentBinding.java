/*
 * Binds the mrc_home_disconnected_fragment layout, rooted in a ScrollView, to typed references for
 * two Buttons, a LinearLayout and a RecyclerView. Inflation goes through bind, which looks up the
 * four IDs in field order and returns an instance only when all of them are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing ID. The references
 * are final, so one instance stays tied to one inflated tree.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class MrcHomeDisconnectedFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button signupButton;

  /**
   * loginButton and signupButton share the Button type, so swapping them in the call in bind would
   * still compile. The argument order must match this signature.
   */
  private MrcHomeDisconnectedFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button loginButton, @NonNull LinearLayout mainContainer,
      @NonNull RecyclerView recyclerView, @NonNull Button signupButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.mainContainer = mainContainer;
    this.recyclerView = recyclerView;
    this.signupButton = signupButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeDisconnectedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflated ScrollView,
    // not the parent, as the root passed to bind. The parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mrc_home_disconnected_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeDisconnectedFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is stored as found. No adapter or layout manager is set in this class, so
      // the caller has to supply them.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root of any type other than ScrollView then
      // throws ClassCastException.
      return new MrcHomeDisconnectedFragmentBinding((ScrollView) rootView, loginButton,
          mainContainer, recyclerView, signupButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
