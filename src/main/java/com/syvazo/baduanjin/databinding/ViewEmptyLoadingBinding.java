/*
 * Adds the view_empty_loading layout into a required parent and binds six views found under it: a
 * FrameLayout, a ProgressBar, a TDTextView and three TextViews. The parent itself is the root, and
 * bind checks the ids in field order, throwing with the first absent one's name, so it also works
 * on any container already holding these views.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.views.tdwidget.TDTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEmptyLoadingBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind was given, so its concrete type is
   * not known here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TDTextView tvEmptyBtn;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNotData;

  private ViewEmptyLoadingBinding(@NonNull View rootView, @NonNull FrameLayout flLoading,
      @NonNull ProgressBar progressBar, @NonNull TDTextView tvEmptyBtn, @NonNull TextView tvError,
      @NonNull TextView tvLoading, @NonNull TextView tvNotData) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.progressBar = progressBar;
    this.tvEmptyBtn = tvEmptyBtn;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvNotData = tvNotData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the layout's views to parent directly, which is why bind receives
    // parent and the binding's root is that caller-owned container.
    inflater.inflate(R.layout.view_empty_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEmptyLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first child view that is not found.
    int id;
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_empty_btn;
      TDTextView tvEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyBtn == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      return new ViewEmptyLoadingBinding(rootView, flLoading, progressBar, tvEmptyBtn, tvError,
          tvLoading, tvNotData);
    }
    // Example: with fl_loading, progressBar and tv_empty_btn present but tv_error absent, the
    // break happens at the fourth check, tv_loading and tv_not_data are never searched, and the
    // message names tv_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
