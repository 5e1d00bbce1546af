package com.syvazo.basic.utils

class RxEventBus {
    companion object Statics {
        private val lazyInstance: Lazy<RxEventBus> = lazy { RxEventBus() }
        /**
         * One process-wide instance, created on first access.
         */
        val shared: RxEventBus by lazyInstance

        @JvmStatic
        fun getInstance(): RxEventBus = shared
    }

    private val eventSubject: x9.b_2 = x9.c_2.s().q()
    private val stateSubject: x9.b_2 = x9.a_2.s().q()

    /**
     * post feeds eventSubject only; stateSubject is never reached from here.
     */
    fun post(event: Any?) = eventSubject.onNext(event)
}
