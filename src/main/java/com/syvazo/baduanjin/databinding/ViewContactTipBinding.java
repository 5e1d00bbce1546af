/*
 * Inflates or wraps the view_contact_tip layout, a FrameLayout root with one child found by id
 * bdj_btn_add, bound as a plain View so any view class fits. inflate builds the tree and delegates
 * to bind; bind looks up that child, then casts the root, and throws with the id's name if the
 * child is absent. flRoot and getRoot are the same object.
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
import androidx.viewbinding.ViewBindings;

public final class ViewContactTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bdjBtnAdd;

  @NonNull
  public final FrameLayout flRoot;

  private ViewContactTipBinding(@NonNull FrameLayout rootView, @NonNull View bdjBtnAdd,
      @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.bdjBtnAdd = bdjBtnAdd;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_contact_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactTipBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the child view that is not found.
    int id;
    missingId: {
      id = R.id.bdj_btn_add;
      View bdjBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (bdjBtnAdd == null) {
        break missingId;
      }

      // The cast follows the lookup, so with no bdj_btn_add the missing-view exception wins even
      // for a non-FrameLayout root; otherwise a wrong root type throws ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      return new ViewContactTipBinding((FrameLayout) rootView, bdjBtnAdd, flRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
