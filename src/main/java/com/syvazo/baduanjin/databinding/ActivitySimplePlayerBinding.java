/*
 * Binds activity_simple_player, whose root FrameLayout is itself the content container. bind does
 * no id lookups: after a null check it casts the root and stores it as both rootView and
 * flContent, so both fields refer to the same view.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySimplePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, not a child, so views added to flContent go directly under the layout root.
   */
  @NonNull
  public final FrameLayout flContent;

  private ActivitySimplePlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_simple_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayerBinding bind(@NonNull View rootView) {
    // Checked explicitly because nothing else dereferences rootView before the cast; a null
    // argument fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout; the same object is then
    // passed as both constructor arguments.
    FrameLayout flContent = (FrameLayout) rootView;

    return new ActivitySimplePlayerBinding((FrameLayout) rootView, flContent);
  }
}
