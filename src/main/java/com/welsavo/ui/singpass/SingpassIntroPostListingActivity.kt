/*
 * Adapts the Singpass intro screen to the post-listing flow by sending each verification outcome
 * to the next screen and mapping outcomes to result codes. No listings opens a message screen
 * offering manual posting, several listings open a chooser, and one listing opens the address
 * step. The chooser and the address step both go through resultLauncher, whose RESULT_OK ends this
 * screen with code 99. Declining, or a verification result of 100, ends it with code 101.
 */
package com.welsavo.ui.singpass

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.welsavo.models.parcelable.ListingParcelable
import ui.singpass.SingpassIntroActivity
import com.welsavo.ui.telrevex.PostListingAddressBaseActivity
import com.welsavo.R

class SingpassIntroPostListingActivity : SingpassIntroActivity() {
    companion object {
        fun createIntent(
            context: Context,
            screenSource: String,
            listingType: Int,
        ): Intent {
            val intent = Intent(context, SingpassIntroPostListingActivity::class.java)
            intent.putExtra("type", listingType)

            intent.putExtra("ScreenSource", screenSource)

            return intent
        }
    }

    /**
     * Passed on unchanged to the chooser and the address step, and empty when the extra is
     * missing.
     */
    private val screenSource by lazy {
        intent.getStringExtra("ScreenSource") ?: ""
    }

    private val declineLabel by lazy {
        getString(R.string.property_verification_decline_action)
    }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other result code from the chooser or address step leaves this screen open.
        if (it.resultCode == Activity.RESULT_OK) {
            setResult(99)
            finish()
        }
    }

    override fun onDecline() {
        // The base handling runs before this screen sets its result and finishes.
        super.onDecline()
        setResult(101)
        finish()
    }

    override val screenTitle: String
        get() = declineLabel

    override fun onVerificationResult(resultCode: Int) {
        // Only code 100 is handled, and every other code is ignored here.
        when (resultCode) {
            100 -> {
                setResult(101)
                finish()
            }
        }
    }

    override fun onNoListings() {
        val screenTitle = getString(R.string.property_verification_listing_error_title)
        val message = getString(R.string.property_verification_listing_error_message)
        val buttonTitle = getString(R.string.continue_posting_manually)
        val intent = SingpassMessageActivity.createIntent(
            this,
            screenTitle,
            message,
            buttonTitle
        )

        // Goes through the inherited launcher, so this screen's result is not handled by
        // resultLauncher above.
        webViewLauncher.launch(intent)
    }

    override fun onMultipleListings(listings: List<ListingParcelable>) {
        val intent = PropertyChooserPostListingActivity.createIntent(
            this,
            screenSource,
            listings
        )

        resultLauncher.launch(intent)
    }

    override fun onSingleListing(listing: ListingParcelable) {
        // Opens the address step as an HDB listing (launch type 1) with the listing's own sub-type.
        val intent = PostListingAddressBaseActivity.createIntent(
            this,
            listing,
            screenSource,
            1,
            listing.subPropertyType,
        )

        resultLauncher.launch(intent)
    }
}
