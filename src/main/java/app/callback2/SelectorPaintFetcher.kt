/*
 * Returns the Paint that NumberPicker draws its selector wheel with, read from a private field by
 * reflection. Any failure to find, open or cast the field yields null instead of an exception.
 */
package app.callback2

import android.graphics.Paint
import android.widget.NumberPicker
import com.welsavo.custom.view.MaterialNumberPicker

internal class SelectorPaintFetcher(private val picker: MaterialNumberPicker) : () -> Paint? {
    override fun invoke(): Paint? {
        var paint: Paint?
        try {
            val selectorWheelPaintField = NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField.isAccessible = true
            paint = selectorWheelPaintField.get(picker) as Paint
        } catch (e: Exception) {
            paint = null
        }

        return paint
    }
}
