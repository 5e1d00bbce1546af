package apm.monitor

/** One finding of a monitor: which monitor, and what it found. */
class MonitorEvent(private val monitor: RequestContext, private val value: Any?) {
    fun monitor(): RequestContext = monitor

    fun value(): Any? = value
}
