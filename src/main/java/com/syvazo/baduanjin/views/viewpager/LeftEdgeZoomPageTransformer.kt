/*
 * Lays out ViewPager2 pages at full scale and opacity. When left alignment is on, it shifts each
 * page so its left edge sits 10dp from the pager's left instead of being centered. The shift
 * ignores the scroll position.
 */
package com.syvazo.baduanjin.views.viewpager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class LeftEdgeZoomPageTransformer(var isLeftAligned: Boolean = true) : ViewPager2.PageTransformer {
    private val LEFT_MARGIN_DP = 10.0f

    override fun transformPage(page: View, position: Float) {
        // 保持卡片自身比例不变，仅处理位移对齐
        page.scaleX = 1.0f
        page.scaleY = 1.0f
        page.alpha = 1.0f
        page.translationZ = 0f

        if (isLeftAligned) {
            // 1. 获取父容器（RecyclerView）引用
            val rv = page.parent as? RecyclerView ?: return
            // 2. 获取 RecyclerView 实时宽度，尚未测量（宽度为0）时不处理
            val rvWidth = rv.width
            if (rvWidth == 0) return

            // 3. 核心：因为没有 Scale 影响，直接根据对齐需求计算像素位移即可
            val pageWidth = page.width
            val containerWidth = rvWidth - rv.paddingLeft - rv.paddingRight

            // 页面居中时的起始位置：
            // startX = RecyclerView 的左 Padding + (可用宽度 - 页面宽度) / 2f
            val startX = rv.paddingLeft + (containerWidth - pageWidth) / 2f

            // 左边距（10dp）
            val marginWidthPx = LEFT_MARGIN_DP * page.resources.displayMetrics.density

            // 最终位移需要减去页面在布局中被居中导致的偏移量
            val transX = marginWidthPx - startX

            // Example: a RecyclerView 1080px wide with 100px padding on each side and a 700px page
            // gives startX = 100 + (880 − 700) / 2 = 190. At density 3 the margin is 30px, so
            // translationX is −160.
            page.translationX = transX
        } else {
            page.translationX = 0f
        }
    }
}
