/*
 * Holds typed references to the views of one inflated sub-comment item so callers can reach them
 * without repeated lookups. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id in a fixed order and binds the nested small-level layout through
 * LayoutSmallLevelBinding. It creates an instance only when every lookup has succeeded, and the
 * final fields keep the references fixed to that tree. getRoot returns the same RelativeLayout
 * that relaCommentView points at.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.DynamicImageView;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

public final class ItemSubGrassCommentBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the inflated view to RelativeLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DynamicImageView ivCommentPic;

  @NonNull
  public final ImageView ivSubAvatar;

  @NonNull
  public final ImageView ivUserVip;

  /**
   * Binding of the included small-level layout, built by its own bind call, which can throw for
   * its own missing children.
   */
  @NonNull
  public final LayoutSmallLevelBinding layoutSmallLevel;

  @NonNull
  public final CardView llCommentPic;

  /**
   * Not found by a child lookup: bind assigns the root view itself here, so this is the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout relaCommentView;

  @NonNull
  public final ConstraintLayout rlCommentView;

  @NonNull
  public final TDTextView tvSubCommentAuthor;

  @NonNull
  public final TDTextView tvSubCommentName;

  @NonNull
  public final TextView tvSubCommentReply;

  @NonNull
  public final TextView tvSubCommentTime;

  @NonNull
  public final TextView tvSubDesc;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ItemSubGrassCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull DynamicImageView ivCommentPic, @NonNull ImageView ivSubAvatar,
      @NonNull ImageView ivUserVip, @NonNull LayoutSmallLevelBinding layoutSmallLevel,
      @NonNull CardView llCommentPic, @NonNull RelativeLayout relaCommentView,
      @NonNull ConstraintLayout rlCommentView, @NonNull TDTextView tvSubCommentAuthor,
      @NonNull TDTextView tvSubCommentName, @NonNull TextView tvSubCommentReply,
      @NonNull TextView tvSubCommentTime, @NonNull TextView tvSubDesc) {
    this.rootView = rootView;
    this.ivCommentPic = ivCommentPic;
    this.ivSubAvatar = ivSubAvatar;
    this.ivUserVip = ivUserVip;
    this.layoutSmallLevel = layoutSmallLevel;
    this.llCommentPic = llCommentPic;
    this.relaCommentView = relaCommentView;
    this.rlCommentView = rlCommentView;
    this.tvSubCommentAuthor = tvSubCommentAuthor;
    this.tvSubCommentName = tvSubCommentName;
    this.tvSubCommentReply = tvSubCommentReply;
    this.tvSubCommentTime = tvSubCommentTime;
    this.tvSubDesc = tvSubDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubGrassCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubGrassCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // the root from it, while adding to the parent is left to the attachToParent flag below.
    View root = inflater.inflate(2131493086, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubGrassCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was absent. Lookups run
    // in field order, and the first absent one is the one reported.
    missingId: {
      id = R.id.iv_comment_pic;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the id is absent.
      DynamicImageView ivCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentPic == null) {
        break missingId;
      }

      id = R.id.iv_sub_avatar;
      ImageView ivSubAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSubAvatar == null) {
        break missingId;
      }

      id = R.id.iv_user_vip;
      ImageView ivUserVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserVip == null) {
        break missingId;
      }

      id = R.id.layout_small_level;
      View layoutSmallLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSmallLevel == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, so a view missing inside the included
      // layout throws from LayoutSmallLevelBinding.bind before any later id here is checked.
      LayoutSmallLevelBinding binding_layoutSmallLevel = LayoutSmallLevelBinding.bind(layoutSmallLevel);

      id = R.id.ll_comment_pic;
      CardView llCommentPic = ViewBindings.findChildViewById(rootView, id);
      if (llCommentPic == null) {
        break missingId;
      }

      RelativeLayout relaCommentView = (RelativeLayout) rootView;

      id = R.id.rl_comment_view;
      ConstraintLayout rlCommentView = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentView == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment_author;
      TDTextView tvSubCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment_name;
      TDTextView tvSubCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommentName == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment_reply;
      TextView tvSubCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment_time;
      TextView tvSubCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ItemSubGrassCommentBinding((RelativeLayout) rootView, ivCommentPic, ivSubAvatar,
          ivUserVip, binding_layoutSmallLevel, llCommentPic, relaCommentView, rlCommentView,
          tvSubCommentAuthor, tvSubCommentName, tvSubCommentReply, tvSubCommentTime, tvSubDesc);
    }
    // Example: if tv_sub_comment_reply is absent, id still holds R.id.tv_sub_comment_reply, and
    // getResourceName turns it into a name of the form package:id/tv_sub_comment_reply for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
