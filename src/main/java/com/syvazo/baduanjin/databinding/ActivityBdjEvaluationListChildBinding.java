/*
 * Holds a RecyclerView, a TDTextView and two TextViews from one ConstraintLayout-rooted layout.
 * Every entry point ends in bind, which resolves the four ids in order and either returns a full
 * holder or throws for the first one missing.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationListChildBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final TDTextView tvNext;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private ActivityBdjEvaluationListChildBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, TDTextView tvNext,
      TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvNext = tvNext;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationListChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationListChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent lending only layout params; addView then attaches on request
    // and needs a non-null parent.
    View root = inflater.inflate(2131492911, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All four views are required; the first null lookup decides which resource the exception names.
   */
  public static ActivityBdjEvaluationListChildBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = 2131297349;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Same tvNext id as the age and pages bindings.
      id = 2131297888;
      TDTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // This tvSubtitle id differs from the one the age binding looks up under the same field
      // name.
      id = 2131297992;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only once every child is found, so a wrong root type surfaces as
      // ClassCastException here.
      return new ActivityBdjEvaluationListChildBinding((ConstraintLayout) rootView, recyclerView,
          tvNext, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
