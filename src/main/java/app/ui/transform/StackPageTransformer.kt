/*
 * Gives ViewPager2 pages a stacked look. The page at position 0 is full size, opaque and raised,
 * and pages shrink, fade and sink as they move toward one page away, while being pulled back
 * toward the centre.
 */
package app.ui.transform

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class StackPageTransformer(private val minScale: Float = 0.85f) :
    ViewPager2.PageTransformer {
    private val pageRange = 1f
    private val zDepthDp = 12f
    private val minAlpha = 0.5f

    override fun transformPage(v: View, position: Float) {
        val dp = v.resources.displayMetrics.density
        val zDepth = dp * zDepthDp
        if (position < -2 || position > 2) {
            v.alpha = 0f
        } else {
            // With the default minScale, position 0.5 gives scale 0.925, alpha 0.75 and
            // translationZ 6dp. From one page away, scale, alpha and depth stay at their minimums
            // while translationX keeps growing, and beyond two pages the page gets alpha 0.
            val clampedPosition = Math.abs(position).coerceAtMost(pageRange)
            val scale = minScale + (1 - minScale) * (pageRange - clampedPosition)
            v.scaleX = scale
            v.scaleY = scale

            v.alpha = minAlpha + (1 - minAlpha) * (pageRange - clampedPosition)

            v.translationZ = zDepth * (pageRange - clampedPosition)

            val translationX = v.width * (1 - scale)
            if (position < 0) {
                v.translationX = 0.5f * translationX * Math.abs(position)
            } else {
                v.translationX = -0.5f * translationX * Math.abs(position)
            }
        }
    }

}
