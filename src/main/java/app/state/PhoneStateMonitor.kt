/*
 * Singleton built on the application's TelephonyManager, with a PhoneStateListener that turns
 * call-state callbacks into integers on a PublishSubject: 0 idle, 1 ringing, 2 off hook. Other
 * states emit nothing, and the superclass handler runs after every callback.
 */
package app.state

import io.reactivex.subjects.PublishSubject

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.syvazo.baduanjin.app.BDJApplication
import java.util.concurrent.atomic.AtomicInteger

class PhoneStateMonitor private constructor() : AppContextHolder() {
    private val telephonyManager =
        BDJApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    private val callStateSubject: PublishSubject<Int> = PublishSubject.create()
    /**
     * A single listener per monitor; as an inner class it reaches its owning monitor's
     * callStateSubject.
     */
    private val listener: CallStateListener = CallStateListener()
    @Volatile
    private var callState: AtomicInteger = AtomicInteger(0)

    inner class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    callStateSubject.onNext(1)
                }
                // 通话中
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    callStateSubject.onNext(2)
                }
                // 空闲状态
                TelephonyManager.CALL_STATE_IDLE -> {
                    callStateSubject.onNext(0)
                }
            }
            super.onCallStateChanged(state, phoneNumber)
        }
    }
    companion object {

        @JvmStatic
        val instance by lazy { PhoneStateMonitor() }

        @JvmStatic
        fun get() = instance
    }
}
