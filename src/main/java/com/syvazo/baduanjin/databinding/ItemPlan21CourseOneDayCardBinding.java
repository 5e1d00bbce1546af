/*
 * Binds the two views of a one-day course card whose root is a LinearLayout. inflate creates the
 * tree, and bind finds the container and the day text by id, throwing a NullPointerException that
 * names the first one it cannot find.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

public final class ItemPlan21CourseOneDayCardBinding implements ViewBinding {
  /**
   * Root of the tree. It is distinct from llCourseOneDay, which bind looks up as a child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseOneDay;

  @NonNull
  public final TextView tvCourseDay;

  private ItemPlan21CourseOneDayCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseOneDay, @NonNull TextView tvCourseDay) {
    this.rootView = rootView;
    this.llCourseOneDay = llCourseOneDay;
    this.tvCourseDay = tvCourseDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlan21CourseOneDayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlan21CourseOneDayCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is left to the flag.
    View root = inflater.inflate(2131493080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlan21CourseOneDayCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Two lookups in order: if ll_course_one_day is absent, id still holds its value and
    // tv_course_day is never searched.
    missingId: {
      id = R.id.ll_course_one_day;
      LinearLayout llCourseOneDay = ViewBindings.findChildViewById(rootView, id);
      if (llCourseOneDay == null) {
        break missingId;
      }

      id = R.id.tv_course_day;
      TextView tvCourseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDay == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new ItemPlan21CourseOneDayCardBinding((LinearLayout) rootView, llCourseOneDay,
          tvCourseDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
