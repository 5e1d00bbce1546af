package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvazo.baduanjin.R;

/**
 * Binding for the top bar that other screens include. The bar itself is the only view, so it is
 * reached through getRoot().
 */
public final class ActivityBdgTopbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityBdgTopbarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdgTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bdg_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgTopbarBinding bind(@NonNull View rootView) {
    // No child is looked up, so only a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityBdgTopbarBinding((RelativeLayout) rootView);
  }
}
