package com.ixdatia.android.arch.data

/**
 * An ObservableList that can be filled or refilled; each change is told to the observers.
 */
class MutableObservableList<T> : ObservableList<T>() {

    fun addAll(elements: Collection<T>): Boolean {
        val changed = items.addAll(elements)
        if (changed) notifyChanged()
        return changed
    }

    fun setAll(elements: Collection<T>) {
        items.clear()
        items.addAll(elements)
        notifyChanged()
    }
}
