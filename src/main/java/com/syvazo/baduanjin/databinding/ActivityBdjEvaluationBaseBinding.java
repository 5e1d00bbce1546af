/*
 * Holds typed references to an ImageButton, a TDTextView, a TDFrameLayout, a ProgressBar and a
 * ViewPager2 inside one layout with a ConstraintLayout root. Inflating and binding follow one
 * path: inflate creates the root detached, optionally adds it to parent, then bind resolves all
 * five ids or throws.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationBaseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnBack;

  public final TDTextView btnSkip;

  public final TDFrameLayout flTop;

  public final ProgressBar progressBar;

  public final ViewPager2 viewPager;

  private ActivityBdjEvaluationBaseBinding(ConstraintLayout rootView,
      ImageButton btnBack, TDTextView btnSkip, TDFrameLayout flTop,
      ProgressBar progressBar, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSkip = btnSkip;
    this.flTop = flTop;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationBaseBinding inflate(LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done separately so bind always gets
    // the new root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(2131492908, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBdjEvaluationBaseBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups stop at the first null, so if btnSkip and viewPager are both absent, id holds
      // 2131296441 and only btnSkip's resource is reported.
      id = 2131296437;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = 2131296441;
      TDTextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = 2131296728;
      TDFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = 2131297310;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131298132;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast only after all five views are found; a root of another type throws
      // ClassCastException here.
      return new ActivityBdjEvaluationBaseBinding((ConstraintLayout) rootView, btnBack, btnSkip,
          flTop, progressBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
