/*
 * Binds the mrc_home_fragment layout, a LinearLayout root with a FrameLayout and an included
 * toolbar, to typed references. bind looks up the FrameLayout first. It then finds the included
 * view by the include ID and passes it to MainToolbarBinding.bind, storing that nested binding
 * instead of the raw view. Both inflate methods end in bind, so a missing ID surfaces as a
 * NullPointerException that names it.
 */
package com.fendario.vetfacilbrasil.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fendario.vetfacilbrasil.R;

/** Tela principal do prontuário, exibindo a barra de título e o contêiner para os fragmentos */
public final class MrcHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerFragments;

  /**
   * Holds a nested binding rather than a View; the views inside the include are reached through
   * that binding's own fields.
   */
  @NonNull
  public final MainToolbarBinding includeMainToolbar;

  private MrcHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerFragments, @NonNull MainToolbarBinding includeMainToolbar) {
    this.rootView = rootView;
    this.containerFragments = containerFragments;
    this.includeMainToolbar = includeMainToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrcHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrcHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then attaches with the explicit addView below. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mrc_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrcHomeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.containerFragments;
      FrameLayout containerFragments = ViewBindings.findChildViewById(rootView, id);
      if (containerFragments == null) {
        break missingId;
      }

      id = R.id.include_main_toolbar;
      // Found as a plain View under the include ID. Any type check on it is left to
      // MainToolbarBinding.bind.
      View includeMainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeMainToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so MainToolbarBinding.bind never receives a null
      // view. Anything it throws propagates out of this bind.
      MainToolbarBinding binding_includeMainToolbar = MainToolbarBinding.bind(includeMainToolbar);

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new MrcHomeFragmentBinding((LinearLayout) rootView, containerFragments,
          binding_includeMainToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
