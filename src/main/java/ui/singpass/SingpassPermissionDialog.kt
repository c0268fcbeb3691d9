/*
 * Shows a permission explanation dialog in one of two forms, chosen by a Boolean passed through
 * newInstance and kept in the fragment arguments. If the permission was declined permanently, the
 * dialog offers to open this app's system settings page or to cancel. Otherwise it shows a message
 * with a single OK button. Every button handler ends by dismissing the fragment.
 */
package ui.singpass

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.resources.StringRes

class SingpassPermissionDialog : DialogFragment() {
    /**
     * Lazy, so the arguments are read on first use rather than at construction. A missing bundle
     * or key yields false, which selects the OK-only form.
     */
    private val isDeclinedPermanently by lazy {
        arguments?.getBoolean(IS_DECLINED_PERMANENTLY) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(StringRes.permission_dialog_title))

        if (isDeclinedPermanently) {
            builder.setMessage(getString(StringRes.permission_declined_permanently_message)).setPositiveButton(getString(StringRes.open_settings)) { _, _ ->
                onSettingsClicked(builder)
            }.setNegativeButton(getString(StringRes.cancel)) { _, _ -> onCancelClicked() }
        } else {
            builder.setMessage(getString(StringRes.permission_declined_message)).setPositiveButton(getString(StringRes.ok)) { _, _ -> onOkClicked() }
        }

        return builder.create()
    }

    private fun onSettingsClicked(builder: AlertDialog.Builder) {
        // Targets the application-details settings screen for this app, identified by a package
        // URI built from the builder's context package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
            Uri.fromParts("package", builder.context.packageName, null)
        )
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
        dismiss()
    }

    private fun onCancelClicked() {
        dismiss()
    }

    private fun onOkClicked() {
        dismiss()
    }

    companion object {
        private const val IS_DECLINED_PERMANENTLY = "isDeclinedPermanently"

        /**
         * The flag goes into the arguments bundle rather than a constructor parameter, so it
         * survives when the system recreates the fragment.
         */
        fun newInstance(isDeclinedPermanently: Boolean): SingpassPermissionDialog = SingpassPermissionDialog().apply {
            arguments = bundleOf(
                IS_DECLINED_PERMANENTLY to isDeclinedPermanently
            )
        }
    }
}
