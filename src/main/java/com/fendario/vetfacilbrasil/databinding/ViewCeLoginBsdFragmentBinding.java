/*
 * Wraps the view tree inflated from R.layout.view_ce_login_bsd_fragment: a LinearLayout root with
 * one TextView and three Buttons, each found by ID. Both inflate overloads end in bind, and bind
 * is the only place an instance is built, so every field is non-null on any object that exists.
 * When a required view cannot be found, no object is built and bind throws a NullPointerException
 * that names the resource.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ViewCeLoginBsdFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button btnCreateAccount;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnUpdateAccount;

  /**
   * Private, so only bind can call it, and only after all four lookups have succeeded.
   */
  private ViewCeLoginBsdFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView alertTitle,
      @NonNull Button btnCreateAccount, @NonNull Button btnLogin, @NonNull Button btnUpdateAccount) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnCreateAccount = btnCreateAccount;
    this.btnLogin = btnLogin;
    this.btnUpdateAccount = btnUpdateAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCeLoginBsdFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no parent to become LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCeLoginBsdFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the call returns the inflated root rather than the
    // parent. The parent is used only for the root's LayoutParams. Attaching happens below, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_ce_login_bsd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCeLoginBsdFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that failed.
    // Example: if alert_title and btnCreateAccount are found but btnLogin is not, the block exits
    // with id = R.id.btnLogin, and the message names that resource.
    missingId: {
      id = R.id.alert_title;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnCreateAccount;
      Button btnCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateAccount == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnUpdateAccount;
      Button btnUpdateAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateAccount == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a view from
      // another layout.
      return new ViewCeLoginBsdFragmentBinding((LinearLayout) rootView, alertTitle,
          btnCreateAccount, btnLogin, btnUpdateAccount);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
