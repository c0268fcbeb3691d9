/*
 * A dismiss listener that does nothing when the picker dialog closes.
 */
package com.welsavo.ui.searchlistings

import android.app.Dialog
import dialog.NumberPickerDialog

class PHNoOpDialogCallbackAlt : NumberPickerDialog.DismissListener {
    override fun onDismiss(dialog: Dialog?) {}
}
