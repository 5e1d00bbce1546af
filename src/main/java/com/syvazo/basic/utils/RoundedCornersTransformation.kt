/*
 * A Glide BitmapTransformation that rounds selected corners of a bitmap. Each set bit of
 * cornerFlags keeps one corner rounded: 1 is top-left, 2 top-right, 4 bottom-left and 8
 * bottom-right. transform draws the source through a BitmapShader into a pooled bitmap of the same
 * size as a rounded rectangle, then paints unselected corners square again. The cache key is built
 * from a fixed ID plus the radius and flags.
 */
package com.syvazo.basic.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransformation(private val radius: Float, private val cornerFlags: Int) :
    BitmapTransformation() {
    companion object {
        private const val ID = "RoundedCorners"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)

        private fun roundCorners(
            pool: BitmapPool,
            src: Bitmap,
            radius: Float,
            cornerFlags: Int
        ): Bitmap {
            val outConfig = pickConfig(src)
            // Sources that are neither RGBA_F16 nor ARGB_8888 (for example RGB_565) are first
            // redrawn into a pooled ARGB_8888 copy. The shader then reads from a bitmap in the
            // same format as the output.
            val copyBitmap = copyWithConfig(pool, src)
            val result = pool.get(copyBitmap.width, copyBitmap.height, outConfig)
            // Marks the output as having alpha, so the cleared corners stay transparent.
            result.setHasAlpha(true)

            val shader = BitmapShader(copyBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val paint = Paint().apply {
                isAntiAlias = true
                this.shader = shader
            }

            val rectF = RectF(0f, 0f, result.width.toFloat(), result.height.toFloat())
            // All drawing happens while the lock from TransformationUtils.getBitmapDrawableLock() is held; finally releases it even
            // if drawing throws.
            TransformationUtils.getBitmapDrawableLock().lock()
            try {
                Canvas(result).apply {
                    // Pooled bitmaps can hold old pixels, so the canvas is cleared to transparent
                    // first.
                    drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    drawRoundRect(rectF, radius, radius, paint)
                    // Corners not selected in cornerFlags are painted square again
                    val needsCornerMask = (cornerFlags xor 0xf)

                    // For example, cornerFlags 3 gives a mask of 12, so only the two bottom
                    // squares are drawn and only the top corners stay rounded.
                    if ((needsCornerMask and 1) != 0) {
                        // top left
                        drawRect(0f, 0f, radius, radius, paint)
                    }
                    if ((needsCornerMask and 2) != 0) {
                        // top right
                        drawRect(rectF.right - radius, 0f, rectF.right, radius, paint)
                    }
                    if ((needsCornerMask and 4) != 0) {
                        // bottom left
                        drawRect(0f, rectF.bottom - radius, radius, rectF.bottom, paint)
                    }
                    if ((needsCornerMask and 8) != 0) {
                        // bottom right
                        drawRect(
                            rectF.right - radius,
                            rectF.bottom - radius,
                            rectF.right,
                            rectF.bottom,
                            paint
                        )
                    }
                    // Detaches the canvas from result before result is returned.
                    setBitmap(null)
                }
            } finally {
                TransformationUtils.getBitmapDrawableLock().unlock()
            }

            // Only a separate copy goes back to the pool. The source bitmap belongs to Glide's
            // caller.
            if (copyBitmap != src) {
                pool.put(copyBitmap)
            }

            return result
        }

        /**
         * RGBA_F16 is kept on API 26 and above; every other config maps to ARGB_8888.
         */
        private fun pickConfig(bitmap: Bitmap): Bitmap.Config {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Bitmap.Config.RGBA_F16 == bitmap.config
            ) {
                return Bitmap.Config.RGBA_F16
            }
            return Bitmap.Config.ARGB_8888
        }

        private fun copyWithConfig(pool: BitmapPool, bitmap: Bitmap): Bitmap {
            val config = pickConfig(bitmap)
            return if (config == bitmap.config) {
                bitmap
            } else {
                val result = pool.get(bitmap.width, bitmap.height, config)
                Canvas(result).drawBitmap(bitmap, 0f, 0f, null)
                result
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return (other is RoundedCornersTransformation) && other.radius == radius && other.radius == radius && other.cornerFlags == cornerFlags
    }

    override fun hashCode(): Int {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius + cornerFlags))
    }

    /**
     * The 8 bytes are 4 for the float radius followed by 4 for the int flags, so every radius and
     * flag combination gets its own disk cache entry.
     */
    override fun updateDiskCacheKey(digest: MessageDigest) {
        digest.update(ID_BYTES)
        digest.update(
            ByteBuffer.allocate(8).putFloat(radius).putInt(cornerFlags).array()
        )
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // A radius of 0 or less returns the input bitmap unchanged, with no pooled allocation.
        return if (radius > 0f) roundCorners(
            pool,
            toTransform,
            radius,
            cornerFlags
        ) else toTransform
    }
}
