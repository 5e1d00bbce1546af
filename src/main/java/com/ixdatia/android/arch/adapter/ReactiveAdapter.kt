/*
 * Connects a BaseAdapter to a RecyclerView. The delegate creates the view holders and owns the
 * list, and this class binds items, reports the count and sets click handlers. It subscribes to
 * the list when built, refreshes every row on each change, and unsubscribes when the owner reaches
 * ON_DESTROY.
 */
package com.ixdatia.android.arch.adapter

import adapter.BaseAdapter
import adapter.BaseViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a BaseAdapter's rows on a RecyclerView and redraws them whenever its list changes, until
 * the owner is destroyed.
 */
class ReactiveAdapter<T : BaseAdapter>(private val delegate: T, owner: LifecycleOwner) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Told of a tap on a row, with the row's position.
     */
    abstract class OnItemClickListener {
        abstract fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder, pos: Int)
    }

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Kept in a field so that removeObserver gets the same lambda instance that observe
     * registered; removal matches by equality, and a new lambda would not match.
     */
    private val listObserver: () -> Unit = { notifyDataSetChanged() }

    init {
        delegate.list.observe(listObserver)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                delegate.list.removeObserver(listObserver)
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return delegate.createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(delegate.list[position])
        // A listener set after rows are bound reaches those rows only when they are bound again.
        val listener = itemClickListener ?: return
        // The position is read at tap time instead of being captured at bind time, so it follows
        // later moves of the row. It can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.itemView.setOnClickListener { view ->
            listener.onItemClick(view, holder, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = delegate.list.size
}
