package com.syvazo.baduanjin.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片：圆角由加载时的变换给出（如 ImageLoader 的 roundedCorners），视图本身按普通图片绘制
 */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
