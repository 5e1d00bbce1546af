/*
 * Tracks every activity through lifecycle callbacks registered when the singleton is first built:
 * it counts created and started activities, holds the resumed one weakly, and keeps live
 * activities in a list guarded by synchronizing on that list. Count edges emit codes on a
 * PublishSubject: 1 for the first creation, 3 for the first start, 4 when the last one stops, 2
 * when the last one is destroyed. Callers use the list to find, finish or prune activities, and at
 * 40 live activities the oldest half is finished automatically.
 */
package app.state

import io.reactivex.subjects.PublishSubject

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.device.FoldableDevices
import app.tracking.PageTracker
import com.syvazo.baduanjin.activity.BDJMainActivity
import com.syvazo.baduanjin.activity.BDJSplashActivity
import com.syvazo.baduanjin.app.BDJApplication
import com.syvazo.basic.utils.AppLogger
import com.syvazo.basic.utils.PrefsStore
import java.lang.ref.WeakReference
import java.util.LinkedList

class ActivityTracker private constructor() : AppContextHolder() {
    @Volatile
    private var activityCount: Int = 0
    @Volatile
    private var startedCount: Int = 0
    private var resumedActivityRef: WeakReference<Activity>? = null
    private var visibleActivityRef: WeakReference<Activity>? = null
    private val subject: PublishSubject<Int> = PublishSubject.create()
    private val activities = LinkedList<Activity>()

    /**
     * 1 none alive, 2 created, 3 something started, 4 all stopped; these differ from the codes
     * sent on subject.
     */
    private var state: Int = 1
    val app = BDJApplication.getBDJApp()
    /**
     * Display metrics come from the application's resources once, when the tracker is built.
     */
    val density = app.resources.displayMetrics.density
    val scaledDensity = app.resources.displayMetrics.scaledDensity
    val densityDpi = app.resources.displayMetrics.densityDpi
    private var isLargeScreen = PrefsStore.isFitScreenEnabled(app)

    init {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activityCount++
                if (activityCount == 1) {
                    state = 2
                    subject.onNext(1)
                }
                if (isLargeScreen)
                    onActivityVisible(activity)
                PageTracker.getInstance().paused = false
                adjustDensity(activity)
                // Added on creation and removed on destruction, so list order is creation order,
                // oldest first.
                synchronized(activities) {
                    activities.add(activity)
                }
                AppLogger.debug("totalActivityCount:$activityCount")
                // At 40 created activities finishOldestHalf finishes the oldest 21 (40 / 2 + 1),
                // sparing BDJMainActivity.
                if (activityCount >= 40) {
                    get().finishOldestHalf()
                }
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                if (startedCount == 1) {
                    state = 3
                    subject.onNext(3)
                }
            }

            override fun onActivityResumed(activity: Activity) {
                resumedActivityRef = WeakReference(activity)
                // The splash activity can become the resumed reference but never the visible one.
                if (activity !is BDJSplashActivity) {
                    visibleActivityRef = WeakReference(activity)
                }
                PageTracker.getInstance().paused = false
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount == 0) {
                    state = 4
                    subject.onNext(4)
                }
                // Clamped after the zero check, so the count does not stay negative.
                if (startedCount < 0) {
                    startedCount = 0
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                activityCount--
                if (activityCount == 0) {
                    // After the last destruction both references and the page tracker's pages are
                    // cleared before 2 is emitted.
                    state = 1
                    resumedActivityRef = null
                    visibleActivityRef = null
                    PageTracker.getInstance().clearPages()
                    subject.onNext(2)
                }

                synchronized(activities) {
                    activities.remove(activity)
                }
            }
        })
    }

    /**
     * Returns the oldest live activity that is an instance of cls or a subclass, or null.
     */
    fun getActivity(cls: Class<*>) : Activity? {
        synchronized(activities) {
            for (activity in activities) {
                if (cls.isInstance(activity)) {
                    return activity
                }
            }
        }
        return null
    }

    fun getResumedActivity(): Activity? {
        return resumedActivityRef?.get()
    }

    private fun adjustDensity(activity: Activity) {
        if (FoldableDevices.isFoldableDevice()) {
            return
        }
        val scale = PrefsStore.getTextScale(activity)
        // Scales sp text by the saved factor: density 3.0 with scale 1.2 gives scaledDensity 3.6.
        // Foldable devices keep their own metrics.
        activity.resources.displayMetrics.scaledDensity =
            activity.resources.displayMetrics.density * scale
    }

    fun finishAll() {
        synchronized(activities) {
            for(activity in activities) {
                activity.finish()
            }
        }
    }

    fun finishAllExceptMain() {
        synchronized(activities) {
            for(activity in activities) {
                if (activity is BDJMainActivity) {
                    continue
                }
                activity.finish()
            }
        }
    }

    /**
     * Drops the first size / 2 + 1 entries from the list right away. BDJMainActivity stays in
     * the list and is not finished.
     */
    fun finishOldestHalf() {
        synchronized(activities) {
            // With 9 entries the sublist holds 5. finish() only requests finishing, so
            // onActivityDestroyed later removes entries already dropped here, which leaves the
            // list unchanged, and activityCount falls only there.
            val subListSize = activities.size / 2 + 1
            val activityList = activities.subList(0, subListSize)
            for(activity in activityList) {
                if (activity is BDJMainActivity) {
                    continue
                }
                activity.finish()
            }
            // removeAll on the sublist view deletes those entries from activities itself.
            activityList.removeAll { it !is BDJMainActivity }
        }
    }

    fun findMainActivity() : Activity? {
        synchronized(activities) {
            for (activity in activities) {
                if (activity is BDJMainActivity) {
                    return activity
                }
            }
        }
        return null
    }

    fun onActivityVisible(activity: Activity) {
        if (FoldableDevices.isFoldableDevice()) {
        }
    }

    /**
     * null, or an Activity that is finishing or destroyed, is not alive; any other non-null
     * Context is.
     */
    fun isContextAlive(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is Activity) {
            if (context.isFinishing) {
                return false
            }
            if (context.isDestroyed) {
                return false
            }
        }
        return true
    }

    /**
     * Created minus destroyed activities, as counted by the lifecycle callbacks.
     */
    fun currentActivityCount(): Int {
        return activityCount
    }

    companion object {
        @JvmStatic
        val instance by lazy { ActivityTracker() }

        @JvmStatic
        fun get() = instance
    }
}
