/*
 * Wraps the single VideoPlayerView of the video player layout, under a FrameLayout root. inflate
 * loads R.layout.fragment_media_player_video and passes the root to bind, which returns a binding
 * only when player_view is found.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.player.views.VideoPlayerView;

/**
 * Binding for the video player page: the player view.
 */
public final class FragmentMediaPlayerVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Cast to VideoPlayerView in bind, so the layout must hold that class or a subclass under
   * player_view.
   */
  @NonNull
  public final VideoPlayerView playerView;

  private FragmentMediaPlayerVideoBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPlayerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. addView attaches, and true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_media_player_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPlayerVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.player_view;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentMediaPlayerVideoBinding((FrameLayout) rootView, playerView);
    }
    // player_view is the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
