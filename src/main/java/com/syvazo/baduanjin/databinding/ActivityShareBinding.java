/*
 * Binds activity_share, a LinearLayout root with an included share panel, two text views and three
 * views kept only as View. bind checks each id in order, wraps the included panel in an
 * IncludeShareToFriendsBinding, and throws a NullPointerException naming the first id it cannot
 * find. The root is exposed twice, through getRoot and as window, and both refer to the same
 * object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included panel; its inner views are reached through this field, and
   * the panel view itself through its getRoot.
   */
  @NonNull
  public final IncludeShareToFriendsBinding shareToFriend;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tvcancle;

  /**
   * Together with vTopLine and viewLine, kept as View because bind does not cast these three, so
   * any View type under these ids is accepted.
   */
  @NonNull
  public final View vBottom;

  @NonNull
  public final View vTopLine;

  @NonNull
  public final View viewLine;

  /**
   * Not looked up by id: bind sets it to the root cast to LinearLayout, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout window;

  private ActivityShareBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeShareToFriendsBinding shareToFriend, @NonNull TextView tipTitle,
      @NonNull TextView tvcancle, @NonNull View vBottom, @NonNull View vTopLine,
      @NonNull View viewLine, @NonNull LinearLayout window) {
    this.rootView = rootView;
    this.shareToFriend = shareToFriend;
    this.tipTitle = tipTitle;
    this.tvcancle = tvcancle;
    this.vBottom = vBottom;
    this.vTopLine = vTopLine;
    this.viewLine = viewLine;
    this.window = window;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.share_to_friend;
      // Found untyped because it is passed straight to IncludeShareToFriendsBinding.bind rather
      // than stored.
      View shareToFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareToFriend == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this bind happens even if a later id turns out to be
      // missing and the method throws.
      IncludeShareToFriendsBinding binding_shareToFriend = IncludeShareToFriendsBinding.bind(shareToFriend);

      id = R.id.tip_title;
      TextView tipTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      id = R.id.tvcancle;
      TextView tvcancle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvcancle == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      // No cast, so only absence can fail here.
      View vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // window aliases the root, so it needs no null check: the block only gets here after lookups
      // that already used rootView.
      LinearLayout window = (LinearLayout) rootView;

      // Reached only when all five id lookups succeeded; the root must be a LinearLayout for both
      // casts.
      return new ActivityShareBinding((LinearLayout) rootView, binding_shareToFriend, tipTitle,
          tvcancle, vBottom, vTopLine, viewLine, window);
    }
    // Reports the failed id by resource name rather than by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
