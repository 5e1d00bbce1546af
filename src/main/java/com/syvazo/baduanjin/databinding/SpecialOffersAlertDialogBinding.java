/*
 * Inflates or wraps the special_offers_alert_dialog layout and holds its frame root plus four
 * children: two images, an inner FrameLayout and a third image. inflate produces the tree and
 * passes it to bind, which casts the root and looks up iv_close, iv_special_offers_center,
 * rl_content and tv_receive in that order, throwing with the first missing id's name. flRoot and
 * getRoot are the same object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpecialOffersAlertDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSpecialOffersCenter;

  @NonNull
  public final FrameLayout rlContent;

  @NonNull
  public final ImageView tvReceive;

  private SpecialOffersAlertDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivClose,
      @NonNull ImageView ivSpecialOffersCenter, @NonNull FrameLayout rlContent,
      @NonNull ImageView tvReceive) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.ivSpecialOffersCenter = ivSpecialOffersCenter;
    this.rlContent = rlContent;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialOffersAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only for layout parameters, never through the inflater's attach, then
   * adds the root itself when asked; attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static SpecialOffersAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.special_offers_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialOffersAlertDialogBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is not found.
    int id;
    missingId: {
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_special_offers_center;
      ImageView ivSpecialOffersCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecialOffersCenter == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // The generic lookup is cast to the declared type on assignment, so a view with this id that
      // is not a FrameLayout throws ClassCastException instead of breaking out.
      FrameLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      ImageView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      return new SpecialOffersAlertDialogBinding((FrameLayout) rootView, flRoot, ivClose,
          ivSpecialOffersCenter, rlContent, tvReceive);
    }
    // Example: with iv_close and iv_special_offers_center found but rl_content absent, the break
    // leaves id at R.id.rl_content, tv_receive is never looked up, and the message names
    // rl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
