/*
 * Lays out two children in a row: the text at index 0 and the button at index 1. The button
 * follows the text while the text is short and stays pinned to the right edge once the text fills
 * the space. onMeasure sizes the button first, gives the text only the width left over, and
 * shrinks the layout to its content when the text fits. onLayout then applies the same
 * remaining-width test to place the button. Both methods need both children present with
 * LinearLayout.LayoutParams, which generateLayoutParams supplies.
 */
package com.syvazo.baduanjin.views.tdwidget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.max

/**
 * 这个控件实现了[textView][button]左右结构，textView过长时button贴着右边
 */
class SmartHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var TEXT_VIEW_INDEX = 0

    private val BUTTON_VIEW_INDEX = 1


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val textView = getChildAt(TEXT_VIEW_INDEX)
        val buttonView = getChildAt(BUTTON_VIEW_INDEX)
        val textViewParams = textView.layoutParams as LayoutParams
        val buttonViewParams = buttonView.layoutParams as LayoutParams
        val viewHeight = measuredHeight - paddingTop - paddingBottom

        // textView是贴着左边
        var chileLeft = paddingLeft + textViewParams.marginStart
        var childRight = chileLeft + textView.measuredWidth
        val childTop =
            paddingTop + textViewParams.topMargin + (viewHeight - textViewParams.topMargin - textViewParams.bottomMargin - textView.measuredHeight) / 2
        val childBottom = childTop + textView.measuredHeight
        // 下面是上下居中
        textView.layout(chileLeft, childTop, childRight, childBottom)

        // Space left for the text after the padding and the button with its start margin; the
        // button sits beside the text while the text is narrower than this.
        val allRemain =
            measuredWidth - paddingLeft - paddingRight - (buttonView.measuredWidth + buttonViewParams.marginStart)
        // 如果textView的宽度占满大于剩余则等于，这样的话左右就是相连的
        if (textView.measuredWidth < allRemain) {
            chileLeft = childRight + buttonViewParams.marginStart
            childRight = chileLeft + buttonView.measuredWidth
        } else {
            // The text is too wide, so the button is pinned to the right padding edge, minus its
            // end margin.
            childRight = measuredWidth - paddingRight - buttonViewParams.marginEnd
            chileLeft = childRight - buttonView.measuredWidth
        }
        val childTop2 =
            paddingTop + buttonViewParams.topMargin + (viewHeight - buttonViewParams.topMargin - buttonViewParams.bottomMargin - buttonView.measuredHeight) / 2
        val childBottom2 = childTop2 + buttonView.measuredHeight
        buttonView.layout(chileLeft, childTop2, childRight, childBottom2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (orientation != HORIZONTAL) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        var mWidth = MeasureSpec.getSize(widthMeasureSpec)


        // 测量button
        val buttonView = getChildAt(BUTTON_VIEW_INDEX)
        val buttonParams = buttonView.layoutParams as LayoutParams
        // The button is measured against the full parent spec, so it keeps its natural width and
        // the text takes what remains.
        measureChildWithMargins(buttonView, widthMeasureSpec, 0, heightMeasureSpec, 0)

        val buttonHasUsedWidth = buttonView.measuredWidth + buttonParams.marginStart
        // For example, a width of 300, padding of 10 on each side and a 60-wide button with a
        // start margin of 8 leave 300 - 20 - 68 = 212 for the text.
        val allRemainWidth = mWidth - paddingLeft - paddingRight - buttonHasUsedWidth

        // 测量textView
        val textView = getChildAt(TEXT_VIEW_INDEX)
        val textParams = textView.layoutParams as LayoutParams
        val lp: LayoutParams = textParams
        val mW: Int
        when (lp.width) {
            LayoutParams.WRAP_CONTENT -> {
                mW = MeasureSpec.makeMeasureSpec(allRemainWidth, MeasureSpec.AT_MOST)
            }
            LayoutParams.MATCH_PARENT -> {
                mW = MeasureSpec.makeMeasureSpec(allRemainWidth, MeasureSpec.EXACTLY)
            }
            else -> {
                mW = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
            }
        }
        // The negative width-used cancels the padding that measureChildWithMargins subtracts,
        // since allRemainWidth already excludes it; only the text margins are taken off.
        measureChildWithMargins(textView, mW, -(paddingLeft + paddingRight), heightMeasureSpec, 0)

        // When the text fits, the width wraps the content; otherwise the full spec size is kept
        // for resolveSize.
        if(textView.measuredWidth < allRemainWidth) {
            mWidth = paddingLeft + textParams.marginStart + textView.measuredWidth + textParams.marginEnd + buttonHasUsedWidth + paddingRight
        }
        val mHeight =
            max(textView.measuredHeight + textParams.topMargin + textParams.bottomMargin, buttonView.measuredHeight + buttonParams.topMargin + buttonParams.bottomMargin) + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(mWidth, widthMeasureSpec), resolveSize(mHeight, heightMeasureSpec))
    }

    /**
     * 默认的子View的LP, Width = wrap_content高, height = wrap_content高
     */
    override fun generateDefaultLayoutParams(): LayoutParams? {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams? {
        return LayoutParams(context, attrs)
    }
}
