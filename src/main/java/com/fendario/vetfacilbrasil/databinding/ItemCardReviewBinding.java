/*
 * Holds the four child views of one inflated item_card_review row, so an adapter can reach them
 * without further lookups. Both inflate overloads create the view unattached, add it to the parent
 * only on request, and then hand the root to bind. bind looks up title, subtitle, ratingBar and
 * btnClear in that order. It throws for the first one it cannot find, naming that view's resource.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/**
 * Binding for item_card_review, one rating row of the rate screen: title, subtitle, a RatingBar and
 * the clear action.
 */
public final class ItemCardReviewBinding implements ViewBinding {
  /**
   * The same LinearLayout that getRoot returns and that the inflate overloads produce.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemCardReviewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear,
      @NonNull RatingBar ratingBar, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes of the XML root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * addView runs only when attachToParent is true, and then it needs a non-null parent.
   */
  @NonNull
  public static ItemCardReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params of the parent's type; the view is
    // added by hand below, not by the inflater.
    View root = inflater.inflate(R.layout.item_card_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardReviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // A labelled block: each failed lookup breaks out with id still set to the view that was
    // missing.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      // ClassCastException if the root is not a LinearLayout.
      return new ItemCardReviewBinding((LinearLayout) rootView, btnClear, ratingBar, subtitle,
          title);
    }
    // getResourceName gives the full package:type/name form, so the message identifies the missing
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
