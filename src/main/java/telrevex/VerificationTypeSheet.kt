/*
 * Shows a non-cancelable bottom sheet where the user picks HDB or private property, then sends
 * them down a manual or Singpass verification path. Each option's click handler checks a user flag
 * once, when the view is created. It either reports the choice straight to the host or opens a
 * follow-up screen: a selection dialog or an infographic activity. Results from those screens come
 * back through a fragment result listener and two activity launchers. All of them end in
 * launchSingpassIntro or one of the dismissWith helpers. The host receives callbacks only if it
 * implements VerificationSheetListener; the reference is set in onAttach and cleared in onDetach.
 */
package telrevex

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.ListingEvents
import app.analytics.VerificationEvents
import app.binding.ListScreenBinding
import app.listing.ui.BottomSheetListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welsavo.ColorRes
import app.resources.AppBase as MApplication
import app.resources.StringRes
import com.welsavo.models.view.BottomSheetListViewItem
import com.welsavo.ui.telrevex.VerificationInfographicActivity
import com.welsavo.ui.telrevex.VerificationTypeBottomDialogFragment
import com.welsavo.ui.singpass.SingpassIntroPostListingActivity
import app.featureflag.FeatureFlags
import org.koin.android.ext.android.inject
import util2.AppHelper

/**
 * Acts as its own list click listener: the adapter calls onItemClick, which runs the clicked
 * item's own click lambda.
 */
class VerificationTypeSheet : BottomSheetDialogFragment(), BottomSheetListAdapter.OnItemClickListener {

    // region - Launchers & Lifecycle

    private val featureFlags: FeatureFlags by inject()

    /**
     * Read lazily from the arguments that newInstance sets; requireArguments throws if the
     * fragment was built without them.
     */
    private val listingType by lazy { requireArguments().getInt("type") }

    /**
     * Bundle.getString returns the default both when the key is missing and when a null was
     * stored, so newInstance(type, null) reads back as "".
     */
    private val screenSource by lazy { requireArguments().getString("screen_source", "") }

    /**
     * Both launchers are registered as property initializers, so they exist before the fragment
     * reaches CREATED, as registerForActivityResult requires.
     */
    private val singpassLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onSingpassResult(result)
    }

    /**
     * The custom contract hands back a typed VerificationBundleResult, which
     * onVerificationInfographicResult unpacks.
     */
    private val verificationLauncher = registerForActivityResult(
        VerificationInfographicActivity.VerificationContract()
    ) { result ->
        onVerificationInfographicResult(result)
    }

    /**
     * Every call goes through ?., so a host that does not implement the interface gets no
     * callbacks and the sheet still dismisses.
     */
    private var listener: VerificationSheetListener? = null
    /**
     * Assigned in onCreate; onViewCreated and the click handlers run later and rely on that.
     */
    private lateinit var postListingAnalytics: ListingEvents
    private lateinit var manualVerificationAnalytics: VerificationEvents

    // endregion

    // --------------------------------------------------------------------------------------------
    // region - Navigation helpers
    // --------------------------------------------------------------------------------------------

    private fun dismissWithHdbSelection() {
        postListingAnalytics.trackPostManual()
        // The HDB manual path reports onComputeCommissionClicked, the same callback that
        // launchSingpassIntro sends, while the private path reports onManualVerificationProceed.
        listener?.onComputeCommissionClicked()
        dismiss()
    }

    private fun dismissWithPrivatePropertySelection() {
        postListingAnalytics.trackPostManual()
        listener?.onManualVerificationProceed()
        dismiss()
    }

    private fun launchSingpassIntro() {
        // The listener is told before the activity starts, and the sheet stays open;
        // onSingpassResult later dismisses it or finishes the host.
        listener?.onComputeCommissionClicked()
        val intent = SingpassIntroPostListingActivity.createIntent(
            requireContext(),
            screenSource,
            listingType
        )
        singpassLauncher.launch(intent)
    }

    // endregion

    // --------------------------------------------------------------------------------------------
    // region - Fragment Setup & View Hierarchy
    // --------------------------------------------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VerificationSheetListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appBase = requireActivity().application as MApplication
        postListingAnalytics = appBase.listingEvents
        manualVerificationAnalytics = (requireActivity().application as MApplication).getChatPreferences()

        // This extension listens on parentFragmentManager, the same manager that
        // showVerificationTypeSelectionDialog uses, so that dialog's result reaches this block.
        setFragmentResultListener("VerificationTypeResult") { _, bundle ->
            val listingSource = ListingSource.values()[bundle.getInt("propertyType")]
            val showExplainer = bundle.getBoolean("ShowExplainer")
            val verificationType = VerificationMethod.values()[bundle.getInt("VerificationType")]

            if (showExplainer) {
                // Passes ListingSource.HDB whatever propertyType the bundle held, so the
                // infographic is always opened with allowBothVerification set to true.
                showVerificationInfographic(ListingSource.HDB, verificationType)
                return@setFragmentResultListener
            }

            // Only Singpass, or ManualVerification with HDB or PrivateProperty, leads anywhere;
            // every other combination leaves the sheet open.
            when (verificationType) {
                VerificationMethod.Singpass -> launchSingpassIntro()
                VerificationMethod.ManualVerification -> when (listingSource) {
                    ListingSource.HDB -> dismissWithHdbSelection()
                    ListingSource.PrivateProperty -> dismissWithPrivatePropertySelection()
                    else -> { /* no-op */ }
                }
                else -> {}
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            /**
             * Back is forwarded to the activity's dispatcher instead of cancelling the dialog, so
             * the host decides what back does.
             */
            override fun onBackPressed() {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.apply {
            // Outside taps and cancel cannot close the sheet; it closes only through dismiss() or
            // by the host finishing.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The bottom sheet view exists only once the dialog is shown, so it is expanded here.
            setOnShowListener { dlg -> expandBottomSheet(dlg) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the root is returned; onViewCreated binds the same layout again to reach its
        // children.
        return ListScreenBinding.inflate(inflater, container, false).root
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so callbacks never reach an activity this fragment has left.
        listener = null
    }

    // endregion

    // --------------------------------------------------------------------------------------------
    // region - UI Setup (View Created & Bottom Sheet Behavior)
    // --------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Both open events fire each time the view is created, including after recreation.
        postListingAnalytics.trackPostPropertyType()
        manualVerificationAnalytics.trackPostListingTypeOpen(screenSource)

        ListScreenBinding.bind(view).apply {
            // Computed once; the lambdas below capture it. A null refreshUser() or getUser() gives
            // false through == true, while a null getInstance() throws.
            val hasSingpassFlag = MApplication.getInstance()!!.refreshUser()?.getUser()
                ?.let { AppHelper.hasUserFlag8(it) } == true

            // The sheet's title text goes into footerText and titleText is hidden.
            footerText.text = getString(StringRes.sheetTitle)
            titleText.visibility = View.GONE

            recyclerList.layoutManager = LinearLayoutManager(requireContext())
            // Both items use -1 as their first argument and share the same colour and start
            // gravity; only the label and the handler differ.
            recyclerList.adapter = BottomSheetListAdapter(
                requireContext(),
                arrayListOf(
                    BottomSheetListViewItem(
                        -1,
                        getString(StringRes.hdbOption),
                        ColorRes.optionText,
                        Gravity.START,
                        { onHdbOptionClicked(hasSingpassFlag, it) }
                    ),
                    BottomSheetListViewItem(
                        -1,
                        getString(StringRes.privatePropertyOption),
                        ColorRes.optionText,
                        Gravity.START,
                        { onPrivatePropertyOptionClicked(hasSingpassFlag, it) }
                    )
                ),
                this@VerificationTypeSheet
            )
        }
    }

    private fun onHdbOptionClicked(hasSingpassFlag: Boolean, view: View?) {
        postListingAnalytics.trackPostPropertyTypeSource(screenSource, "HDB")

        // With the flag set, the choice goes straight to the listener; without it, the follow-up
        // dialog's answer arrives in the result listener set up in onCreate.
        if (hasSingpassFlag) {
            dismissWithHdbSelection()
        } else {
            showVerificationTypeSelectionDialog(ListingSource.HDB)
        }
    }

    private fun onPrivatePropertyOptionClicked(hasSingpassFlag: Boolean, view: View?) {
        postListingAnalytics.trackPostPropertyTypeSource(screenSource, "Private Property")

        // The branches are the reverse of the HDB handler: without the flag, the infographic opens
        // with manual verification only, and its result is handled in
        // onVerificationInfographicResult.
        if (!hasSingpassFlag) {
            showVerificationInfographic(
                listingSource = ListingSource.PrivateProperty,
                verificationMethod = VerificationMethod.ManualVerification
            )
        } else {
            dismissWithPrivatePropertySelection()
        }
    }

    private fun expandBottomSheet(dialog: DialogInterface) {
        // The cast assumes the dialog built in onCreateDialog, and !! throws if the Material sheet
        // view is not found.
        val behavior = BottomSheetBehavior.from(
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
            )!!
        )
        behavior.state = 3
        // Dragging down cannot hide the sheet, which keeps it in step with the dialog being
        // non-cancelable.
        behavior.isHideable = false
    }

    // endregion

    // --------------------------------------------------------------------------------------------
    // region - Result Handlers (Activity Results)
    // --------------------------------------------------------------------------------------------

    private fun onVerificationInfographicResult(
        result: VerificationInfographicActivity.VerificationContract.VerificationBundleResult
    ) {
        // A null infographic type or property type does nothing, leaving the sheet open.
        when (result.infographicType) {
            VerificationType.Singpass -> launchSingpassIntro()
            VerificationType.Manual -> when (result.propertyType) {
                ListingSource.HDB -> dismissWithHdbSelection()
                ListingSource.PrivateProperty -> dismissWithPrivatePropertySelection()
                null -> {}
            }
            null -> {}
        }
    }

    // Result codes returned by the Singpass intro screen
    private fun onSingpassResult(result: ActivityResult) {
        // Code 99 finishes the host with RESULT_OK, and 101 logs a manual post and closes the
        // sheet; any other code leaves the sheet open.
        when (result.resultCode) {
            99 -> {
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            }
            101 -> {
                postListingAnalytics.trackPostManual()
                dismiss()
            }
        }
    }

    // endregion

    override fun onItemClick(item: BottomSheetListViewItem?, position: Int) {
        // The fragment's own view is passed, which is null once the view is destroyed.
        item?.onClickListener?.onClick(view)
    }

    // --------------------------------------------------------------------------------------------
    // region - Dialog Helpers (Verification + Listener Callbacks)
    // --------------------------------------------------------------------------------------------

    private fun showVerificationInfographic(
        listingSource: ListingSource,
        verificationMethod: VerificationMethod
    ) {
        // allowBothVerification is true only for HDB, so a private property request cannot offer
        // both methods.
        verificationLauncher.launch(
            VerificationInfographicActivity.VerificationContract.VerificationBundle(
                screenSource = screenSource,
                allowBothVerification = listingSource == ListingSource.HDB,
                verificationType = verificationMethod,
                propertyType = listingSource
            )
        )
    }

    private fun showVerificationTypeSelectionDialog(propertyType: ListingSource) {
        // Shown on parentFragmentManager so its fragment result reaches the listener registered in
        // onCreate.
        VerificationTypeBottomDialogFragment
            .newInstance(screenSource, propertyType)
            .show(parentFragmentManager, "VerificationTypeSelectionDialog")
    }

    /**
     * The host activity implements this; onAttach picks it up only when the context is an instance
     * of it.
     */
    interface VerificationSheetListener {
        fun onComputeCommissionClicked()
        fun onManualVerificationProceed()
    }

    // endregion

    companion object {
        /**
         * screenSource may be null; the lazy reader turns a stored null into "".
         */
        fun newInstance(listingType: Int, screenSource: String?): VerificationTypeSheet {
            return VerificationTypeSheet().apply {
                arguments = bundleOf(
                    "type" to listingType,
                    "screen_source" to screenSource
                )
            }
        }
    }
}
