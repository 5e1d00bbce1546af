package com.syvazo.baduanjin.activity.webview;

import android.content.Context;

/**
 * Base of the handlers that carry out a page's bridge action and answer it later.
 */
public abstract class BaseActionHandler {

    protected Context mContext;

    public BaseActionHandler(Context context) {
        mContext = context;
    }

    public abstract void doAction(WebCallBack callBack, H5ActionCallBack actionCallBack);

    public void onDestroy() {
        mContext = null;
    }

    /** The answer of one action; the callback keeps the page's callbackId and action. */
    public interface H5ActionCallBack {
        void onSuccess(WebCallBack result);

        void onFail(WebCallBack result);
    }
}
