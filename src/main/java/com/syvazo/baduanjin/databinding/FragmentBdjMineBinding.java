/*
 * Binds the fragment_bdj_mine layout to typed fields for its avatar and course cover images, a
 * LinearLayout, five TDRelativeLayout rows, several text views and the ConstraintLayout root.
 * Either inflate overload inflates the layout and passes the tree to bind. bind looks up fifteen
 * children one after another, then passes them with the root to the private constructor. The first
 * child that cannot be found aborts the whole bind with a NullPointerException naming its ID. A
 * returned instance therefore has all sixteen public fields set, with rlFragRoot and rootView
 * being one object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.CircleImageView;
import com.syvazo.baduanjin.views.RoundCornerImageView;
import com.syvazo.baduanjin.views.tdwidget.TDRelativeLayout;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBdjMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RoundCornerImageView ivCourseCover;

  @NonNull
  public final LinearLayout llBindWx;

  @NonNull
  public final TDRelativeLayout rlAboutUs;

  @NonNull
  public final TDRelativeLayout rlContactPhone;

  @NonNull
  public final TDRelativeLayout rlCourseInfo;

  @NonNull
  public final TDRelativeLayout rlFeedback;

  @NonNull
  public final ConstraintLayout rlFragRoot;

  @NonNull
  public final TDRelativeLayout rlSettings;

  @NonNull
  public final TextView tvCourseDate;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TDTextView tvCourseTitle;

  @NonNull
  public final TextView tvMyCourses;

  @NonNull
  public final TDTextView tvNoCourse;

  @NonNull
  public final TextView tvProfileInfo;

  @NonNull
  public final TextView tvUsername;

  private FragmentBdjMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull RoundCornerImageView ivCourseCover,
      @NonNull LinearLayout llBindWx, @NonNull TDRelativeLayout rlAboutUs,
      @NonNull TDRelativeLayout rlContactPhone, @NonNull TDRelativeLayout rlCourseInfo,
      @NonNull TDRelativeLayout rlFeedback, @NonNull ConstraintLayout rlFragRoot,
      @NonNull TDRelativeLayout rlSettings, @NonNull TextView tvCourseDate,
      @NonNull TextView tvCourseStatus, @NonNull TDTextView tvCourseTitle,
      @NonNull TextView tvMyCourses, @NonNull TDTextView tvNoCourse, @NonNull TextView tvProfileInfo,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivCourseCover = ivCourseCover;
    this.llBindWx = llBindWx;
    this.rlAboutUs = rlAboutUs;
    this.rlContactPhone = rlContactPhone;
    this.rlCourseInfo = rlCourseInfo;
    this.rlFeedback = rlFeedback;
    this.rlFragRoot = rlFragRoot;
    this.rlSettings = rlSettings;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCourseTitle = tvCourseTitle;
    this.tvMyCourses = tvMyCourses;
    this.tvNoCourse = tvNoCourse;
    this.tvProfileInfo = tvProfileInfo;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must attach the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build suitable layout params; attaching waits
    // for the next step.
    View root = inflater.inflate(R.layout.fragment_bdj_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjMineBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere inside this block skips the constructor and jumps to the error lines.
    // The id value from that moment identifies the failure.
    missingId: {
      id = R.id.avatar;
      // The result type comes from the assignment, so a view with this ID that is not a
      // CircleImageView throws ClassCastException instead of breaking out.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_course_cover;
      RoundCornerImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.ll_bind_wx;
      LinearLayout llBindWx = ViewBindings.findChildViewById(rootView, id);
      if (llBindWx == null) {
        break missingId;
      }

      id = R.id.rl_about_us;
      TDRelativeLayout rlAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutUs == null) {
        break missingId;
      }

      id = R.id.rl_contact_phone;
      TDRelativeLayout rlContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlContactPhone == null) {
        break missingId;
      }

      id = R.id.rl_course_info;
      TDRelativeLayout rlCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseInfo == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      TDRelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, since findChildViewById searches only below the
      // root. This cast runs after seven successful lookups, so a wrong root type shows up only
      // once those children exist.
      ConstraintLayout rlFragRoot = (ConstraintLayout) rootView;

      // Lookups resume after the root cast. If rl_settings and tv_username were both missing, the
      // error would name rl_settings, since it is checked first.
      id = R.id.rl_settings;
      TDRelativeLayout rlSettings = ViewBindings.findChildViewById(rootView, id);
      if (rlSettings == null) {
        break missingId;
      }

      id = R.id.tv_course_date;
      TextView tvCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDate == null) {
        break missingId;
      }

      id = R.id.tv_course_status;
      TextView tvCourseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseStatus == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TDTextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_courses;
      TextView tvMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCourses == null) {
        break missingId;
      }

      id = R.id.tv_no_course;
      TDTextView tvNoCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCourse == null) {
        break missingId;
      }

      id = R.id.tv_profile_info;
      TextView tvProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileInfo == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field; it is the same object already
      // stored in rlFragRoot.
      return new FragmentBdjMineBinding((ConstraintLayout) rootView, avatar, ivCourseCover,
          llBindWx, rlAboutUs, rlContactPhone, rlCourseInfo, rlFeedback, rlFragRoot, rlSettings,
          tvCourseDate, tvCourseStatus, tvCourseTitle, tvMyCourses, tvNoCourse, tvProfileInfo,
          tvUsername);
    }
    // Converts the saved ID into its resource name, e.g. a missing tv_no_course produces a message
    // ending in its package:id/tv_no_course name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
