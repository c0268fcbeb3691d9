/*
 * Shows a Material alert dialog with two buttons, sends the label of whichever button is pressed
 * to the app's listing analytics, and finishes the hosting activity only from the confirm handler.
 * onCreate must run before either click handler, because it fills the analytics field from the
 * application object.
 */
package telrevex

import app.analytics.ListingEvents
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.resources.AppBase as MApplication
import com.welsavo.R

class PostListingDialogFragment : DialogFragment() {

    companion object {
        fun create(): PostListingDialogFragment = PostListingDialogFragment()
    }

    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var postListingAnalytics: ListingEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme)

        val application = requireActivity().application
        // The cast throws ClassCastException if the running Application is not the AppBase type.
        postListingAnalytics = (application as MApplication).listingEvents
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.post_listing_warning_title))
            .setPositiveButton(R.string.post_listing_warning_decline, ::onDecline)
            .setNegativeButton(R.string.post_listing_warning_confirm, ::onConfirm)
            .create()

    private fun onDecline(di: DialogInterface, i: Int) {
        postListingAnalytics.trackPostDetailBack(getString(R.string.post_listing_warning_decline))
    }

    private fun onConfirm(di: DialogInterface, i: Int) {
        // Both handlers call the same tracking method and are told apart only by the label string
        // they pass.
        postListingAnalytics.trackPostDetailBack(getString(R.string.post_listing_warning_confirm))
        // Closes the host activity as well as the dialog.
        requireActivity().finish()
    }
}
