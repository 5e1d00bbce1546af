/*
 * Builds AutoDispose converters that end RxJava subscriptions with an Android lifecycle or with a
 * view's attachment. Each method wraps a scope provider in AutoDispose.autoDisposable, and
 * disposeOnDestroy reaches disposeOnEvent through disposeOnEventDefault.
 */
package com.syvazo.basic.utils;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;
import com.uber.autodispose.android.ViewScopeProvider;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public final class AutoDisposeUtils {

    public static final AutoDisposeUtils INSTANCE = new AutoDisposeUtils();

    public final ScopeProvider getScopeProvider(View view) {
        return ViewScopeProvider.from(view);
    }

    /**
     * Bit 2 of i selects the event: i = 2 forces ON_DESTROY whatever untilEvent holds, and i = 0
     * keeps the caller's event; obj is not read.
     */
    public static <T> AutoDisposeConverter<T> disposeOnEventDefault(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent, int i, Object obj) {
        if ((i & 2) != 0) {
            untilEvent = Lifecycle.Event.ON_DESTROY;
        }
        return disposeOnEvent(lifecycleOwner, untilEvent);
    }

    public static final <T> AutoDisposeConverter<T> disposeOnEvent(LifecycleOwner lifecycleOwner, Lifecycle.Event untilEvent) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, untilEvent));
    }

    public static final <T> AutoDisposeConverter<T> disposeOnDestroy(LifecycleOwner lifecycleOwner) {
        return disposeOnEventDefault(lifecycleOwner, null, 2, null);
    }

    /**
     * With no explicit event, the provider disposes on the event paired with the lifecycle state
     * at subscription, such as ON_STOP for a subscription made in onStart.
     */
    public static final <T> AutoDisposeConverter<T> disposeOnLifecycle(LifecycleOwner lifecycleOwner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }

    /**
     * The subscription is disposed when the view detaches from its window.
     */
    public static final <T> AutoDisposeConverter<T> disposeOnDetach(View view) {
        return AutoDispose.autoDisposable(INSTANCE.getScopeProvider(view));
    }

}
