/*
 * Inflates or wraps the popupwindow_select_slow layout, whose root is a TDLinearLayout, and holds
 * it with three text views found by id. inflate builds the view tree and hands it to bind; bind
 * checks tv_rate_1, tv_rate_2 and tv_rate_old in that order and either returns the holder or
 * throws naming the first absent id. llSlowSelect and getRoot give back the same root object.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowSelectSlowBinding implements ViewBinding {
  @NonNull
  private final TDLinearLayout rootView;

  @NonNull
  public final TDLinearLayout llSlowSelect;

  @NonNull
  public final TextView tvRate1;

  @NonNull
  public final TextView tvRate2;

  @NonNull
  public final TextView tvRateOld;

  private PopupwindowSelectSlowBinding(@NonNull TDLinearLayout rootView,
      @NonNull TDLinearLayout llSlowSelect, @NonNull TextView tvRate1, @NonNull TextView tvRate2,
      @NonNull TextView tvRateOld) {
    this.rootView = rootView;
    this.llSlowSelect = llSlowSelect;
    this.tvRate1 = tvRate1;
    this.tvRate2 = tvRate2;
    this.tvRateOld = tvRateOld;
  }

  @Override
  @NonNull
  public TDLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowSelectSlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent only after inflation and only when attachToParent is true, in
   * which case parent must be non-null or addView fails.
   */
  @NonNull
  public static PopupwindowSelectSlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_select_slow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowSelectSlowBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is not found.
    int id;
    missingId: {
      // Unchecked cast: a root of another type throws ClassCastException here, ahead of all three
      // id checks.
      TDLinearLayout llSlowSelect = (TDLinearLayout) rootView;

      id = R.id.tv_rate_1;
      TextView tvRate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate1 == null) {
        break missingId;
      }

      id = R.id.tv_rate_2;
      TextView tvRate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate2 == null) {
        break missingId;
      }

      id = R.id.tv_rate_old;
      TextView tvRateOld = ViewBindings.findChildViewById(rootView, id);
      if (tvRateOld == null) {
        break missingId;
      }

      return new PopupwindowSelectSlowBinding((TDLinearLayout) rootView, llSlowSelect, tvRate1,
          tvRate2, tvRateOld);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message, e.g. tv_rate_old when both other rate views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
