/*
 * Assigns the six bound view fields of WebViewFragment from an inflated view by resource id, and
 * sets them back to null on unbind.
 */
package com.syvazo.baduanjin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewFragment_ViewBinding implements Unbinder {
  public WebViewFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, naming the field in the
   * message.
   */
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.rlFgWeb = Utils.findRequiredViewAsType(source, 2131297382, "field 'rlFgWeb'", LinearLayout.class);
    target.tvWebTitle = Utils.findRequiredViewAsType(source, 2131298068, "field 'tvWebTitle'", TextView.class);
    target.mProg = Utils.findRequiredViewAsType(source, 2131296737, "field 'mProg'", ProgressBar.class);
    target.llWebTitle = Utils.findRequiredViewAsType(source, 2131297171, "field 'llWebTitle'", LinearLayout.class);
    target.llLoadError = Utils.findRequiredViewAsType(source, 2131296509, "field 'llLoadError'", ConstraintLayout.class);
    target.tvReload = Utils.findRequiredViewAsType(source, 2131297958, "field 'tvReload'", TextView.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Unbinding is allowed only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFgWeb = null;
    target.tvWebTitle = null;
    target.mProg = null;
    target.llWebTitle = null;
    target.llLoadError = null;
    target.tvReload = null;
  }
}
