/*
 * Groups small stand-alone helpers for dialog system bars, turning relative paths into full URLs,
 * dp-to-pixel conversion, resource ID lookup and turning a count of seconds into text. None of
 * them keeps state of its own. The only outside state they read is AssessmentStore.baseUrl and the
 * application context from BDJApplication.
 */
package com.syvazo.basic.utils

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import app.net.UrlConstants
import com.syvazo.baduanjin.app.BDJApplication
import store.AssessmentStore
import java.util.regex.Pattern

@Suppress("NOTHING_TO_INLINE")
object CommonUtils {

    public inline fun ignore(action: () -> Unit) {}
    public inline fun log(level: Int, tag: String?, message: String?){}

    private val innerSuffixPattern = Pattern.compile("(\\$\\d+)+$")

    /**
     * Does nothing when the dialog has no window yet.
     */
    public inline fun setNavBarTransparent(dialog: Dialog){
        dialog.window?.run {
            navigationBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are both
     * needed for statusBarColor to take effect. The layout flags let the dialog's content extend
     * under the now see-through status bar.
     */
    public inline fun setStatusBarTransparent(dialog: Dialog){
        dialog.window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * An empty url, or one already starting with the http or https prefix, is returned as is. Any
     * other url is appended to AssessmentStore.baseUrl, or to UrlConstants.imageHost when baseUrl
     * is empty. No separator is inserted, so "a.png" simply becomes baseUrl + "a.png".
     */
    public fun withBaseUrl(url: String): String {
        return if (!TextUtils.isEmpty(url) && !url.startsWith(UrlConstants.httpPrefix) && !url.startsWith(UrlConstants.httpsPrefix)) {
            val baseUrl = AssessmentStore.baseUrl
            if (TextUtils.isEmpty(baseUrl)) UrlConstants.imageHost + url else baseUrl + url
        } else {
            url
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Uses the system display metrics, so no context is needed. Rounding is half away from zero,
     * e.g. -1.5 px becomes -2.0 and then -2.
     */
    public fun dpToPxSystem(dp: Float): Int {
        val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
        return (if (value >= 0) value + 0.5f else value - 0.5f).toInt()
    }

    /**
     * Returns null only when the lookup throws. A name that is simply not found comes back as 0
     * from Resources.getIdentifier.
     */
    public fun getIdentifier(drawableName: String, type: String): Int? {
        var resId: Int? = null
        try {
            resId = BDJApplication.getAppContext().resources
                .getIdentifier(drawableName, type, BDJApplication.getAppContext().packageName)
        } catch (e: Exception) {
            log(
                Log.ERROR, "tagg",
                "getIdentifier: error, msg=${e.message}"
            )
        }
        return resId
    }

    fun formatMinutes(duration: Int): String {
        if (duration < 0) {
            return "00"
        }
        // min holds whole minutes, e.g. 125 gives "2"; the remainder is dropped.
        val min = duration.toLong() / 60L
        val sec = duration % 60L

        return String.format("%d", min)
    }

    /**
     * Formats as zero-padded minutes and seconds, e.g. 125 gives "02:05". Minutes wider than two
     * digits are not cut off, so 6000 gives "100:00".
     */
    fun formatDuration(duration: Int): String {
        if (duration < 0) {
            return "00:00"
        }
        val min = duration.toLong() / 60L
        val sec = duration % 60L

        return String.format("%02d:%02d", min, sec)
    }
}
