/*
 * Binds the two views of the member alert layout under a LinearLayout root. inflate loads
 * R.layout.dialog_vip_alert and passes the root to bind, which returns a binding only when both
 * ids are found and otherwise throws, naming the missing one.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the member alert: contact phone and the log-in button.
 */
public final class DialogVipAlertBinding implements ViewBinding {
  /**
   * The view passed to bind; the cast throws ClassCastException unless the layout root is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button extends TextView, so text setters work on it as well as click listeners.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvPhone;

  private DialogVipAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // btn_login is checked first, so when both views are absent the message names btn_login.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new DialogVipAlertBinding((LinearLayout) rootView, btnLogin, tvPhone);
    }
    // Gives the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
