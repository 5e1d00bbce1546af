package com.ixdatia.android.arch.data

/**
 * An ObservableList that can be filled; each change is told to the observers.
 */
class MutableObservableList<T> : ObservableList<T>() {

    fun addAll(elements: Collection<T>): Boolean {
        val changed = items.addAll(elements)
        if (changed) notifyChanged()
        return changed
    }
}
