/*
 * Binds the shared header layout, a RelativeLayout holding two icons and two text views, to typed
 * fields. inflate produces the tree and delegates to bind, which resolves each child by id in
 * declaration order. The first absent child aborts with a NullPointerException naming it;
 * otherwise all four are wrapped with the root.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the header that settings and permission screens include: back text, back and
 * finish icons, and a title.
 */
public final class ComHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Back is offered twice, as this icon and as tvBack; each is a distinct view found under its own
   * id.
   */
  @NonNull
  public final ImageView ivback;

  @NonNull
  public final ImageView ivfinish;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ComHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivback,
      @NonNull ImageView ivfinish, @NonNull TextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivback = ivback;
    this.ivfinish = ivfinish;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added only on request, so the returned binding always
    // points at this header's own root even inside a parent; a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.com_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ivback;
      ImageView ivback = ViewBindings.findChildViewById(rootView, id);
      if (ivback == null) {
        break missingId;
      }

      id = R.id.ivfinish;
      ImageView ivfinish = ViewBindings.findChildViewById(rootView, id);
      if (ivfinish == null) {
        break missingId;
      }

      // Required like the others: an absent tv_back stops binding even when both icons were found.
      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups return non-null; the cast needs the layout root to be a
      // RelativeLayout.
      return new ComHeaderBinding((RelativeLayout) rootView, ivback, ivfinish, tvBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
