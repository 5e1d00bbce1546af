/*
 * Runs a repeating poll on a dedicated handler thread. The first poll starts pollMillis after
 * construction. Each poll asks every registered context for an event, then offers each event to
 * the contexts in registration order until one returns false.
 */
package apm.monitor

import android.os.Handler
import android.os.HandlerThread
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The background thread that polls every registered monitor each pollMillis and hands each event
 * to the registered contexts in order.
 */
class MonitorThread(private val pollMillis: Long = 5_000L) {
    /**
     * Copy-on-write lets other threads register while a poll walks its own snapshot.
     */
    private val contexts = CopyOnWriteArrayList<RequestContext>()
    private val thread = HandlerThread("apm-monitor").apply { start() }
    private val handler = Handler(thread.looper)
    private val poll = object : Runnable {
        override fun run() {
            for (monitor in contexts) {
                val event = monitor.check() ?: continue
                for (context in contexts) {
                    if (!context.shouldTrigger(event)) break
                }
            }
            handler.postDelayed(this, pollMillis)
        }
    }

    init {
        handler.postDelayed(poll, pollMillis)
    }

    fun register(context: RequestContext) {
        contexts.add(context)
    }

    fun registerAll(list: List<RequestContext>) {
        contexts.addAll(list)
    }
}
