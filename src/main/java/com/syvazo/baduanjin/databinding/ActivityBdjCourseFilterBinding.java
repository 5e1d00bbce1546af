/*
 * Gives an activity typed references to every view in the course filter layout, so it needs no
 * lookups of its own. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id, wraps the included title bar in its own binding, and
 * builds the instance only when every lookup succeeds. If any child is missing, bind throws a
 * NullPointerException naming that id, so a half-filled binding is never returned.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.syvazo.baduanjin.R;

/**
 * Binding for the course filter screen: three category tabs, a chip group of labels for each
 * tab, and the grid of matching courses.
 */
public final class ActivityBdjCourseFilterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root it is given to LinearLayout
   * before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup1;

  @NonNull
  public final ChipGroup chipGroup2;

  @NonNull
  public final ChipGroup chipGroup3;

  @NonNull
  public final RecyclerView rvCourses;

  /**
   * Holds the binding made from the view under R.id.title_bar, not that raw view.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  @NonNull
  public final TextView tvCategory1;

  @NonNull
  public final TextView tvCategory2;

  @NonNull
  public final TextView tvCategory3;

  private ActivityBdjCourseFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup1, @NonNull ChipGroup chipGroup2, @NonNull ChipGroup chipGroup3,
      @NonNull RecyclerView rvCourses, @NonNull LayoutCommonTitleBinding titleBar,
      @NonNull TextView tvCategory1, @NonNull TextView tvCategory2, @NonNull TextView tvCategory3) {
    this.rootView = rootView;
    this.chipGroup1 = chipGroup1;
    this.chipGroup2 = chipGroup2;
    this.chipGroup3 = chipGroup3;
    this.rvCourses = rvCourses;
    this.titleBar = titleBar;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
    this.tvCategory3 = tvCategory3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjCourseFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjCourseFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters, because the inflater is always told not to
    // attach. Attaching is done by hand below, so the returned root is the inflated layout and
    // never the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bdj_course_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjCourseFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is set before each lookup, so at a break it holds the first missing view. For example, if
    // chip_group_1 and chip_group_2 are found but chip_group_3 is not, the error names
    // chip_group_3 and the later views are never searched.
    missingId: {
      id = R.id.chip_group_1;
      ChipGroup chipGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup1 == null) {
        break missingId;
      }

      id = R.id.chip_group_2;
      ChipGroup chipGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup2 == null) {
        break missingId;
      }

      id = R.id.chip_group_3;
      ChipGroup chipGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup3 == null) {
        break missingId;
      }

      id = R.id.rv_courses;
      RecyclerView rvCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvCourses == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      id = R.id.tv_category_1;
      TextView tvCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory1 == null) {
        break missingId;
      }

      id = R.id.tv_category_2;
      TextView tvCategory2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory2 == null) {
        break missingId;
      }

      id = R.id.tv_category_3;
      TextView tvCategory3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory3 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException, after all lookups have passed.
      return new ActivityBdjCourseFilterBinding((LinearLayout) rootView, chipGroup1, chipGroup2,
          chipGroup3, rvCourses, binding_titleBar, tvCategory1, tvCategory2, tvCategory3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its qualified name,
    // such as one ending in id/rv_courses, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
