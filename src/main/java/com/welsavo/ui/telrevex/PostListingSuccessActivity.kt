/*
 * Shows a success screen after a listing is posted, records analytics on arrival, and on the
 * user's confirmation opens the listing details screen and closes itself. Callers build the launch
 * intent with createIntent, whose three extras are read back lazily by the properties below.
 * onCreate must assign the analytics object before the screen's done callback can reach
 * onContinue.
 */
package com.welsavo.ui.telrevex

import app.analytics.ListingEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.resources.AppBase as MApplication
import app.resources.StringRes
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.User
import com.welsavo.models.viewmodel.projectdetails.getCountry
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.listing.ListingDetailsActivity
import com.welsavo.ui.listing.ListingDetailsPHActivity
import org.koin.android.ext.android.inject
import util2.AppPreferences
import telrevex.PostListingSuccessScreen
import app.theme.CitrusTheme

class PostListingSuccessActivity : AuthActivity() {

    /**
     * Assigned in onCreate from the application object; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postListingAnalytics: ListingEvents

    /**
     * Keys must match those written in createIntent; a missing extra throws NullPointerException
     * on first access.
     */
    private val listingParcelable by lazy { intent.getParcelableExtra<ListingParcelable>("ListingParcelable")!! }
    private val user by lazy { intent.getParcelableExtra<User>("User")!! }
    private val listingUid by lazy { intent.getStringExtra("ListingUid")!! }
    private val projectDetailsViewModel by inject<AppPreferences>()


    companion object {
        fun createIntent(
            context: Context,
            user: User,
            listingUid: String,
            listingParcelable: ListingParcelable
        ): Intent {
            return Intent(context, PostListingSuccessActivity::class.java).apply {
                putExtra("User", user)
                putExtra("ListingUid", listingUid)
                putExtra("ListingParcelable", listingParcelable)
            }
        }
    }

    private fun onContinue() {
        postListingAnalytics.trackPostSuccessViewListing()

        // Country "PHL" opens the PH-specific details screen; any other value, including null,
        // opens the general one.
        val intent = if (projectDetailsViewModel.getCountry() == "PHL") {
            Intent(this, ListingDetailsPHActivity::class.java)
        } else {
            Intent(this, ListingDetailsActivity::class.java)
        }

        intent.putExtra("intent_xtra_listing_id", listingUid)
        // The same listing object is sent under two keys.
        intent.putExtra("intent_xtra_listing_parc", listingParcelable)
        intent.putExtra("intent_xtra_parcelable", listingParcelable)
        intent.putExtra("intent_xtra_sb_msg", resources.getString(StringRes.postListingSuccessMessage))
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the details
        // screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postListingAnalytics = (application as MApplication).listingEvents
        postListingAnalytics.trackPostSuccess()

        setContent {
            CitrusTheme {
                PostListingSuccessScreen(
                    user = user,
                    modifier = Modifier.fillMaxSize(),
                    onDone = { onContinue() }
                )
            }
        }
    }
}
