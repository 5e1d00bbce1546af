/*
 * Gives typed access to the root ConstraintLayout and four child views of one layout, the root
 * appearing twice, as getRoot() and as main. inflate creates the root without attaching it, adds
 * it to parent on request, and hands it to bind, which checks the children in field order.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationCongratulationsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BDJCelebrationView celebrationView;

  public final Guideline guideline;

  /**
   * Not looked up; bind assigns the cast root, so it is the same object as rootView.
   */
  public final ConstraintLayout main;

  public final ImageView topImage;

  public final TextView tvTitle;

  private ActivityBdjEvaluationCongratulationsBinding(ConstraintLayout rootView,
      BDJCelebrationView celebrationView, Guideline guideline,
      ConstraintLayout main, ImageView topImage, TextView tvTitle) {
    this.rootView = rootView;
    this.celebrationView = celebrationView;
    this.guideline = guideline;
    this.main = main;
    this.topImage = topImage;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationCongratulationsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationCongratulationsBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation, with parent only lending layout params;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131492909, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent child, or ClassCastException for a
   * root or view of the wrong type.
   */
  public static ActivityBdjEvaluationCongratulationsBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = 2131296485;
      BDJCelebrationView celebrationView = ViewBindings.findChildViewById(rootView, id);
      if (celebrationView == null) {
        break missingId;
      }

      id = 2131296754;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Cast between lookups: a non-ConstraintLayout root throws only after celebrationView and
      // guideline were found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131297646;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Uses the R.id constant; the other ids are literals.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBdjEvaluationCongratulationsBinding((ConstraintLayout) rootView,
          celebrationView, guideline, main, topImage, tvTitle);
    }
    // id still holds the failed lookup's value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
