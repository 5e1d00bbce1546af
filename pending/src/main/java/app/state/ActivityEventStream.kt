package app.state

/**
 * Process-wide singleton reached through instance or get(). The two filters below each pick one
 * event type from the same stream.
 */
internal class ActivityEventStream private constructor() : AppContextHolder() {
    private val subject: z9.b_2<ActivityEvent> = z9.b_2.h()

    fun emit(event: ActivityEvent) = subject.onNext(event)

    fun asObservable(): g9.l_2<ActivityEvent> = subject.hide()

    fun foregroundEvents(): g9.l_2<ActivityEvent> = asObservable()
        .filter { it is ActivityEvent.ForegroundEvent }

    fun backgroundEvents(): g9.l_2<ActivityEvent> = asObservable()
        .filter { it is ActivityEvent.BackgroundEvent }

    companion object {
        @JvmStatic
        val instance by lazy { ActivityEventStream() }

        operator fun get() = instance
    }
}
