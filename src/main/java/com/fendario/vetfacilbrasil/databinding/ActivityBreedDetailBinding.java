/*
 * Typed view holder for the breed detail layout, exposing its header, list, scroll container and
 * title. inflate builds the layout and delegates to bind, which resolves each required child by ID
 * in turn and throws an error naming the first one that is absent. The root LinearLayout is kept
 * privately as rootView_, because the public name rootView belongs to the child with ID root_view.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

public final class ActivityBreedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView_ is the outer LinearLayout that getRoot returns, while rootView is the inner
   * NestedScrollView child. Keep the two apart when editing.
   */
  private ActivityBreedDetailBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout header, @NonNull RecyclerView recyclerview,
      @NonNull NestedScrollView rootView, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.header = header;
    this.recyclerview = recyclerview;
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBreedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the inflater the parent's layout params. The
    // view is attached afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_breed_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreedDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The local is named scrollRootView because the parameter rootView already names the view
      // being bound.
      id = R.id.root_view;
      NestedScrollView scrollRootView = ViewBindings.findChildViewById(rootView, id);
      if (scrollRootView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBreedDetailBinding((LinearLayout) rootView, header, recyclerview,
          scrollRootView, tvTitle);
    }
    // Reached only through a break, so id holds the ID of the first missing view. It is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
