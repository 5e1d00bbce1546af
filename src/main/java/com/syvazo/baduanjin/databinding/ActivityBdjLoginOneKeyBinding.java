/*
 * Binds the one-key sign-in layout: a consent checkbox, a nested title bar binding and four text
 * views. The inflate overloads produce the tree and delegate to bind. bind searches six ids in a
 * fixed order, building the title binding from its found view. It either returns a fully populated
 * instance or throws with the name of the first missing id. The binding reads no state from the
 * views and sets none; the screen using it handles their text and clicks.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the one-key sign-in screen: masked number, policy text and consent box, sign-in
 * and other-way buttons.
 */
public final class ActivityBdjLoginOneKeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkProvision;

  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final TextView tvPolicyInfo;

  @NonNull
  public final TextView tvSubmit;

  private ActivityBdjLoginOneKeyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkProvision, @NonNull LayoutCommonTitleBinding titleBar,
      @NonNull TextView tvOther, @NonNull TextView tvPhoneNum, @NonNull TextView tvPolicyInfo,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.chkProvision = chkProvision;
    this.titleBar = titleBar;
    this.tvOther = tvOther;
    this.tvPhoneNum = tvPhoneNum;
    this.tvPolicyInfo = tvPolicyInfo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root. When
    // attachToParent is true the root is added here instead, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bdj_login_one_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjLoginOneKeyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Views are found in the order chk_provision, title_bar, tv_other, tv_phone_num,
    // tv_policy_info, tv_submit. The first null breaks out with id still set to that view, so
    // later views are not searched. For example, a missing tv_other stops the search before
    // tv_phone_num.
    missingId: {
      id = R.id.chk_provision;
      CheckBox chkProvision = ViewBindings.findChildViewById(rootView, id);
      if (chkProvision == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This nested binding replaces the found title view; only the binding is passed to the
      // constructor.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_policy_info;
      TextView tvPolicyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views. The root must be a LinearLayout or the
      // cast throws.
      return new ActivityBdjLoginOneKeyBinding((LinearLayout) rootView, chkProvision,
          binding_titleBar, tvOther, tvPhoneNum, tvPolicyInfo, tvSubmit);
    }
    // getResourceName gives the qualified name of the failed id, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
