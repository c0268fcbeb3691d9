package com.welsavo.ui.singpass

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.welsavo.R
import com.welsavo.models.parcelable.ListingParcelable
import ui.singpass.SingpassIntroActivity

/**
 * Verifies a listing that is already posted. Results for the caller: 99 when the flow finished
 * (verified and skipped, or posted as a new listing), 88 with the listing under "CurrentListing"
 * to update its other details, and 100 with "CurrentListing" when Singpass had no property.
 */
class SingpassIntroVerifyListingActivity : SingpassIntroActivity() {
    companion object {
        fun newIntent(
            context: Context,
            screenSource: String,
            listingType: Int,
            listing: ListingParcelable,
        ): Intent {
            val intent = Intent(context, SingpassIntroVerifyListingActivity::class.java)
            intent.putExtra("type", listingType)
            intent.putExtra("ScreenSource", screenSource)
            intent.putExtra("CurrentListing", listing)
            return intent
        }
    }

    private val screenSource by lazy { intent.getStringExtra("ScreenSource") ?: "" }
    private val currentListing by lazy { intent.getParcelableExtra<ListingParcelable>("CurrentListing")!! }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // 99 and 88 come from the steps after Singpass and go on to the caller; any other
        // result keeps this screen open.
        if (it.resultCode == 99 || it.resultCode == 88) {
            setResult(it.resultCode, it.data)
            finish()
        }
    }

    override val screenTitle: String
        get() = getString(R.string.singpass_verify_listing_decline_action)

    override fun onDecline() {
        super.onDecline()
        finish()
    }

    override fun onVerificationResult(resultCode: Int) {
        if (resultCode == 100) {
            setResult(100, Intent().putExtra("CurrentListing", currentListing))
            finish()
        }
    }

    override fun onNoListings() {
        val intent = SingpassMessageActivity.createIntent(
            this,
            getString(R.string.property_verification_listing_error_title),
            getString(R.string.property_verification_listing_error_message),
            getString(R.string.singpass_verify_listing_continue)
        )
        webViewLauncher.launch(intent)
    }

    override fun onMultipleListings(listings: List<ListingParcelable>) {
        resultLauncher.launch(
            PropertyChooserVerifyListingActivity.createIntent(this, screenSource, currentListing, listings)
        )
    }

    override fun onSingleListing(listing: ListingParcelable) {
        resultLauncher.launch(
            AddressConflictActivity.createIntent(this, screenSource, currentListing, listing)
        )
    }
}
