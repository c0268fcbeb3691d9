package com.welsavo.custom.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A layout that shows only the left part of itself: percentage (0 to 100) of its width. The splash
 * screen sweeps it from 0 to 100 as its progress animation.
 */
class MaskingRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var percentage: Float = 100f
        set(value) {
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipRect(0f, 0f, width * percentage / 100f, height.toFloat())
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
