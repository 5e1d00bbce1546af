package apm.monitor

/**
 * What the monitor thread works with: a monitor that it polls (check) and that hears each event a
 * monitor raises (shouldTrigger; false stops the event from reaching the contexts after it).
 */
interface RequestContext {
    fun check(): MonitorEvent? = null

    fun shouldTrigger(event: MonitorEvent): Boolean = true

    fun name(): String = javaClass.simpleName
}
