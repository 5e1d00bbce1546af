/*
 * Provides one process-wide bus whose post pushes any object into a PublishSubject. The subject is
 * wrapped by toSerialized, so posts from several threads are delivered one at a time.
 */
package com.syvazo.basic.utils

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class RxEventBus {
    companion object Statics {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * instance.
         */
        private val lazyInstance: Lazy<RxEventBus> = lazy { RxEventBus() }
        val shared: RxEventBus by lazyInstance

        @JvmStatic
        fun getInstance(): RxEventBus = shared
    }

    private val eventSubject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
    private val stateSubject: Subject<Any> = BehaviorSubject.create<Any>().toSerialized()

    fun post(event: Any) = eventSubject.onNext(event)
}
