package com.syvazo.basic.utils;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import a9.c_2;
import a9.e_2;
import a9.s_2;
import com.uber.autodispose.android.lifecycle.a_2;

public final class AutoDisposeUtils {

    /**
     * Instance used by the static disposeOnDetach to reach getScopeProvider.
     */
    public static final AutoDisposeUtils INSTANCE = new AutoDisposeUtils();

    public final s_2 getScopeProvider(View view) {
        return b9.c_2.b(view);
    }

    /**
     * Default-argument handling: when the bit with value 2 is set in i, untilEvent is replaced by
     * ON_DESTROY. obj is ignored.
     */
    public static e_2 disposeOnEventDefault(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent, int i, Object obj) {
        if ((i & 2) != 0) {
            untilEvent = Lifecycle.Event.ON_DESTROY;
        }
        return disposeOnEvent(lifecycleOwner, untilEvent);
    }

    public static final e_2 disposeOnEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent) {
        return c_2.a(a_2.h(lifecycleOwner, untilEvent));
    }

    /**
     * Mask 2 makes the null event become ON_DESTROY.
     */
    public static final e_2 disposeOnDestroy(LifecycleOwner lifecycleOwner) {
        return disposeOnEventDefault(lifecycleOwner, null, 2, null);
    }

    public static final e_2 disposeOnLifecycle(LifecycleOwner lifecycleOwner) {
        return c_2.a(a_2.g(lifecycleOwner));
    }

    public static final e_2 disposeOnDetach(View view) {
        return c_2.b(INSTANCE.getScopeProvider(view));
    }

}
