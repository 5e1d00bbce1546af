/*
 * Starts the main activity and then finishes the calling activity; enterMain is a shortcut that
 * passes showGuide as false.
 */
package app.plan

import android.app.Activity
import android.content.Intent
import com.syvazo.baduanjin.activity.BDJMainActivity
import viewmodel.BaseViewModel

class SplashRouter : BaseViewModel() {
    companion object {
        fun startMainActivity(activity: Activity, showGuide: Boolean) {
            val sb = StringBuilder()
            sb.append("realIntoMain: showGuide = [")
            sb.append(showGuide)
            sb.append("]")
            try {
                activity.startActivity(
                    Intent(
                        activity,
                        BDJMainActivity::class.java
                    )
                )
            } catch (e: Exception) {
                activity.startActivity(
                    Intent(
                        activity,
                        BDJMainActivity::class.java
                    )
                )
            }
            // Finish runs only after a start call returns, so the caller leaves the back stack; if
            // the second start also throws, the exception propagates and finish is not reached.
            activity.finish()
        }

        fun enterMain(activity: Activity) {
            startMainActivity(activity, false)
        }
    }

}
