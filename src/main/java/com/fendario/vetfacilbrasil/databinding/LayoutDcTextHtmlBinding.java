/*
 * Binds the layout_dc_text_html layout, a FrameLayout root holding a CustomTextView, to typed
 * fields. inflate creates the tree and calls bind, which casts the root, finds the text view and
 * throws if it is absent.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;
import com.fendario.vetfacilbrasil.ui.CustomTextView;

/**
 * A view binding class for the layout 'layout_dc_text_html.xml'.
 * <p>
 * Contains direct binding fields for each view that has an {@code android:id} attribute.
 */
public final class LayoutDcTextHtmlBinding implements ViewBinding {
  /**
   * Backs getRoot() and holds the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Receives rootView_ from bind, the cast root, so it is the same object as rootLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomTextView textView;

  private LayoutDcTextHtmlBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout rootView,
      @NonNull CustomTextView textView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDcTextHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcTextHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_dc_text_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcTextHtmlBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a FrameLayout throws ClassCastException even
    // if the text view exists.
    FrameLayout rootView_ = (FrameLayout) rootView;

    CustomTextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both root arguments are the same view: the first becomes rootLayout and rootView_ becomes
    // the public rootView.
    return new LayoutDcTextHtmlBinding((FrameLayout) rootView, rootView_, textView);
  }
}
