/*
 * Shows a success screen after a listing update and reports the user's choice back to the activity
 * that launched it as a result code. Skipping or pressing back returns 99 with no data, while
 * choosing to verify returns 88 with the listing under "CurrentListing". Analytics are recorded on
 * arrival and for each choice, so the analytics object must be assigned in onCreate before either
 * callback runs.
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
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.User
import com.welsavo.ui.AuthActivity
import telrevex.PostListingUpdateSuccessScreen
import app.theme.CitrusTheme

class PostListingSuccessVerifyActivity : AuthActivity() {

    lateinit var postListingAnalytics: ListingEvents

    /**
     * Read lazily from the extras set in createIntent; a missing extra throws NullPointerException
     * when first used.
     */
    private val listingParcelable by lazy { intent.getParcelableExtra<ListingParcelable>("ListingParcelable")!! }
    private val user by lazy { intent.getParcelableExtra<User>("User")!! }

    companion object {
        fun createIntent(context: Context, user: User, listingParcelable: ListingParcelable): Intent {
            return Intent(context, PostListingSuccessVerifyActivity::class.java).apply {
                putExtra("User", user)
                putExtra("ListingParcelable", listingParcelable)
            }
        }
    }

    private fun onSkip() {
        postListingAnalytics.trackListingsSkip()
        setResult(99)
        finish()
    }

    private fun onContinue() {
        postListingAnalytics.trackListingsUpdateOther()
        val intent = Intent()
        intent.putExtra("CurrentListing", listingParcelable)
        setResult(88, intent)
        finish()
    }

    /**
     * The result is set before super so that leaving by back is reported the same way as a skip.
     */
    override fun onBackPressed() {
        setResult(99)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postListingAnalytics = (application as MApplication).listingEvents
        postListingAnalytics.trackMyListingsSuccess()

        setContent {
            CitrusTheme {
                PostListingUpdateSuccessScreen(
                    user = user,
                    modifier = Modifier.fillMaxSize(),
                    onDone = { onSkip() },
                    onVerify = { onContinue() }
                )
            }
        }
    }
}
