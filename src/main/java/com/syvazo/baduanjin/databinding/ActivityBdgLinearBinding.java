/*
 * Binds activity_bdg_linear, a ConstraintLayout root holding a HealthLineChartView, three
 * TDTextViews and a title TextView. The inflate overloads inflate the layout, optionally attach
 * it, then call bind. bind finds each child below the root, casts it to its declared type and
 * builds the binding, or throws naming the first absent id.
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

public final class ActivityBdgLinearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as HealthLineChartView, so the view with id bottom_image must be that class or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final HealthLineChartView bottomImage;

  /**
   * Same reference as rootView, taken directly from the root in bind.
   */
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

  private ActivityBdgLinearBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBdgLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when parent is given.
    // parent is used only for layout params until the addView below.
    View root = inflater.inflate(R.layout.activity_bdg_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgLinearBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one reports its id.
    int id;
    missingId: {
      HealthLineChartView bottomImage = (HealthLineChartView) ViewBindings.findChildViewById(rootView, R.id.bottom_image);
      if (bottomImage == null) {
        id = R.id.bottom_image;
        break missingId;
      }
      // There is no lookup for main: the lookup helper skips the root itself, so the root is cast
      // directly.
      ConstraintLayout main = (ConstraintLayout) rootView;
      TDTextView tvContent = (TDTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TDTextView tvMask = (TDTextView) ViewBindings.findChildViewById(rootView, R.id.tv_mask);
      if (tvMask == null) {
        id = R.id.tv_mask;
        break missingId;
      }
      TDTextView tvNext = (TDTextView) ViewBindings.findChildViewById(rootView, R.id.tv_next);
      if (tvNext == null) {
        id = R.id.tv_next;
        break missingId;
      }
      // Only the title id comes from a separate R class named by its full package; the other ids
      // here come from this app's R.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, cn.smssdk.gui.R.id.tv_title);
      if (tvTitle == null) {
        id = cn.smssdk.gui.R.id.tv_title;
        break missingId;
      }
      return new ActivityBdgLinearBinding((ConstraintLayout) rootView, bottomImage, main,
          tvContent, tvMask, tvNext, tvTitle);
    }
    // Example: with the chart and tv_content present but tv_mask absent, id is R.id.tv_mask. The
    // NullPointerException text then names that id instead of giving its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
