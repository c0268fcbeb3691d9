/*
 * Reads the private selection-divider drawable declared on NumberPicker from the given picker by
 * reflection, as a function object returning Drawable?. It returns null when no such field exists
 * or reading it throws.
 */
package app.callback2

import android.graphics.drawable.Drawable
import android.widget.NumberPicker
import com.welsavo.custom.view.MaterialNumberPicker

internal class DividerDrawableFetcher(private val picker: MaterialNumberPicker) : () -> Drawable? {
    override fun invoke(): Drawable? {
        var selectionDivider: Drawable? = null
        // Searching declaredFields by name, rather than calling getDeclaredField, turns a missing
        // field into null instead of an exception.
        var dividerField = NumberPicker::class.java.declaredFields.firstOrNull {
            it.name == "mSelectionDivider"
        }
        dividerField?.let {
            try {
                it.isAccessible = true
                selectionDivider = it.get(picker) as Drawable
            } catch (e: Exception) {
                // reflection failed; the divider stays null
            }
        }
        return selectionDivider
    }
}
