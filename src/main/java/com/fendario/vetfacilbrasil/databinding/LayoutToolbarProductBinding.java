/*
 * Gives typed access to the views of the product toolbar layout, whose root is a
 * CollapsingToolbarLayout. Both inflate methods end in bind, which looks up every child by ID and
 * hands the views to the private constructor, so bind is the single place a binding is built.
 * After that, the object only hands out the references it was given and holds no other state. A
 * caller usually inflates once, keeps the binding, and reaches views through its fields instead of
 * calling findViewById again.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutToolbarProductBinding implements ViewBinding {
  @NonNull
  private final CollapsingToolbarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnCalculator;

  /**
   * Unlike the other buttons this one is typed as ImageView, so only ImageView methods are
   * available on it without a cast.
   */
  @NonNull
  public final ImageView btnFavorites;

  @NonNull
  public final ImageButton btnMore;

  @NonNull
  public final ImageButton btnNotes;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final LinearLayout containerText;

  @NonNull
  public final TextView rate;

  @NonNull
  public final LinearLayout rateContainer;

  @NonNull
  public final ProgressBar rateLoading;

  @NonNull
  public final TextView rateTotal;

  @NonNull
  public final TextView subtitle;

  /**
   * Bound from R.id.tabs_main, so the field name and the layout ID differ in spelling.
   */
  @NonNull
  public final TabLayout tabsMain;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleCollapsed;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup succeeded;
   * every field of a built binding therefore refers to a real view.
   */
  private LayoutToolbarProductBinding(@NonNull CollapsingToolbarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageButton btnCalculator,
      @NonNull ImageView btnFavorites, @NonNull ImageButton btnMore,
      @NonNull ImageButton btnNotes, @NonNull ImageButton btnShare,
      @NonNull LinearLayout containerText, @NonNull TextView rate,
      @NonNull LinearLayout rateContainer, @NonNull ProgressBar rateLoading,
      @NonNull TextView rateTotal, @NonNull TextView subtitle, @NonNull TabLayout tabsMain,
      @NonNull TextView title, @NonNull TextView titleCollapsed) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCalculator = btnCalculator;
    this.btnFavorites = btnFavorites;
    this.btnMore = btnMore;
    this.btnNotes = btnNotes;
    this.btnShare = btnShare;
    this.containerText = containerText;
    this.rate = rate;
    this.rateContainer = rateContainer;
    this.rateLoading = rateLoading;
    this.rateTotal = rateTotal;
    this.subtitle = subtitle;
    this.tabsMain = tabsMain;
    this.title = title;
    this.titleCollapsed = titleCollapsed;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the
   * CollapsingToolbarLayout without casting.
   */
  @Override
  @NonNull
  public CollapsingToolbarLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to derive the root's layout params from, and the
   * view is not attached anywhere.
   */
  @NonNull
  public static LayoutToolbarProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent while leaving attachment to the lines below.
    View root = inflater.inflate(R.layout.layout_toolbar_product, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labeled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCalculator;
      ImageButton btnCalculator = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      // Example: if btnBack and btnCalculator are found but btnFavorites is not, id equals
      // R.id.btnFavorites at the break, and the exception names that ID.
      id = R.id.btnFavorites;
      ImageView btnFavorites = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorites == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnNotes;
      ImageButton btnNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnNotes == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.containerText;
      LinearLayout containerText = ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rate = ViewBindings.findChildViewById(rootView, id);
      if (rate == null) {
        break missingId;
      }

      id = R.id.rateContainer;
      LinearLayout rateContainer = ViewBindings.findChildViewById(rootView, id);
      if (rateContainer == null) {
        break missingId;
      }

      id = R.id.rateLoading;
      ProgressBar rateLoading = ViewBindings.findChildViewById(rootView, id);
      if (rateLoading == null) {
        break missingId;
      }

      id = R.id.rateTotal;
      TextView rateTotal = ViewBindings.findChildViewById(rootView, id);
      if (rateTotal == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs_main;
      TabLayout tabsMain = ViewBindings.findChildViewById(rootView, id);
      if (tabsMain == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCollapsed;
      TextView titleCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (titleCollapsed == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that is not a
      // CollapsingToolbarLayout fails here with ClassCastException, not with the missing-view
      // message.
      return new LayoutToolbarProductBinding((CollapsingToolbarLayout) rootView, btnBack,
          btnCalculator, btnFavorites, btnMore, btnNotes, btnShare, containerText, rate,
          rateContainer, rateLoading, rateTotal, subtitle, tabsMain, title, titleCollapsed);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message; it
    // throws Resources.NotFoundException for an ID the resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
