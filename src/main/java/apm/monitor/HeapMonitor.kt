package apm.monitor

import apm.dump.DumpOptions

/**
 * Watches the Java heap: raises an event with the HeapUsage once use stays at or above the
 * threshold for options.limit checks in a row, then starts counting again.
 */
class HeapMonitor(private val options: DumpOptions) : RequestContext {
    private var overCount = 0
    private var lastCheck = 0L
    private var stats = HeapStats(0L, 0L)

    class HeapUsage(private val max: Long, private val used: Long) {
        fun max(): Long = max

        fun used(): Long = used
    }

    class HeapStats(private val max: Long, private val used: Long) {
        fun usedPercent(): Float = if (max == 0L) 0f else used * 100f / max
    }

    fun stats(): HeapStats = stats

    override fun check(): MonitorEvent? {
        val now = System.currentTimeMillis()
        if (now - lastCheck < options.interval) return null
        lastCheck = now
        val runtime = Runtime.getRuntime()
        val used = runtime.totalMemory() - runtime.freeMemory()
        stats = HeapStats(runtime.maxMemory(), used)
        if (stats.usedPercent() < options.threshold) {
            overCount = 0
            return null
        }
        overCount++
        if (overCount < options.limit) return null
        overCount = 0
        return MonitorEvent(this, HeapUsage(runtime.maxMemory(), used))
    }
}
