/*
 * Binds activity_bdg_evaluation_partnum, whose ConstraintLayout root holds an image, a
 * TDFrameLayout, a Guideline and two title TextViews. inflate produces the root and delegates to
 * bind. bind resolves the children in field order and throws a NullPointerException naming the
 * first absent id; otherwise it builds the binding through the private constructor. The returned
 * fields are final and never reassigned.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdgEvaluationPartnumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TDFrameLayout flTop;

  /**
   * Guideline is a ConstraintLayout helper view. It is bound like the other children, so the
   * layout must contain it or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, and called only from bind, after every child has passed its null check.
   */
  private ActivityBdgEvaluationPartnumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull TDFrameLayout flTop, @NonNull Guideline guideline,
      @NonNull ConstraintLayout main, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.flTop = flTop;
    this.guideline = guideline;
    this.main = main;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdgEvaluationPartnumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgEvaluationPartnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_bdg_evaluation_partnum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgEvaluationPartnumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one reports its id.
    int id;
    missingId: {
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottom_image);
      if (bottomImage == null) {
        id = R.id.bottom_image;
        break missingId;
      }
      TDFrameLayout flTop = (TDFrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_top);
      if (flTop == null) {
        id = R.id.fl_top;
        break missingId;
      }
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      ConstraintLayout main = (ConstraintLayout) rootView;
      // The two title ids are literal numbers instead of R constants. Lookup and the missing-view
      // message treat them the same way as the others, with getResourceName resolving the number
      // to a name.
      TextView tvTitle1 = (TextView) ViewBindings.findChildViewById(rootView, 2131298029);
      if (tvTitle1 == null) {
        id = 2131298029;
        break missingId;
      }
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, 2131298030);
      if (tvTitle2 == null) {
        id = 2131298030;
        break missingId;
      }
      return new ActivityBdgEvaluationPartnumBinding((ConstraintLayout) rootView, bottomImage,
          flTop, guideline, main, tvTitle1, tvTitle2);
    }
    // getResourceName gives the full name of the missing id, of the form package:id/entry, so the
    // exception identifies the child by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
