/*
 * Gives typed access to the views of one course-card item whose root is a TDLinearLayout. inflate
 * builds the view tree and passes it to bind. bind looks up six children by id in order and stops
 * at the first absent one, reporting it by resource name. Otherwise it calls the private
 * constructor with the root cast to TDLinearLayout, and callers then use the public final fields,
 * plus getRoot for the whole item.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;

public final class ItemPlan21CourseCardBinding implements ViewBinding {
  /**
   * The bound root. bind casts to TDLinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final TDLinearLayout rootView;

  @NonNull
  public final RelativeLayout cardRootContainer;

  @NonNull
  public final ImageView ivCourseCharacters;

  @NonNull
  public final ImageView ivCourseLearnStatus;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseStartTime;

  @NonNull
  public final TextView tvCourseTitle;

  private ItemPlan21CourseCardBinding(@NonNull TDLinearLayout rootView,
      @NonNull RelativeLayout cardRootContainer, @NonNull ImageView ivCourseCharacters,
      @NonNull ImageView ivCourseLearnStatus, @NonNull TextView tvCourseDuration,
      @NonNull TextView tvCourseStartTime, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.cardRootContainer = cardRootContainer;
    this.ivCourseCharacters = ivCourseCharacters;
    this.ivCourseLearnStatus = ivCourseLearnStatus;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseStartTime = tvCourseStartTime;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public TDLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlan21CourseCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlan21CourseCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call, and the flag is applied by hand below with addView.
    View root = inflater.inflate(2131493079, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlan21CourseCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.card_root_container;
      // Found views are held in locals, and nothing is stored until every id has resolved.
      RelativeLayout cardRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardRootContainer == null) {
        break missingId;
      }

      id = R.id.iv_course_characters;
      ImageView ivCourseCharacters = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCharacters == null) {
        break missingId;
      }

      id = R.id.iv_course_learn_status;
      ImageView ivCourseLearnStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseLearnStatus == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView tvCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_start_time;
      TextView tvCourseStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStartTime == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // Example: with all six ids found, the cast root and the six views go into the constructor.
      // If tv_course_duration were absent, execution would jump past this return with id set to
      // R.id.tv_course_duration.
      return new ItemPlan21CourseCardBinding((TDLinearLayout) rootView, cardRootContainer,
          ivCourseCharacters, ivCourseLearnStatus, tvCourseDuration, tvCourseStartTime,
          tvCourseTitle);
    }
    // getResourceName turns the int id into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
