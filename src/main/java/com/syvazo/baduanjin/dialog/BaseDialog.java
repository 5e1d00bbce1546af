package com.syvazo.baduanjin.dialog;

import android.app.Dialog;
import android.content.Context;

import app.tracking.PageTracker;

/**
 * The app's dialogs: each one is a page for the page analytics, entered when it shows and left
 * when it hides, under its page id (by default its placement code).
 */
public class BaseDialog extends Dialog {
    private final String pageKey = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public String getPlacementCode() {
        return "";
    }

    public String getPageId() {
        return getPlacementCode();
    }

    @Override
    protected void onStart() {
        super.onStart();
        PageTracker.getInstance().addPage(pageKey, getPageId());
        PageTracker.getInstance().recordPageEnter(pageKey);
    }

    @Override
    protected void onStop() {
        PageTracker.getInstance().reportPageExit(pageKey);
        super.onStop();
    }
}
