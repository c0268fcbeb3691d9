/*
 * Reads the EditText held in NumberPicker's private mInputText field of the given picker by
 * reflection. Any failure to find, open or cast the field yields null, so callers must cope with a
 * missing editor.
 */
package app.callback2

import android.widget.EditText
import android.widget.NumberPicker
import com.welsavo.custom.view.MaterialNumberPicker

internal class InputTextFetcher(private val picker: MaterialNumberPicker) : () -> EditText? {
    override fun invoke(): EditText? {
        var inputText: EditText?
        try {
            val inputTextField = NumberPicker::class.java.getDeclaredField("mInputText")
            inputTextField.isAccessible = true
            inputText = inputTextField.get(picker) as EditText
        } catch (e: Exception) {
            inputText = null
        }

        return inputText
    }
}
