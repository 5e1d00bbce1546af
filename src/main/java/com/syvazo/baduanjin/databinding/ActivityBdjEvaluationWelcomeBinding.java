/*
 * Binds a layout whose ConstraintLayout root holds three ImageViews, a Guideline and two
 * TextViews. inflate builds the tree and passes it to bind, which can also be called alone on an
 * existing tree. bind checks each child in a fixed order and throws NullPointerException naming
 * the first missing id, so a returned instance has all fields set. main and the root returned by
 * getRoot are one object.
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

import cn.smssdk.gui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationWelcomeBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageViewTitle;

  @NonNull
  public final ImageView bottomImage;

  /**
   * Bound like the other children, so bind throws if the layout has no view under its id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  private ActivityBdjEvaluationWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageViewTitle, @NonNull ImageView bottomImage,
      @NonNull Guideline guideline, @NonNull ConstraintLayout main, @NonNull ImageView topImage,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ImageViewTitle = ImageViewTitle;
    this.bottomImage = bottomImage;
    this.guideline = guideline;
    this.main = main;
    this.topImage = topImage;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjEvaluationWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjEvaluationWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added to parent below,
    // which must then be non-null.
    View root = inflater.inflate(2131492916, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjEvaluationWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // id always holds the id of the step being tried, so on a break it names the first missing
    // view.
    missingId: {
      id = 2131296267;
      ImageView ImageViewTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ImageViewTitle == null) {
        break missingId;
      }

      id = 2131296426;
      ImageView bottomImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = 2131296754;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore fails with
      // ClassCastException only after the first three children have been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131297646;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // This id comes from the imported R class rather than a literal, but the lookup and the
      // failure path are the same.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131298030;
      TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only if all six lookups found their views.
      return new ActivityBdjEvaluationWelcomeBinding((ConstraintLayout) rootView,
          ImageViewTitle, bottomImage, guideline, main, topImage, tvTitle, tvTitle2);
    }
    // The failing id becomes a resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
