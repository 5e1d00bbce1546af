/*
 * Holds a LinearLayout, a ProgressBar, two TextViews and a ViewPager2 from one
 * ConstraintLayout-rooted layout, with every id given as a literal. Both inflate methods end in
 * bind, which looks the five ids up in field order and throws for the first missing one.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationProgressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout indicatorContainer;

  public final ProgressBar progressBar;

  public final TextView progressText;

  public final TextView tvProgress;

  public final ViewPager2 viewPager;

  private ActivityBdjEvaluationProgressBinding(ConstraintLayout rootView,
      LinearLayout indicatorContainer, ProgressBar progressBar,
      TextView progressText, TextView tvProgress,
      ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tvProgress = tvProgress;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationProgressBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationProgressBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params; addView attaches afterwards, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131492913, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing view and ClassCastException for a wrong root
   * or view type.
   */
  public static ActivityBdjEvaluationProgressBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = 2131296817;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = 2131297312;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If progressBar is present but neither text view is, id is 2131297315 at the break, so
      // progressText is reported, not tvProgress.
      id = 2131297315;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = 2131297938;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = 2131298139;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // indicatorContainer and viewPager share their ids with the pages binding; the root cast
      // runs only after all five are found.
      return new ActivityBdjEvaluationProgressBinding((ConstraintLayout) rootView,
          indicatorContainer, progressBar, progressText, tvProgress, viewPager);
    }
    // getResourceName resolves the stored id through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
