/*
 * Clips the image to a circle centred in the view, with a radius of half the shorter side, so a
 * 200×100 view shows a circle 100 pixels across in its middle.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆形头像：图片裁成内切于视图的圆
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        val radius = minOf(width, height) / 2f
        clipPath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW)
        // Saving and restoring the canvas keeps the clip from applying to anything drawn after
        // this view's own content.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
