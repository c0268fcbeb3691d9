/*
 * Shows the listing pop-up in a Material alert dialog and hands a source string back to the host
 * activity when the user closes it. newInstance puts the source in the arguments. onAttach keeps
 * the activity if it implements SourceListener. The dialog's close callback forwards the source
 * and then dismisses. Once the fragment starts, the store records that the pop-up was shown.
 */
package telrevex

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.listing.ListingPopUpStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import app.theme.CitrusTheme

public class ListingPopUpDialogFragment : DialogFragment() {
    /**
     * This is read lazily on the first close. checkNotNull throws if the fragment was created
     * without newInstance, because the key is then missing.
     */
    private val sourceArg: String by lazy {
        checkNotNull(requireArguments().getString(SOURCE_KEY))
    }
    private val viewModel by inject<ListingPopUpStore>()
    private var listener: SourceListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement SourceListener leaves listener null, so closing just
        // dismisses.
        if (context is SourceListener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // launchWhenStarted waits until the lifecycle reaches STARTED before it marks the pop-up
        // shown.
        lifecycleScope.launchWhenStarted { viewModel.markListingPopUpShown() }
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val dialogView = ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the dialog's window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                CitrusTheme {
                    ListingPopUp(
                        modifier = Modifier,
                        onClose = {
                            listener?.onSourceSelected(sourceArg)
                            dismiss()
                        }
                    )
                }
            }
        }

        val dialog: Dialog = builder
            .setView(dialogView)
            .create()

        return dialog
    }

    override fun onDestroy() {
        // Clearing the listener stops the fragment from holding the activity after it is
        // destroyed.
        listener = null
        super.onDestroy()
    }

    public interface SourceListener {
        public fun onSourceSelected(sourceString: String)
    }

    public companion object {
        private const val SOURCE_KEY = "source"

        public fun newInstance(source: String): ListingPopUpDialogFragment =
            ListingPopUpDialogFragment().apply {
                arguments = bundleOf(SOURCE_KEY to source)
            }
    }
}
