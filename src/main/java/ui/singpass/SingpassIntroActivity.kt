/*
 * Runs the Singpass verification prompt: it shows an intro screen, obtains camera permission,
 * fetches a verification URL, opens a web view, and routes the returned listings to subclass
 * hooks. Accepting checks or requests the camera permission and, once it is granted, asks the URL
 * view model to fetch. The URL flow feeds the screen, whose onUrlAvailable callback launches the
 * web view through PropertyChooserResultContract. Subclasses supply the title and the handlers for
 * zero, one or many listings.
 */
package ui.singpass

import app.analytics.ListingEvents
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.resources.AppBase
import app.resources.StringRes
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.SingpassUrlViewModel
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.singpass.PropertyVerificationWebViewActivity
import org.koin.android.ext.android.get
import ui.compose.OmhApp

abstract class SingpassIntroActivity : AuthActivity() {
    companion object

    /**
     * Read from the "type" extra on first use, defaulting to 0 when absent, and passed on to the
     * web view intent.
     */
    val verificationType by lazy { intent.getIntExtra("type", 0) }
    lateinit var postListingAnalytics: ListingEvents

    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires; the launchers below follow the same rule.
     */
    private val verificationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            PropertyChooserResultContract(),
        ) { listings ->
            listings?.let {
                when {
                    listings.size == 1 -> onSingleListing(listings.first())
                    listings.size > 1 -> onMultipleListings(listings)
                    else -> onNoListings()
                }
            }
        }

    /**
     * Used only when onAccept found the permission neither granted nor in need of a rationale. A
     * denial shows the dialog with declinePermanently set to false.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            singpassUrlViewModel.fetchPropertyVerificationUrl()
        } else {
            showPermissionDeclinedDialog(false)
        }
    }

    val webViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onVerificationResult(result.resultCode) }

    /**
     * Resolved from Koin on first access; SYNCHRONIZED makes concurrent first reads share a single
     * instance.
     */
    val singpassUrlViewModel: SingpassUrlViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postListingAnalytics = (application as AppBase).listingEvents
        postListingAnalytics.trackPostSingpassPrompt()

        setContent {
            OmhApp {
                // Each URL the view model emits is passed to the screen, along with
                // onProceedToWebView as its onUrlAvailable callback.
                val url by singpassUrlViewModel.propertyVerificationUrlFlow.collectAsState()
                // The back button is wired to onAccept and the next button to onDecline, so the
                // back action is the one that starts the permission and URL flow.
                PropertyVerificationIntroScreen(
                    modifier = Modifier.fillMaxWidth(),
                    buttonLabel = screenTitle,
                    url = url,
                    onUrlAvailable = ::onProceedToWebView,
                    onBackClick = ::onAccept,
                    onNextClick = ::onDecline,
                )
            }
        }
    }

    abstract val screenTitle: String
    abstract fun onVerificationResult(resultCode: Int)
    abstract fun onNoListings()
    abstract fun onMultipleListings(listing: List<ListingParcelable>)
    abstract fun onSingleListing(listing: ListingParcelable)

    /**
     * Records the accept label, then takes one of three paths. If the camera is already granted,
     * it fetches the URL at once. If the system advises a rationale, it shows the dialog with
     * declinePermanently set to true. Otherwise it starts the system permission request, whose
     * result returns to permissionLauncher.
     */
    private fun onAccept() {
        postListingAnalytics.trackSingpassPrompt(getString(StringRes.verification_accept_action))
        when {
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                singpassUrlViewModel.fetchPropertyVerificationUrl()
            }
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) -> {
                showPermissionDeclinedDialog(true)
            }
            else -> {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    /**
     * Only records the screen title as the prompt action; subclasses override it to leave the
     * flow.
     */
    open fun onDecline() {
        postListingAnalytics.trackSingpassPrompt(screenTitle)
    }

    private fun showPermissionDeclinedDialog(declinePermanently: Boolean) {
        // Looks for a dialog already added under the same tag, so repeated calls do not stack a
        // second copy while one is showing.
        val fragmentByTag = supportFragmentManager.findFragmentByTag("PermissionDeclinedDialogFragment") as? DialogFragment
        if (fragmentByTag == null) {
            SingpassPermissionDialog.newInstance(declinePermanently)
                .show(supportFragmentManager, "PermissionDeclinedDialogFragment")
        }
    }

    private fun onProceedToWebView(verificationUrl: String) {
        // Launched with verificationLauncher, so the reply is parsed by
        // PropertyChooserResultContract and routed by listing count.
        PropertyVerificationWebViewActivity.createIntent(this, verificationType, verificationUrl).also(verificationLauncher::launch)
    }
}
