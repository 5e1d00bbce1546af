/*
 * Holds typed references to the views of the activity_square_new layout, so callers do not have to
 * look them up again. A caller either uses one of the two inflate overloads or passes an already
 * inflated tree to bind, and both paths end in bind. bind finds each of the eight required child
 * views by id and builds the instance only when every one is present. The root must be a
 * RelativeLayout because bind casts it, and getRoot returns that same root. Lookups go through
 * ViewFinder, not the ViewBindings helper that the other bindings here use.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;
import com.handmark.pulltorefresh.library.swipe.TdSwipeRefreshLayout;

import z0.ViewBinding;
import z0.ViewFinder;

public final class ActivitySquareNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSendTrends;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rlTrends;

  @NonNull
  public final TdSwipeRefreshLayout srlContainer;

  @NonNull
  public final TDTextView tvSendTrends;

  @NonNull
  public final TDTextView tvTitle;

  private ActivitySquareNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivSendTrends, @NonNull LinearLayout llTop, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rlTrends, @NonNull TdSwipeRefreshLayout srlContainer,
      @NonNull TDTextView tvSendTrends, @NonNull TDTextView tvTitle) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
    this.ivSendTrends = ivSendTrends;
    this.llTop = llTop;
    this.rlTitle = rlTitle;
    this.rlTrends = rlTrends;
    this.srlContainer = srlContainer;
    this.tvSendTrends = tvSendTrends;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySquareNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout params come only from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySquareNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but false, so parent supplies layout params while the attach itself
    // is done by addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_square_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySquareNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw. id keeps the last id tried, so the message names the first missing view: if
    // iv_refresh is found but iv_send_trends is not, id still holds R.id.iv_send_trends when the
    // throw runs.
    missingId: {
      id = R.id.iv_refresh;
      // A view that has this id but a different type fails this cast with ClassCastException, not
      // with the missing-view message.
      ImageView ivRefresh = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_send_trends;
      ImageView ivSendTrends = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSendTrends == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_trends;
      RecyclerView rlTrends = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (rlTrends == null) {
        break missingId;
      }

      id = R.id.srl_container;
      TdSwipeRefreshLayout srlContainer = (TdSwipeRefreshLayout) ViewFinder.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = R.id.tv_send_trends;
      TDTextView tvSendTrends = (TDTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSendTrends == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TDTextView tvTitle = (TDTextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root of the layout must be a
      // RelativeLayout for this cast.
      return new ActivitySquareNewBinding((RelativeLayout) rootView, ivRefresh, ivSendTrends, llTop,
          rlTitle, rlTrends, srlContainer, tvSendTrends, tvTitle);
    }
    // Turns the numeric id into its resource name, so the exception message reads as a name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
