/*
 * Process-wide singleton relaying ActivityEvent values: emit pushes into a PublishSubject, and
 * observers get a hidden view of it, whole or filtered to foreground or background events. Only
 * events emitted after an observer subscribes reach it.
 */
package app.state

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

internal class ActivityEventStream private constructor() : AppContextHolder() {
    private val subject: PublishSubject<ActivityEvent> = PublishSubject.create()

    fun emit(event: ActivityEvent) = subject.onNext(event)

    fun asObservable(): Observable<ActivityEvent> = subject.hide()

    fun foregroundEvents(): Observable<ActivityEvent> = asObservable()
        .filter { it is ActivityEvent.ForegroundEvent }

    fun backgroundEvents(): Observable<ActivityEvent> = asObservable()
        .filter { it is ActivityEvent.BackgroundEvent }

    companion object {
        @JvmStatic
        val instance by lazy { ActivityEventStream() }

        fun get() = instance
    }
}
