/*
 * Supplies DelegatingRandom's delegate from threadLocal.get(), read again on every draw rather
 * than stored.
 */
package app.random

internal class ThreadLocalDelegatingRandom : DelegatingRandom() {

    private val threadLocal = RandomThreadLocal()

    override val delegate: java.util.Random
        get() = threadLocal.get()
}
