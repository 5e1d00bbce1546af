/*
 * Shows toasts one at a time from a FIFO queue that is drained on the main thread. The showShort
 * and showLong variants call enqueueToast, which posts to the main Handler. addToQueue appends the
 * entry and calls showNextToast when nothing is showing. Each toast shown schedules advanceQueue
 * after 2000 or 3500 ms to pull the next one. init must run first: until appContext holds a live
 * context, enqueueToast drops every message.
 */
package com.syvazo.basic.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * ToastHelper：Toast 显示工具。
 * <p>
 * - 以弱引用持有 ApplicationContext
 * - Toast 请求经主线程 Handler 进入队列，逐条显示
 * - 优先使用 popup_toast 自定义布局，构建出错时降级为系统 Toast
 * - 显示下一条前自动 cancel 当前 Toast
 */
public abstract class ToastHelper {
    /**
     * When entered through enqueueToast, all the queue state below is changed only on this
     * handler's main thread, which keeps the ArrayDeque and the flags consistent without locks.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Deque<ToastParams> toastQueue = new ArrayDeque<>();
    /**
     * Kept so a newly built toast can cancel the previous one before it shows.
     */
    public static Toast currentToast;
    /**
     * Set to true when an entry is polled, and back to false only when the queue is found empty.
     * While it is true, addToQueue only appends, and the pending advanceQueue picks up the new
     * entry.
     */
    public static boolean isShowing = false;
    public static WeakReference<Context> appContext;

    /**
     * These approximate how long LENGTH_SHORT and LENGTH_LONG stay on screen, and are used as the
     * spacing between queued toasts.
     */
    private static final long SHORT_DELAY_MS = 2000L;
    private static final long LONG_DELAY_MS = 3500L;

    /** 加载 popup_toast 布局构造 Toast；布局不存在时返回 null，构建出错时降级为系统默认 Toast。 */
    @SuppressLint("InflateParams")
    public static Toast buildToast(ToastParams params) {
        final Context ctx = params.context;
        try {
            final String pkg = ctx.getPackageName();
            int layoutResId = ctx.getResources().getIdentifier("popup_toast", "layout", pkg);
            // getIdentifier returns 0 when no such layout exists. Nothing is shown for that entry,
            // but showNextToast still waits the full delay.
            if (layoutResId == 0) {
                return null;
            }

            View root = LayoutInflater.from(ctx).inflate(layoutResId, null);

            TextView textView = root.findViewById(
                    ctx.getResources().getIdentifier("text", "id", pkg));
            if (textView != null) {
                textView.setText(params.text);
            }

            ImageView icon = root.findViewById(
                    ctx.getResources().getIdentifier("icon", "id", pkg));
            if (icon != null) {
                if (params.iconResId != 0) {
                    icon.setImageResource(params.iconResId);
                    icon.setVisibility(View.VISIBLE);
                    if (textView != null) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        if (lp != null) {
                            // Converts 5 dp to pixels: at density 3.0 the margin is 15 px. If the
                            // text view's parent isn't a LinearLayout, the cast throws and the
                            // catch below supplies the system toast.
                            lp.leftMargin = (int) (ctx.getResources().getDisplayMetrics().density * 5.0F);
                        }
                    }
                } else {
                    icon.setVisibility(View.GONE);
                }
            }

            Toast toast = new Toast(ctx);
            toast.setDuration(params.duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(root);
            return toast;
        } catch (Exception e) {
            // Any exception during inflation or setup gives a plain text toast, centred like the
            // custom one.
            Toast fallback = Toast.makeText(ctx, params.text, params.duration);
            fallback.setGravity(Gravity.CENTER, 0, 0);
            return fallback;
        }
    }

    /** 将 Toast 请求投递到主线程入队。供 showShort/showLong 系列方法调用。 */
    public static void enqueueToast(final CharSequence message, final int duration, final int iconResId) {
        // The context is read on the calling thread. If init was never called or the context was
        // collected, the message is dropped.
        final Context ctx = appContext != null ? appContext.get() : null;
        if (ctx == null) return;
        mainHandler.post(() -> addToQueue(ctx, message, duration, iconResId));
    }

    /** 初始化上下文引用，保存传入 Context 的 ApplicationContext。 */
    public static void init(Context context) {
        if (context.getApplicationContext() != null) {
            appContext = new WeakReference<>(context.getApplicationContext());
        }
    }

    /** 将 Toast 参数追加到队列尾部，若当前空闲则立即弹出显示。 */
    public static void addToQueue(Context context, CharSequence message, int duration, int iconResId) {
        final ToastParams tp = new ToastParams(context, message, duration, iconResId);
        toastQueue.add(tp);
        // Only an idle queue is kicked here. Otherwise the delayed advanceQueue already scheduled
        // will reach this entry.
        if (!isShowing) {
            showNextToast();
        }
    }

    /** 从队列中取出下一条 Toast 并显示。队列为空时置 isShowing=false。 */
    public static void showNextToast() {
        if (toastQueue.isEmpty()) {
            isShowing = false;
            return;
        }
        isShowing = true;
        final ToastParams params = toastQueue.poll();
        if (params == null) {
            showNextToast();
            return;
        }

        final Toast toast = buildToast(params);
        if (toast != null) {
            if (currentToast != null) {
                currentToast.cancel();
            }
            currentToast = toast;
            toast.show();
        }

        // A LENGTH_LONG entry waits 3500 ms before the next one. Any other duration value waits
        // 2000 ms. The delay is scheduled even when buildToast returned null.
        final long delay = params.duration == Toast.LENGTH_LONG ? LONG_DELAY_MS : SHORT_DELAY_MS;
        mainHandler.postDelayed(() -> advanceQueue(), delay);
    }

    /** 当前 Toast 显示时长结束后继续显示下一条。 */
    public static void advanceQueue() {
        showNextToast();
    }

    /** 长时显示，不带图标。 */
    public static void showLong(CharSequence message) {
        showLongWithIcon(message, 0);
    }

    /** 长时显示，iconResId 为图标资源，0 表示不显示图标。 */
    public static void showLongWithIcon(CharSequence message, int iconResId) {
        enqueueToast(message, Toast.LENGTH_LONG, iconResId);
    }

    /** 短时显示，不带图标。 */
    public static void showShort(CharSequence message) {
        showShortWithIcon(message, 0);
    }

    /** 短时显示，iconResId 为图标资源，0 表示不显示图标。 */
    public static void showShortWithIcon(CharSequence message, int iconResId) {
        enqueueToast(message, Toast.LENGTH_SHORT, iconResId);
    }
}
