/*
 * Scales an image to cover the whole view without distortion, aligned to the top and centred
 * horizontally, and can clip it to rounded corners. calculateMatrix builds the transform from the
 * stored image size and the view size, and measure, size change and both image setters call it.
 * Rounded corners use a path rebuilt in onLayout and clipped in onDraw, so a radius change needs a
 * new layout pass.
 */
package com.syvazo.baduanjin.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.syvazo.baduanjin.R

/**
 * 自定义ImageView，确保图片顶部对齐显示
 */
class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val matrix = Matrix()
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * While true, the next image setter defers the matrix to posted messages instead of computing
     * it at once; it is reset on attach and detach.
     */
    private var isFirstLoad = true // 标记是否首次加载图片

    private var cornerRadius = 0f
    private val rect = RectF()
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        scaleType = ScaleType.MATRIX
        // 获取圆角属性
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.TopCropImageView)
            cornerRadius = a.getDimension(R.styleable.TopCropImageView_roundCorner, 0f)
            a.recycle()
        }
    }

    private fun calculateMatrix() {
        val vw = width
        val vh = height
        // A zero image size would make the scale infinite, so the matrix keeps its last value
        // until both view and image sizes are known.
        if (vw == 0 || vh == 0 || imageWidth == 0 || imageHeight == 0) {
            return
        }
        matrix.reset()
        // 计算缩放比例
        val scale = (vw.toFloat() / imageWidth).coerceAtLeast(
            vh.toFloat() / imageHeight
        ) // 确保不变形
        // The scale is the larger ratio so both axes are covered: a 600x1080 view and a 1000x1000
        // image give max(0.6, 1.08) = 1.08, an image of 1080x1080.
        matrix.postScale(scale, scale)

        // 计算平移，顶部对齐
        val translateX = if (imageWidth * scale > vw) {
            (vw - imageWidth * scale) / 2
        } else {
            0f
        }
        val translateY = 0f // 顶部对齐
        // Only overflowing width is centred: in that example (600 - 1080) / 2 = -240 crops 240 px
        // from each side, while y stays 0, so any vertical overflow is cut from the bottom.
        matrix.postTranslate(translateX, translateY)
        imageMatrix = matrix
        invalidate() // 强制重绘
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重置首次加载标记
        isFirstLoad = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 重置状态
        isFirstLoad = true
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            canvas.save()
            // 使用路径裁剪为圆角
            canvas.clipPath(path)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (cornerRadius > 0) {
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.reset()
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 测量后如果已设置了图片，需要计算matrix
        if (drawable != null && measuredWidth > 0 && measuredHeight > 0) {
            imageWidth = drawable.intrinsicWidth
            imageHeight = drawable.intrinsicHeight
            if (imageWidth > 0 && imageHeight > 0) {
                calculateMatrix()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // 尺寸变化后重新计算
        if (drawable != null && w > 0 && h > 0) {
            calculateMatrix()
        }
    }

    fun setCornerRadius(radius: Float) {
        if (cornerRadius != radius) {
            cornerRadius = radius
            // 重新布局以更新圆角裁剪路径
            requestLayout()
            invalidate()
        }
    }

    // 重写setImageBitmap，每次设置新图片时重新计算（确保图片更新后重新适配）
    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        if (bitmap != null) {
            imageWidth = bitmap.width
            imageHeight = bitmap.height
            if (isFirstLoad) {
                // 延迟计算，等待视图有尺寸
                post {
                    if (width > 0 && height > 0) {
                        calculateMatrix()
                        // 再延迟计算一次
                        post { calculateMatrix() }
                    }
                }
                // Cleared at once rather than inside the posted block, so an image set before
                // those messages run is computed directly if the view has a size.
                isFirstLoad = false
            } else {
                // 非首次加载直接计算
                if (width > 0 && height > 0) {
                    calculateMatrix()
                }
            }
        }
    }

    // 重写setImageDrawable，确保Drawable也触发重新计算（非Bitmap方式）
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (drawable != null) {
            imageWidth = drawable.intrinsicWidth
            imageHeight = drawable.intrinsicHeight
            if (isFirstLoad) {
                post {
                    if (width > 0 && height > 0) {
                        calculateMatrix()
                        post { calculateMatrix() }
                    }
                }
                isFirstLoad = false
            } else {
                if (width > 0 && height > 0) {
                    calculateMatrix()
                }
            }
        }
    }
}
