/*
 * Gathers the four views of the first retention offer layout into final fields. inflate loads
 * R.layout.dialog_retention_one and passes its root to bind. bind searches for each id in turn and
 * either returns a binding with every field set or throws, naming the first id not found.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the first retention offer: background, label, buy button and close. Its views sit
 * directly in the FrameLayout root.
 */
public final class DialogRetentionOneBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bdjIvBg;

  @NonNull
  public final ImageView bdjIvClose;

  @NonNull
  public final ImageView bdjIvLabel;

  /**
   * A TextView in this layout, while the animated offer binding holds bdj_tv_buy_now as an
   * ImageView; each binding's cast only has to match its own layout.
   */
  @NonNull
  public final TextView bdjTvBuyNow;

  /**
   * Private, so only bind creates instances, and only after its checks pass.
   */
  private DialogRetentionOneBinding(@NonNull FrameLayout rootView, @NonNull ImageView bdjIvBg,
      @NonNull ImageView bdjIvClose, @NonNull ImageView bdjIvLabel, @NonNull TextView bdjTvBuyNow) {
    this.rootView = rootView;
    this.bdjIvBg = bdjIvBg;
    this.bdjIvClose = bdjIvClose;
    this.bdjIvLabel = bdjIvLabel;
    this.bdjTvBuyNow = bdjTvBuyNow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view comes back unattached. The addView below does any
    // attaching, and true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_retention_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionOneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The order decides which id is reported: with bdj_iv_label and bdj_tv_buy_now both absent,
    // the message names bdj_iv_label.
    missingId: {
      id = R.id.bdj_iv_bg;
      ImageView bdjIvBg = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvBg == null) {
        break missingId;
      }

      id = R.id.bdj_iv_close;
      ImageView bdjIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvClose == null) {
        break missingId;
      }

      id = R.id.bdj_iv_label;
      ImageView bdjIvLabel = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvLabel == null) {
        break missingId;
      }

      id = R.id.bdj_tv_buy_now;
      TextView bdjTvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvBuyNow == null) {
        break missingId;
      }

      return new DialogRetentionOneBinding((FrameLayout) rootView, bdjIvBg, bdjIvClose, bdjIvLabel,
          bdjTvBuyNow);
    }
    // Turns the id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
