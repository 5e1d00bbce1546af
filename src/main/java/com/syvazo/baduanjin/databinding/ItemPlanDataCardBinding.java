/*
 * Binds a plan data card made of a root TDLinearLayout, a container, a cover image and a name
 * text. inflate builds the tree and calls bind, which looks up three children by id and reuses the
 * root as llRoot. Only when all three are found does bind construct the binding; otherwise it
 * throws a NullPointerException naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;

public final class ItemPlanDataCardBinding implements ViewBinding {
  @NonNull
  private final TDLinearLayout rootView;

  @NonNull
  public final RelativeLayout cardRootContainer;

  @NonNull
  public final ImageView ivPlanCover;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final TDLinearLayout llRoot;

  @NonNull
  public final TextView tvPlanName;

  private ItemPlanDataCardBinding(@NonNull TDLinearLayout rootView,
      @NonNull RelativeLayout cardRootContainer, @NonNull ImageView ivPlanCover,
      @NonNull TDLinearLayout llRoot, @NonNull TextView tvPlanName) {
    this.rootView = rootView;
    this.cardRootContainer = cardRootContainer;
    this.ivPlanCover = ivPlanCover;
    this.llRoot = llRoot;
    this.tvPlanName = tvPlanName;
  }

  @Override
  @NonNull
  public TDLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDataCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanDataCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only, and attachToParent decides below whether the root
    // is added.
    View root = inflater.inflate(2131493081, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDataCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id records the last id tried, so on a break it names the first missing view.
    missingId: {
      id = R.id.card_root_container;
      RelativeLayout cardRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardRootContainer == null) {
        break missingId;
      }

      id = R.id.iv_plan_cover;
      ImageView ivPlanCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanCover == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so this step needs no null check; the
      // id search only covers views below the root.
      TDLinearLayout llRoot = (TDLinearLayout) rootView;

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      // The root and llRoot are the same view, cast twice.
      return new ItemPlanDataCardBinding((TDLinearLayout) rootView, cardRootContainer, ivPlanCover,
          llRoot, tvPlanName);
    }
    // Example: an absent tv_plan_name leaves id at R.id.tv_plan_name, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
