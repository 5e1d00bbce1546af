/*
 * Binds the course video layout to typed fields, including two nested bindings for included
 * layouts and a custom EmptyLoadingView. inflate creates the tree without attaching it, attaches
 * it only when asked, and then calls bind. bind searches for eleven children in a fixed order. It
 * stops at the first one missing and throws with that id, and only when all are found does it call
 * the private constructor. Each field is final and set exactly once, so a returned binding always
 * has every view.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.EmptyLoadingView;

/**
 * Binding for the course video screen: the player or a cover image on top, the course info,
 * the course lists, and the buy button.
 */
public final class ActivityBdjCourseVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLoadingView elvEmptyLoading;

  @NonNull
  public final FrameLayout flNativePlayer;

  /**
   * Built in bind from the view found under R.id.include_course_info, so callers reach the
   * included layout's children through this binding rather than through findViewById.
   */
  @NonNull
  public final IncludeCourseInfoBinding includeCourseInfo;

  /**
   * Same pattern as includeCourseInfo, built from the view under R.id.include_player.
   */
  @NonNull
  public final IncludePlayerBinding includePlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConentImg;

  @NonNull
  public final LinearLayout llCourseVideoInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Bound from the id literally named recyclerView; it is a different view from rvCourseList,
   * which has its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final TextView tvBuyCourse;

  private ActivityBdjCourseVideoBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyLoadingView elvEmptyLoading, @NonNull FrameLayout flNativePlayer,
      @NonNull IncludeCourseInfoBinding includeCourseInfo,
      @NonNull IncludePlayerBinding includePlayer, @NonNull ImageView ivBack,
      @NonNull ImageView ivConentImg, @NonNull LinearLayout llCourseVideoInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvCourseList, @NonNull TextView tvBuyCourse) {
    this.rootView = rootView;
    this.elvEmptyLoading = elvEmptyLoading;
    this.flNativePlayer = flNativePlayer;
    this.includeCourseInfo = includeCourseInfo;
    this.includePlayer = includePlayer;
    this.ivBack = ivBack;
    this.ivConentImg = ivConentImg;
    this.llCourseVideoInfo = llCourseVideoInfo;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.rvCourseList = rvCourseList;
    this.tvBuyCourse = tvBuyCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjCourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjCourseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the result is the layout's own root even when a parent
    // is given. A true attachToParent then adds it to the parent, which must not be null in that
    // case.
    View root = inflater.inflate(R.layout.activity_bdj_course_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjCourseVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labelled block holds the lookups, and a break skips the return. Because id is written
    // before each search, the value left in it after a break names the missing view. For example,
    // a layout without iv_back stops there, after the two included bindings are already built.
    missingId: {
      id = R.id.elv_empty_loading;
      EmptyLoadingView elvEmptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (elvEmptyLoading == null) {
        break missingId;
      }

      id = R.id.fl_native_player;
      FrameLayout flNativePlayer = ViewBindings.findChildViewById(rootView, id);
      if (flNativePlayer == null) {
        break missingId;
      }

      id = R.id.include_course_info;
      View includeCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeCourseInfo == null) {
        break missingId;
      }
      // Each included view must be found before its binding is made, since bind is called on the
      // found view. A missing include_course_info breaks out before IncludeCourseInfoBinding is
      // ever touched.
      IncludeCourseInfoBinding binding_includeCourseInfo = IncludeCourseInfoBinding.bind(includeCourseInfo);

      id = R.id.include_player;
      View includePlayer = ViewBindings.findChildViewById(rootView, id);
      if (includePlayer == null) {
        break missingId;
      }
      IncludePlayerBinding binding_includePlayer = IncludePlayerBinding.bind(includePlayer);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_conent_img;
      ImageView ivConentImg = ViewBindings.findChildViewById(rootView, id);
      if (ivConentImg == null) {
        break missingId;
      }

      id = R.id.ll_course_video_info;
      LinearLayout llCourseVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCourseVideoInfo == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv_course_list;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.tv_buy_course;
      TextView tvBuyCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCourse == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to LinearLayout, so a
      // root of any other type throws ClassCastException here.
      return new ActivityBdjCourseVideoBinding((LinearLayout) rootView, elvEmptyLoading,
          flNativePlayer, binding_includeCourseInfo, binding_includePlayer, ivBack, ivConentImg,
          llCourseVideoInfo, nestedScrollView, recyclerView, rvCourseList, tvBuyCourse);
    }
    // The local String may share the label's name because Java keeps labels and variables in
    // separate namespaces. The message ends with the qualified resource name of the first missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
