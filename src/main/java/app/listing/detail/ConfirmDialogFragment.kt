/*
 * Shows a one-button alert dialog whose title, message and button text come from string resources,
 * and pressing that button only dismisses it.
 */
package app.listing.detail

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.resources.StringRes
import androidx.core.os.bundleOf

class ConfirmDialogFragment : DialogFragment() {
    companion object {
        fun newInstance(): ConfirmDialogFragment =
            ConfirmDialogFragment().apply {
                // The arguments stay an empty bundle, and the dialog reads none of them.
                arguments = bundleOf()
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.confirmDialogTitle))
        builder.setMessage(getString(StringRes.confirmDialogMessage))
        // Dismissing is the button's only action, so no result is passed back to the caller.
        builder.setPositiveButton(getString(StringRes.confirmDialogButton)) { _, _ -> dismiss() }

        return builder.create()
    }
}
