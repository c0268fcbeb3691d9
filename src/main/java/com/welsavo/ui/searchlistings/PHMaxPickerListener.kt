/*
 * When the upper picker drops below a nonzero lower value, this moves the lower value down to the
 * new one.
 */
package com.welsavo.ui.searchlistings

import android.widget.NumberPicker
import dialog.NumberPickerDialog

class PHMaxPickerListener(private val dialog: NumberPickerDialog) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // For example, min 6 and new max 2 give setMinPosition(2); zero on either side leaves the
        // lower value alone.
        if (newVal < dialog.minPickerValue && dialog.minPickerValue != 0 && newVal != 0)
            dialog.setMinPosition(newVal)
    }
}
