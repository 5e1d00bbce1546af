/*
 * Binds activity_bdg_image_list, a ConstraintLayout root with a RecyclerView and a title TextView.
 * Both inflate overloads end in bind, which requires both children and otherwise throws a
 * NullPointerException naming the first one missing.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdgImageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only place that creates instances, after both lookups have returned
   * non-null views.
   */
  private ActivityBdgImageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdgImageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attaching, so the root gets
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdgImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bdg_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdgImageListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one reports its id.
    int id;
    missingId: {
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        id = R.id.recyclerView;
        break missingId;
      }
      // The title id comes from a separate R class named by its full package, not from this app's
      // R. The lookup still searches this layout for a view with that id.
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, cn.smssdk.gui.R.id.tv_title);
      if (tvTitle == null) {
        id = cn.smssdk.gui.R.id.tv_title;
        break missingId;
      }
      return new ActivityBdgImageListBinding((ConstraintLayout) rootView, recyclerView, tvTitle);
    }
    // If the RecyclerView is missing, its id is reported even when the title is missing too,
    // because the block is left at the first failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
