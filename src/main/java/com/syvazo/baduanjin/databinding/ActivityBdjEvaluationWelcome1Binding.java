/*
 * Binds a layout whose ConstraintLayout root holds a FrameLayout and six ImageViews. Either
 * inflate overload builds the tree and passes it to bind, and bind can also be called on a tree
 * made elsewhere. bind looks up the seven children in a fixed order and throws
 * NullPointerException naming the first one it cannot find, so every public field of a returned
 * instance is non-null. main is the root itself, not a child.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjEvaluationWelcome1Binding implements ViewBinding {
  /**
   * Private copy of the root returned by getRoot; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBoxText;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivText1;

  @NonNull
  public final ImageView ivText2;

  @NonNull
  public final ImageView ivText3;

  @NonNull
  public final ConstraintLayout main;

  private ActivityBdjEvaluationWelcome1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBoxText, @NonNull ImageView ivBg, @NonNull ImageView ivBottom,
      @NonNull ImageView ivBox, @NonNull ImageView ivText1, @NonNull ImageView ivText2,
      @NonNull ImageView ivText3, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.flBoxText = flBoxText;
    this.ivBg = ivBg;
    this.ivBottom = ivBottom;
    this.ivBox = ivBox;
    this.ivText1 = ivText1;
    this.ivText2 = ivText2;
    this.ivText3 = ivText3;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjEvaluationWelcome1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller receives a root that is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjEvaluationWelcome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(2131492917, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjEvaluationWelcome1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The id is set before each search, so a break carries the first missing id in the order
    // flBoxText, ivBg, ivBottom, ivBox, ivText1, ivText2, ivText3.
    missingId: {
      id = 2131296696;
      FrameLayout flBoxText = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flBoxText == null) {
        break missingId;
      }

      id = 2131296855;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = 2131296859;
      ImageView ivBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = 2131296861;
      ImageView ivBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = 2131296981;
      ImageView ivText1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText1 == null) {
        break missingId;
      }

      id = 2131296982;
      ImageView ivText2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText2 == null) {
        break missingId;
      }

      id = 2131296983;
      ImageView ivText3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText3 == null) {
        break missingId;
      }

      // main needs no search because it is the root cast to ConstraintLayout. Since the cast comes
      // after all lookups, a root of the wrong type is reported only once every child has been
      // found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Every local here is non-null, since each earlier null check broke out of the block.
      return new ActivityBdjEvaluationWelcome1Binding((ConstraintLayout) rootView, flBoxText, ivBg,
          ivBottom, ivBox, ivText1, ivText2, ivText3, main);
    }
    // The id left in place by the failed step becomes a resource name, and getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
