/*
 * A frame layout that asks its parent to stop intercepting touches when a gesture starts inside
 * it, so a scrolling parent does not take over that gesture. It lifts the request when the finger
 * goes up.
 */
package com.welsavo.ui.compose.utility

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class CustomFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action){
            MotionEvent.ACTION_DOWN -> { parent.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_UP -> { parent.requestDisallowInterceptTouchEvent(false) }
        }
        return super.dispatchTouchEvent(ev)
    }
}
