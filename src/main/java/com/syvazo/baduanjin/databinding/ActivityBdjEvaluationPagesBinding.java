/*
 * Holds a LinearLayout, a TDTextView, a TextView and a ViewPager2 from one layout whose root is a
 * ConstraintLayout. inflate builds the root detached, adds it to parent if asked, and passes it to
 * bind, which resolves the four ids in order and builds the holder only when all exist.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationPagesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout indicatorContainer;

  public final TDTextView tvNext;

  public final TextView tvTitle;

  public final ViewPager2 viewPager;

  private ActivityBdjEvaluationPagesBinding(ConstraintLayout rootView,
      LinearLayout indicatorContainer, TDTextView tvNext,
      TextView tvTitle, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicatorContainer = indicatorContainer;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBdjEvaluationPagesBinding inflate(LayoutInflater inflater) {
    // No parent, no attach: the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationPagesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false attach gives layout params without attaching; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131492912, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBdjEvaluationPagesBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // indicatorContainer and viewPager use the same ids as in the progress binding.
      id = 2131296817;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = 2131297888;
      TDTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The title lookup uses the R.id constant rather than a literal.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298139;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after four non-null lookups; a found view of the wrong type would already
      // have thrown ClassCastException at its assignment.
      return new ActivityBdjEvaluationPagesBinding((ConstraintLayout) rootView, indicatorContainer,
          tvNext, tvTitle, viewPager);
    }
    // Resource name of the first missing id, for example the indicator container's when 2131296817
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
