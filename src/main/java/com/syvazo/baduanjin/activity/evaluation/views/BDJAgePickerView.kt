package com.syvazo.baduanjin.activity.evaluation.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.ViewAgePickerBinding

/**
 * Age wheel: a vertical list of ages from apt_minAge to apt_maxAge, five rows tall. The row that
 * snaps to the middle is the selection, drawn larger and darker than the others.
 */
class BDJAgePickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAgePickerBinding.inflate(LayoutInflater.from(context), this)
    private val manager = LinearLayoutManager(context)
    private val snapHelper = LinearSnapHelper()
    private val rowHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 44f, resources.displayMetrics
    ).toInt()
    private val minAge: Int
    private val maxAge: Int
    private var onAgeSelected: ((Int) -> Unit)? = null

    var selectedAge: Int
        private set

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AgePickerView)
        try {
            minAge = typedArray.getInt(R.styleable.AgePickerView_apt_minAge, 1)
            maxAge = maxOf(minAge, typedArray.getInt(R.styleable.AgePickerView_apt_maxAge, 100))
        } finally {
            typedArray.recycle()
        }
        selectedAge = minAge
        with(binding.recyclerViewAge) {
            // Two rows of padding above and below, not clipped, let the first and last ages reach
            // the middle row.
            layoutParams.height = rowHeight * 5
            setPadding(0, rowHeight * 2, 0, rowHeight * 2)
            clipToPadding = false
            layoutManager = manager
            adapter = AgeAdapter()
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    snapHelper.findSnapView(manager)?.let {
                        select(minAge + recyclerView.getChildAdapterPosition(it))
                    }
                }
            })
        }
        snapHelper.attachToRecyclerView(binding.recyclerViewAge)
    }

    /**
     * Called with the new age each time the middle row changes, while scrolling or from
     * setDefaultAge.
     */
    fun setOnAgeSelectedListener(listener: (Int) -> Unit) {
        onAgeSelected = listener
    }

    /**
     * Selects age, clamped to the range, and scrolls it to the middle row.
     */
    fun setDefaultAge(age: Int) {
        select(age.coerceIn(minAge, maxAge))
        manager.scrollToPositionWithOffset(selectedAge - minAge, 0)
    }

    private fun select(age: Int) {
        if (age == selectedAge || age !in minAge..maxAge) return
        val old = selectedAge
        selectedAge = age
        binding.recyclerViewAge.adapter?.run {
            notifyItemChanged(old - minAge)
            notifyItemChanged(age - minAge)
        }
        onAgeSelected?.invoke(age)
    }

    private inner class AgeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = maxAge - minAge + 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight)
                gravity = Gravity.CENTER
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val selected = minAge + position == selectedAge
            with(holder.itemView as TextView) {
                text = (minAge + position).toString()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) 24f else 17f)
                setTextColor(if (selected) Color.BLACK else Color.GRAY)
            }
        }
    }
}
