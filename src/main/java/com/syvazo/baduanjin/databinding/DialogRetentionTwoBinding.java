/*
 * Binds the seven child views of the second retention offer layout: three ImageViews and four
 * TextViews, including separate hour, minute and second views. inflate loads
 * R.layout.dialog_retention_two and passes the root to bind. bind finds each id once, in a fixed
 * order, and returns a binding only when all seven are present. Otherwise it throws a
 * NullPointerException that names the first missing id. The binding sets no text or images itself;
 * it only holds the references.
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
 * Binding for the second retention offer: background, limit tag, countdown, buy button and
 * close. Its views sit directly in the FrameLayout root.
 */
public final class DialogRetentionTwoBinding implements ViewBinding {
  /**
   * The view passed to bind; the cast there throws ClassCastException unless the root is a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bdjIvBg;

  @NonNull
  public final ImageView bdjIvClose;

  @NonNull
  public final ImageView bdjIvLimitTag;

  /**
   * A TextView under bdj_tv_buy_now here, the same id that the animated binding holds as an
   * ImageView; the type only has to match this layout.
   */
  @NonNull
  public final TextView bdjTvBuyNow;

  /**
   * Hour, minute and second are three separate TextViews. The binding does no formatting or
   * counting, so it never writes countdown text into them.
   */
  @NonNull
  public final TextView bdjTvTimerHour;

  @NonNull
  public final TextView bdjTvTimerMinute;

  @NonNull
  public final TextView bdjTvTimerSecond;

  /**
   * Private; only bind constructs, after all seven lookups have passed.
   */
  private DialogRetentionTwoBinding(@NonNull FrameLayout rootView, @NonNull ImageView bdjIvBg,
      @NonNull ImageView bdjIvClose, @NonNull ImageView bdjIvLimitTag,
      @NonNull TextView bdjTvBuyNow, @NonNull TextView bdjTvTimerHour,
      @NonNull TextView bdjTvTimerMinute, @NonNull TextView bdjTvTimerSecond) {
    this.rootView = rootView;
    this.bdjIvBg = bdjIvBg;
    this.bdjIvClose = bdjIvClose;
    this.bdjIvLimitTag = bdjIvLimitTag;
    this.bdjTvBuyNow = bdjTvBuyNow;
    this.bdjTvTimerHour = bdjTvTimerHour;
    this.bdjTvTimerMinute = bdjTvTimerMinute;
    this.bdjTvTimerSecond = bdjTvTimerSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are dropped during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. addView below attaches, and true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_retention_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionTwoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Seven lookups run in order. A layout missing only bdj_tv_timer_second passes six checks and
    // then names bdj_tv_timer_second in the message.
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

      id = R.id.bdj_iv_limit_tag;
      ImageView bdjIvLimitTag = ViewBindings.findChildViewById(rootView, id);
      if (bdjIvLimitTag == null) {
        break missingId;
      }

      id = R.id.bdj_tv_buy_now;
      TextView bdjTvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvBuyNow == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_hour;
      // Cast to TextView at this assignment, so a view of another class here throws
      // ClassCastException instead of reaching the missing-view message.
      TextView bdjTvTimerHour = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerHour == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_minute;
      TextView bdjTvTimerMinute = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerMinute == null) {
        break missingId;
      }

      id = R.id.bdj_tv_timer_second;
      TextView bdjTvTimerSecond = ViewBindings.findChildViewById(rootView, id);
      if (bdjTvTimerSecond == null) {
        break missingId;
      }

      return new DialogRetentionTwoBinding((FrameLayout) rootView, bdjIvBg, bdjIvClose,
          bdjIvLimitTag, bdjTvBuyNow, bdjTvTimerHour, bdjTvTimerMinute, bdjTvTimerSecond);
    }
    // Turns the id that broke out into package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
