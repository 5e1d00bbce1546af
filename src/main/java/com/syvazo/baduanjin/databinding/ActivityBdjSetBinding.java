/*
 * Binds the settings layout: two checkboxes, a nested header binding, five row views held as plain
 * View, five RelativeLayout rows and two text views. bind finds each child in a fixed order. Every
 * child is required except cb_teen_mode, which is stored as null when absent and so is the one
 * field callers must null-check. On the first missing required view bind throws with its id.
 * Otherwise it passes all sixteen values to the private constructor. inflate only builds the tree,
 * attaches it if asked, and calls bind.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the settings screen: header and one row per setting. cbTeenMode may be absent.
 */
public final class ActivityBdjSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNotification;

  /**
   * The only nullable field here; code using it must handle null on layouts that lack
   * cb_teen_mode.
   */
  @Nullable
  public final CheckBox cbTeenMode;

  @NonNull
  public final ComHeaderBinding header;

  /**
   * This field and the four after it are typed as View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View layoutClear;

  @NonNull
  public final View layoutResetHttp;

  @NonNull
  public final View layoutSdkList;

  @NonNull
  public final View layoutThirdInfo;

  @NonNull
  public final View layoutUpdate;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAgreement;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final RelativeLayout rlPermission;

  @NonNull
  public final RelativeLayout rlWithdrawAgreement;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvVersion;

  private ActivityBdjSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNotification,
      @Nullable CheckBox cbTeenMode, @NonNull ComHeaderBinding header, @NonNull View layoutClear,
      @NonNull View layoutResetHttp, @NonNull View layoutSdkList, @NonNull View layoutThirdInfo,
      @NonNull View layoutUpdate, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlAgreement, @NonNull RelativeLayout rlLogout,
      @NonNull RelativeLayout rlPermission, @NonNull RelativeLayout rlWithdrawAgreement,
      @NonNull TextView tvCache, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.cbNotification = cbNotification;
    this.cbTeenMode = cbTeenMode;
    this.header = header;
    this.layoutClear = layoutClear;
    this.layoutResetHttp = layoutResetHttp;
    this.layoutSdkList = layoutSdkList;
    this.layoutThirdInfo = layoutThirdInfo;
    this.layoutUpdate = layoutUpdate;
    this.rlAccount = rlAccount;
    this.rlAgreement = rlAgreement;
    this.rlLogout = rlLogout;
    this.rlPermission = rlPermission;
    this.rlWithdrawAgreement = rlWithdrawAgreement;
    this.tvCache = tvCache;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so the returned root is the layout's root. When
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_bdj_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjSetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is updated before each search, so after a break it names the first missing required view.
    // For example, if layout_clear is absent, the error names layout_clear and the rows after it
    // are not searched.
    missingId: {
      id = R.id.cb_notification;
      CheckBox cbNotification = ViewBindings.findChildViewById(rootView, id);
      if (cbNotification == null) {
        break missingId;
      }

      id = R.id.cb_teen_mode;
      // Absent from some layouts, so it stays null there and is not required.
      CheckBox cbTeenMode = ViewBindings.findChildViewById(rootView, id);

      // id is reassigned here, so a null cbTeenMode never reaches the error path; checking resumes
      // with the header.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header binding is kept; it is built straight from the found header view.
      ComHeaderBinding binding_header = ComHeaderBinding.bind(header);

      id = R.id.layout_clear;
      View layoutClear = ViewBindings.findChildViewById(rootView, id);
      if (layoutClear == null) {
        break missingId;
      }

      id = R.id.layout_reset_http;
      View layoutResetHttp = ViewBindings.findChildViewById(rootView, id);
      if (layoutResetHttp == null) {
        break missingId;
      }

      id = R.id.layout_sdk_list;
      View layoutSdkList = ViewBindings.findChildViewById(rootView, id);
      if (layoutSdkList == null) {
        break missingId;
      }

      id = R.id.layout_third_info;
      View layoutThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutThirdInfo == null) {
        break missingId;
      }

      id = R.id.layout_update;
      View layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_agreement;
      RelativeLayout rlAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlAgreement == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.rl_permission;
      RelativeLayout rlPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlPermission == null) {
        break missingId;
      }

      id = R.id.rl_withdraw_agreement;
      RelativeLayout rlWithdrawAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlWithdrawAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The constructor receives cbTeenMode whether or not it was found; every other argument is
      // non-null at this point. The root must be a LinearLayout for the cast to succeed.
      return new ActivityBdjSetBinding((LinearLayout) rootView, cbNotification, cbTeenMode,
          binding_header, layoutClear, layoutResetHttp, layoutSdkList, layoutThirdInfo,
          layoutUpdate, rlAccount, rlAgreement, rlLogout, rlPermission, rlWithdrawAgreement,
          tvCache, tvVersion);
    }
    // Reached only by a break on a required view, never because cb_teen_mode was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
