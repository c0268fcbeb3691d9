/*
 * Shows the screen that follows a saved listing and sends the user either to document upload or
 * out of the flow. The listing and the screen source arrive as intent extras, and every button
 * logs a tracking event with the property type before it acts. Upload starts through an
 * activity-result launcher. A successful upload, like confirming to upload later, ends this screen
 * with RESULT_OK.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.Modifier
import app.resources.StringRes
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity
import androidx.compose.foundation.layout.fillMaxSize
import telrevex.PostListingStatusScreen
import app.theme.CitrusTheme

class PostListingStatusActivity : AuthActivity() {

	companion object Launcher {
		fun createIntent(
			context: Context,
			screenSource: String,
			listingParcelable: ListingParcelable,
		): Intent {
			return Intent(context, PostListingStatusActivity::class.java).apply {
				putExtra("ScreenSource", screenSource)
				putExtra("ListingParcelable", listingParcelable)
			}
		}
	}

	private val screenSource: String by lazy {
		intent.getStringExtra("ScreenSource") ?: ""
	}

	val listing: ListingParcelable by lazy {
		// Throws on first access if the intent lacks the parcelable; the first access is the
		// tracking call in onCreate.
		intent.getParcelableExtra("ListingParcelable")!!
	}


	/**
	 * Registered as a field initializer so that it exists before the activity starts, as the
	 * activity result API requires.
	 */
	private val resultLauncher =
		registerForActivityResult(
			ActivityResultContracts.StartActivityForResult()
		) { result ->
			onUploadResult(result)
		}

	private fun onUploadResult(result: ActivityResult) {
		// Any other result, such as the user backing out of the upload screen, keeps this screen
		// open.
		if (result.resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK)
			finish()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		tracker.trackPostSavedSuccess(
			screenSource,
			if (listing.propertyType == 1) "HBD" else "Private Property",
			true
		)
		setContent {
			CitrusTheme {
				// Dismissing the dialog leads to upload, while confirming it finishes the flow
				// with RESULT_OK.
				PostListingStatusScreen(
					modifier = Modifier.fillMaxSize(),
					onDialogDismissClick = ::onDialogProceedUpload,
					onPrimaryClick = ::onUpload,
					onSecondaryClick = ::onLater,
					onDialogConfirmClick = ::onConfirmLater
				)
			}
		}
	}

	private fun onConfirmLater() {
		val propertyType = if (listing.propertyType == 1) "HBD" else "Private Property"
		tracker.trackPostSavedSuccessLater(
			screenSource, propertyType, getString(StringRes.doc_declined_positive_action)
		)
		setResult(Activity.RESULT_OK)
		finish()
	}

	private fun onDialogProceedUpload() {
		val propertyType = if (listing.propertyType == 1) "HBD" else "Private Property"
		tracker.trackPostSavedSuccessLater(
			screenSource, propertyType, getString(StringRes.doc_declined_negative_action)
		)
		launchUploadDocument()
	}

	/**
	 * Only records the choice; the screen stays open.
	 */
	private fun onLater() {
		val propertyType = if (listing.propertyType == 1) "HBD" else "Private Property"
		tracker.trackPostSavedSuccessAction(
			screenSource, propertyType, getString(StringRes.post_listing_status_later)
		)
	}

	private fun launchUploadDocument() {
		val intent = PostListingUploadDocumentActivity.createIntent(this, screenSource, listing)
		resultLauncher.launch(intent)
	}

	private fun onUpload() {
		val propertyType = if (listing.propertyType == 1) "HBD" else "Private Property"
		tracker.trackPostSavedSuccessAction(
			screenSource, propertyType, getString(StringRes.post_listing_status_upload)
		)

		launchUploadDocument()
	}
}
