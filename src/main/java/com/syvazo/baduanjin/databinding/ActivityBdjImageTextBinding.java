/*
 * Gives typed access to a layout whose ConstraintLayout root holds background and content images,
 * a back ImageButton, both a NestedScrollView and a plain ScrollView, a Guideline, an included top
 * bar and several text views. Either inflate overload builds the tree and passes it to bind, and
 * bind can also be used on a tree made elsewhere. bind looks up the children in a fixed order,
 * wraps the top bar in an ActivityBdgTopbarBinding, and throws NullPointerException naming the
 * first missing id. A returned instance therefore has all fields non-null, and main is the root
 * itself.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjImageTextBinding implements ViewBinding {
  /**
   * Same object as main; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageButton btnBackOverlay;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final ImageView contentImgFull;

  /**
   * bind requires this NestedScrollView and the ScrollView below to both be present, whichever one
   * the caller shows.
   */
  @NonNull
  public final NestedScrollView fullScroll;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ScrollView normalScroll;

  /**
   * Built by ActivityBdgTopbarBinding.bind, so a child missing inside the bar makes bind throw as
   * well.
   */
  @NonNull
  public final ActivityBdgTopbarBinding topBar;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TDTextView tvLeft;

  @NonNull
  public final TDTextView tvNext;

  @NonNull
  public final TDTextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ActivityBdjImageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull ImageButton btnBackOverlay,
      @NonNull ImageView contentImg, @NonNull ImageView contentImgFull,
      @NonNull NestedScrollView fullScroll, @NonNull Guideline guideline,
      @NonNull ConstraintLayout main, @NonNull ScrollView normalScroll,
      @NonNull ActivityBdgTopbarBinding topBar, @NonNull TextView tvBottom,
      @NonNull TDTextView tvLeft, @NonNull TDTextView tvNext, @NonNull TDTextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnBackOverlay = btnBackOverlay;
    this.contentImg = contentImg;
    this.contentImgFull = contentImgFull;
    this.fullScroll = fullScroll;
    this.guideline = guideline;
    this.main = main;
    this.normalScroll = normalScroll;
    this.topBar = topBar;
    this.tvBottom = tvBottom;
    this.tvLeft = tvLeft;
    this.tvNext = tvNext;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, the root is added to
    // parent below, so parent must not be null.
    View root = inflater.inflate(2131492920, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All per-view checks happen in bind, so inflate and a direct bind call fail in the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityBdjImageTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Every step writes its id before the search. After a break, id is the first missing view in
    // this order, and none of the later views is looked up.
    missingId: {
      id = 2131296418;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = 2131296438;
      ImageButton btnBackOverlay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBackOverlay == null) {
        break missingId;
      }

      id = 2131296542;
      ImageView contentImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = 2131296548;
      ImageView contentImgFull = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImgFull == null) {
        break missingId;
      }

      id = 2131296740;
      NestedScrollView fullScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (fullScroll == null) {
        break missingId;
      }

      id = 2131296754;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The unchecked cast sits after six lookups. A root of another type raises
      // ClassCastException only if bgImage through guideline were all found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = 2131297248;
      ScrollView normalScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (normalScroll == null) {
        break missingId;
      }

      id = 2131297648;
      // Found as a plain View because the nested binding does the typed lookups inside it.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      ActivityBdgTopbarBinding binding_topBar = ActivityBdgTopbarBinding.bind(topBar);

      id = 2131297742;
      TextView tvBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      // tvLeft, tvRight and tvTitle take their ids from the imported R class, while the other ids
      // are literals. All are looked up and checked in the same way.
      id = R.id.tv_left;
      TDTextView tvLeft = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = 2131297888;
      TDTextView tvNext = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TDTextView tvRight = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups, plus the nested bar binding, succeeded.
      // rootView fills both the private root and main.
      return new ActivityBdjImageTextBinding((ConstraintLayout) rootView, bgImage, btnBackOverlay,
          contentImg, contentImgFull, fullScroll, guideline, main, normalScroll, binding_topBar,
          tvBottom, tvLeft, tvNext, tvRight, tvTitle);
    }
    // The id left by the failed step becomes a resource name for the message, and getResourceName
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
