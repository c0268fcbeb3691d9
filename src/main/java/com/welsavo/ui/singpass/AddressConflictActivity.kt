/*
 * Lets the user settle a clash between the listing being verified and the property Singpass
 * returned, and sends each choice to a follow-on screen. Replacing hands both listings to the view
 * model. Its verification state, collected only while the activity is resumed, drives a loading
 * dialog and then either opens the success screen or shows a toast. Adding opens the address
 * screen seeded with the Singpass listing. Both follow-on screens report back through one result
 * launcher, which passes the finishing codes to the caller and closes this screen.
 */
package com.welsavo.ui.singpass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.analytics.ListingEvents
import app.pin.LoadingDialog
import app.resources.AppBase
import com.welsavo.R
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.AddressConflictViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.telrevex.PostListingAddressBaseActivity
import com.welsavo.ui.telrevex.PostListingSuccessVerifyActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.compose.OmhApp
import ui.singpass.AddressConflictScreen
import util2.UserSession

/**
 * Shows the listing under "CurrentListing" beside the property from Singpass. Replacing the
 * address verifies the listing with it; adding it posts the Singpass property as a new listing.
 * Results: 99 and 88 from the success screen, and 99 once a new listing is posted.
 */
class AddressConflictActivity : AuthActivity() {
    companion object {
        fun createIntent(
            context: Context,
            screenSource: String,
            currentListing: ListingParcelable,
            singpassListing: ListingParcelable,
        ) = Intent(context, AddressConflictActivity::class.java).apply {
            // These keys must match the lazy reads below; a listing put under another key is only
            // found when that read runs, and then it throws.
            putExtra("ScreenSource", screenSource)
            putExtra("CurrentListing", currentListing)
            putExtra("SingpassListing", singpassListing)
        }
    }

    /**
     * A missing source becomes an empty string, which is passed as-is to the address screen.
     */
    private val screenSource by lazy { intent.getStringExtra("ScreenSource").orEmpty() }
    /**
     * The non-null assertion throws on first access, which is when the screen first composes, if
     * the intent lacks this extra.
     */
    private val currentListing by lazy { intent.getParcelableExtra<ListingParcelable>("CurrentListing")!! }
    private val singpassListing by lazy { intent.getParcelableExtra<ListingParcelable>("SingpassListing")!! }

    private val viewModel by viewModel<AddressConflictViewModel>()
    /**
     * Built lazily, so no dialog exists until the first state arrives.
     */
    private val presenter by lazy { LoadingDialog(this) }
    /**
     * Assigned in onCreate before setContent, so the click handlers, which are only reachable from
     * the composed screen, find it set.
     */
    private lateinit var postListingAnalytics: ListingEvents

    /**
     * Registered as the activity is constructed, because the Activity Result API rejects
     * registration after the activity has started.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Any other code, such as a cancel, leaves this screen open so the user can choose again.
        when (it.resultCode) {
            99, 88 -> {
                // The data intent is forwarded unchanged, so extras set for 88 reach the caller.
                setResult(it.resultCode, it.data)
                finish()
            }
            RESULT_OK -> {
                // The code is turned into 99 without data, so the caller gets the same finished
                // code it gets from the success screen.
                setResult(99)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postListingAnalytics = (application as AppBase).listingEvents
        // This runs on every onCreate, so recreating the activity reports the conflict again.
        postListingAnalytics.trackSingpassRetrieveConflict()

        setContent {
            OmhApp {
                AddressConflictScreen(
                    modifier = Modifier.fillMaxSize(),
                    listing = currentListing,
                    otherListing = singpassListing,
                    onPrimaryClick = ::onReplaceAddress,
                    onSecondaryClick = ::onAddNewAddress,
                )
            }
        }

        // Collection stops below RESUMED and starts again on resume. Each branch consumes its flag
        // before acting so that the same state is not handled a second time.
        viewModel.verificationFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                if (state.isLoading) presenter.show() else presenter.dismissDelayed()
                // Verified takes precedence over error. A state with verified false and an error
                // set shows one toast and consumes only verified.
                when {
                    state.verified == true -> {
                        viewModel.consumeVerified()
                        // The success screen gets the listing already posted, not the Singpass
                        // one, together with the session's current user.
                        resultLauncher.launch(
                            PostListingSuccessVerifyActivity.createIntent(
                                this,
                                UserSession.getInstance().user,
                                currentListing
                            )
                        )
                    }
                    state.verified == false -> {
                        viewModel.consumeVerified()
                        Toast.makeText(this, R.string.singpass_verify_listing_failed, Toast.LENGTH_LONG).show()
                    }
                    state.error != null -> {
                        viewModel.consumeError()
                        Toast.makeText(this, R.string.singpass_verify_listing_failed, Toast.LENGTH_LONG).show()
                    }
                }
            }.launchIn(lifecycleScope)
    }

    private fun onReplaceAddress() {
        // The tracked label comes from a string resource, so its value follows the device's
        // language.
        postListingAnalytics.trackSingpassRetrieveConflictAction(getString(R.string.replace_existing_address_action_text))
        // No result comes back here; the outcome arrives later through verificationFlow.
        viewModel.verifySingpassInfo(currentListing, singpassListing)
    }

    private fun onAddNewAddress() {
        postListingAnalytics.trackSingpassRetrieveConflictAction(getString(R.string.add_new_address_button_text))
        // The result comes back to resultLauncher, where RESULT_OK becomes 99.
        resultLauncher.launch(
            PostListingAddressBaseActivity.createIntent(
                this,
                singpassListing,
                screenSource,
                1,
                singpassListing.subPropertyType
            )
        )
    }
}
