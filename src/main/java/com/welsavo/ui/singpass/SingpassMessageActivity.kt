/*
 * Shows a verification-failure screen whose title, message and confirm-button label come from
 * intent extras. onCreate gets the analytics object from the application and records the screen
 * view. It then starts loading a WhatsApp support number in the background and sets Compose
 * content whose buttons call the private handlers. Confirming finishes with result code 100, going
 * back finishes with RESULT_CANCELED, and contacting support opens WhatsApp without finishing.
 */
package com.welsavo.ui.singpass

import app.analytics.ListingEvents
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import app.components.SecondaryButton
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.viewmodel.projectdetails.getCountry
import com.welsavo.ui.AuthActivity
import ui.singpass.PropertyVerificationMessage
import ui.compose.OmhApp
import util2.JsonFileStore
import util2.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SingpassMessageActivity : AuthActivity() {

    companion object {
        /**
         * The extra keys set here must match the ones read by the lazy properties below, which use
         * !!, so an intent built without them throws when the content first reads them.
         */
        fun createIntent(
            context: Context,
            title: String,
            message: String,
            confirmButtonName: String
        ) = Intent(context, SingpassMessageActivity::class.java).apply {
            putExtra("Title", title)
            putExtra("Message", message)
            putExtra("ConfirmButton", confirmButtonName)
        }
    }

    /**
     * Assigned in onCreate before setContent, so it is already set whenever a button or back
     * handler runs.
     */
    private lateinit var postListingAnalytics: ListingEvents

    private val title: String by lazy { intent.getStringExtra("Title")!! }
    private val message: String by lazy { intent.getStringExtra("Message")!! }
    private val confirmButtonName: String by lazy { intent.getStringExtra("ConfirmButton")!! }
    /**
     * Stays empty until the coroutine in initiateHelpline writes it, so tapping contact support
     * earlier builds the link with an empty phone value.
     */
    private var whatsAppNumber: String = ""
    private val sharedPreferences: AppPreferences by lazy { AppPreferences.getInstance(this) }

    private fun contactSupport() {
        postListingAnalytics.trackSingpassDetailFailAction(getString(R.string.contact_support))

        // The support number and a localized greeting go into the query of WhatsApp's send link.
        val uri = "https://api.whatsapp.com/send?phone=$whatsAppNumber&text=${getString(R.string.whatsapp_message)}"
        val shareIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // Restricting the intent to the WhatsApp package keeps other apps from handling the
            // link; the chooser then wraps that intent.
            setPackage("com.whatsapp")
        }

        startActivity(Intent.createChooser(shareIntent, ""))
    }

    // Loads the country-specific WhatsApp support number from the bundled links file.
    private fun initiateHelpline() {
        // The coroutine is tied to lifecycleScope, so it is cancelled with the activity, and the
        // file read runs on the IO dispatcher. For example, "PHL" selects internal_links_ph.json,
        // "MYS" selects internal_links_my.json, and any other country uses internal_links.json.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val preferences = sharedPreferences
                val country = preferences.getCountry()
                val jsonObject =
                    when {
                        country == "PHL" -> JsonFileStore.loadJsonFile(
                            applicationContext,
                            "internal_links_ph.json"
                        )
                        country == "MYS" -> JsonFileStore.loadJsonFile(
                            applicationContext,
                            "internal_links_my.json"
                        )
                        else -> JsonFileStore.loadJsonFile(applicationContext, "internal_links.json")
                    }.getJSONObject("misc")

                // If the "whatsapp" entry is missing, the safe call yields null and orEmpty leaves
                // the number as an empty string.
                whatsAppNumber = jsonObject.optJSONObject("whatsapp")?.optString("default").orEmpty()
            }
        }
    }

    /**
     * Records the go-back label, then reports cancellation to the caller and closes the screen.
     */
    private fun onBack() {
        postListingAnalytics.trackPostDetailFailVerify(getString(R.string.go_back))

        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Only records the cancel label; unlike onBack, it neither sets a result nor finishes.
     */
    private fun onCancelBack() {
        postListingAnalytics.trackPostDetailFailVerify(getString(R.string.btn_text_cancel))
    }

    private fun onContinue() {
        postListingAnalytics.trackSingpassDetailFailAction(confirmButtonName)

        // The custom code 100 lets the caller tell a confirmation apart from RESULT_CANCELED.
        setResult(100)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the application object to be MApplication, or the cast fails.
        postListingAnalytics = (application as MApplication).getListingEvents()
        postListingAnalytics.trackSingpassDetailFail()

        // The number is requested before the content is set, so loading overlaps the first
        // composition.
        initiateHelpline()

        setContent {
            OmhApp {
                PropertyVerificationMessage(
                    modifier = Modifier.fillMaxSize(),
                    {},
                    title = { Text(title) },
                    message = { Text(message) },
                    positiveButton = {
                        Button(
                            onClick = { onContinue() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        ) { Text(confirmButtonName) }
                    },
                    negativeButton = {
                        SecondaryButton(
                            onClick = { contactSupport() },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp)
                        ) { Text(getString(R.string.contact_support)) }
                    },
                    onBack = { onBack() },
                    onCancelBack = { onCancelBack() },
                )
            }
        }
    }
}
