/*
 * Binds ten views of the home tab layout under a LinearLayout root, among them project layout
 * classes, an androidx RecyclerView and two CourseListVerticalListViews. inflate loads
 * R.layout.fragment_bdj_home and passes the root to bind. bind looks each id up once, in a fixed
 * order, and builds the binding only when all ten are found; otherwise it throws, naming the first
 * missing id. The fields are fixed references to views the layout owns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.fragment.views.CourseListVerticalListView;
import com.syvazo.baduanjin.views.InterceptFrameLayout;
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;

/**
 * Binding for the home tab: top info and date row, the 21-day plan area, teacher and course
 * pictures, short videos, the free seven-day course and the course lists.
 */
public final class FragmentBdjHomeBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TDLinearLayout, so the layout must use that class or a subclass under date_v.
   */
  @NonNull
  public final TDLinearLayout dateV;

  /**
   * Held as an InterceptFrameLayout; bind casts the view under fl_custom_plan_21day_view to that
   * type.
   */
  @NonNull
  public final InterceptFrameLayout flCustomPlan21dayView;

  @NonNull
  public final ImageView ivCourse;

  @NonNull
  public final ImageView ivTeacher;

  /**
   * The binding only finds this RecyclerView. It sets no adapter or layout manager, so the list
   * shows nothing until those are supplied.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TDFrameLayout tdflPic;

  @NonNull
  public final TextView tvTeachInfo;

  @NonNull
  public final TextView tvTopInfo;

  /**
   * vFreeSevenCourse and vListview share a class but come from distinct ids, so they are two
   * separate list instances.
   */
  @NonNull
  public final CourseListVerticalListView vFreeSevenCourse;

  @NonNull
  public final CourseListVerticalListView vListview;

  /**
   * Private; only bind constructs, after all ten lookups have succeeded.
   */
  private FragmentBdjHomeBinding(@NonNull LinearLayout rootView, @NonNull TDLinearLayout dateV,
      @NonNull InterceptFrameLayout flCustomPlan21dayView, @NonNull ImageView ivCourse,
      @NonNull ImageView ivTeacher, @NonNull RecyclerView recyclerView,
      @NonNull TDFrameLayout tdflPic, @NonNull TextView tvTeachInfo, @NonNull TextView tvTopInfo,
      @NonNull CourseListVerticalListView vFreeSevenCourse,
      @NonNull CourseListVerticalListView vListview) {
    this.rootView = rootView;
    this.dateV = dateV;
    this.flCustomPlan21dayView = flCustomPlan21dayView;
    this.ivCourse = ivCourse;
    this.ivTeacher = ivTeacher;
    this.recyclerView = recyclerView;
    this.tdflPic = tdflPic;
    this.tvTeachInfo = tvTeachInfo;
    this.tvTopInfo = tvTopInfo;
    this.vFreeSevenCourse = vFreeSevenCourse;
    this.vListview = vListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches, and true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bdj_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Ten lookups run in order. A layout lacking recyclerView passes date_v through iv_teacher,
    // then names recyclerView in the message and skips the five lookups after it.
    missingId: {
      id = R.id.date_v;
      TDLinearLayout dateV = ViewBindings.findChildViewById(rootView, id);
      if (dateV == null) {
        break missingId;
      }

      id = R.id.fl_custom_plan_21day_view;
      // Cast to InterceptFrameLayout at this assignment; a view of another class throws
      // ClassCastException instead of reaching the missing-view message.
      InterceptFrameLayout flCustomPlan21dayView = ViewBindings.findChildViewById(rootView, id);
      if (flCustomPlan21dayView == null) {
        break missingId;
      }

      id = R.id.iv_course;
      ImageView ivCourse = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse == null) {
        break missingId;
      }

      id = R.id.iv_teacher;
      ImageView ivTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacher == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tdfl_pic;
      TDFrameLayout tdflPic = ViewBindings.findChildViewById(rootView, id);
      if (tdflPic == null) {
        break missingId;
      }

      id = R.id.tv_teach_info;
      TextView tvTeachInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_info;
      TextView tvTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopInfo == null) {
        break missingId;
      }

      id = R.id.v_free_seven_course;
      CourseListVerticalListView vFreeSevenCourse = ViewBindings.findChildViewById(rootView, id);
      if (vFreeSevenCourse == null) {
        break missingId;
      }

      id = R.id.v_listview;
      CourseListVerticalListView vListview = ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      // The root cast comes last, after every child view has been found.
      return new FragmentBdjHomeBinding((LinearLayout) rootView, dateV, flCustomPlan21dayView,
          ivCourse, ivTeacher, recyclerView, tdflPic, tvTeachInfo, tvTopInfo, vFreeSevenCourse,
          vListview);
    }
    // Formats the missing id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
