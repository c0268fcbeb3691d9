/*
 * When the lower picker rises above a nonzero upper value, this moves the upper value up to the
 * new one.
 */
package com.welsavo.ui.searchlistings

import android.widget.NumberPicker
import dialog.NumberPickerDialog

class PHMinValueListener(private val dialog: NumberPickerDialog) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
        // For example, max 3 and new min 8 give setMaxPosition(8); zero on either side leaves the
        // upper value alone.
        if (newVal > dialog.maxPickerValue && dialog.maxPickerValue != 0 && newVal != 0)
            dialog.setMaxPosition(newVal)
    }
}
