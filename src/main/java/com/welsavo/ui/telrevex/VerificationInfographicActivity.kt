/*
 * Shows a verification infographic screen, lets the user pick a verification type, and returns
 * that choice to the caller as an activity result. Callers launch it through VerificationContract.
 * Its createIntent writes the extras that the lazy fields read back by key, so those key strings
 * must match on both sides. onCreate logs an open event and sets the Compose content. The screen's
 * selection callback runs onProceed, which logs the choice, packs the type, listing and property
 * type into a result intent and finishes, after which parseResult turns that intent back into a
 * VerificationBundleResult.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.resources.StringRes
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.ui.AuthActivity
import app.featureflag.FeatureFlags
import org.koin.android.ext.android.inject
import app.theme.CitrusTheme
import telrevex.ListingSource
import telrevex.VerificationMethod
import telrevex.VerificationType as InfographicType
import telrevex.VerificationInfographicScreen

class VerificationInfographicActivity : AuthActivity() {

    private val analytics: FeatureFlags by inject()

    private val screenSource by lazy { intent.getStringExtra("ScreenSource").orEmpty() }
    private val allowBothVerification by lazy { intent.getBooleanExtra("AllowBothVerification", false) }
    /**
     * Reads the ordinal stored by createIntent and indexes VerificationMethod.values(); when the
     * extra is absent, the Singpass ordinal is the default, so Singpass is chosen.
     */
    private val verificationType by lazy { VerificationMethod.values()[intent.getIntExtra("VerificationType", VerificationMethod.Singpass.ordinal)] }
    private val listingParcelable by lazy { intent.getParcelableExtra<ListingParcelable?>("ListingParcelable") }
    // A value of -1 means no property type was passed in.
    private val propertyType by lazy { intent.getIntExtra("PropertyType", -1).takeIf { it > -1 }?.let { ListingSource.values()[it] } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Maps the property type to the label sent with the tracking event; a missing property
        // type gives an empty label.
        val propertyTypeSelected = when (propertyType) {
            ListingSource.HDB -> "HDB"
            ListingSource.PrivateProperty -> "Private Property"
            null -> ""
        }
        tracker.trackPostVerifyLearnOpened(screenSource, propertyTypeSelected)

        setContent {
            CitrusTheme {
                // showSingpass follows allowBothVerification, and the screen's selection callback
                // is routed to onProceed, which ends this activity.
                VerificationInfographicScreen(
                    modifier = Modifier.fillMaxSize(),
                    showSingpass = allowBothVerification,
                    method = verificationType,
                    onTypeSelected = ::onProceed
                )
            }
        }
    }

    private fun onProceed(infographicType: InfographicType) {
        val propertyTypeSelected = when (propertyType) {
            ListingSource.HDB -> "HDB"
            ListingSource.PrivateProperty -> "Private Property"
            null -> ""
        }
        // The label comes from string resources, so the tracked value follows the device language
        // rather than a fixed key.
        val infographicTypeSelected = when (infographicType) {
            InfographicType.Singpass -> getString(StringRes.verify_with_singpass)
            InfographicType.Manual -> getString(StringRes.verify_manually)
        }

        tracker.trackPostVerifyLearn(screenSource, propertyTypeSelected, infographicTypeSelected)
        // The result carries ordinals that parseResult converts back with values(), so the enum
        // order must be the same where the result is written and where it is read.
        val intent = Intent().apply {
            putExtra("InfographicType", infographicType.ordinal)
            putExtra("ListingParcelable", listingParcelable)
            putExtra("PropertyType", propertyType?.ordinal)
        }
        // The result is set before finish so the caller receives RESULT_OK together with these
        // extras.
        setResult(RESULT_OK, intent)
        finish()
    }


    /**
     * Packs a VerificationBundle into the launch intent and turns the returned intent into a
     * VerificationBundleResult.
     */
    class VerificationContract : ActivityResultContract<VerificationContract.VerificationBundle, VerificationContract.VerificationBundleResult>() {
        override fun createIntent(context: Context, input: VerificationBundle): Intent {
            return Intent(context, VerificationInfographicActivity::class.java).apply {
                putExtra("ScreenSource", input.screenSource)
                putExtra("AllowBothVerification", input.allowBothVerification)
                putExtra("VerificationType", input.verificationType.ordinal)
                putExtra("PropertyType", input.propertyType.ordinal)
                putExtra("ListingParcelable", input.listingParcelable)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): VerificationBundleResult {
            return if (resultCode == Activity.RESULT_OK) {
                // A missing extra reads as -1 and becomes null; a stored 1 selects the second
                // entry of values().
                val infographicType = intent?.getIntExtra("InfographicType", -1)?.takeIf { it > -1 }?.let { InfographicType.values()[it] }
                val propertyType = intent?.getIntExtra("PropertyType", -1)?.takeIf { it > -1 }?.let { ListingSource.values()[it] }
                val listingParcelable = intent?.getParcelableExtra<ListingParcelable?>("ListingParcelable")
                VerificationBundleResult(infographicType, propertyType, listingParcelable)
            } else {
                // Any other result code, such as RESULT_CANCELED when the user leaves with back,
                // yields a result whose fields are all null.
                VerificationBundleResult()
            }
        }

        companion object

        data class VerificationBundle(
            val screenSource: String,
            val allowBothVerification: Boolean,
            val verificationType: VerificationMethod,
            val propertyType: ListingSource,
            val listingParcelable: ListingParcelable? = null,
        )

        /**
         * Every field defaults to null, so the no-argument constructor stands for a launch that
         * returned nothing.
         */
        data class VerificationBundleResult(
            val infographicType: InfographicType? = null,
            val propertyType: ListingSource? = null,
            val listingParcelable: ListingParcelable? = null
        )
    }
}
