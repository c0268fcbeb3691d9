/*
 * Shows the user's own listings in a pull-to-refresh list and sends each per-listing action to a
 * view-model call or another screen. Data comes from MListingsViewModel.filterSortMListings as
 * LiveData. One shared listingsObserver renders it through showListingItems into MyListingsAdapter
 * or the empty state. Every reload, sort change and returned result follows the same order: detach
 * observers from the current source, make sure the observer exists, set isFirstPage, then observe
 * the new LiveData, so one source drives the list at a time. Child screens report back either
 * through registered launchers or through request codes in onActivityResult, and most paths end in
 * a reload or a re-query.
 */
package com.welsavo.ui.mainnavi.mlistings

import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.PostListingStatus
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.view.BottomSheetListViewItem
import com.welsavo.models.view.ListingViewItem
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.MListingsViewModel
import com.welsavo.models.viewmodel.projectdetails.getCountry
import com.welsavo.ui.AuthActivity
import com.welsavo.ui.mainnavi.ScheduleActivity
import com.welsavo.ui.telrevex.PostListingDocUploadDisabledActivity
import com.welsavo.ui.telrevex.PostListingSummaryActivity
import com.welsavo.ui.telrevex.PostListingSummaryMYActivity
import com.welsavo.ui.telrevex.PostListingSummaryPHActivity
import com.welsavo.ui.telrevex.PostListingUploadDocumentActivity
import com.welsavo.ui.telrevex.VerificationInfographicActivity
import com.welsavo.ui.telrevex.VerificationTypeBottomDialogFragment
import com.welsavo.ui.singpass.SingpassIntroVerifyListingActivity
import app.listing.ui.MyListingsAdapter
import app.analytics.ListingEvents
import app.callback2.VerticalEdgeSpacingDecoration
import dialog.ListBottomSheetDialog
import dialog.MessageDialog
import app.featureflag.FeatureFlags
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import telrevex.ListingPopUpDialogFragment
import telrevex.ListingSource
import telrevex.VerificationMethod
import telrevex.VerificationType
import app.listing.detail.ConfirmDialogFragment
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import app.pin.LoadingDialog
import app.listing.ListingPopUpStore
import util2.AppPreferences
import util2.DebugLog
import util2.ModelMapper
import util2.SnackbarUtils

class MListingsActivity : AuthActivity() {

    companion object {
        /**
         * Log tag used by the DebugLog calls in this class.
         */
        val TAG: String = MListingsActivity::class.java.simpleName
    }

    /**
     * Koin resolves these lazily on first access, so nothing is looked up until a method reads
     * them.
     */
    private val featureFlags: FeatureFlags by inject()
    private val listingPopUpStore: ListingPopUpStore by inject()
    private val appPreferences: AppPreferences by inject()

    /**
     * Shows the post-listing popup anchored on rootView with the given screen name, then sends the
     * "post_listing_popup_page" event. If a JSON put throws, the error is only printed and the
     * event is still sent with whatever was already put. The toolbar's left area, the add button
     * and the empty-state label all call this.
     */
    private fun logPopupView(screen: String) {
        showPostListingPopup(rootView, screen)
        val eventParams = JSONObject()
        try {
            eventParams.put("source", "my_listings")
            eventParams.put("countryCode", getCountry(appPreferences))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        MApplication.getInstance()?.trackEvent(
            "post_listing_popup_page", eventParams,
            MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
        )
    }

    /**
     * These are filled in onCreate and read with !!, so touching them before onCreate has run
     * throws a NullPointerException.
     */
    var listingsViewModel: MListingsViewModel? = null
    var countryViewModel: CountryViewModel? = null
    var recyclerView: RecyclerView? = null
    var layoutManager: LinearLayoutManager? = null
    var listingsAdapter: MyListingsAdapter? = null
    var emptyStateLayout: RelativeLayout? = null
    var loadingAnimation: LottieAnimationView? = null
    var loadingLabel: TextView? = null
    var toolbar: Toolbar? = null
    var toolbarTitle: TextView? = null
    var appBarLayout: AppBarLayout? = null
    var itemDecoration: VerticalEdgeSpacingDecoration? = null
    var rootView: View? = null
    var addListingButton: FloatingActionButton? = null
    var sortButton: LinearLayout? = null
    var filterButton: LinearLayout? = null
    var sortLabel: TextView? = null
    var emptyStateHint: TextView? = null
    /**
     * Shown before each listing mutation and dismissed with a delay once that call's LiveData
     * emits a status other than LOADING.
     */
    var progressController: LoadingDialog? = null
    private var swipeRefresh: SwipeRefreshLayout? = null
    /**
     * Set false in onPause; onResume expands the app bar only while this is true.
     */
    var isActive = true
    /**
     * Stops a second reload from starting. reloadListings sets it; the listings observer clears it
     * on any non-LOADING resource, and the reload's catch block clears it if setup throws.
     */
    private var isReloading = false
    /**
     * Tells the observer whether the next SUCCESS should rebuild the adapter (true) or update
     * items in place (false). Reloads, sort choices and filter results set it true; the first
     * SUCCESS clears it, and the 105/108/188 result paths clear it as well.
     */
    private var isFirstPage = true
    /**
     * onEdit, onResumeDraft and onItemClick record the tapped item and its adapter index here.
     * Result codes 108 and 188 re-query only when both are set, meaning the position is above -1.
     */
    private var selectedListing: ListingViewItem? = null
    private var selectedPosition: Int = -1
    /**
     * One observer instance is reused across every LiveData source, so removeObserver can detach
     * it from the old source before it is attached to a new one.
     */
    private var listingsObserver: Observer<Resource<List<Listing>?>>? = null
    lateinit var postListingAnalytics: ListingEvents

    /**
     * For result codes 88 and 100, the "CurrentListing" parcelable is forwarded to
     * PostListingSummaryActivity, and its result comes back through postSummaryLauncher. Code 99
     * reloads the list, and any other code is ignored.
     */
    private val singpassVerifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            88, 100 -> {
                // The !! throws if the result carries no Intent or no "CurrentListing" extra.
                val parcelable = result.data?.getParcelableExtra<ListingParcelable>("CurrentListing")!!
                val intent = Intent(this, PostListingSummaryActivity::class.java)
                intent.putExtra("intent_xtra_listing_parc", parcelable)
                intent.putExtra("intent_xtra_listing_id", parcelable.uid)
                postSummaryLauncher.launch(intent)
            }
            99 -> {
                reloadListings()
            }
        }
    }

    private val postSummaryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            reloadListings()
        }
    }

    /**
     * The infographic returns the chosen type. Singpass and Manual continue into their flows with
     * the returned parcelable; any other type, including null, does nothing.
     */
    private val verificationLauncher = registerForActivityResult(
        VerificationInfographicActivity.VerificationContract()
    ) { result ->
        when (result.infographicType) {
            VerificationType.Singpass -> launchSingpassVerify(result.listingParcelable!!)
            VerificationType.Manual -> launchManualVerify(result.listingParcelable!!)
            else -> {
            }
        }
    }

    private val manualVerifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            reloadListings()
        }
    }

    /**
     * Builds the view models, then the toolbar, views and listeners. It shows any listings the
     * view model already holds and then starts a fresh reload. The order matters: setupAdapter
     * must run before any observer can call showListingItems, which uses listingsAdapter!!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_storefront_my_listings)

        // Throws ClassCastException if the application object is not an MApplication.
        val app = application as MApplication
        postListingAnalytics = app.listingEvents
        // Custom factories are needed because both view models take constructor arguments.
        // ViewModelProvider reuses an existing instance for this activity, so a factory runs only
        // when none exists yet.
        countryViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = applicationContext as MApplication
                @Suppress("UNCHECKED_CAST")
                return CountryViewModel(app) as T
            }
        }).get(CountryViewModel::class.java)
        // Created after countryViewModel because the constructor takes its chosenCountry, falling
        // back to "SGP" when that is null.
        listingsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = applicationContext as MApplication
                @Suppress("UNCHECKED_CAST")
                return MListingsViewModel(app, countryViewModel?.chosenCountry ?: "SGP") as T
            }
        }).get(MListingsViewModel::class.java)
        progressController = LoadingDialog(this)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // These calls enable the up arrow, which gives the toolbar the navigationIcon that is
        // tinted just below with !!.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = ""
        toolbar!!.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(this, R.color.toolbar_icon),
            PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)

        val toolbarLeft = toolbar!!.findViewById<LinearLayout>(R.id.adapterToolbarLeft)
        val toolbarRight = toolbar!!.findViewById<TextView>(R.id.adapterToolbarRight)
        toolbarTitle = toolbar!!.findViewById(R.id.adapterToolbarTitle)
        toolbarLeft.visibility = View.VISIBLE
        toolbarRight.visibility = View.GONE
        toolbarTitle!!.visibility = View.VISIBLE
        toolbarTitle!!.text = getString(R.string.tab_listings)

        toolbarLeft.setOnClickListener { logPopupView("My Listings") }

        addListingButton = findViewById(R.id.toolbarAddListingButton)
        addListingButton!!.setOnClickListener { logPopupView("Plus Sign") }
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        emptyStateLayout = findViewById<View>(R.id.emptyStateLayout) as RelativeLayout
        loadingAnimation = findViewById(R.id.emptyStateAnimation)
        loadingLabel = findViewById(R.id.emptyStateLabel)
        rootView = findViewById(R.id.rootView)
        sortButton = findViewById(R.id.toolbarSortButton)
        filterButton = findViewById(R.id.toolbarFilterButton)
        sortLabel = findViewById(R.id.toolbarDateSorter)
        emptyStateHint = findViewById(R.id.emptyStateHint)

        sortButton!!.setOnClickListener { showListingOptions() }

        // The filter screen gets the current filter flag and the status filter as an IntArray of
        // PostListingStatus ordinals. onActivityResult case 191 maps those ordinals back through
        // PostListingStatus.values().
        filterButton!!.setOnClickListener {
            val intent = Intent(this, MListingsFilterActivity::class.java)
            intent.putExtra("intent_xtra_mlisting_filter_flag", listingsViewModel!!.mFilterFlag)
            intent.putExtra(
                "intent_xtra_mlisting_filter_status",
                listingsViewModel!!.statusFilter?.map { it.ordinal }?.toIntArray()
            )
            // 191: filter screen request
            startActivityForResult(intent, 191)
        }

        swipeRefresh = findViewById(R.id.mSwipeRefresh)
        swipeRefresh!!.setColorSchemeResources(
            R.color.swipe_refresh_primary,
            R.color.swipe_refresh_secondary,
            R.color.swipe_refresh_tertiary
        )
        // A pull during a running reload starts nothing new; the spinner is then cleared by the
        // running load's observer.
        swipeRefresh!!.setOnRefreshListener {
            if (!isReloading) {
                reloadListings()
            }
        }
        loadingLabel!!.setOnClickListener { logPopupView("My Listings") }
        emptyStateHint!!.text = getString(R.string.label_start_creating_listings_now)

        // A sort flag of 1 shows the date-descending label; any other value shows the priority
        // label. showListingItems applies the same rule again after each render.
        if (listingsViewModel!!.mSortFlag == 1) sortLabel!!.text =
            getString(
                R.string.label_sort_by_date_descending
            ) else sortLabel!!.text = getString(R.string.label_sort_by_priority)
        layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        // An empty adapter is set up front, so showListingItems and getIndexOfItem have an adapter
        // before any data arrives.
        setupAdapter(null)

        if (listingsObserver == null) createListingsObserver()
        // When the view model already holds a source with no active observer, the observer is
        // attached to it and its cached data is shown at once. reloadListings then replaces that
        // source.
        if (listingsViewModel!!.mySortedFilteredListings != null) {
            if (!listingsViewModel!!.mySortedFilteredListings!!.hasActiveObservers()) {
                listingsViewModel!!.mySortedFilteredListings!!.observe(this, listingsObserver!!)
                if (listingsViewModel!!.mySortedFilteredListings!!.value != null) {
                    DebugLog.d(TAG, " initializing view " + listingsViewModel!!.mySortedFilteredListings!!.value!!.status)
                    if (listingsViewModel!!.mySortedFilteredListings!!.value!!.data != null) {
                        showListingItems(listingsViewModel!!.mySortedFilteredListings!!.value!!.data, false)
                    }
                }
            }
        }

        // Runs on every onCreate, with the force argument true, even when cached data was just
        // shown.
        reloadListings()

        // Reads only the first value of the stored popup-shown flag. The popup appears only if
        // that flag is false and the stored country is exactly "SGP".
        lifecycleScope.launch {
            if (!listingPopUpStore.isListingPopUpShown().first() &&
                getCountry(appPreferences) == "SGP") {
                ListingPopUpDialogFragment.newInstance("My Listings").show(supportFragmentManager, "ListingPopUpDialog")
            }
        }

        // Handles the choice from VerificationTypeBottomDialogFragment. "VerificationType" is an
        // ordinal into VerificationMethod, and an index out of range throws. When "ShowExplainer"
        // is true the infographic comes first; otherwise Singpass or manual verification starts
        // directly, and other methods are ignored.
        supportFragmentManager.setFragmentResultListener("VerificationTypeResult", this)
        { _, bundle ->
            val verificationType =
                VerificationMethod.values()[bundle.getInt("VerificationType")]
            val showExplainer = bundle.getBoolean("ShowExplainer")
            val parcelable = bundle.getParcelable<ListingParcelable>("ListingParcelable")
            if (showExplainer) launchVerificationInfographic(
                true,
                verificationType,
                parcelable!!
            ) else when (verificationType) {
                VerificationMethod.Singpass -> launchSingpassVerify(parcelable!!)
                VerificationMethod.ManualVerification -> launchManualVerify(parcelable!!)
                else -> {
                }
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Treats the toolbar up arrow as a back press.
            onBackPressed(); return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        try {
            // Writes -1 on pause and 123 on resume, so "spk_curr_activity" holds 123 only while
            // this screen is resumed. "spk_last_activity" keeps 123 after the pause.
            appPreferences.putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        isActive = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        try {
            appPreferences.putInt("spk_curr_activity", 123)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            appPreferences.putInt("spk_last_activity", 123)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (isActive) {
                appBarLayout!!.setExpanded(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the request codes started with startActivityForResult. Each case rebuilds the list
     * from filterSortMListings with the force argument false, and each case swallows its own
     * exceptions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Case 105 re-queries on RESULT_OK, and only when the current source has no active
            // observers.
            105 -> try {
                if (resultCode == RESULT_OK) {
                    isFirstPage = false
                    if (!listingsViewModel!!.mySortedFilteredListings!!.hasActiveObservers()) {
                        if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                            listingsObserver!!
                        )
                        if (listingsObserver == null) createListingsObserver()
                        val listingData = listingsViewModel!!.filterSortMListings(
                            countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                            listingsViewModel!!.statusFilter, listingsViewModel!!.mSortFlag, false
                        )
                        listingData.observe(this, listingsObserver!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Case 108 ignores resultCode and re-queries whenever a listing was selected. It does
            // not check for active observers.
            108 -> try {
                if (selectedPosition > -1 && selectedListing != null) {
                    isFirstPage = false
                    if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                        listingsObserver!!
                    )
                    if (listingsObserver == null) createListingsObserver()
                    val listingData = listingsViewModel!!.filterSortMListings(
                        countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                        listingsViewModel!!.statusFilter, listingsViewModel!!.mSortFlag, false
                    )
                    listingData.observe(this, listingsObserver!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 188: edit listing request
            188 -> try {
                if (resultCode == RESULT_OK) {
                    // The snackbar shows on every RESULT_OK, even when the re-query below is
                    // skipped because no listing was selected or the source still has active
                    // observers.
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.msg_listing_updated), null, -1)
                    if (selectedPosition > -1 && selectedListing != null) {
                        isFirstPage = false
                        if (!listingsViewModel!!.mySortedFilteredListings!!.hasActiveObservers()) {
                            DebugLog.d(TAG, "onActivityResult - ListingDetails - does not have any active observer")
                            if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                                listingsObserver!!
                            )
                            if (listingsObserver == null) createListingsObserver()
                            val listingData = listingsViewModel!!.filterSortMListings(
                                countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                                listingsViewModel!!.statusFilter, listingsViewModel!!.mSortFlag, false
                            )
                            listingData.observe(this, listingsObserver!!)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 191: filter screen request
            191 -> if (resultCode == RESULT_OK) {
                try {
                    // Detaches every observer this activity registered on the old source before
                    // the filtered query replaces it.
                    listingsViewModel!!.mySortedFilteredListings!!.removeObservers(this)
                    if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                        listingsObserver!!
                    )
                    if (listingsObserver == null) createListingsObserver()
                    isFirstPage = true
                    val chosenCountry = countryViewModel!!.chosenCountry
                    // The !! throws on a RESULT_OK with no Intent; the catch block below only
                    // prints the error. A missing flag extra falls back to 0.
                    val filterFlag = data!!.getIntExtra("intent_xtra_mlisting_filter_flag", 0)
                    val statusFilter = data.getIntArrayExtra("intent_xtra_mlisting_filter_status")
                        ?.map { PostListingStatus.values()[it] }
                    val listingData = listingsViewModel!!.filterSortMListings(
                        chosenCountry, filterFlag,
                        statusFilter, listingsViewModel!!.mSortFlag, false
                    )
                    listingData.observe(this, listingsObserver!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Runs after the cases above, so the base class still receives every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the sort bottom sheet. The items list is given to setItems before its entries are
     * added. The lambdas capture v so each choice can dismiss the sheet. Each choice relabels the
     * sort, swaps the source and sets isFirstPage so the result rebuilds the adapter.
     */
    private fun showListingOptions() {
        try {
            val items = ArrayList<BottomSheetListViewItem>()
            val v = ListBottomSheetDialog().setTitle(getString(R.string.menu_sort_by))
                    .setItems(items).setHasDecorator(true)
            val color = R.color.bottom_sheet_item_text
            items.add(BottomSheetListViewItem(
                -1,
                getString(R.string.menu_sort_by_date_desc),
                color,
                3
            ) {
                v.dismiss()
                sortLabel!!.text = getString(R.string.label_sort_by_date_descending)
                listingsViewModel!!.mySortedFilteredListings!!.removeObservers(this)
                if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                    listingsObserver!!
                )
                if (listingsObserver == null) createListingsObserver()
                isFirstPage = true
                // Sort flag 1 is the flag the sort label treats as date descending.
                val listingData = listingsViewModel!!.filterSortMListings(
                    countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                    listingsViewModel!!.statusFilter, 1, false
                )
                listingData.observe(this, listingsObserver!!)
            })
            items.add(BottomSheetListViewItem(
                -1,
                getString(R.string.menu_sort_by_status_stats_desc),
                color,
                3
            ) {
                v.dismiss()
                sortLabel!!.text = getString(R.string.label_sort_by_priority)
                listingsViewModel!!.mySortedFilteredListings!!.removeObservers(this)
                if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                    listingsObserver!!
                )
                if (listingsObserver == null) createListingsObserver()
                isFirstPage = true
                // Sort flag 2 is the value reloadListings also uses when mSortFlag is 0.
                val listingData = listingsViewModel!!.filterSortMListings(
                    countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                    listingsViewModel!!.statusFilter, 2, false
                )
                listingData.observe(this, listingsObserver!!)
            })
            v.show(supportFragmentManager, "removeListingDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any emission that carries data, including LOADING, first updates the items in place. A
     * terminal status then ends the reload and stops the spinner. SUCCESS renders again with reset
     * set to isFirstPage, then clears the flag. Example: after a reload, LOADING with cached rows
     * updates in place; SUCCESS with three rows rebuilds the adapter; a later SUCCESS only
     * updates. A failure shows its errorMessage, or the no-bookings string when there is none.
     */
    private fun createListingsObserver() {
        listingsObserver = Observer { resource ->
            if (resource?.data != null) showListingItems(resource.data, false)
            if (resource?.status != Status.LOADING) {
                isReloading = false
                if (swipeRefresh != null) {
                    swipeRefresh!!.isRefreshing = false
                }
                if (resource?.status == Status.SUCCESS) {
                    showListingItems(resource.data, isFirstPage)
                    isFirstPage = false
                } else if (resource?.errorMessage != null) {
                    SnackbarUtils.showSnackbar(rootView, resource.errorMessage, null, -1)
                } else {
                    SnackbarUtils.showSnackbar(
                        rootView, resources.getString(R.string.label_no_bookings), null, -1
                    )
                }
            }
        }
    }

    /**
     * A non-empty list switches to the list view and either updates the adapter or rebuilds it
     * when reset is true. A null or empty list shows the empty state only if the adapter still has
     * items, and then clears them; an adapter that is already empty leaves the views as they are.
     * Errors are printed and swallowed.
     */
    private fun showListingItems(listings: List<Listing>?, reset: Boolean) {
        try {
            if (listings != null && listings.isNotEmpty()) {
                showListingsView()
                if (!reset) listingsAdapter!!.updateItems(toViewItems(listings)) else setupAdapter(listings)
            } else {
                if (listingsAdapter!!.getItemCount() > 0) {
                    showEmptyState()
                    listingsAdapter!!.updateItems(ArrayList())
                }
            }
            if (listingsViewModel!!.mSortFlag == 1) sortLabel!!.text =
                getString(
                    R.string.label_sort_by_date_descending
                ) else sortLabel!!.text = getString(R.string.label_sort_by_priority)
            // The old decoration is removed before a new one is added, so spacing never stacks
            // across renders. A null list removes it without adding one. Example: five listings
            // add VerticalEdgeSpacingDecoration(0, 0, spacing, 5).
            if (itemDecoration != null) recyclerView!!.removeItemDecoration(itemDecoration!!)
            if (listings != null) {
                itemDecoration = VerticalEdgeSpacingDecoration(
                    0, 0, resources.getDimensionPixelSize(
                        R.dimen.listing_item_spacing
                    ), listings.size
                )
                recyclerView!!.addItemDecoration(itemDecoration!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts a forced load (last argument true) through the shared detach-and-observe sequence. A
     * call made while isReloading is true does nothing. If setup throws, isReloading is reset so a
     * later pull can try again.
     */
    private fun reloadListings() {
        DebugLog.d(TAG, "reloadMyListing")
        if (!isReloading) {
            try {
                swipeRefresh!!.isRefreshing = true
                isReloading = true
                listingsViewModel!!.mySortedFilteredListings!!.removeObservers(this)
                if (listingsObserver != null) listingsViewModel!!.mySortedFilteredListings!!.removeObserver(
                    listingsObserver!!
                )
                if (listingsObserver == null) createListingsObserver()
                isFirstPage = true
                // A sort flag of 0 falls back to sort flag 2
                val sortFlag =
                    if (listingsViewModel!!.mSortFlag == 0) 2 else listingsViewModel!!.mSortFlag
                val listingData = listingsViewModel!!.filterSortMListings(
                    countryViewModel!!.chosenCountry, listingsViewModel!!.mFilterFlag,
                    listingsViewModel!!.statusFilter, sortFlag, true
                )
                listingData.observe(this, listingsObserver!!)
            } catch (e: Exception) {
                e.printStackTrace()
                isReloading = false
            }
        }
    }

    /**
     * Expands the app bar, hides the title and the list, and plays the empty-state animation at
     * 0.85 speed. The label fades in after a 1000 ms start offset; if the fade animation fails to
     * load, the error is ignored.
     */
    private fun showEmptyState() {
        appBarLayout!!.setExpanded(true)
        emptyStateLayout!!.visibility = View.VISIBLE
        toolbarTitle!!.visibility = View.GONE
        recyclerView!!.visibility = View.GONE
        loadingAnimation!!.visibility = View.VISIBLE
        loadingAnimation!!.speed = .85f
        loadingAnimation!!.playAnimation()
        try {
            val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.quick_fade_in)
            fadeInAnimation.startOffset = 1000L
            loadingLabel!!.startAnimation(fadeInAnimation)
            loadingLabel!!.visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Creates a fresh adapter from the mapped listings each time and attaches it to the
     * RecyclerView. It is called with null from onCreate and with data when a first-page SUCCESS
     * arrives. The callback object below handles every per-listing action; in most of them the
     * analytics call is made only when the stored country equals "SGP", ignoring case.
     */
    private fun setupAdapter(listings: List<Listing>?) {
        val viewItems = toViewItems(listings)
        listingsAdapter = MyListingsAdapter(
            this, viewItems, featureFlags, postListingAnalytics,
            object : MyListingsAdapter.ListingActionCallback {
                override fun onMarkRented(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        "Mark as rented"
                    )
                    progressController!!.show()
                    // Calls setMListingToSold and observes the returned LiveData with this
                    // activity as owner. When both are present, an error message takes priority
                    // over success; success logs "listing_sold" and shows the sold message.
                    val rentToWho = listingsViewModel!!.setMListingToSold(item.listingUid)
                    rentToWho.observe(
                        this@MListingsActivity
                    ) { resource: Resource<*>? ->
                        DebugLog.d(TAG, "setMListingToRent " + resource?.status.toString())
                        if (resource?.status != Status.LOADING) {
                            progressController!!.dismissDelayed()
                            if (resource?.errorMessage != null && rootView != null) {
                                SnackbarUtils.showSnackbar(rootView, resource?.errorMessage, null, -1)
                            } else if (resource?.status == Status.SUCCESS) {
                                try {
                                    val eventParams = JSONObject()
                                    eventParams.put("listing_id", item.listingUid)
                                    eventParams.put("countryCode", countryViewModel!!.chosenCountry)
                                    MApplication.getInstance()?.trackEvent(
                                        "listing_sold", eventParams,
                                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                                    )
                                } catch (e: Exception) {
                                }
                                SnackbarUtils.showSnackbar(
                                    rootView, getString(R.string.msg_sold_succeeded), null, -1
                                )
                            }
                        }
                    }
                }

                override fun onEdit(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        "Edit Listing"
                    )
                    selectedListing = item
                    selectedPosition = listingsAdapter!!.getIndexOfItem(item)
                    // "PHL" and "MYS" each open their own summary screen, and any other country
                    // opens PostListingSummaryActivity. The result returns under request code 188.
                    val intent =
                        if (countryViewModel!!.chosenCountry == "PHL") Intent(
                            this@MListingsActivity,
                            PostListingSummaryPHActivity::class.java
                        )
                        else if (countryViewModel!!.chosenCountry == "MYS") Intent(
                            this@MListingsActivity,
                            PostListingSummaryMYActivity::class.java
                        )
                        else Intent(
                            this@MListingsActivity,
                            PostListingSummaryActivity::class.java
                        )
                    intent.putExtra("intent_xtra_listing_id", item.listingUid)
                    intent.putExtra("intent_request_code", 123)
                    startActivityForResult(intent, 188)
                }

                override fun onMarkNotSold(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        "Mark as not sold"
                    )
                    progressController!!.show()
                    // Calls setMListingToUnSold. It shares that call with onMarkNotRented and
                    // differs only in the event name and message.
                    val stillForSale = listingsViewModel!!.setMListingToUnSold(item.listingUid)
                    stillForSale.observe(
                        this@MListingsActivity
                    ) { resource: Resource<*>? ->
                        DebugLog.d(TAG, "onUnsoldClicked " + resource?.status.toString())
                        if (resource?.status != Status.LOADING) {
                            progressController!!.dismissDelayed()
                            if (rootView != null && resource?.errorMessage != null) {
                                SnackbarUtils.showSnackbar(rootView, resource?.errorMessage, null, -1)
                            } else if (resource?.status == Status.SUCCESS) {
                                try {
                                    val eventParams = JSONObject()
                                    eventParams.put("listing_id", item.listingUid)
                                    eventParams.put("countryCode", countryViewModel!!.chosenCountry)
                                    MApplication.getInstance()?.trackEvent(
                                        "listing_unsold", eventParams,
                                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                                    )
                                } catch (e: Exception) {
                                }
                                SnackbarUtils.showSnackbar(
                                    rootView, getString(R.string.msg_markSoldListingRevertSucceeded), null, -1
                                )
                            }
                        }
                    }
                }

                override fun onMarkNotRented(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        "Mark as not rented"
                    )
                    progressController!!.show()
                    // Uses the same setMListingToUnSold call as onMarkNotSold, logging
                    // "listing_unrented" instead.
                    val stillForRent = listingsViewModel!!.setMListingToUnSold(item.listingUid)
                    stillForRent.observe(
                        this@MListingsActivity
                    ) { resource: Resource<*>? ->
                        DebugLog.d(TAG, "onUnrentClicked " + resource?.status.toString())
                        if (resource?.status != Status.LOADING) {
                            progressController!!.dismissDelayed()
                            if (rootView != null && resource?.errorMessage != null) {
                                SnackbarUtils.showSnackbar(rootView, resource?.errorMessage, null, -1)
                            } else if (resource?.status == Status.SUCCESS) {
                                try {
                                    val eventParams = JSONObject()
                                    eventParams.put("listing_id", item.listingUid)
                                    eventParams.put("countryCode", countryViewModel!!.chosenCountry)
                                    MApplication.getInstance()?.trackEvent(
                                        "listing_unrented", eventParams,
                                        MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                                    )
                                } catch (e: Exception) {
                                }
                                SnackbarUtils.showSnackbar(
                                    rootView, getString(R.string.msg_markRentedListingRevertSucceeded), null, -1
                                )
                            }
                        }
                    }
                }

                override fun onMarkSold(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        "Mark as sold"
                    )
                    progressController!!.show()
                    // On success this action only shows a snackbar and sends no tracking event.
                    val stillForSale = listingsViewModel!!.setMListingToSold(item.listingUid)
                    stillForSale.observe(this@MListingsActivity) { resource: Resource<*>? ->
                        DebugLog.d(TAG, "setMListingToSold " + resource?.status.toString())
                        if (resource?.status != Status.LOADING) {
                            progressController!!.dismissDelayed()
                            if (rootView != null && resource?.errorMessage != null) {
                                SnackbarUtils.showSnackbar(rootView, resource.errorMessage, null, -1)
                            } else if (resource?.status == Status.SUCCESS) {
                                SnackbarUtils.showSnackbar(
                                    rootView, getString(R.string.msg_markSoldListingSucceeded), null, -1
                                )
                            }
                        }
                    }
                }

                override fun onDelete(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction("Delete Listing")
                    // Asks for confirmation first. The positive button starts the delete and
                    // dismisses the dialog right away, without waiting for the result. The
                    // observer below reports the outcome.
                    MessageDialog()
                        .setTitle(getString(R.string.title_remove_listing))
                        .setContent(getString(R.string.description_remove_listing))
                        .setPositive(getString(R.string.menu_remove)) { dialog: Dialog ->
                            progressController!!.show()
                            val deleted = listingsViewModel!!.deleteMListing(item.listingUid)
                            deleted.observe(this@MListingsActivity) { resource: Resource<*>? ->
                                DebugLog.d(TAG, "deleteMListing" + resource?.status.toString())
                                if (resource?.status != Status.LOADING) {
                                    progressController!!.dismissDelayed()
                                    // A BaseResponse that says it was not successful shows the
                                    // generic failure message and returns, so any errorMessage on
                                    // the same resource is not shown.
                                    val response = resource?.data as BaseResponse?
                                    if (response != null && !response.isSuccessful && rootView != null) {
                                        SnackbarUtils.showSnackbar(
                                            rootView, getString(R.string.msg_remove_listing_failed), null, -1
                                        )
                                        return@observe
                                    }
                                    if (rootView != null && resource?.errorMessage != null) {
                                        SnackbarUtils.showSnackbar(rootView, resource?.errorMessage, null, -1)
                                    }
                                }
                            }
                            dialog.dismiss()
                        }
                        .setNegative(resources.getString(R.string.menu_keep)) { dialog: Dialog -> dialog.dismiss() }
                        .show(supportFragmentManager, "deleteDialog")
                }

                override fun onResumeDraft(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true))
                        postListingAnalytics.trackMyListingsMoreAction(getString(R.string.post_listing_continue_posting))
                    selectedListing = item
                    selectedPosition = listingsAdapter!!.getIndexOfItem(item)
                    // The summary intent replaces the activity's own intent
                    if (countryViewModel!!.chosenCountry == "PHL") {
                        this@MListingsActivity.intent = Intent(this@MListingsActivity, PostListingSummaryPHActivity::class.java)
                    } else if (countryViewModel!!.chosenCountry == "MYS") {
                        this@MListingsActivity.intent = Intent(this@MListingsActivity, PostListingSummaryMYActivity::class.java)
                    } else {
                        this@MListingsActivity.intent = Intent(this@MListingsActivity, PostListingSummaryActivity::class.java)
                    }
                    // The screen-source extra tells the summary screen this came from the
                    // more-actions menu. Request code 188 sends the result through the same path
                    // as onEdit.
                    intent.putExtra("intent_xtra_screen_source", "Listings More Actions")
                    intent.putExtra("intent_xtra_listing_id", item.listingUid)
                    intent.putExtra("intent_request_code", 123)
                    startActivityForResult(intent, 188)
                }

                override fun onOpenHouses(item: ListingViewItem) {
                    startActivity(Intent(this@MListingsActivity, ScheduleActivity::class.java).putExtra("intent_xtra_listing_uid", item.listingUid))
                }

                // Only records the selection and the analytics event; this callback opens no
                // screen.
                override fun onItemClick(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction("View Listing")
                    selectedListing = item
                    selectedPosition = listingsAdapter!!.getIndexOfItem(item)
                }

                override fun onRejected(item: ListingViewItem) {
                    launchVerificationInfographic(false, VerificationMethod.ManualVerification, item.listingParcelable)
                }

                override fun onVerify(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        getString(R.string.verify_ownership)
                    )
                    // Passes item.listingType, whereas launchSingpassVerify passes
                    // parcelable.type. The result comes back through singpassVerifyLauncher.
                    val intent = SingpassIntroVerifyListingActivity.newIntent(
                        this@MListingsActivity,
                        "My Listings",
                        item.listingType,
                        item.listingParcelable
                    )
                    singpassVerifyLauncher.launch(intent)
                }

                override fun onRenew(item: ListingViewItem) {
                    if (getCountry(appPreferences).equals("SGP", ignoreCase = true)) postListingAnalytics.trackMyListingsMoreAction(
                        getString(R.string.post_listing_repost)
                    )
                    // A banned listing is not renewed. Any dialog already shown under this tag is
                    // dismissed first, so only one confirm dialog is on screen.
                    if (item.listingParcelable.isBanned()) {
                        (supportFragmentManager.findFragmentByTag("BannedListingDialogFragment") as? ConfirmDialogFragment)
                            ?.dismiss()
                        ConfirmDialogFragment.newInstance().show(supportFragmentManager, "BannedListingDialogFragment")
                    } else {
                        progressController!!.show()
                        val renewed = listingsViewModel!!.refreshMListing(item.listingUid)

                        renewed.observe(this@MListingsActivity) { resource: Resource<*>? ->
                            DebugLog.d(TAG, "refreshMListing " + resource?.status.toString())
                            if (resource?.status != Status.LOADING) {
                                progressController!!.dismissDelayed()
                                // Any errorMessage shows the network-unavailable string instead of
                                // the message returned with the resource.
                                if (resource?.errorMessage != null && rootView != null) {
                                    SnackbarUtils.showSnackbar(
                                        rootView, getString(R.string.msg_network_unavailable), null, -1
                                    )
                                } else if (resource?.status == Status.SUCCESS) {
                                    try {
                                        val eventParams = JSONObject()
                                        eventParams.put("listing_id", item.listingUid)
                                        eventParams.put("countryCode", countryViewModel!!.chosenCountry)
                                        MApplication.getInstance()?.trackEvent(
                                            "listing_renewed", eventParams,
                                            MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE
                                        )
                                    } catch (e: Exception) {
                                    }
                                    SnackbarUtils.showSnackbar(
                                        rootView, getString(R.string.msg_refresh_succeeded), null, -1
                                    )
                                }
                            }
                        }
                    }
                }

                override fun onResubmit(item: ListingViewItem) {
                    // propertyType 1, the value launchVerificationInfographic maps to
                    // ListingSource.HDB, lets the user pick a verification method; any other type
                    // goes straight to the manual-verification infographic.
                    if (item.listingParcelable.propertyType == 1) {
                        showVerificationTypeSelection(item.listingParcelable)
                    } else {
                        launchVerificationInfographic(false, VerificationMethod.ManualVerification, item.listingParcelable)
                    }
                }
            }
        )
        recyclerView!!.adapter = listingsAdapter
    }

    /**
     * Starts SingpassIntroVerifyListingActivity for the listing; its result is routed through
     * singpassVerifyLauncher.
     */
    private fun launchSingpassVerify(parcelable: ListingParcelable) {
        val intent = SingpassIntroVerifyListingActivity.newIntent(
            this,
            "My Listings",
            parcelable.type,
            parcelable
        )
        singpassVerifyLauncher.launch(intent)
    }

    private fun launchManualVerify(parcelable: ListingParcelable) {
        // With document upload enabled, the upload screen's RESULT_OK reloads the list through
        // manualVerifyLauncher. When it is disabled, an info screen opens and no result is
        // awaited.
        if(featureFlags.isDocumentUploadEnabled()) {
            val intent = PostListingUploadDocumentActivity.createIntent(this, "My Listings", parcelable)
            manualVerifyLauncher.launch(intent)
        }
        else {
            startActivity(PostListingDocUploadDisabledActivity.createIntent(this,
            "My Listings",
            parcelable.propertyType
            ))
        }
    }

    /**
     * Wraps the arguments for VerificationContract and launches it; verificationLauncher receives
     * the chosen type.
     */
    private fun launchVerificationInfographic(
        showExplainer: Boolean,
        verificationType: VerificationMethod,
        parcelable: ListingParcelable
    ) {
        val bundle = VerificationInfographicActivity.VerificationContract.VerificationBundle(
            "My Listings",
            showExplainer,
            verificationType,
            if (parcelable.propertyType == 1) ListingSource.HDB else ListingSource.PrivateProperty,
            parcelable
        )
        verificationLauncher.launch(bundle)
    }

    /**
     * Shows the method picker. onCreate's "VerificationTypeResult" listener reads the method and
     * explainer flag that come back.
     */
    private fun showVerificationTypeSelection(parcelable: ListingParcelable) {
        VerificationTypeBottomDialogFragment.newInstance(
            "Listings More Actions",
            if (parcelable.propertyType == 1) ListingSource.HDB else ListingSource.PrivateProperty,
            parcelable
        ).show(supportFragmentManager, "VerificationTypeSelectionDialog")
    }

    /**
     * Undoes showEmptyState's visibility changes; the empty-state animation is not stopped.
     */
    private fun showListingsView() {
        emptyStateLayout!!.visibility = View.GONE
        loadingLabel!!.visibility = View.GONE
        toolbarTitle!!.visibility = View.VISIBLE
        recyclerView!!.visibility = View.VISIBLE
    }

    /**
     * Maps each listing with its address for the chosen country. A listing whose mapping throws is
     * printed and skipped, so the result can be shorter than the input. Null input gives an empty
     * list.
     */
    private fun toViewItems(data: List<Listing>?): ArrayList<ListingViewItem> {
        val viewItems = ArrayList<ListingViewItem>()
        if (data != null) {
            for (listing in data) {
                try {
                    val listingViewItem = ModelMapper.toListingViewItemWithAddress(
                        listing,
                        true,
                        false,
                        countryViewModel!!.chosenCountry
                    )
                    viewItems.add(listingViewItem)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return viewItems
    }
}
