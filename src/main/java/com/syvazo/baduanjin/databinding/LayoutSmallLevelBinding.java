package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvazo.baduanjin.R;

/**
 * Binding for the small level badge that comment rows include. Only its root is used.
 */
public final class LayoutSmallLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSmallLevelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmallLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmallLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_small_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmallLevelBinding bind(@NonNull View rootView) {
    // No child is looked up, so only a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSmallLevelBinding((LinearLayout) rootView);
  }
}
