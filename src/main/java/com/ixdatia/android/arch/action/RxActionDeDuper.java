package com.ixdatia.android.arch.action;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Runs one action per key at a time: while a request under a key is running, another one under
 * the same key is not started. A finished request's subscription is disposed, so its key is free.
 */
public class RxActionDeDuper {
    private final Map<String, Disposable> running = new HashMap<>();

    public boolean isRunning(String key) {
        Disposable disposable = running.get(key);
        return disposable != null && !disposable.isDisposed();
    }

    public void put(String key, Disposable disposable) {
        running.put(key, disposable);
    }

    /**
     * Disposes every running action.
     */
    public void clear() {
        for (Disposable disposable : running.values()) {
            disposable.dispose();
        }
        running.clear();
    }
}
