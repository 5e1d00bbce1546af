/*
 * Binds activity_bdg_evaluation_result, the largest layout here. Its ConstraintLayout root holds
 * five content images, a BMI image, two LinearLayouts, BMI and title TextViews and four
 * TDTextViews. bind looks up sixteen children in a fixed order, stops at the first absent one and
 * reports it by resource name; otherwise it passes all of them to the private constructor in field
 * order. The inflate overloads only create the view tree and then call bind, so every binding they
 * return has all children non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdgEvaluationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five content images are separate fields with numbered ids rather than a list. bind checks
   * them from 1 to 5, so a layout missing content_img3 and content_img5 reports content_img3.
   */
  @NonNull
  public final ImageView contentImg1;

  @NonNull
  public final ImageView contentImg2;

  @NonNull
  public final ImageView contentImg3;

  @NonNull
  public final ImageView contentImg4;

  @NonNull
  public final ImageView contentImg5;

  @NonNull
  public final ImageView ivBmi;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llWeight;

  /**
   * Same object as rootView: it is the root cast to ConstraintLayout, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvBmi1;

  @NonNull
  public final TextView tvBmi2;

  @NonNull
  public final TDTextView tvContent;

  @NonNull
  public final TDTextView tvLeft;

  @NonNull
  public final TDTextView tvNext;

  @NonNull
  public final TDTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Parameter order matches both the field order and the argument order in bind. Several
   * parameters share a type, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityBdgEvaluationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contentImg1, @NonNull ImageView contentImg2,
      @NonNull ImageView contentImg3, @NonNull ImageView contentImg4,
      @NonNull ImageView contentImg5, @NonNull ImageView ivBmi, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llWeight, @NonNull ConstraintLayout main, @NonNull TextView tvBmi1,
      @NonNull TextView tvBmi2, @NonNull TDTextView tvContent, @NonNull TDTextView tvLeft,
      @NonNull TDTextView tvNext, @NonNull TDTextView tvRight, @NonNull TextView tvTitle,
      @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.contentImg1 = contentImg1;
    this.contentImg2 = contentImg2;
    this.contentImg3 = contentImg3;
    this.contentImg4 = contentImg4;
    this.contentImg5 = contentImg5;
    this.ivBmi = ivBmi;
    this.llTitle = llTitle;
    this.llWeight = llWeight;
    this.main = main;
    this.tvBmi1 = tvBmi1;
    this.tvBmi2 = tvBmi2;
    this.tvContent = tvContent;
    this.tvLeft = tvLeft;
    this.tvNext = tvNext;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdgEvaluationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgEvaluationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so the view passed to
    // bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_bdg_evaluation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgEvaluationResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one reports its id.
    int id;
    missingId: {
      ImageView contentImg1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.content_img1);
      if (contentImg1 == null) {
        id = R.id.content_img1;
        break missingId;
      }
      ImageView contentImg2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.content_img2);
      if (contentImg2 == null) {
        id = R.id.content_img2;
        break missingId;
      }
      ImageView contentImg3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.content_img3);
      if (contentImg3 == null) {
        id = R.id.content_img3;
        break missingId;
      }
      ImageView contentImg4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.content_img4);
      if (contentImg4 == null) {
        id = R.id.content_img4;
        break missingId;
      }
      ImageView contentImg5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.content_img5);
      if (contentImg5 == null) {
        id = R.id.content_img5;
        break missingId;
      }
      ImageView ivBmi = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_bmi);
      if (ivBmi == null) {
        id = R.id.iv_bmi;
        break missingId;
      }
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        id = R.id.ll_title;
        break missingId;
      }
      LinearLayout llWeight = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_weight);
      if (llWeight == null) {
        id = R.id.ll_weight;
        break missingId;
      }
      // main is taken here, between llWeight and tvBmi1, to keep field order; it involves no
      // lookup and cannot fail.
      ConstraintLayout main = (ConstraintLayout) rootView;
      TextView tvBmi1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bmi1);
      if (tvBmi1 == null) {
        id = R.id.tv_bmi1;
        break missingId;
      }
      TextView tvBmi2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bmi2);
      if (tvBmi2 == null) {
        id = R.id.tv_bmi2;
        break missingId;
      }
      // tvContent is looked up by a literal numeric id. If the view is absent, that same number is
      // stored in id, and getResourceName resolves it to the reported name.
      TDTextView tvContent = (TDTextView) ViewBindings.findChildViewById(rootView, 2131297758);
      if (tvContent == null) {
        id = 2131297758;
        break missingId;
      }
      // tvLeft and tvRight take their ids from a second R class named by its full package, not
      // from this app's R. The lookup still searches this layout's tree for whatever view carries
      // that id.
      TDTextView tvLeft = (TDTextView) ViewBindings.findChildViewById(rootView, cn.smssdk.gui.R.id.tv_left);
      if (tvLeft == null) {
        id = cn.smssdk.gui.R.id.tv_left;
        break missingId;
      }
      TDTextView tvNext = (TDTextView) ViewBindings.findChildViewById(rootView, R.id.tv_next);
      if (tvNext == null) {
        id = R.id.tv_next;
        break missingId;
      }
      TDTextView tvRight = (TDTextView) ViewBindings.findChildViewById(rootView, cn.smssdk.gui.R.id.tv_right);
      if (tvRight == null) {
        id = cn.smssdk.gui.R.id.tv_right;
        break missingId;
      }
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title1);
      if (tvTitle1 == null) {
        id = R.id.tv_title1;
        break missingId;
      }
      // Reached only when all sixteen lookups succeeded. The cast raises ClassCastException if
      // bind was given a root of another type.
      return new ActivityBdgEvaluationResultBinding((ConstraintLayout) rootView, contentImg1,
          contentImg2, contentImg3, contentImg4, contentImg5, ivBmi, llTitle, llWeight, main,
          tvBmi1, tvBmi2, tvContent, tvLeft, tvNext, tvRight, tvTitle, tvTitle1);
    }
    // Example: with every view present except iv_bmi, the sixth check stores R.id.iv_bmi in id and
    // leaves the block. The exception message then ends with the name of that id, of the form
    // package:id/iv_bmi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
