/*
 * Hosts a Compose screen with two document slots for a listing. Each picked URI is handed, with a
 * MIME type resolved from its scheme, to the view model's pre-sign call for that slot, and the
 * view model's state flows drive what the screen shows. The shared upload state is watched twice:
 * a lifecycle-bound collector toggles a loading dialog, while Compose effects react to its proceed
 * flag by opening the result screen and finishing, and to its error by showing a retry dialog.
 * Most user actions also send a tracker event labelled with the property type.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.webkit.MimeTypeMap
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PostListingUploadDocViewModel
import com.welsavo.ui.AuthActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.pin.LoadingDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import telrevex.PostListingUploadDocumentScreen
import app.resources.StringRes
import app.theme.CitrusTheme
import java.util.Locale

class PostListingUploadDocumentActivity : AuthActivity() {

    private val progressHelper: LoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Falls back to an empty string when the caller gave no source, so tracker calls never receive
     * null.
     */
    private val screenSource: String by lazy { intent.getStringExtra("ScreenSource") ?: "" }

    private val listingParcelable: ListingParcelable by lazy {
        // The !! throws on first access if the extra is missing, and onCreate reads it at once, so
        // an intent not built by createIntent fails at start-up.
        intent.getParcelableExtra<ListingParcelable>("ListingParcelable")!!
    }

    /**
     * The listing is passed to the view model as a Koin parameter; the delegate is lazy, so this
     * runs on first use in onCreate, once the intent is available.
     */
    private val viewModel: PostListingUploadDocViewModel by viewModel { parametersOf(listingParcelable) }

    companion object {
        /**
         * The two extra keys must match the ones read by the lazy properties above, or the listing
         * read fails.
         */
        fun createIntent(context: Context, screenSource: String, listingParcelable: ListingParcelable) =
            Intent(context, PostListingUploadDocumentActivity::class.java).apply {
                putExtra("ScreenSource", screenSource)
                putExtra("ListingParcelable", listingParcelable)
            }

        // Resolves the MIME type of a picked document for "content" and "file" URIs only.
        private fun getMimeType(context: Context, uri: Uri?): String? {
            // A null URI, a URI without a scheme, or any scheme other than the two handled all
            // yield null.
            return uri?.scheme?.let {
                when (it) {
                    "content" -> {
                        context.contentResolver.getType(uri)
                    }

                    "file" -> {
                        // For file URIs the type is guessed from the extension, lowercased with
                        // Locale.ROOT so the lookup does not depend on the device locale, e.g.
                        // "scan.PDF" is looked up as "pdf".
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(
                                Locale.ROOT
                            )
                        )
                    }

                    else -> {
                        null
                    }
                }
            }
        }
    }

    private fun onBackToUpload() {
        // Property type 1 maps to the HDB label and every other value to the private label; the
        // same mapping is repeated at each tracking call.
        val propType = if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
        // Only records the cancel event with the negative-action label; the screen stays open.
        tracker.trackVerifyDocumentCancel(screenSource, propType, getString(StringRes.doc_upload_declined_negative_action))
    }

    private fun onCancel() {
        val propType = if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
        // Same event as onBackToUpload but with the positive-action label, after which the screen
        // closes.
        tracker.trackVerifyDocumentCancel(screenSource, propType, getString(StringRes.doc_upload_declined_positive_action))
        finish()
    }

    private fun onOpenSettings() {
        val intent = Intent()
        // Opens this app's page in system settings, where the user can change its permissions.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun onShowBackDialog() {
        val propType = if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
        // Records an upload event with the cancel status; nothing else happens here.
        tracker.trackVerifyDocumentUpload(screenSource, propType, getString(StringRes.post_listing_status_cancel))
    }

    private fun onShowSampleDocuments() {
        PostListingSampleDocumentActivity.createIntent(this, screenSource, listingParcelable.propertyType)
            .let { startActivity(it) }
    }

    private fun onProceed() {
        viewModel.onConsumeSuccess()

        PostListingDocResultActivity.createIntent(this, screenSource, listingParcelable.propertyType)
            .let { startActivity(it) }
        // The result is set before finish so it reaches a caller that started this screen for a
        // result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun uploadNric(uri: Uri) {
        // The URI travels as a string, and the MIME type is null when getMimeType cannot resolve
        // one.
        viewModel.preSignNric(uri.toString(), getMimeType(this, uri))
    }

    private fun uploadTaxDocument(uri: Uri) {
        viewModel.preSignTaxDocument(uri.toString(), getMimeType(this, uri))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val propType = if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
        tracker.trackVerifyDocumentUploadStart(screenSource, propType)
        // While the activity is at least CREATED, a loading state shows the progress dialog and
        // any other state dismisses it with a delay.
        viewModel.uploadState.onEach {
            if (it.isLoading) {
                progressHelper.show()
            } else {
                progressHelper.dismissDelayed()
            }
        }.flowWithLifecycle(lifecycle, Lifecycle.State.CREATED).launchIn(lifecycleScope)

        setContent {
            CitrusTheme {
                val nric by viewModel.nricDocument.collectAsState()
                val taxDocument by viewModel.taxDocDocument.collectAsState()
                val canSubmit by viewModel.submitEnabled.collectAsState()
                // Dialog visibility is plain remembered state, set by the error effect and cleared
                // by dismiss or retry; it is not saved across activity recreation.
                var showConfirmDialog: Boolean by remember { mutableStateOf(false) }
                val uploadState by viewModel.uploadState.collectAsState()

                // Keyed on the proceed flag, so the effect reruns only when the flag changes, and
                // onProceed runs only when it is true.
                LaunchedEffect(uploadState.proceed) {
                    if (uploadState.proceed) {
                        onProceed()
                    }
                }
                LaunchedEffect(uploadState.error) {
                    if (uploadState.error != null) {
                        // The error is consumed before tracking and showing the dialog; the effect
                        // is keyed on the error value, so a later different error runs it again.
                        viewModel.onConsumeError()
                        val propType =
                            if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
                        tracker.trackVerifyDocumentFail(screenSource, propType)
                        showConfirmDialog = true
                    }
                }

                if (showConfirmDialog) {
                    AlertDialog(
                        onDismissRequest = { showConfirmDialog = false },
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    val propType =
                                        if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
                                    tracker.trackVerifyDocumentFailRetry(screenSource, propType)
                                    showConfirmDialog = false
                                    viewModel.submitDocument()
                                }
                            ) {
                                Text(text = stringResource(StringRes.retry))
                            }
                        },
                        title = { Text(text = stringResource(StringRes.doc_upload_failed_title)) },
                        text = { Text(text = stringResource(StringRes.doc_upload_failed_message)) }
                    )
                }
                PostListingUploadDocumentScreen(
                    modifier = Modifier
                        .fillMaxSize(),
                    isFirstDocumentLoading = nric.isLoading,
                    firstDocumentError = nric.error?.let { stringResource(StringRes.doc_upload_error) },
                    // Retry pre-signs the same pick again.
                    firstDocumentUri = nric.uriString,
                    onFirstDocumentSelected = ::uploadNric,
                    onFirstDocumentRemoved = viewModel::onRemoveNric,
                    isSecondDocumentLoading = taxDocument.isLoading,
                    secondDocumentError = taxDocument.error?.let { stringResource(StringRes.doc_upload_error) },
                    secondDocumentUri = taxDocument.uriString,
                    onSecondDocumentSelected = ::uploadTaxDocument,
                    onSecondDocumentRemoved = viewModel::onRemoveTaxDocument,
                    onSampleDocumentsClick = ::onShowSampleDocuments,
                    onOpenSettings = ::onOpenSettings,
                    isNextEnabled = canSubmit,
                    onNextClick = {
                        val propType =
                            if (listingParcelable.propertyType == 1) "HDB" else "Private Property"
                        tracker.trackVerifyDocumentUpload(
                            screenSource,
                            propType,
                            getString(StringRes.post_listing_status_submit)
                        )
                        viewModel.submitDocument()
                    },
                    // The exit dialog: staying goes back to the upload, leaving closes the screen.
                    onExitCancel = ::onBackToUpload,
                    onExitConfirm = ::onCancel,
                    onSaveDraftClick = ::onShowBackDialog
                )
            }
        }
    }
}
