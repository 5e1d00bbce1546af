/*
 * Second-granularity countdowns built on Android's CountDownTimer, plus helpers that split seconds
 * into hours, minutes and seconds and format them by DisplayMode. start3() emits the current value
 * at once. Then each one-second tick recomputes the remaining time against an elapsedRealtime
 * deadline and pushes seconds, parts and text to a weakly held TickListener. release() cancels the
 * timer and drops the listener, after which the instance cannot start again. Negative inputs clamp
 * to zero and large durations saturate to avoid Long overflow.
 */
package com.syvazo.baduanjin.utils

import android.os.CountDownTimer
import android.os.SystemClock
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Shared second-based countdown timer implementation.
 *
 * It keeps a single [CountDownTimer] based pipeline with long-duration safety
 * and release safety.
 */
object CountdownTimerCore {

    /**
     * onTick2 receives the whole seconds left, the same value split into parts, and text in the
     * timer's display mode. onFinish always comes right after a tick of 0.
     */
    interface TickListener {
        fun onTick2(seconds: Long,parts: TimeParts, text: String)
        fun onFinish()
    }

    enum class DisplayMode {
        MINUTE_SECOND,
        HOUR_MINUTE,
        HOUR_MINUTE_SECOND,
        SMART
    }

    @JvmStatic
    fun create(totalSeconds: Long, mode: DisplayMode, listener: TickListener): CountdownTimer {
        return CountdownTimer(totalSeconds, mode, listener)
    }

    @JvmStatic
    fun toTimeParts(seconds: Long): TimeParts {
        return splitTime(seconds)
    }

    @JvmStatic
    fun formatTime(seconds: Long, mode: DisplayMode): String {
        val parts = splitTime(seconds)
        // SMART adds hours only when there are any: 3725 s gives 01:02:05, while 125 s gives
        // 02:05. MINUTE_SECOND folds hours into minutes, so 3725 s gives 62:05, and HOUR_MINUTE
        // drops seconds, giving 01:02.
        return when (mode) {
            DisplayMode.MINUTE_SECOND -> parts.formatMinuteSecond()
            DisplayMode.HOUR_MINUTE -> parts.formatHm()
            DisplayMode.HOUR_MINUTE_SECOND -> parts.formatHms()
            DisplayMode.SMART -> if (parts.hour > 0) parts.formatHms() else parts.formatMinuteSecond()
        }
    }

    @JvmStatic
    private fun splitTime(seconds: Long): TimeParts {
        // Negative input counts as 0, so -5 formats as 00:00. Example: 3725 splits into 1 h, 2
        // min, 5 s.
        val safeSeconds = seconds.coerceAtLeast(0L)
        val hour = safeSeconds / 3600
        val minute = (safeSeconds % 3600) / 60
        val second = safeSeconds % 60
        return TimeParts(hour, minute, second)
    }

    data class TimeParts(
        val hour: Long,
        val minute: Long,
        val second: Long
    ) {

        /**
         * The minutes include whole hours, so 1 h 2 min gives 62.
         */
        fun toMinuteSecond() = MinuteSecond(totalMinutes(), second)

        fun totalMinutes(): Long = hour * 60 + minute

        fun formatMinuteSecond(): String = toMinuteSecond().format2()

        fun formatHms(): String = String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hour,
            minute,
            second
        )

        fun formatHm(): String = String.format(
            Locale.getDefault(),
            "%02d:%02d",
            hour,
            minute
        )
    }

    data class MinuteSecond(val minute: Long, val second: Long) {
        fun format2(): String = String.format(Locale.getDefault(), "%02d:%02d", minute, second)
    }

    class CountdownTimer(
        totalSeconds: Long,
        private val displayMode: DisplayMode,
        listener: TickListener
    ) {

        /**
         * Held weakly. If the caller keeps no strong reference, the listener can be collected, and
         * ticks and finish are then silently dropped.
         */
        private var listenerRef: WeakReference<TickListener>? = WeakReference(listener)
        private var timer: CountDownTimer? = null
        /**
         * For example, 90 seconds gives a remainingMillis of 90000.
         */
        private var totalSeconds: Long = totalSeconds.coerceAtLeast(0L)
        private var remainingMillis: Long = this.totalSeconds.toMillis()
        /**
         * -1 means no active deadline. It is set only while running.
         */
        private var endTimeMillis: Long = -1
        private var running: Boolean = false
        private var released = false

        @Synchronized
        fun start3() {
            // A second call while running, or any call after release, does nothing.
            if (released || running) {
                return
            }

            notifyTick(remainingSeconds())
            // A zero duration, or a timer that has already finished, reports 0 and finishes at
            // once without creating a CountDownTimer.
            if (remainingMillis <= 0) {
                notifyFinish()
                return
            }

            running = true
            endTimeMillis = toDeadline(remainingMillis)
            timer = object : CountDownTimer(remainingMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Takes the smaller of the platform's remaining time and the deadline-based
                    // value, so the stored time never runs ahead of the elapsed clock.
                    remainingMillis = millisUntilFinished.coerceAtLeast(0L).coerceAtMost(getRemainingMillis())
                    notifyTick(remainingSeconds())
                }

                override fun onFinish() {
                    // Run state is cleared before notifying, so getRemainingMillis reports 0
                    // during these callbacks.
                    remainingMillis = 0
                    endTimeMillis = -1
                    running = false
                    notifyTick(0L)
                    notifyFinish()
                }
            }.also {
                it.start()
            }
        }

        @Synchronized
        fun release() {
            if (released) {
                return
            }

            // Repeat calls do nothing. Afterwards, start3 returns at once and any later
            // notification finds no listener.
            timer?.cancel()
            timer = null
            running = false
            endTimeMillis = -1
            released = true
            listenerRef?.clear()
            listenerRef = null
        }

        fun getRemainingMillis(): Long {
            // While running, the time comes from the deadline, so it stays current between ticks.
            // Otherwise the last stored value is returned.
            if (running && endTimeMillis > 0) {
                return (endTimeMillis - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
            }
            return remainingMillis.coerceAtLeast(0L)
        }

        private fun remainingSeconds(): Long {
            val totalMillis = if (running) {
                getRemainingMillis()
            } else {
                remainingMillis.coerceAtLeast(0L)
            }
            // Rounds up to whole seconds: 1500 ms shows 2 and 1 ms shows 1. Only 0 ms shows 0, so
            // the display reaches zero only at the end.
            val seconds = (totalMillis + 999) / 1000
            return seconds.coerceAtLeast(0L)
        }

        private fun toDeadline(durationMillis: Long): Long {
            val now = SystemClock.elapsedRealtime()
            // If now plus the duration would pass Long.MAX_VALUE, the deadline saturates there
            // instead of overflowing.
            return if (durationMillis <= Long.MAX_VALUE - now) {
                now + durationMillis
            } else {
                Long.MAX_VALUE
            }
        }

        private fun notifyTick(seconds: Long) {
            val listener = getListener() ?: return
            listener.onTick2(seconds,toTimeParts(seconds), formatTime(seconds, displayMode))
        }

        private fun notifyFinish() {
            getListener()?.onFinish()
        }

        private fun getListener(): TickListener? {
            return listenerRef?.get()
        }

        private fun Long.toMillis(): Long {
            // Seconds above Long.MAX_VALUE / 1000 become Long.MAX_VALUE milliseconds instead of
            // overflowing.
            return if (this > (Long.MAX_VALUE / 1000)) {
                Long.MAX_VALUE
            } else {
                this * 1000
            }
        }
    }
}
