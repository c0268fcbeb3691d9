/*
 * Extends the shared property chooser. Once a property is picked, it opens the address conflict
 * screen, which pairs that property with the listing being verified, and it passes that screen's
 * finishing codes on.
 */
package com.welsavo.ui.singpass

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.welsavo.models.parcelable.ListingParcelable
import ui.singpass.PropertyChooserActivity

/**
 * Picks which Singpass property verifies the listing under "CurrentListing"; 99 and 88 from the
 * address step go on to the caller.
 */
class PropertyChooserVerifyListingActivity : PropertyChooserActivity() {

    companion object {
        fun createIntent(
            context: Context,
            screenSource: String,
            currentListing: ListingParcelable,
            listing: List<ListingParcelable>,
        ) = Intent(context, PropertyChooserVerifyListingActivity::class.java).apply {
            putExtra("ScreenSource", screenSource)
            putExtra("CurrentListing", currentListing)
            // The list is stored as an array because Intent extras take Parcelable arrays, not
            // Kotlin lists.
            putExtra("listing", listing.toTypedArray())
        }
    }

    private val screenSource: String by lazy { intent.getStringExtra("ScreenSource").orEmpty() }
    private val currentListing by lazy { intent.getParcelableExtra<ListingParcelable>("CurrentListing")!! }

    /**
     * Other codes, such as a cancel from the conflict screen, keep the chooser open for another
     * pick.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 99 || result.resultCode == 88) {
                setResult(result.resultCode, result.data)
                finish()
            }
        }

    override fun onContinue(listing: ListingParcelable) {
        // The base handling runs before the conflict screen opens.
        super.onContinue(listing)
        resultLauncher.launch(AddressConflictActivity.createIntent(this, screenSource, currentListing, listing))
    }
}
