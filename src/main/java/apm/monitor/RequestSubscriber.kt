/*
 * Remembers every destroyed activity by class name and weak reference. On each poll that finds
 * any, it requests a garbage collection and walks them in order. Entries whose activity is gone
 * are dropped; the first one still reachable is dropped too and returned as a LeakInfo event, and
 * the rest wait for later polls.
 */
package apm.monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Leak watch for debug builds: a destroyed activity that is still reachable after a collection,
 * a poll later, is reported once as a LeakInfo.
 */
class RequestSubscriber(application: Application) : RequestContext {
    private val destroyed = CopyOnWriteArrayList<Pair<String, WeakReference<Activity>>>()

    class LeakInfo(private val name: String) {
        fun name(): String = name
    }

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                destroyed.add(Pair(activity.javaClass.name, WeakReference(activity)))
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun check(): MonitorEvent? {
        if (destroyed.isEmpty()) return null
        // This is only a request to the runtime, so an activity that simply hasn't been collected
        // yet is reported as well.
        Runtime.getRuntime().gc()
        for (entry in destroyed) {
            if (entry.second.get() == null) {
                // Removing while iterating works because the copy-on-write list iterates over a
                // snapshot.
                destroyed.remove(entry)
            } else {
                destroyed.remove(entry)
                return MonitorEvent(this, LeakInfo(entry.first))
            }
        }
        return null
    }
}
