/*
 * Binds the item_user_plan_card layout's picture and its three text views to final fields.
 * Inflation passes the layout's root to bind, which resolves the four ids in order. It returns the
 * binding only if all four are present, and the first missing id is reported by resource name in a
 * NullPointerException. Nothing is mutable after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for one card of the user's plan: day, title, duration and picture.
 */
public final class ItemUserPlanCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseCharacters;

  @NonNull
  public final TextView tvCourseDay;

  @NonNull
  public final TextView tvCourseDuration;

  @NonNull
  public final TextView tvCourseTitle;

  /**
   * Only bind calls this, once all four lookups have returned non-null.
   */
  private ItemUserPlanCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseCharacters, @NonNull TextView tvCourseDay,
      @NonNull TextView tvCourseDuration, @NonNull TextView tvCourseTitle) {
    this.rootView = rootView;
    this.ivCourseCharacters = ivCourseCharacters;
    this.tvCourseDay = tvCourseDay;
    this.tvCourseDuration = tvCourseDuration;
    this.tvCourseTitle = tvCourseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPlanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPlanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns this layout's root. Attaching by hand below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_plan_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPlanCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_course_characters;
      ImageView ivCourseCharacters = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCharacters == null) {
        break missingId;
      }

      // Example: if iv_course_characters resolves but tv_course_day does not, the break leaves id
      // at R.id.tv_course_day. The message then ends with id/tv_course_day, and the two later ids
      // are not checked.
      id = R.id.tv_course_day;
      TextView tvCourseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDay == null) {
        break missingId;
      }

      id = R.id.tv_course_duration;
      TextView tvCourseDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDuration == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ItemUserPlanCardBinding((LinearLayout) rootView, ivCourseCharacters, tvCourseDay,
          tvCourseDuration, tvCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
