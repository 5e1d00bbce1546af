/*
 * Collects fifteen views of the courses tab layout into final fields: one ImageView, three
 * TDFrameLayouts, ten TextViews and a CourseHorizontalListView. inflate loads
 * R.layout.fragment_bdj_course and passes the root to bind. bind searches for each id once, in a
 * fixed order, and builds the binding only if all fifteen are present. Each search walks the view
 * tree, so keeping the binding and reading its fields costs less than repeating the lookups. The
 * fields are fixed, so a newly inflated layout needs its own binding.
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
import com.syvazo.baduanjin.fragment.views.CourseHorizontalListView;
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;

/**
 * Binding for the courses tab: filter entries, the picked course card with its teacher, and
 * the course lists.
 */
public final class FragmentBdjCourseBinding implements ViewBinding {
  /**
   * The view passed to bind; the cast throws ClassCastException unless the root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCourseTeacher;

  /**
   * The three TDFrameLayout fields are typed as that class, so the layout must use TDFrameLayout
   * or a subclass under each of their ids.
   */
  @NonNull
  public final TDFrameLayout tdflTeacher;

  @NonNull
  public final TDFrameLayout tdflTrainingArea;

  @NonNull
  public final TDFrameLayout tdflTrainingCourseDgree;

  @NonNull
  public final TextView tvEnrollCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPickedCourse;

  /**
   * tvPrice, tvRealPrice and tvRealPriceInfo are three separate TextViews under their own ids; the
   * binding writes none of their text.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRealPriceInfo;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTrainingArea;

  @NonNull
  public final TextView tvTrainingCourseDgree;

  /**
   * Typed as CourseHorizontalListView here, while the home and topic bindings look up the same
   * v_listview id as CourseListVerticalListView; each binding's type only has to match its own
   * layout.
   */
  @NonNull
  public final CourseHorizontalListView vListview;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private FragmentBdjCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCourseTeacher, @NonNull TDFrameLayout tdflTeacher,
      @NonNull TDFrameLayout tdflTrainingArea, @NonNull TDFrameLayout tdflTrainingCourseDgree,
      @NonNull TextView tvEnrollCount, @NonNull TextView tvName, @NonNull TextView tvPickedCourse,
      @NonNull TextView tvPrice, @NonNull TextView tvRealPrice, @NonNull TextView tvRealPriceInfo,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull TextView tvTrainingArea,
      @NonNull TextView tvTrainingCourseDgree, @NonNull CourseHorizontalListView vListview) {
    this.rootView = rootView;
    this.ivCourseTeacher = ivCourseTeacher;
    this.tdflTeacher = tdflTeacher;
    this.tdflTrainingArea = tdflTrainingArea;
    this.tdflTrainingCourseDgree = tdflTrainingCourseDgree;
    this.tvEnrollCount = tvEnrollCount;
    this.tvName = tvName;
    this.tvPickedCourse = tvPickedCourse;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRealPriceInfo = tvRealPriceInfo;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTrainingArea = tvTrainingArea;
    this.tvTrainingCourseDgree = tvTrainingCourseDgree;
    this.vListview = vListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView below attaches, and true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bdj_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Fifteen lookups run in a fixed order. If only v_listview is missing, fourteen searches
    // succeed before the message names it. If tv_price is missing as well, tv_price is named
    // instead, since it comes first.
    missingId: {
      id = R.id.iv_course_teacher;
      ImageView ivCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tdfl_teacher;
      // Cast to TDFrameLayout at this assignment; a view of any other class under tdfl_teacher
      // throws ClassCastException rather than reaching the missing-view message.
      TDFrameLayout tdflTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tdflTeacher == null) {
        break missingId;
      }

      id = R.id.tdfl_training_area;
      TDFrameLayout tdflTrainingArea = ViewBindings.findChildViewById(rootView, id);
      if (tdflTrainingArea == null) {
        break missingId;
      }

      id = R.id.tdfl_training_course_dgree;
      TDFrameLayout tdflTrainingCourseDgree = ViewBindings.findChildViewById(rootView, id);
      if (tdflTrainingCourseDgree == null) {
        break missingId;
      }

      // Resource ids are matched exactly, so tv_enrollCount must keep this spelling and case in
      // the layout.
      id = R.id.tv_enrollCount;
      TextView tvEnrollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_picked_course;
      TextView tvPickedCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvPickedCourse == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price_info;
      TextView tvRealPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_training_area;
      TextView tvTrainingArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingArea == null) {
        break missingId;
      }

      id = R.id.tv_training_course_dgree;
      TextView tvTrainingCourseDgree = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingCourseDgree == null) {
        break missingId;
      }

      id = R.id.v_listview;
      // The project list view is cast here, so the view under v_listview in this layout must be a
      // CourseHorizontalListView or a subclass.
      CourseHorizontalListView vListview = ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      // The root cast runs last, after all fifteen child lookups have passed.
      return new FragmentBdjCourseBinding((LinearLayout) rootView, ivCourseTeacher, tdflTeacher,
          tdflTrainingArea, tdflTrainingCourseDgree, tvEnrollCount, tvName, tvPickedCourse, tvPrice,
          tvRealPrice, tvRealPriceInfo, tvTag, tvTime, tvTrainingArea, tvTrainingCourseDgree,
          vListview);
    }
    // Formats the id that broke out as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
