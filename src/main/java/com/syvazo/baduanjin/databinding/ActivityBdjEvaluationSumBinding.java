/*
 * Gives typed access to the views of one inflated layout: a ConstraintLayout root holding an
 * included top bar, several TextViews, a TDTextView and a LinearLayout. Callers get an instance
 * from either inflate overload, which builds the view tree and hands it to bind, or they call bind
 * directly on a tree built elsewhere. bind finds each required child by id and wraps the included
 * bar in its own ActivityBdgTopbarBinding. It throws if any child is absent, so every field of a
 * returned instance is set. The private root and the public main field are the same object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationSumBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the same ConstraintLayout as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  /**
   * Built by ActivityBdgTopbarBinding.bind on the view found under its id, so the bar's own
   * children are also checked when this binding is made.
   */
  @NonNull
  public final ActivityBdgTopbarBinding topBarInclude;

  @NonNull
  public final TextView tvAgeValue;

  @NonNull
  public final TextView tvGoalValue;

  @NonNull
  public final TextView tvHealthValue;

  @NonNull
  public final TDTextView tvNext;

  @NonNull
  public final TextView tvStudyValue;

  @NonNull
  public final LinearLayout tvSummaryCard;

  @NonNull
  public final TextView tvSummaryTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityBdjEvaluationSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull ActivityBdgTopbarBinding topBarInclude,
      @NonNull TextView tvAgeValue, @NonNull TextView tvGoalValue, @NonNull TextView tvHealthValue,
      @NonNull TDTextView tvNext, @NonNull TextView tvStudyValue,
      @NonNull LinearLayout tvSummaryCard, @NonNull TextView tvSummaryTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.main = main;
    this.topBarInclude = topBarInclude;
    this.tvAgeValue = tvAgeValue;
    this.tvGoalValue = tvGoalValue;
    this.tvHealthValue = tvHealthValue;
    this.tvNext = tvNext;
    this.tvStudyValue = tvStudyValue;
    this.tvSummaryCard = tvSummaryCard;
    this.tvSummaryTip = tvSummaryTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjEvaluationSumBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument form with no parent and no attaching, so the returned root
    // is detached from any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjEvaluationSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added by hand below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131492915, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All per-view checks live in bind, so inflate fails in the same way as a direct bind call
    // when the layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityBdjEvaluationSumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step stores its id before searching. On a break, id names the first missing view in
    // this order, and the views after it are never looked up.
    missingId: {
      // The cast has no check, so a root of another type raises ClassCastException before any id
      // lookup runs.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131297649;
      View topBarInclude = ViewBindings.findChildViewById(rootView, id);
      if (topBarInclude == null) {
        break missingId;
      }
      // The nested bind may throw on its own for a child missing inside the included bar, and that
      // child's id is then the one in the message.
      ActivityBdgTopbarBinding binding_topBarInclude = ActivityBdgTopbarBinding.bind(topBarInclude);

      id = 2131297726;
      TextView tvAgeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgeValue == null) {
        break missingId;
      }

      id = 2131297823;
      TextView tvGoalValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoalValue == null) {
        break missingId;
      }

      id = 2131297826;
      TextView tvHealthValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHealthValue == null) {
        break missingId;
      }

      id = 2131297888;
      TDTextView tvNext = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = 2131297990;
      TextView tvStudyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudyValue == null) {
        break missingId;
      }

      id = 2131297993;
      LinearLayout tvSummaryCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryCard == null) {
        break missingId;
      }

      id = 2131297994;
      TextView tvSummaryTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView goes in twice, as the private root and
      // as main.
      return new ActivityBdjEvaluationSumBinding((ConstraintLayout) rootView, main,
          binding_topBarInclude, tvAgeValue, tvGoalValue, tvHealthValue, tvNext, tvStudyValue,
          tvSummaryCard, tvSummaryTip, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message, and it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
