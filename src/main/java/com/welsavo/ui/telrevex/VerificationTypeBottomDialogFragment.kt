/*
 * Shows a bottom sheet where the user picks a verification type for a listing. Its screen source,
 * property type ordinal and optional listing come from arguments built by newInstance. Creating it
 * logs a prompt event, and the Compose selection UI reports the pick back to onTypeSelected. There
 * the pick is logged, sent under result key "VerificationTypeResult" with the original inputs, and
 * the sheet is dismissed. Listeners rebuild the enums from the ordinals, so the enum order must
 * match on both sides.
 */
package com.welsavo.ui.telrevex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.analytics.VerificationEvents
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.parcelable.ListingParcelable
import app.featureflag.FeatureFlags
import org.koin.android.ext.android.inject
import app.theme.CitrusTheme
import telrevex.ListingSource
import telrevex.VerificationType
import telrevex.VerificationTypeSelection

class VerificationTypeBottomDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreate; the cast throws if the application is not an MApplication.
     */
    private lateinit var manualVerificationAnalytics: VerificationEvents

    private val trackingService: FeatureFlags by inject()

    /**
     * Null when newInstance got no listing.
     */
    private val listingParcelable: ListingParcelable? by lazy {
        requireArguments().getParcelable("ListingParcelable")
    }

    /**
     * The ordinal is turned back into an enum, and negative values give null. A missing key reads
     * as 0, so it gives the first constant; for example, ordinal 1 gives values()[1].
     */
    private val propertyType: ListingSource? by lazy {
        val propertyType = requireArguments().getInt("propertyType")

        if (propertyType > -1) {
            ListingSource.values()[propertyType]
        } else {
            null
        }
    }

    /**
     * Falls back to an empty string when the key is absent.
     */
    private val screenSource: String by lazy {
        requireArguments().getString("ScreenSource", "")
    }

    companion object {

        fun newInstance(screenSource: String, propertyType: ListingSource, listingParcelable: ListingParcelable? = null): VerificationTypeBottomDialogFragment {
            return VerificationTypeBottomDialogFragment().apply {
                arguments = bundleOf(
                    "ScreenSource" to screenSource,
                    "propertyType" to propertyType.ordinal,
                    "ListingParcelable" to listingParcelable
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        manualVerificationAnalytics = (requireActivity().application as MApplication).getChatPreferences()

        val ssKey = screenSource
        // Exhaustive over null and both constants, so a new ListingSource constant breaks
        // compilation here and in onTypeSelected until both are mapped.
        val propertyType = when (propertyType) {
            null -> ""
            ListingSource.HDB -> "HDB"
            ListingSource.PrivateProperty -> "Private Property"
        }

        manualVerificationAnalytics.trackVerifyPrompt(ssKey, propertyType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition along with the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CitrusTheme {
                    VerificationTypeSelection(modifier = Modifier.fillMaxWidth()) { verificationType, showExplainer ->
                        onTypeSelected(verificationType, showExplainer)
                    }
                }
            }
        }
    }

    private fun onTypeSelected(verificationType: VerificationType, showExplainer: Boolean) {
        val ssKey = screenSource
        val cTypeName = when (propertyType) {
            null -> ""
            ListingSource.HDB -> "HDB"
            ListingSource.PrivateProperty -> "Private Property"
        }
        // Uses localized strings, so the logged label follows the device language.
        val vTypeName = when (verificationType) {
            VerificationType.Singpass -> getString(R.string.verification_singpass_title)
            VerificationType.Manual -> getString(R.string.verification_manual_title)
        }

        manualVerificationAnalytics.trackPostVerifyPrompt(ssKey, cTypeName, vTypeName)

        // The property type ordinal may be null; listeners must read these exact keys.
        setFragmentResult(
            "VerificationTypeResult",
            bundleOf(
                "VerificationType" to verificationType.ordinal,
                "propertyType" to propertyType?.ordinal,
                "ShowExplainer" to showExplainer,
                "ListingParcelable" to listingParcelable
            )
        )

        // Called after setFragmentResult so the listener gets the result before the sheet goes
        // away.
        dismiss()
    }
}
