/*
 * Gives the dialog's close icon and its call, online and phone texts as typed fields on one
 * binding. inflate produces the layout and delegates to bind, which finds the four children by id
 * in field order. bind throws a NullPointerException naming the first one absent, and otherwise
 * wraps them with the LinearLayout root.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the customer service dialog: phone number, call and online buttons, close.
 */
public final class DialogKefuAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPhone;

  private DialogKefuAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCall, @NonNull TextView tvOnline, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCall = tvCall;
    this.tvOnline = tvOnline;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKefuAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKefuAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards makes bind work on the dialog's own root either
    // way; with attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_kefu_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKefuAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If tv_call and tv_online are both absent, the message names tv_call, since lookups stop at
      // the first failure.
      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Reached only when all four lookups are non-null; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogKefuAlertBinding((LinearLayout) rootView, ivClose, tvCall, tvOnline,
          tvPhone);
    }
    // id still holds the failing lookup, so getResourceName yields that view's name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
