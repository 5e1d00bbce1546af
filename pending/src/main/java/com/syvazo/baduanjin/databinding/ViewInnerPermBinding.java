/*
 * Inflates or wraps the view_inner_perm layout and holds typed references to its frame root, a
 * description container, a description text and a name text. Both inflate overloads end in bind,
 * which casts the root, looks up the three children by id in field order, and either builds the
 * holder or throws naming the first id it could not find. flRoot and getRoot return the same root
 * object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.BoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewInnerPermBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final BoldTextView tvName;

  private ViewInnerPermBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull LinearLayout llDesc, @NonNull TextView tvDesc, @NonNull BoldTextView tvName) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.llDesc = llDesc;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInnerPermBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ViewInnerPermBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; a non-null parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.view_inner_perm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInnerPermBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is not found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewInnerPermBinding((FrameLayout) rootView, flRoot, llDesc, tvDesc, tvName);
    }
    // Example: if ll_desc is found but tv_desc is not, id still holds R.id.tv_desc at the break,
    // tv_name is never searched, and the message carries tv_desc's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
