/*
 * Binds the playback speed dialog: five dividers, a cancel text and five rate texts under a
 * RelativeLayout root, which is also exposed as rlRoot. inflate builds the tree and calls bind,
 * which looks up the eleven children in declaration order. The first missing child ends binding
 * with a NullPointerException naming it, and only when all are present is the binding built.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the playback speed dialog: one option per rate, dividers and cancel. The root is
 * rlRoot.
 */
public final class DialogMultiplySpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * Same object as rootView; kept as a public field since getRoot is the only other way to reach
   * it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCancel;

  /**
   * Field names map to ids by rate: tvSpeed05 is tv_speed_0_5, tvSpeed125 is tv_speed_1_25, and so
   * on.
   */
  @NonNull
  public final TextView tvSpeed05;

  @NonNull
  public final TextView tvSpeed10;

  @NonNull
  public final TextView tvSpeed125;

  @NonNull
  public final TextView tvSpeed15;

  @NonNull
  public final TextView tvSpeed20;

  private DialogMultiplySpeedBinding(@NonNull RelativeLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull RelativeLayout rlRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvSpeed05, @NonNull TextView tvSpeed10, @NonNull TextView tvSpeed125,
      @NonNull TextView tvSpeed15, @NonNull TextView tvSpeed20) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvSpeed05 = tvSpeed05;
    this.tvSpeed10 = tvSpeed10;
    this.tvSpeed125 = tvSpeed125;
    this.tvSpeed15 = tvSpeed15;
    this.tvSpeed20 = tvSpeed20;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiplySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiplySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added only when attachToParent is true, so bind sees this dialog's
    // root either way; a null parent in that case throws.
    View root = inflater.inflate(R.layout.dialog_multiply_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiplySpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Dividers come first, so a layout missing both a divider and a rate text reports the
      // divider.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // rlRoot comes from casting the root, not from a lookup, since findChildViewById searches
      // only the root's children. Because the cast sits mid-sequence, a root that is not a
      // RelativeLayout throws ClassCastException only after all five dividers are found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_speed_0_5;
      TextView tvSpeed05 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed05 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1_0;
      TextView tvSpeed10 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed10 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1_25;
      TextView tvSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed125 == null) {
        break missingId;
      }

      id = R.id.tv_speed_1_5;
      TextView tvSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed15 == null) {
        break missingId;
      }

      id = R.id.tv_speed_2_0;
      TextView tvSpeed20 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed20 == null) {
        break missingId;
      }

      // rlRoot and the first argument are the same RelativeLayout, so getRoot and rlRoot return
      // the one view.
      return new DialogMultiplySpeedBinding((RelativeLayout) rootView, divider1, divider2, divider3,
          divider4, divider5, rlRoot, tvCancel, tvSpeed05, tvSpeed10, tvSpeed125, tvSpeed15,
          tvSpeed20);
    }
    // Example: with all dividers and tv_cancel present but tv_speed_1_25 absent, id is
    // R.id.tv_speed_1_25 and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
