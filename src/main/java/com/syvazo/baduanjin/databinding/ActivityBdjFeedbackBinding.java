/*
 * Binds a layout whose root is a LinearLayout holding a TDTextView, two EditTexts and an included
 * title bar. inflate builds the tree and hands it to bind, and bind may also be called on an
 * existing tree. bind finds each child by id and wraps the title bar in a
 * LayoutCommonTitleBinding. It throws NullPointerException naming the first missing id, so every
 * field of a returned instance is set.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.smssdk.gui.R;

import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBdjFeedbackBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, so getRoot returns that type and there is no separate main
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TDTextView btnSubmit;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final EditText etPhone;

  /**
   * Nested binding, so the bar's own children are reached through this field's fields.
   */
  @NonNull
  public final LayoutCommonTitleBinding titleBar;

  private ActivityBdjFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull TDTextView btnSubmit, @NonNull EditText etFeedback, @NonNull EditText etPhone,
      @NonNull LayoutCommonTitleBinding titleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFeedback = etFeedback;
    this.etPhone = etPhone;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBdjFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBdjFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131492919, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBdjFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in the order btnSubmit, etFeedback, etPhone, titleBar, and the first one that
    // returns null decides the id in the message.
    missingId: {
      id = R.id.btn_submit;
      TDTextView btnSubmit = (TDTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = 2131296658;
      EditText etFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = 2131296665;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = 2131297634;
      // Found as a plain View because LayoutCommonTitleBinding.bind does the typed lookups inside
      // it.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This nested bind can throw on its own if a view is missing inside the bar.
      LayoutCommonTitleBinding binding_titleBar = LayoutCommonTitleBinding.bind(titleBar);

      // The root is cast to LinearLayout without a check, so a root of another type throws
      // ClassCastException here.
      return new ActivityBdjFeedbackBinding((LinearLayout) rootView, btnSubmit, etFeedback,
          etPhone, binding_titleBar);
    }
    // getResourceName turns the failing id into a name, and it throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
