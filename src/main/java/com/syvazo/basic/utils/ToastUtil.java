/*
 * Shows one custom, centered toast at a time from a lazily created singleton. The showToast
 * overloads turn resource ids into text through the application context and end in
 * showToastOnUiThread, which runs showToastNow directly on the main thread or posts it there.
 * showToastNow cancels the previous toast first, so rapid calls replace rather than queue. On
 * Android 7.0 and 7.1 each toast's internal handler is wrapped in SafeToastHandler, which logs and
 * reports exceptions thrown during dispatch instead of letting them propagate.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.R;

import com.syvazo.baduanjin.app.BDJApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;

public class ToastUtil {
	public Toast toast = null; // 单例吐司的对象
	public static volatile ToastUtil instance; // 通过volatile来让某些需要同步的地方内存可见防止不同步。
	/**
	 * Reflection handles for Toast.mTN and its mHandler, looked up once and reused while
	 * hookInstalled is true.
	 */
	public static Field tnField;
	public static Field handlerField;
	public static boolean hookInstalled = false;

	public static void hookToastHandler(Toast toast) {
		if (!needsToastHook()) {
			return;
		}

		try {
			if (!hookInstalled) {
				tnField = Toast.class.getDeclaredField("mTN");
				tnField.setAccessible(true);

				handlerField = tnField.getType().getDeclaredField("mHandler");
				handlerField.setAccessible(true);

				hookInstalled = true;
			}

			// 分别取出 Toast.mTN.mHandler 然后 handler 替换原来的 handler
			Object tn = tnField.get(toast);
			Handler preHandler = (Handler) handlerField.get(tn);
			// The wrapper keeps the original handler as its target, so handling is unchanged apart
			// from the exception catching.
			handlerField.set(tn, new SafeToastHandler(preHandler));
		} catch (Exception e) {
			// Any reflection failure leaves the toast with its original handler, and the caller
			// still shows it.
			Log.e("ToastUtil", "Hook toast exception=" + e);
		}
	}

	public static class SafeToastHandler extends Handler {
		public final Handler target;
		public SafeToastHandler(Handler target) {
			this.target = target;
		}

		@Override
		public void dispatchMessage(Message msg) {
			try {
				// For ordinary messages super.dispatchMessage calls handleMessage below, so
				// exceptions from the original handler surface here.
				super.dispatchMessage(msg);
			} catch (Throwable e) {
				AppLogger.error("ToastUtil", "Catch system toast exception:" + e);
				CrashReport.postCatchedException(e);
			}
		}

		@Override
		public void handleMessage(Message msg) {
			if (target != null) {
				target.handleMessage(msg);
			}
		}
	}

	public static boolean needsToastHook() {
		// 仅在 Android 7.0 / 7.1 上替换 Toast 的 Handler
		return android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
	}

	/**
	 * 释放资源
	 */
	public static void release() {
		// 设置toast为null方便GC自动回收
		if (instance != null) {
			// Dropping the toast and then the singleton means the next getInstance builds a fresh
			// ToastUtil with no toast to cancel.
			instance.toast = null;
		}
		// 设置为null方便其他对象可以判断是否创建过ToastUtils
		instance = null;
	}

	public static ToastUtil getInstance() {
		// Double-checked locking; volatile ensures a thread seeing instance non-null also sees it
		// fully constructed.
		if (instance == null) {
			synchronized (ToastUtil.class) {
				if (instance == null) {
					instance = new ToastUtil();
				}
			}
		}
		return instance;
	}

	/**
	 *  @param fontSize  单位dp
	 */
	public final void showToastNow(final String msg, final int tdtoast_Length, final boolean validate, int fontSize) {
		try {
			if (TextUtils.isEmpty(msg)) {
				return;
			}
			final Context context = BDJApplication.getAppContext();
			
			// The layout needs a TextView with id R.id.text; without it the exception is caught
			// below and nothing is shown.
			View layout = LayoutInflater.from(context).inflate(2131493172, null);

			if (toast != null) {
				toast.cancel();
				toast = null;
			}
			toast = new Toast(context);
			TextView tv = layout.findViewById(R.id.text);
			tv.setText(msg);
			// A fontSize of 0 or less keeps the layout's own text size; otherwise it is applied in
			// dp.
			if (fontSize > 0) {
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
			}
			toast.setView(layout);
			toast.setDuration(tdtoast_Length);
			toast.setGravity(Gravity.CENTER, 0, 0);
			ToastUtil.hookToastHandler(toast);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void postShowToast(final String msg, final int tdtoast_Length, final boolean validate, int fontSize) {
		showToastNow(msg, tdtoast_Length, validate, fontSize);
	}

	public void showToast(Context context, int resId, int duration){
		final Context application = BDJApplication.getAppContext();
		String result = application.getResources().getString(resId);
		showToast(result, duration);
	}

	public void showToast(String msg, int tdtoast_Length) {
		showToastOnUiThread(msg, tdtoast_Length, false, 0);
	}

	public void showToast(String msg, int tdtoast_Length, boolean validate) {
		showToastOnUiThread(msg, tdtoast_Length, validate, 0);
	}

	public void showToastOnUiThread(final String msg, final int tdtoast_Length, final boolean validate, final int fontSize) {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			showToastNow(msg, tdtoast_Length, validate, fontSize);
		} else {
			// A new main-looper Handler is made per call; posting only defers showToastNow until
			// the main thread runs it.
			Handler mainThreadHandler = new Handler(Looper.getMainLooper());
			mainThreadHandler.post(() -> ToastUtil.this.postShowToast(msg, tdtoast_Length, validate, fontSize));
		}
	}

	/**
	 * Resource overloads ignore the passed context and read strings from the application context.
	 */
	public void showToast(Context context, int resId) {
		final Context application = BDJApplication.getAppContext();
		String result = application.getResources().getString(resId);
		showToast(result, Toast.LENGTH_LONG);
	}

	public void showToast(String str) {
		showToast(str, Toast.LENGTH_LONG);
	}

	public void showToast(int resId) {
		final Context application = BDJApplication.getAppContext();
		String result = application.getString(resId);
		showToast(result, Toast.LENGTH_SHORT);
	}
	public void showToast(final Context context, final String str) {
		try {
			showToast(str, Toast.LENGTH_SHORT);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast2(String str) {
		Context context = null;
		showToast(context, str);
	}


}
