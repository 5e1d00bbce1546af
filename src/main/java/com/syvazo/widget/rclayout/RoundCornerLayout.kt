package com.syvazo.widget.rclayout

/**
 * A layout whose corners are rounded by a [RoundCornerHelper].
 */
interface RoundCornerLayout {
    fun setStrokeColor(strokeColor: Int)
}
