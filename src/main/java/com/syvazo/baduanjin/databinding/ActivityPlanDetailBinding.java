/*
 * Gives typed access to the twelve id-bearing views of activity_plan_detail under a FrameLayout
 * root. inflate builds the view tree and hands it to bind. bind resolves each view in the same
 * order as the fields, and the first null result stops construction with a NullPointerException
 * naming the missing id. The finished binding keeps every reference, so callers reach views,
 * including those nested inside the scroll view, without further lookups.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.fragment.views.CourseListVerticalListView;
import com.syvazo.baduanjin.views.EmptyLoadingView;
import com.syvazo.baduanjin.views.tdwidget.SmartHorizontalLayout;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlanDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyLoadingView elvEmptyLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPlanCover;

  /**
   * Its type is SmartHorizontalLayout, not LinearLayout, so code using this field gets that
   * class's API, and the layout must declare a compatible view.
   */
  @NonNull
  public final SmartHorizontalLayout llPlanName;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TDTextView tvContinuousPeople;

  @NonNull
  public final TDTextView tvPlanDescription;

  @NonNull
  public final TDTextView tvPlanDuration;

  @NonNull
  public final TDTextView tvPlanName;

  @NonNull
  public final TDTextView tvPracticeTip;

  @NonNull
  public final TDTextView tvStartPlan;

  /**
   * Typed as CourseListVerticalListView so callers can use that class's methods directly; bind's
   * cast fails if the layout declares a different type under v_listview.
   */
  @NonNull
  public final CourseListVerticalListView vListview;

  private ActivityPlanDetailBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyLoadingView elvEmptyLoading, @NonNull ImageView ivBack,
      @NonNull ImageView ivPlanCover, @NonNull SmartHorizontalLayout llPlanName,
      @NonNull NestedScrollView nestedScrollView, @NonNull TDTextView tvContinuousPeople,
      @NonNull TDTextView tvPlanDescription, @NonNull TDTextView tvPlanDuration,
      @NonNull TDTextView tvPlanName, @NonNull TDTextView tvPracticeTip,
      @NonNull TDTextView tvStartPlan, @NonNull CourseListVerticalListView vListview) {
    this.rootView = rootView;
    this.elvEmptyLoading = elvEmptyLoading;
    this.ivBack = ivBack;
    this.ivPlanCover = ivPlanCover;
    this.llPlanName = llPlanName;
    this.nestedScrollView = nestedScrollView;
    this.tvContinuousPeople = tvContinuousPeople;
    this.tvPlanDescription = tvPlanDescription;
    this.tvPlanDuration = tvPlanDuration;
    this.tvPlanName = tvPlanName;
    this.tvPracticeTip = tvPracticeTip;
    this.tvStartPlan = tvStartPlan;
    this.vListview = vListview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the root keeps only the layout params written in its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and addView
    // below does the attach; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it. For example, if
    // the first nine views are found and tv_practice_tip is not, id holds R.id.tv_practice_tip,
    // and the remaining two lookups and the constructor call are skipped.
    missingId: {
      id = R.id.elv_empty_loading;
      // A found view of the wrong type throws ClassCastException from this cast, which differs
      // from the missing-view exception below.
      EmptyLoadingView elvEmptyLoading = (EmptyLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (elvEmptyLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_plan_cover;
      ImageView ivPlanCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlanCover == null) {
        break missingId;
      }

      id = R.id.ll_plan_name;
      SmartHorizontalLayout llPlanName = (SmartHorizontalLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPlanName == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The ViewBindings lookup searches the views under the root, not only its direct children,
      // so this view is found wherever it sits in the tree; views placed inside it are found the
      // same way.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_continuous_people;
      TDTextView tvContinuousPeople = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousPeople == null) {
        break missingId;
      }

      id = R.id.tv_plan_description;
      TDTextView tvPlanDescription = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDescription == null) {
        break missingId;
      }

      id = R.id.tv_plan_duration;
      TDTextView tvPlanDuration = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDuration == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TDTextView tvPlanName = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_practice_tip;
      TDTextView tvPracticeTip = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPracticeTip == null) {
        break missingId;
      }

      id = R.id.tv_start_plan;
      TDTextView tvStartPlan = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlan == null) {
        break missingId;
      }

      id = R.id.v_listview;
      // The last required lookup; construction happens only after it succeeds.
      CourseListVerticalListView vListview = (CourseListVerticalListView) ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      // Every argument is non-null here; the root must be a FrameLayout for this cast.
      return new ActivityPlanDetailBinding((FrameLayout) rootView, elvEmptyLoading, ivBack,
          ivPlanCover, llPlanName, nestedScrollView, tvContinuousPeople, tvPlanDescription,
          tvPlanDuration, tvPlanName, tvPracticeTip, tvStartPlan, vListview);
    }
    // Resolves the id that failed to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
