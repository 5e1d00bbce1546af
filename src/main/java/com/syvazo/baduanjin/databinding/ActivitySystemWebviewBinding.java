/*
 * Exposes the web view screen's back view, finish view and WebView as typed fields on one object.
 * inflate builds the layout and hands its root to bind, which finds the three children in a fixed
 * order. bind throws a NullPointerException naming the first one absent, and otherwise wraps them
 * with the root.
 */
package com.syvazo.baduanjin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvazo.baduanjin.R;

/**
 * Binding for the plain web view screen: back and finish buttons and the web view.
 */
public final class ActivitySystemWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so callers can attach click listeners or change visibility here but need
   * a cast for anything specific to a subclass.
   */
  @NonNull
  public final View back;

  @NonNull
  public final View finish;

  @NonNull
  public final WebView webView;

  private ActivitySystemWebviewBinding(@NonNull LinearLayout rootView, @NonNull View back,
      @NonNull View finish, @NonNull WebView webView) {
    this.rootView = rootView;
    this.back = back;
    this.finish = finish;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_system_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.finish;
      View finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.webView;
      // findChildViewById is generic, so the result is cast to WebView on assignment; a different
      // widget under this id throws ClassCastException instead of breaking out.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySystemWebviewBinding((LinearLayout) rootView, back, finish, webView);
    }
    // Example: with back and finish present but no web view, id is left at R.id.webView and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
