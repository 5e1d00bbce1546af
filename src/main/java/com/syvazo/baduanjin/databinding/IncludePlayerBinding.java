package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvazo.baduanjin.R;

/**
 * Binding for the player area that the course video screen includes; the player controller takes
 * the whole binding and the screen shows or hides its root.
 */
public final class IncludePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludePlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayerBinding bind(@NonNull View rootView) {
    // No child is looked up, so only a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludePlayerBinding((FrameLayout) rootView);
  }
}
