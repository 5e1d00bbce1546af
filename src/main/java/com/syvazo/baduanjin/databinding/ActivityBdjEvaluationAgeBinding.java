/*
 * Gives typed access to the seven named child views of one layout whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which looks each child up by id in a fixed
 * order and builds the holder only when every lookup succeeds, so a holder never carries a null
 * view.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.activity.evaluation.views.BDJAgePickerView;
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationAgeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BDJAgePickerView agePickerView;

  public final TDLinearLayout llMetabolism;

  public final TextView tvMetabolism;

  public final TextView tvMetabolismInfo;

  public final TDTextView tvNext;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  private ActivityBdjEvaluationAgeBinding(ConstraintLayout rootView,
      BDJAgePickerView agePickerView, TDLinearLayout llMetabolism,
      TextView tvMetabolism, TextView tvMetabolismInfo,
      TDTextView tvNext, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.agePickerView = agePickerView;
    this.llMetabolism = llMetabolism;
    this.tvMetabolism = tvMetabolism;
    this.tvMetabolismInfo = tvMetabolismInfo;
    this.tvNext = tvNext;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root gets no parent layout params and stays detached
   * until the caller adds it.
   */
  public static ActivityBdjEvaluationAgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBdjEvaluationAgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing view, and ClassCastException if rootView is
   * not a ConstraintLayout or a found view is not its field's type.
   */
  public static ActivityBdjEvaluationAgeBinding bind(View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Setting id before each lookup keeps the failing id at a break: if the picker is found but
      // 2131297124 is not, that resource is the one named.
      id = 2131296344;
      BDJAgePickerView agePickerView = ViewBindings.findChildViewById(rootView, id);
      if (agePickerView == null) {
        break missingId;
      }

      id = 2131297124;
      TDLinearLayout llMetabolism = ViewBindings.findChildViewById(rootView, id);
      if (llMetabolism == null) {
        break missingId;
      }

      id = 2131297690;
      TextView tvMetabolism = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolism == null) {
        break missingId;
      }

      id = 2131297691;
      TextView tvMetabolismInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMetabolismInfo == null) {
        break missingId;
      }

      id = 2131297888;
      TDTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = 2131297708;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // This lookup uses the R.id constant instead of a literal id.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityBdjEvaluationAgeBinding((ConstraintLayout) rootView, agePickerView,
          llMetabolism, tvMetabolism, tvMetabolismInfo, tvNext, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
