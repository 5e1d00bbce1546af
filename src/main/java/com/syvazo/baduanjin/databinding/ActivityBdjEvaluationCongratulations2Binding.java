/*
 * Gives typed access to eleven views of one layout: ten child views found by id plus the
 * ConstraintLayout root itself, exposed again as main. Callers inflate or pass an existing root to
 * bind, which resolves the ids in field order and returns a holder only when none is missing;
 * otherwise it reports the first missing id's resource name.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.activity.evaluation.views.BDJCelebrationView;
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationCongratulations2Binding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The celebration, guideline and top image views use the same ids as in
   * ActivityBdjEvaluationCongratulationsBinding.
   */
  public final BDJCelebrationView celebrationView;

  public final TDFrameLayout flBg;

  public final Guideline glV;

  public final Guideline guideline;

  public final ImageView ivAvatar;

  public final ImageView ivTitle;

  /**
   * Same object as rootView; filled by a cast in bind, not by an id lookup.
   */
  public final ConstraintLayout main;

  public final ImageView topImage;

  public final TextView tvNum;

  public final TextView tvTitle2;

  public final TextView tvUser;

  private ActivityBdjEvaluationCongratulations2Binding(ConstraintLayout rootView,
      BDJCelebrationView celebrationView, TDFrameLayout flBg,
      Guideline glV, Guideline guideline, ImageView ivAvatar,
      ImageView ivTitle, ConstraintLayout main, ImageView topImage,
      TextView tvNum, TextView tvTitle2, TextView tvUser) {
    this.rootView = rootView;
    this.celebrationView = celebrationView;
    this.flBg = flBg;
    this.glV = glV;
    this.guideline = guideline;
    this.ivAvatar = ivAvatar;
    this.ivTitle = ivTitle;
    this.main = main;
    this.topImage = topImage;
    this.tvNum = tvNum;
    this.tvTitle2 = tvTitle2;
    this.tvUser = tvUser;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationCongratulations2Binding inflate(
      LayoutInflater inflater) {
    // Detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationCongratulations2Binding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; addView attaches afterwards when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131492910, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBdjEvaluationCongratulations2Binding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is set before every lookup so a break leaves the failing id behind; for example, with
      // ivTitle absent, id is 2131296994 when the block exits.
      id = 2131296485;
      BDJCelebrationView celebrationView = ViewBindings.findChildViewById(rootView, id);
      if (celebrationView == null) {
        break missingId;
      }

      id = 2131296694;
      TDFrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = 2131296744;
      Guideline glV = ViewBindings.findChildViewById(rootView, id);
      if (glV == null) {
        break missingId;
      }

      id = 2131296754;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The avatar lookup uses the R.id constant rather than a literal.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = 2131296994;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The root needs no lookup, so it can never be reported missing; if it is not a
      // ConstraintLayout this cast throws ClassCastException before topImage and the later views
      // are sought.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131297646;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = 2131297894;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131298030;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = 2131298042;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // main and getRoot() return the same view.
      return new ActivityBdjEvaluationCongratulations2Binding((ConstraintLayout) rootView,
          celebrationView, flBg, glV, guideline, ivAvatar, ivTitle, main, topImage, tvNum, tvTitle2,
          tvUser);
    }
    // Builds the message from the resource name of whichever id stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
