/*
 * Binds activity_plan_list_page, whose root is a ConstraintLayout, to five typed child references.
 * Inflation always goes through bind. bind looks up each view by id in turn and builds the binding
 * only if all five exist; otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id. getRoot returns the ConstraintLayout itself.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDFrameLayout;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlanListPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TDFrameLayout flTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A plain TextView, unlike tvNext's TDTextView; bind's cast requires the layout to declare a
   * compatible type under this id.
   */
  @NonNull
  public final TextView textview;

  @NonNull
  public final TDTextView tvNext;

  private ActivityPlanListPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TDFrameLayout flTop, @NonNull RecyclerView recyclerView,
      @NonNull TextView textview, @NonNull TDTextView tvNext) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.flTop = flTop;
    this.recyclerView = recyclerView;
    this.textview = textview;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so only the layout params from the XML apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_plan_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanListPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still set to that
    // view's id, so later views are never checked.
    missingId: {
      id = R.id.btn_back;
      // A view with this id but a different type fails the cast with ClassCastException, not the
      // missing-view message.
      ImageButton btnBack = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fl_top;
      TDFrameLayout flTop = (TDFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TDTextView tvNext = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityPlanListPageBinding((ConstraintLayout) rootView, btnBack, flTop,
          recyclerView, textview, tvNext);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
