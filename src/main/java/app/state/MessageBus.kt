/*
 * Process-wide singleton that pushes MessageEvent values into a private PublishSubject, which
 * delivers only to observers subscribed at that moment.
 */
package app.state

import io.reactivex.subjects.PublishSubject

internal class MessageBus private constructor() : AppContextHolder() {
    private val subject: PublishSubject<MessageEvent> = PublishSubject.create()

    fun emit(event: MessageEvent) {
        subject.onNext(event)
    }

    companion object {
        @JvmStatic
        val instance by lazy { MessageBus() }

        @JvmStatic
        fun get() = instance
    }
}
