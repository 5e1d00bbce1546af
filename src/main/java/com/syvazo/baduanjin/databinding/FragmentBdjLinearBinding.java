/*
 * Holds typed references to the views of the fragment_bdj_linear layout: a HealthLineChartView,
 * three TDTextView widgets, a title TextView and the ConstraintLayout root. Callers either inflate
 * the layout through one of the inflate overloads or pass an inflated tree to bind. Both paths end
 * in bind, which finds each child by ID and builds the holder. A missing child stops construction
 * with a NullPointerException naming that ID, so a returned instance has every field set.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.view.HealthLineChartView;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBdjLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HealthLineChartView bottomImage;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TDTextView tvContent;

  @NonNull
  public final TDTextView tvMask;

  @NonNull
  public final TDTextView tvNext;

  @NonNull
  public final TextView tvTitle;

  private FragmentBdjLinearBinding(@NonNull ConstraintLayout rootView,
      @NonNull HealthLineChartView bottomImage, @NonNull ConstraintLayout main,
      @NonNull TDTextView tvContent, @NonNull TDTextView tvMask, @NonNull TDTextView tvNext,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.main = main;
    this.tvContent = tvContent;
    this.tvMask = tvMask;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params for the root;
    // attaching is always left to the next step.
    View root = inflater.inflate(R.layout.fragment_bdj_linear, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjLinearBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving this block early leaves id naming the
    // first view that could not be found; the lines after the block turn it into the error.
    missingId: {
      id = R.id.bottom_image;
      HealthLineChartView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // The root stands in for main; it is cast rather than looked up, since findChildViewById
      // searches only below the root. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TDTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_mask;
      TDTextView tvMask = ViewBindings.findChildViewById(rootView, id);
      if (tvMask == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TDTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBdjLinearBinding((ConstraintLayout) rootView, bottomImage, main, tvContent,
          tvMask, tvNext, tvTitle);
    }
    // Converts the numeric ID to its full resource name; for example, a missing tv_mask yields a
    // message ending in the package:id/tv_mask form of that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
