/*
 * A vertical LinearLayout that stacks titled sections, each holding a horizontally scrolling
 * RecyclerView of course items. addSection inflates one section, sets its title, wires the list
 * through bindRecyclerView and appends the section below any earlier ones. Item clicks from every
 * section go to the single onVideoClickListener.
 */
package com.syvazo.baduanjin.fragment.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseAdapter
import com.syvazo.baduanjin.databinding.ItemCourseVerticalContentBinding
import com.syvazo.baduanjin.views.recyclerview.HorizontalItemDecoration
import com.syvazo.basic.utils.CommonUtils
import com.ixdatia.android.arch.adapter.ReactiveAdapter
import com.ixdatia.android.arch.data.ObservableList
import com.ixdatia.datasdk.model.CourseData

class CourseHorizontalListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The click lambdas read this property when a click happens, so setting or replacing it after
     * sections exist still takes effect.
     */
    var onVideoClickListener: ((CourseData?, Int) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * 添加一个带标题的横向列表区块
     */
    fun addSection(title: String, list: ObservableList<*>, activity: LifecycleOwner) {
        // Inflated without a parent, so the root's XML layout params are not applied and addView
        // gives it the vertical LinearLayout defaults.
        val binding = ItemCourseVerticalContentBinding.inflate(LayoutInflater.from(context))
        binding.tvTitle.text = title
        bindRecyclerView(binding.recyclerView, list, activity)
        addView(binding.root)
    }

    /**
     * 配置 RecyclerView
     */
    fun bindRecyclerView(
        recyclerView: RecyclerView,
        list: ObservableList<*>,
        activity: LifecycleOwner
    ) {
        // The list must hold CourseData items; the generic cast is unchecked at runtime, so a
        // mismatch only surfaces when an item is used.
        val adapter = CourseAdapter(list as ObservableList<CourseData>).apply {
            setItemClickListener { data: CourseData?, position: Int ->
                onVideoClickListener?.invoke(data, position)
            }
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CourseHorizontalListView.context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = ReactiveAdapter(adapter, activity)
            // Each call adds another decoration, so binding the same RecyclerView twice stacks the
            // 10dp spacing.
            addItemDecoration(HorizontalItemDecoration(CommonUtils.dpToPxSystem(10f)))
        }
    }
}
