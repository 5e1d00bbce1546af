/*
 * Gives typed access to the ten named children of the item_content_row layout, among them a
 * TDLinearLayout and a plain divider View. An inflate overload creates the view tree, then bind
 * resolves every child by id in a fixed order. It returns a binding only when all ten are present.
 * The first absent id ends the search and is reported by resource name in a NullPointerException.
 * The binding holds no state beyond these final references.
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
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout;

/**
 * Binding for one course row: cover, name, duration, tag, prices, enrolment and divider.
 */
public final class ItemContentRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRectangle;

  @NonNull
  public final TDLinearLayout llContent;

  @NonNull
  public final TextView tvEnrollCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvRealPriceText;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as a plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View vDeviver;

  /**
   * Private: instances come only from bind, so each field is non-null once constructed.
   */
  private ItemContentRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRectangle,
      @NonNull TDLinearLayout llContent, @NonNull TextView tvEnrollCount, @NonNull TextView tvName,
      @NonNull TextView tvPrice, @NonNull TextView tvRealPrice, @NonNull TextView tvRealPriceText,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull View vDeviver) {
    this.rootView = rootView;
    this.ivRectangle = ivRectangle;
    this.llContent = llContent;
    this.tvEnrollCount = tvEnrollCount;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvRealPriceText = tvRealPriceText;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vDeviver = vDeviver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root. When attachToParent is true,
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_rectangle;
      ImageView ivRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // The generic lookup casts on assignment: a view with id ll_content that is not a
      // TDLinearLayout raises ClassCastException, not the missing-view error.
      TDLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Example: if iv_rectangle and ll_content resolve but tv_enrollCount is absent, the break
      // leaves id at R.id.tv_enrollCount. The message then ends with id/tv_enrollCount, and the
      // seven later ids are never looked up.
      id = R.id.tv_enrollCount;
      TextView tvEnrollCount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrollCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price_text;
      TextView tvRealPriceText = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPriceText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_deviver;
      View vDeviver = ViewBindings.findChildViewById(rootView, id);
      if (vDeviver == null) {
        break missingId;
      }

      return new ItemContentRowBinding((LinearLayout) rootView, ivRectangle, llContent,
          tvEnrollCount, tvName, tvPrice, tvRealPrice, tvRealPriceText, tvTag, tvTime, vDeviver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
