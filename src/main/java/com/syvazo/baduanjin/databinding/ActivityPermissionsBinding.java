/*
 * Binds activity_permissions. bind looks up no children: it only rejects a null root and stores
 * it. The root is held twice, as rootView for getRoot and as image, and both are the same object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View image;

  private ActivityPermissionsBinding(@NonNull View rootView, @NonNull View image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup follows that would touch rootView. A null argument
    // fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image is the root itself, not a child, so changes made through image and through getRoot act
    // on one view.
    View image = rootView;

    return new ActivityPermissionsBinding(rootView, image);
  }
}
