/*
 * Binds a FrameLayout root that holds a YouTubePlayerView. bind casts the root, looks the player
 * up by id below it, and fails with a NullPointerException naming the resource if the player is
 * absent. The inflate overloads inflate the layout and then call bind.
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class LayoutDcVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  /**
   * Public alias for the same FrameLayout that getRoot returns through rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private LayoutDcVideoBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutDcVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDcVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dc_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDcVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new LayoutDcVideoBinding((FrameLayout) rootView, rootLayout, youtubePlayerView);
    }
    // id still holds the id whose lookup failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
