/*
 * Collects nine child views of the animated retention layout, five ImageViews and four TextViews,
 * into final fields. inflate loads R.layout.dialog_retention_gif and passes the root to bind. bind
 * looks each view up once and builds the binding only when all nine are found; otherwise it
 * throws, naming the first id it could not find. The fields are fixed references, so a re-inflated
 * layout needs a new binding from bind.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the animated retention offer: background, title animation, course card, countdown
 * digits, buy button and close. Its views sit directly in the FrameLayout root.
 */
public final class DialogRetentionGifBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bdjIvBg;

  @NonNull
  public final ImageView bdjIvClose;

  @NonNull
  public final ImageView bdjIvCourseCard;

  @NonNull
  public final ImageView bdjIvTitleGif;

  /**
   * Held as an ImageView, so the layout must place an ImageView or a subclass under
   * bdj_tv_buy_now, and only ImageView methods are reachable through this field.
   */
  @NonNull
  public final ImageView bdjTvBuyNow;

  /**
   * The minute and minute1 views are two separate TextViews under two ids; nothing in the binding
   * links their text.
   */
  @NonNull
  public final TextView bdjTvTimerMinute;

  @NonNull
  public final TextView bdjTvTimerMinute1;

  /**
   * Seconds follow the same split: second and second1 are independent views, each found by its own
   * lookup.
   */
  @NonNull
  public final TextView bdjTvTimerSecond;

  @NonNull
  public final TextView bdjTvTimerSecond1;

  /**
   * Reached only from bind, after all nine views have been checked.
   */
  private DialogRetentionGifBinding(@NonNull FrameLayout rootView, @NonNull ImageView bdjIvBg,
      @NonNull ImageView bdjIvClose, @NonNull ImageView bdjIvCourseCard,
      @NonNull ImageView bdjIvTitleGif, @NonNull ImageView bdjTvBuyNow,
      @NonNull TextView bdjTvTimerMinute, @NonNull TextView bdjTvTimerMinute1,
      @NonNull TextView bdjTvTimerSecond, @NonNull TextView bdjTvTimerSecond1) {
    this.rootView = rootView;
    this.bdjIvBg = bdjIvBg;
    this.bdjIvClose = bdjIvClose;
    this.bdjIvCourseCard = bdjIvCourseCard;
    this.bdjIvTitleGif = bdjIvTitleGif;
    this.bdjTvBuyNow = bdjTvBuyNow;
    this.bdjTvTimerMinute = bdjTvTimerMinute;
    this.bdjTvTimerMinute1 = bdjTvTimerMinute1;
    this.bdjTvTimerSecond = bdjTvTimerSecond;
    this.bdjTvTimerSecond1 = bdjTvTimerSecond1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionGifBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. addView below does the attaching, and
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_retention_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionGifBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Nine lookups run in a fixed order. If bdj_iv_title_gif is absent, the three before it
    // succeed, the message names bdj_iv_title_gif, and the five after it are never searched.
    missingId: {
      id = R.id.bdj_iv_bg;
      ImageView bdjIvBg = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvBg == null) {
        break missingId;
      }

      id = R.id.bdj_iv_close;
      ImageView bdjIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvClose == null) {
        break missingId;
      }

      id = R.id.bdj_iv_course_card;
      ImageView bdjIvCourseCard = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvCourseCard == null) {
        break missingId;
      }

      id = R.id.bdj_iv_title_gif;
      ImageView bdjIvTitleGif = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvTitleGif == null) {
        break missingId;
      }

      id = R.id.bdj_tv_buy_now;
      // The generic lookup is cast to ImageView at this assignment, so a TextView under this id
      // would throw ClassCastException rather than break to the message.
      ImageView bdjTvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvBuyNow == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_minute;
      TextView bdjTvTimerMinute = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerMinute == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_minute1;
      TextView bdjTvTimerMinute1 = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerMinute1 == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_second;
      TextView bdjTvTimerSecond = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerSecond == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_second1;
      TextView bdjTvTimerSecond1 = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerSecond1 == null) {
        break missingId;
      }

      // The root cast happens last, after all child lookups. A root that is not a FrameLayout,
      // with every child present, still fails here with ClassCastException.
      return new DialogRetentionGifBinding((FrameLayout) rootView, bdjIvBg, bdjIvClose,
          bdjIvCourseCard, bdjIvTitleGif, bdjTvBuyNow, bdjTvTimerMinute, bdjTvTimerMinute1,
          bdjTvTimerSecond, bdjTvTimerSecond1);
    }
    // Formats the id that broke out as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
