/*
 * Gives typed access to the views of activity_bdg_evaluation_contrast: two images, a title
 * TextView, a TDTextView content view and the ConstraintLayout root. inflate inflates the layout
 * and hands its root to bind. bind looks up each child below the root, casts it to its declared
 * type and passes all of them to the private constructor. The fields are public final and set
 * once, so callers read them directly after binding.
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

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdgEvaluationContrastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final ImageView imTip;

  /**
   * Refers to the same ConstraintLayout as rootView; bind takes it from the root itself instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TDTextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ActivityBdgEvaluationContrastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomImage, @NonNull ImageView imTip, @NonNull ConstraintLayout main,
      @NonNull TDTextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.imTip = imTip;
    this.main = main;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdgEvaluationContrastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgEvaluationContrastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bdg_evaluation_contrast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgEvaluationContrastBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one reports its id.
    int id;
    missingId: {
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottom_image);
      if (bottomImage == null) {
        id = R.id.bottom_image;
        break missingId;
      }
      ImageView imTip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.im_tip);
      if (imTip == null) {
        id = R.id.im_tip;
        break missingId;
      }
      // The root is cast rather than searched for, because the lookup helper searches only below
      // the root and would not match the root's own id.
      ConstraintLayout main = (ConstraintLayout) rootView;
      TDTextView tvContent = (TDTextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ActivityBdgEvaluationContrastBinding((ConstraintLayout) rootView, bottomImage,
          imTip, main, tvContent, tvTitle);
    }
    // Example: if bottom_image and im_tip are found but tv_content is not, id holds
    // R.id.tv_content here. The message then ends with that id's full resource name, of the form
    // package:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
