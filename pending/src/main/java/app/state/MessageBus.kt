package app.state

/**
 * Singleton that relays MessageEvent values. Only emit is exposed here.
 */
internal class MessageBus private constructor() : AppContextHolder() {
    private val subject: z9.b_2<MessageEvent> = z9.b_2.h()

    fun emit(event: MessageEvent) {
        subject.onNext(event)
    }

    companion object {
        @JvmStatic
        val instance by lazy { MessageBus() }

        @JvmStatic
        operator fun get() = instance
    }
}
