/*
 * Runs a Singpass property-verification page in a Custom Tab and returns the verified listings to
 * the caller. onCreate opens the view model's URL and listens for a local "Singpass.Redirect"
 * broadcast. A redirect reaches this screen in one of two ways. As a new intent, it carries the
 * state message, which handleRedirect passes to the view model. As that broadcast, it makes the
 * activity relaunch itself with the refresh action so that it closes. The verification flow drives
 * the loading dialog and ends the screen through returnListings or closeCustomTab, and
 * shouldCloseCustomTab, kept across recreation, tells onResume whether the tab was left without a
 * redirect.
 */
package com.welsavo.ui.singpass

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.CustomTabMainActivity
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PropertyVerificationInfo
import com.welsavo.models.viewmodel.SingpassViewModel
import com.welsavo.ui.AuthActivity
import app.pin.LoadingDialog
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class PropertyVerificationWebViewActivity : AuthActivity(), KoinComponent {
    companion object {
        /**
         * The keys "url" and "type" are the ones the view model factory reads back below.
         */
        fun createIntent(context: Context, listingType: Int, url: String): Intent {
            val intent = Intent(context, PropertyVerificationWebViewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("type", listingType)

            return intent
        }
    }

    /**
     * True means the next onResume closes the screen. It is cleared when the tab is launched or
     * when a redirect or result is handled, and set back to true after every onResume.
     */
    private var shouldCloseCustomTab = true

    private val presenter by lazy { LoadingDialog(this) }
    /**
     * Koin builds the view model with the launch URL (empty string if absent) and the listing type
     * (0 if absent) as parameters.
     */
    private val viewModel by viewModel<SingpassViewModel> {
        parametersOf(
            intent.getStringExtra("url") ?: "",
            intent.getIntExtra("type", 0)
        )
    }

    /**
     * Set only on a fresh start, so after recreation it stays null and the close paths skip
     * unregistering.
     */
    private var redirectReceiver: BroadcastReceiver? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A redirect that creates a new instance, instead of reaching an existing one, ends at
        // once with no result. SingpassRedirectActivity then gets RESULT_CANCELED and falls back
        // to broadcasting.
        if (intent.action == "Singpass.Redirect") {
            finish()
            return
        }

        // The tab is launched and the receiver registered only on first creation, so recreation
        // after a configuration change does not reopen the page.
        if (null == savedInstanceState) {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setShowTitle(false)
                .setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK)
                .build()
            customTabsIntent.launchUrl(
                this,
                Uri.parse(viewModel.propertyVerificationUrl)
            )
            // Keeps the onResume that follows this onCreate from treating the screen as abandoned.
            shouldCloseCustomTab = false

            redirectReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val redirectIntent = Intent(
                        this@PropertyVerificationWebViewActivity,
                        PropertyVerificationWebViewActivity::class.java
                    )
                    // Relaunching itself with the refresh action and these flags brings this
                    // existing instance to the top and routes to onNewIntent, which finishes it.
                    redirectIntent.action = CustomTabMainActivity.REFRESH_ACTION
                    redirectIntent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    startActivity(redirectIntent)
                }
            }
            val intentFilter = IntentFilter("Singpass.Redirect")
            LocalBroadcastManager.getInstance(this).registerReceiver(
                redirectReceiver as BroadcastReceiver,
                intentFilter,
            )
        }

        // Collection runs only while the activity is resumed and restarts each time it resumes
        // again.
        viewModel.propertyVerificationInfoFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                when (it) {
                    is PropertyVerificationInfo.Available -> returnListings(it.data)
                    PropertyVerificationInfo.Idle -> presenter.dismissDelayed()
                    is PropertyVerificationInfo.Failed -> {
                        presenter.dismissDelayed()
                        closeCustomTab()
                    }
                    PropertyVerificationInfo.Loading -> presenter.show()
                }
            }.launchIn(lifecycleScope)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Sends "Singpass.Destroy" so the waiting SingpassRedirectActivity finishes, then closes
        // this screen.
        if (CustomTabMainActivity.REFRESH_ACTION == intent.action) {
            val localIntent = Intent("Singpass.Destroy")
            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent)
            closeCustomTab()
        } else if ("Singpass.Redirect" == intent.action) {
            handleRedirect(intent)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the flag before onResume runs, so a recreated screen keeps the decision made
        // before it was destroyed.
        shouldCloseCustomTab = savedInstanceState.getBoolean("ShouldCloseCustomTab")
    }

    override fun onResume() {
        super.onResume()
        // Resuming without a redirect in between means the custom tab was closed by the user
        if (shouldCloseCustomTab) {
            closeCustomTab()
        }
        shouldCloseCustomTab = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("ShouldCloseCustomTab", shouldCloseCustomTab)
    }

    private fun handleRedirect(intent: Intent?) {
        shouldCloseCustomTab = false
        // The redirect intent must carry the state message, since !! throws otherwise. The fetch
        // outcome comes back through the flow collected in onCreate.
        viewModel.fetchSingpassInfo(intent?.getStringExtra("Singpass.Redirect.Message")!!)
    }

    private fun closeCustomTab() {
        if (redirectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(redirectReceiver!!)
        }

        viewModel.consumePropertyVerificationInfo()
        // Reports RESULT_OK with no data. The result from returnListings differs only by the added
        // "ListingKey" extra.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun returnListings(items: List<ListingParcelable>) {
        shouldCloseCustomTab = false
        if (redirectReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(redirectReceiver!!)
        }
        viewModel.consumePropertyVerificationInfo()

        val result = Intent()
        // The listings are stored as a Parcelable array under "ListingKey".
        result.putExtra("ListingKey", items.toTypedArray())
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
