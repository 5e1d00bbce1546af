/*
 * Binds the item_free_course layout's six children to final fields: two ImageViews, three
 * TextViews and a TDTextView. The inflate overloads build the tree and pass its root to bind,
 * which looks up each id in turn. The first absent id stops the search and becomes the name in a
 * NullPointerException. Otherwise, the private constructor receives all six views.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

/**
 * Binding for one day of the free course: day label, cover, name, tag, lock and watch button.
 */
public final class ItemFreeCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRectangle;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  /**
   * Typed as TDTextView, so bind requires the view with id tv_watch to be of that class.
   */
  @NonNull
  public final TDTextView tvWatch;

  private ItemFreeCourseBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivRectangle, @NonNull TextView tvDay, @NonNull TextView tvName,
      @NonNull TextView tvTag, @NonNull TDTextView tvWatch) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivRectangle = ivRectangle;
    this.tvDay = tvDay;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns this layout's root.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_free_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFreeCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_rectangle;
      ImageView ivRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangle == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_watch;
      // The generic lookup casts on assignment, so a plain TextView with this id throws
      // ClassCastException rather than reaching the null check.
      TDTextView tvWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvWatch == null) {
        break missingId;
      }

      return new ItemFreeCourseBinding((LinearLayout) rootView, ivLock, ivRectangle, tvDay, tvName,
          tvTag, tvWatch);
    }
    // id is whichever lookup broke out. For example, a missing tv_tag after four successful
    // lookups gives a message ending in id/tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
