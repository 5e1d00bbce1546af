package record

import android.content.Context
import com.syvazo.baduanjin.services.InitializeService
import prefs.PrefsHelper

/**
 * Records what the user has agreed to.
 */
object RecordUtils {

    /**
     * Records that the user accepted the privacy notice, under the same key that
     * PrefsStore.hasShownPrivateAlert reads, so the splash does not show the notice again, and
     * starts the set-up that waits for that consent (InitializeService).
     */
    @JvmStatic
    fun onPrivacyAgreed(context: Context) {
        PrefsHelper.putBoolean("KEY_HAS_SHOW_PRIVATE_ALERT_NEW", true)
        InitializeService.start(context)
    }
}
