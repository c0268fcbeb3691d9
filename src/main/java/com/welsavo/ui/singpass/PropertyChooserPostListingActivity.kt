/*
 * Extends the property chooser for the post-listing flow. When a property is chosen, it opens
 * PostListingAddressBaseActivity and waits for its result. A RESULT_OK from that screen is passed
 * back to this screen's caller and closes it. createIntent builds the extras that this class and
 * its parent read.
 */
package com.welsavo.ui.singpass

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import ui.singpass.PropertyChooserActivity
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.telrevex.PostListingAddressBaseActivity

class PropertyChooserPostListingActivity : PropertyChooserActivity() {

    companion object {
        fun createIntent(context: Context, screenSource: String, listing: List<ListingParcelable>) =
            Intent(context, PropertyChooserPostListingActivity::class.java).apply {
                putExtra("ScreenSource", screenSource)
                // The list is stored as an array extra under the key "listing".
                putExtra("listing", listing.toTypedArray())
            }
    }

    /**
     * Evaluated on first use; a missing extra gives "", not null.
     */
    val screenSource: String by lazy { intent.getStringExtra("ScreenSource").orEmpty() }
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. Results other than RESULT_OK keep this screen open.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

    /**
     * The parent's handling runs first. The next screen then receives the listing, screenSource,
     * the value 1 and the listing's subPropertyType.
     */
    override fun onContinue(listing: ListingParcelable) {
        super.onContinue(listing)

        val listingParcelable = listing
        val intent =
            PostListingAddressBaseActivity.createIntent(
                this,
                listingParcelable,
                screenSource,
                1,
                listingParcelable.subPropertyType
            )
        resultLauncher.launch(intent)
    }
}
