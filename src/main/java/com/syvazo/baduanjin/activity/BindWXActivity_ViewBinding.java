/*
 * Fills the four view fields of BindWXActivity by id from a source view and clears them again on
 * unbind. Each lookup requires the view to exist with the given type, and unbind may run only
 * once.
 */
package com.syvazo.baduanjin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvazo.baduanjin.R;

public class BindWXActivity_ViewBinding implements Unbinder {
  public BindWXActivity target;

  public BindWXActivity_ViewBinding(BindWXActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not in the layout or the view cannot be cast to
    // the requested class.
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", ImageView.class);
    target.mIvBind = Utils.findRequiredViewAsType(source, R.id.iv_bind, "field 'mIvBind'", ImageView.class);
    target.mTvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ht_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BindWXActivity target = this.target;
    // Clearing target below makes a second unbind call fail here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvClose = null;
    target.mIvBind = null;
    target.mTvSkip = null;
    target.mTvTitle = null;
  }
}
