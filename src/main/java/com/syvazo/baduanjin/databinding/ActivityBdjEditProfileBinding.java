/*
 * Binds the edit-profile layout: two row containers, the age and gender text views, and a nested
 * title bar binding. Callers get an instance from inflate or bind. bind checks five ids in order
 * and only constructs the binding when none is missing. Otherwise it throws a NullPointerException
 * carrying the missing view's resource name. No listeners or text are set here.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the edit-profile screen: age and gender rows with their values.
 */
public final class ActivityBdjEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAge;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvGender;

  private ActivityBdjEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAge, @NonNull RelativeLayout rlGender,
      @NonNull LayoutCommonTitleBinding titleBar, @NonNull TextView tvAge,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.rlAge = rlAge;
    this.rlGender = rlGender;
    this.titleBar = titleBar;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the root returned is always the layout itself. The flag only
    // decides whether addView is called afterwards, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bdj_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup overwrites id before searching. If rl_age and rl_gender exist but the title bar
    // does not, id still equals R.id.title_bar at the break, and the message names it.
    missingId: {
      id = R.id.rl_age;
      RelativeLayout rlAge = ViewBindings.findChildViewById(rootView, id);
      if (rlAge == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Made as soon as the title view is found, before tv_age and tv_gender are checked.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; a different root type throws
      // ClassCastException even though every child was found.
      return new ActivityBdjEditProfileBinding((LinearLayout) rootView, rlAge, rlGender,
          binding_titleBar, tvAge, tvGender);
    }
    // Only the break path reaches this point, so id always refers to a required view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
