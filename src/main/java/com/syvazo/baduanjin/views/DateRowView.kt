/*
 * Shows a horizontal row of seven day cells, for today and the next six days, inside a rounded
 * white card with a red stroke. Each cell has a Chinese weekday character above the date. The
 * dates are computed once, when the view is constructed, and do not change afterwards.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.syvazo.baduanjin.R
import com.syvazo.baduanjin.databinding.ItemDateViewBinding
import com.syvazo.baduanjin.views.tdwidget.TDLinearLayout
import com.syvazo.basic.utils.DensityUtils

import java.util.Calendar

class DateRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TDLinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        setRippleColor(Color.TRANSPARENT)
        setSolidAndStrokeColor(ContextCompat.getColor(context, R.color.white_color), ContextCompat.getColor(context, R.color.camera_red_color))
        setRadius(DensityUtils.dpToPxRoundedApp(10f).toFloat())
        setupDateViews()
    }

    private fun setupDateViews() {
        val calendar = Calendar.getInstance()
        (0..6).forEach {
            val binding = ItemDateViewBinding.inflate(LayoutInflater.from(context), this, false)
            val week = when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> "日"
                Calendar.MONDAY -> "一"
                Calendar.TUESDAY -> "二"
                Calendar.WEDNESDAY -> "三"
                Calendar.THURSDAY -> "四"
                Calendar.FRIDAY -> "五"
                Calendar.SATURDAY -> "六"
                else -> ""
            }
            binding.tvWeek.text = week
            // The first cell replaces the day number with the character for today and colors it
            // red.
            if (it == 0) {
                binding.tvDate.text = "今"
                binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.red_color))
            } else {
                binding.tvDate.text = calendar.get(Calendar.DATE).toString()
                binding.tvDate.setTextColor(ContextCompat.getColor(context, R.color.textColor))
            }
            addView(binding.root)
            // Advancing only after the cell is filled keeps cell 0 on the current day.
            calendar.add(Calendar.DATE, 1)
        }
    }
}
