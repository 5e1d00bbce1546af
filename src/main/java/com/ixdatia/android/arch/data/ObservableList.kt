/*
 * Wraps an ArrayList as a read-only List, and runs its callbacks in the order they were registered
 * whenever a subclass calls notifyChanged.
 */
package com.ixdatia.android.arch.data

/**
 * A read-only list that tells its observers when its content changes.
 */
open class ObservableList<T> : AbstractList<T>() {

    protected val items = ArrayList<T>()
    private val observers = ArrayList<() -> Unit>()

    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]

    fun observe(observer: () -> Unit) {
        observers.add(observer)
    }

    fun removeObserver(observer: () -> Unit) {
        observers.remove(observer)
    }

    protected fun notifyChanged() {
        // Iterates over a copy, so a callback can add or remove observers without causing a
        // ConcurrentModificationException.
        for (observer in ArrayList(observers)) {
            observer()
        }
    }
}
