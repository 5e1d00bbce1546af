/*
 * Binds a two-title question layout to typed fields: a background ImageView, a Guideline, left and
 * right TDTextView choices, two title TextViews and the ConstraintLayout root, also exposed as
 * main. Both inflate overloads inflate the layout and call bind. bind looks up six children in
 * order and casts the root for main. Any missing child ends with a NullPointerException naming its
 * ID, and a root of the wrong type ends with ClassCastException. The Guideline is bound like any
 * other child, so the layout must contain one with this ID.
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
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBdjQuestion2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TDTextView tvLeft;

  @NonNull
  public final TDTextView tvRight;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private FragmentBdjQuestion2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull Guideline guideline, @NonNull ConstraintLayout main,
      @NonNull TDTextView tvLeft, @NonNull TDTextView tvRight, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.guideline = guideline;
    this.main = main;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBdjQuestion2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBdjQuestion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493029, parent, false);
    // The inflater was told not to attach, so attachment happens here. attachToParent true with a
    // null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBdjQuestion2Binding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, in the order bg_image, guideline, tv_left,
    // tv_right, tv_title1, tv_title2. A break therefore leaves id naming the first view not found.
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.guideline;
      // A view with this ID that is not a Guideline fails the inferred cast with
      // ClassCastException rather than breaking out.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // main is the root itself, cast instead of searched, because findChildViewById looks only
      // among the root's descendants.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_left;
      TDTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TDTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      // The two titles are separate IDs; a layout with only tv_title1 reaches this point and then
      // fails on tv_title2.
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new FragmentBdjQuestion2Binding((ConstraintLayout) rootView, bgImage, guideline, main,
          tvLeft, tvRight, tvTitle1, tvTitle2);
    }
    // The missing ID's full resource name goes into the exception message so the absent view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
