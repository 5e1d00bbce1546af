/*
 * Holds typed references to the six named children of the include_course_info layout, one of them
 * a RecyclerView for the tags. inflate builds the view tree and passes its root to bind. bind
 * resolves the children one id at a time and either returns a complete binding or throws, naming
 * the first id it could not find. No state changes after construction.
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

import com.syvazo.baduanjin.R;

/**
 * Binding for the course info block that the course video screen includes: title, prices,
 * enrolment count, duration and tags.
 */
public final class IncludeCourseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvCourseTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTimeSpan;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field ends up null.
   */
  private IncludeCourseInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTags,
      @NonNull TextView tvCourseTitle, @NonNull TextView tvPrice, @NonNull TextView tvRealPrice,
      @NonNull TextView tvRegister, @NonNull TextView tvTimeSpan) {
    this.rootView = rootView;
    this.rvTags = rvTags;
    this.tvCourseTitle = tvCourseTitle;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRegister = tvRegister;
    this.tvTimeSpan = tvTimeSpan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_course_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if rv_tags, tv_course_title and tv_price resolve but tv_real_price does not, id
   * still holds R.id.tv_real_price when the break runs. The message then ends with
   * id/tv_real_price, and the later ids are never checked.
   */
  @NonNull
  public static IncludeCourseInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.rv_tags;
      // findChildViewById is generic, so the result is cast to RecyclerView on assignment. A view
      // with this id but of another class throws ClassCastException instead of the missing-view
      // error.
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_course_title;
      TextView tvCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTitle == null) {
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

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_time_span;
      TextView tvTimeSpan = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSpan == null) {
        break missingId;
      }

      return new IncludeCourseInfoBinding((LinearLayout) rootView, rvTags, tvCourseTitle, tvPrice,
          tvRealPrice, tvRegister, tvTimeSpan);
    }
    // getResourceName gives the full package:type/entry name, so the error shows a readable name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
