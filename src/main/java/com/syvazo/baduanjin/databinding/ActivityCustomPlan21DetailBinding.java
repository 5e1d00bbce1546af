/*
 * Gives callers the 21-day plan detail screen's back icon and list view as typed fields. Both
 * inflate overloads build the view tree and pass its root to bind, which looks up each required
 * child and either returns the binding or throws a NullPointerException naming the absent view.
 * bind also works on a tree inflated elsewhere.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.fragment.views.CourseListVerticalListView;

/**
 * Binding for the 21-day custom plan detail screen: back button and the list of plan rows.
 */
public final class ActivityCustomPlan21DetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CourseListVerticalListView vListview;

  private ActivityCustomPlan21DetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull CourseListVerticalListView vListview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.vListview = vListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomPlan21DetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomPlan21DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding the view by hand lets bind run on the same new root
    // either way; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(2131492931, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomPlan21DetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first,
      // iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.v_listview;
      CourseListVerticalListView vListview = ViewBindings.findChildViewById(rootView, id);
      if (vListview == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException once
      // both lookups pass.
      return new ActivityCustomPlan21DetailBinding((LinearLayout) rootView, ivBack, vListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
