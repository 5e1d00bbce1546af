/*
 * Gathers static Android helpers around a Context and turns failures into user-facing text. For
 * errors, getRootCause first walks the cause chain down to the deepest cause or the first network,
 * storage or JSON type it knows. getErrorMessage or getErrorMessageWithDetail then map that cause
 * to a string resource. Both also set a persisted PrefsStore flag when the general IOException
 * branch is taken, and both return an empty string instead of throwing.
 */
package com.syvazo.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;

import com.syvazo.baduanjin.R;
import com.syvazo.baduanjin.app.BDJApplication;
import com.syvazo.basic.rpc.ApiException;
import com.syvazo.basic.rpc.BitmapDecodeException;
import com.syvazo.basic.rpc.NoSignalException;
import com.syvazo.basic.rpc.RpcException;
import com.syvazo.basic.rpc.SdcardException;
import com.syvazo.basic.rpc.UploadException;

import java.io.EOFException;
import java.io.IOException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ContextUtils {
    public static final String TAG = "n2";

    /**
     * Gates logError; while false, logError writes nothing.
     */
    public static boolean debugMode = false;

    /**
     * Returns false for every context and package name; neither argument is read.
     */
    public static boolean isAvailable(Context context, String packageName) {
        return false;
    }

    /**
     * Null throwables are ignored, and a failure inside Log.e is only printed to standard error.
     */
    public static void logError(Throwable throwable) {
        if (!debugMode) {
            return;
        }
        if (throwable != null) {
            try {
                Log.e(TAG, "", throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Recurses through nested ContextWrapper base contexts until it reaches an Activity; a chain
     * ending in any other context, such as the application context, yields null.
     */
    public static Activity getActivity(Context maybeContext) {
        if (maybeContext == null) {
            return null;
        }
        if (maybeContext instanceof Activity) {
            return (Activity) maybeContext;
        }
        if (maybeContext instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) maybeContext).getBaseContext());
        }
        return null;
    }

    /**
     * Any exception from looking up or starting the launch intent is swallowed, so callers get no
     * signal when nothing starts.
     */
    public static void launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为px 像素
     */
    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28 px.
        final float scale = getDisplayMetrics(context).density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从dp 转换为 px 像素
     */
    public static int dipToPxByMetrics(Context context, float dp) {
        // The float from applyDimension is truncated, so 10 dp at density 2.75 gives 27 px here,
        // against 28 from dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        // Same rounding in reverse: 100 px at density 2.75 gives 36.36 + 0.5, truncated to 36 dp.
        final float scale = getDisplayMetrics(context).density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * If reading the resources throws, the freshly constructed DisplayMetrics is returned instead,
     * so callers always get a non-null object.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        try {
            metrics = context.getResources().getDisplayMetrics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return metrics;
    }

    /**
     * 复制内容到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        // Replaces the clipboard contents with text as plain text.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
    }

    /**
     * Walks getCause until a throwable has no cause or is one of the listed types, so a
     * RuntimeException wrapping a SocketTimeoutException yields that timeout. Because IOException
     * is in the list, the walk also stops at any other IOException subtype, EOFException included.
     * A null input returns null.
     */
    public static Throwable getRootCause(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        while (throwable.getCause() != null && !(throwable instanceof NoSignalException) && !(throwable instanceof NoRouteToHostException)
                && !(throwable instanceof SocketTimeoutException) && !(throwable instanceof UnknownHostException) && !(throwable instanceof IOException)
                && !(throwable instanceof SdcardException) && !(throwable instanceof JSONException)) {
            throwable = throwable.getCause();
        }
        return throwable;
    }

    public static String getErrorMessage(Context context, Throwable throwable) {
        try {
            String errorDesc;
            // The order of the branches matters: the socket and host exceptions are IOException
            // subtypes, so they are tested before the general IOException branch, which would
            // otherwise claim them.
            throwable = getRootCause(throwable);
            if (throwable instanceof NoSignalException) {
                errorDesc = TextUtils.isEmpty(throwable.getMessage()) ? context.getString(R.string.no_wifi) + "" : throwable.getMessage();
            } else if (throwable instanceof NoRouteToHostException) {
                errorDesc = context.getString(R.string.cant_connect_to_server);
            } else if (throwable instanceof SocketTimeoutException) {
                errorDesc = context.getString(R.string.connect_server_timeout);
            } else if (throwable instanceof UnknownHostException) {
                errorDesc = context.getString(R.string.connect_error);
            } else if (throwable instanceof IOException) {
                errorDesc = context.getString(R.string.network_error);
                // Records in preferences that a network error has occurred; reading the flag first
                // skips the write when it is already set.
                if (!PrefsStore.hasHttpError(BDJApplication.getAppContext())) {
                    PrefsStore.setHasHttpError(BDJApplication.getAppContext(), true);
                }
            } else if (throwable instanceof SdcardException) {
                errorDesc = throwable.getMessage();
            } else if (throwable instanceof RpcException) {
                errorDesc = context.getString(R.string.server_unknown_error);
            } else if (throwable instanceof JSONException) {
                errorDesc = context.getString(R.string.json_parse_error);
            } else if (throwable instanceof BitmapDecodeException) {
                errorDesc = context.getString(R.string.bitmap_decode_error);
            } else if (throwable instanceof UploadException) {
                errorDesc = ((UploadException) throwable).getErrorDesc();
            } else {
                try {
                    // A null throwable ends up here, and getMessage then throws, so the inner
                    // catch turns it into the unknown_error text.
                    errorDesc = throwable.getMessage();
                } catch (Exception e) {
                    errorDesc = context.getString(R.string.unknown_error);
                }
            }
            return errorDesc;
        } catch (Exception ignored) {

        }
        // Reached when any step above throws, for example on a null context.
        return "";
    }

    /**
     * Builds a detailed message in two passes and formats it into a string resource. The first
     * pass joins a label with the raw cause message, and the second replaces that text for
     * RpcException, JSONException and ApiException causes.
     */
    public static String getErrorMessageWithDetail(Context context, Throwable throwable, int textResId) {
        String errorDesc;
        String str = "";
        try {
            throwable = getRootCause(throwable);
            if (throwable instanceof NoSignalException) {
                if (TextUtils.isEmpty(throwable.getMessage())) {
                    errorDesc = context.getString(R.string.no_wifi) + "";
                } else {
                    errorDesc = throwable.getMessage();
                }
                str = errorDesc;
            } else if (throwable instanceof NoRouteToHostException) {
                str = context.getString(R.string.cant_connect_to_server) + "-" + throwable.getMessage();
            } else if (throwable instanceof SocketTimeoutException) {
                // A SocketTimeoutException whose message is timeout yields the
                // connect_server_timeout text, a hyphen, then timeout.
                str = context.getString(R.string.connect_server_timeout) + "-" + throwable.getMessage();
            } else if (throwable instanceof UnknownHostException) {
                str = context.getString(R.string.connect_error) + "-" + throwable.getMessage();
            } else if (throwable instanceof EOFException) {
                // EOFException is an IOException, so it must come before that branch to get its
                // own fixed label and to skip the preference flag.
                str = "EOFException - " + throwable.getMessage();
            } else if (throwable instanceof IOException) {
                str = context.getString(R.string.network_error) + "-" + throwable.getMessage();
                if (!PrefsStore.hasHttpError(BDJApplication.getAppContext())) {
                    PrefsStore.setHasHttpError(BDJApplication.getAppContext(), true);
                }
            } else if (throwable instanceof SdcardException) {
                str = throwable.getMessage();
            } else if (throwable instanceof RpcException) {
                str = context.getString(R.string.server_unknown_error) + "-" + throwable.getMessage();
            } else if (throwable instanceof JSONException) {
                str = context.getString(R.string.json_parse_error) + "-" + throwable.getMessage();
            } else if (throwable instanceof BitmapDecodeException) {
                str = context.getString(R.string.bitmap_decode_error) + "-" + throwable.getMessage();
            } else if (throwable instanceof UploadException) {
                str = ((UploadException) throwable).getErrorDesc();
            } else {
                // For a null throwable, getMessage throws here and the outer catch returns an
                // empty string.
                str = context.getString(R.string.unknown_error) + "-" + throwable.getMessage();
            }
            // This second pass overrides the first: RPC and JSON causes lose their detail, and an
            // ApiException uses its own description, or error_request when that is empty.
            if (throwable instanceof RpcException) {
                str = context.getString(R.string.error_request);
            } else if (throwable instanceof JSONException) {
                str = context.getString(R.string.json_parse_error);
            } else if (throwable instanceof ApiException) {
                str = ((ApiException) throwable).getErrorDesc();
                if (TextUtils.isEmpty(str)) {
                    str = context.getString(R.string.error_request);
                }
            }
            // The text becomes the single format argument of textResId when that id is positive;
            // zero or below falls back to msg_dfs_error.
            if (textResId > 0) {
                return context.getString(textResId, str);
            }
            return context.getString(R.string.msg_dfs_error, str);
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * 隐藏键盘
     */

    public static void hideKeyboard(Activity activity) {
        try {
            // Any failure is swallowed, leaving the keyboard as it was; this includes a null
            // current focus when no view holds focus.
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }
}
