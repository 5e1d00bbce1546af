/*
 * Holds the four views of the retention-alert layout in final fields so callers reach them without
 * searching the view tree again. Both inflate variants load R.layout.dialog_retention_alert and
 * hand its root to bind, while bind on its own wraps a root inflated elsewhere. An instance only
 * comes out of bind after every lookup has succeeded, so none of the fields is ever null.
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
 * Binding for the retention alert: background image, message, receive button and close.
 */
public final class DialogRetentionAlertBinding implements ViewBinding {
  /**
   * The exact view bind received; the cast in bind throws ClassCastException unless the layout's
   * root is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bdjIvBg;

  @NonNull
  public final ImageView bdjIvClose;

  @NonNull
  public final TextView bdjTvMessage;

  @NonNull
  public final TextView bdjTvReceive;

  /**
   * Private, so bind is the only way to get an instance, and its null checks always run first.
   */
  private DialogRetentionAlertBinding(@NonNull FrameLayout rootView, @NonNull ImageView bdjIvBg,
      @NonNull ImageView bdjIvClose, @NonNull TextView bdjTvMessage,
      @NonNull TextView bdjTvReceive) {
    this.rootView = rootView;
    this.bdjIvBg = bdjIvBg;
    this.bdjIvClose = bdjIvClose;
    this.bdjTvMessage = bdjTvMessage;
    this.bdjTvReceive = bdjTvReceive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater drops the root's layout_ size and margin attributes, so the
    // container that later receives getRoot decides the size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The addView
    // below does the attaching, and passing true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.dialog_retention_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and the first absent view sets id. If both bdj_iv_close and
    // bdj_tv_receive are missing, only bdj_iv_close appears in the message.
    missingId: {
      id = R.id.bdj_iv_bg;
      // The search covers the views below the root, and the result is cast to the declared type. A
      // view of another class under this id therefore throws ClassCastException here instead of
      // being reported as missing.
      ImageView bdjIvBg = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvBg == null) {
        break missingId;
      }

      id = R.id.bdj_iv_close;
      ImageView bdjIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvClose == null) {
        break missingId;
      }

      id = R.id.bdj_tv_message;
      TextView bdjTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvMessage == null) {
        break missingId;
      }

      id = R.id.bdj_tv_receive;
      TextView bdjTvReceive = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvReceive == null) {
        break missingId;
      }

      return new DialogRetentionAlertBinding((FrameLayout) rootView, bdjIvBg, bdjIvClose,
          bdjTvMessage, bdjTvReceive);
    }
    // Turns the id that broke out into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
