/*
 * Lets a user pick a Philippine address for a listing draft by typing into a search box, shows
 * Google Places autocomplete suggestions, and then passes the draft to the map address screen for
 * confirmation. Text changes are debounced through a Handler into searchPlaces, whose completion
 * listener publishes the predictions plus a "use typed text" entry to the adapter. Tapping an
 * entry fills the draft's coordinates and names, and fetches place details first when only a place
 * id is known. Predictions and that fetch share one autocomplete session token, which is renewed
 * after each hand-off. The draft is saved to preferences on pause unless it already has an id or
 * was submitted, and a successful map result is passed back to the caller before this screen
 * finishes.
 */
package com.welsavo.ui.telrevex

import app.listing.ui.SearchSuggestionAdapter2
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppBase
import com.welsavo.R
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.view.SearchSuggestedViewItem
import com.welsavo.ui.AuthActivity
import app.pin.LoadingDialog
import org.json.JSONObject
import io.reactivex.disposables.CompositeDisposable
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import java.util.Arrays

class PostListingAddressLocationPHActivity : AuthActivity(), SearchSuggestionAdapter2.OnItemClickListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {
    /**
     * Falls back to an empty string when the extra is missing, and is forwarded unchanged to the
     * map screen.
     */
    private val screenSource by lazy {
        intent.getStringExtra("intent_xtra_screen_source") ?: ""
    }
    /**
     * Saved across recreation so the automatic jump to the map in onCreate happens only on the
     * first creation, not after a rotation.
     */
    private var initialized: Boolean = false

    /**
     * Set once the map screen returns RESULT_OK, and stops saveDraft from writing the draft back
     * to preferences afterwards.
     */
    private var listingSubmitted: Boolean = false

    private lateinit var suggestionsList: RecyclerView

    private lateinit var noResultsView: TextView

    private lateinit var searchInput: EditText

    /**
     * Holds the latest autocomplete results. searchPlaces replaces it with a new list before each
     * request, so results from earlier queries are not kept.
     */
    private var predictions: ArrayList<SearchSuggestedViewItem> = ArrayList()

    private var listingDraft: ListingParcelable? = null

    private lateinit var searchAdapter: SearchSuggestionAdapter2

    private var layoutManager: LinearLayoutManager? = null

    private var loadingDialog: LoadingDialog? = null

    private val searchHandler = Handler()
    private val searchDelayMs = 250L

    /**
     * In the shown code this serves only as a lock object inside publishSuggestions.
     */
    private val placeNameCache = SparseArray<String>()

    /**
     * A value equal to TAG is treated the same as no target: it is neither forwarded nor used to
     * skip this screen.
     */
    private var targetActivity: String? = null

    private var placesClient: PlacesClient? = null

    /**
     * Rebuilt as a fresh list on every publish, so the adapter gets a new list instance each time.
     */
    private var visibleSuggestions: ArrayList<SearchSuggestedViewItem> = ArrayList()
    private var rootView: View? = null

    /**
     * Starts true so the first search creates a token. It is set back to true before each launch
     * of the map screen, so the next search starts a new session.
     */
    private var sessionExpired: Boolean = true

    private var sessionToken: AutocompleteSessionToken? = null

    private var loadingController: CompositeDisposable? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 199: request code used when opening the map address screen
        if (requestCode == 199) {
            if (resultCode == RESULT_OK) {
                // Forwards the map screen's data unchanged to this screen's caller.
                setResult(RESULT_OK, data)
                listingSubmitted = true
                finish()
            } else {
                // Dropping the target makes later hand-offs omit it and lets saveDraft record this
                // screen as the dropout step.
                targetActivity = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_post_listing_address_search_ph)
        setupToolbar()
        loadingController = CompositeDisposable()

        rootView = findViewById(R.id.layout_root)

        // A draft passed by the caller wins. Otherwise a new draft is created with only its type
        // taken from the intent (default 0), so listingDraft is non-null after this block.
        listingDraft = intent.getParcelableExtra(
            "intent_xtra_listing_parc"
        )
        if (listingDraft == null) {
            listingDraft = ListingParcelable()
            listingDraft!!.type = intent.getIntExtra(
                "intent_xtra_listing_type_flag", 0
            )
        }

        val searchText = intent.getStringExtra(INTENT_SEARCH_TEXT)
        initViews(searchText)
        if (searchText != null) {
            // Puts the cursor after the prefilled text. For example, "Makati" gives selection 6.
            searchInput.setSelection(searchText.length)
        }

        layoutManager = LinearLayoutManager(this)
        suggestionsList.layoutManager = layoutManager
        searchAdapter = SearchSuggestionAdapter2(this, predictions, null, this)
        suggestionsList.adapter = searchAdapter

        // Saved state takes priority, so a target that onActivityResult cleared stays cleared
        // after recreation.
        targetActivity = if (savedInstanceState != null) {
            savedInstanceState.getString("state_target_activity")
        } else {
            intent.getStringExtra(
                PostListingAddressLocationPHActivity.INTENT_XTRA_TARGET_ACTIVITY
            )
        }
        initialized = savedInstanceState?.getBoolean("state_initialized", false) ?: false

        // Initialize the SDK
        Places.initializeWithNewPlacesApiEnabled(applicationContext, ApiConfig.getGoogleMapsApiKey(this))
        // Create a new PlacesClient instance
        placesClient = Places.createClient(this)

        suggestionsList.isNestedScrollingEnabled = false

        // On a first creation with a real target, this screen is skipped and the map opens at once
        // with the draft.
        if (!initialized) {
            val target = targetActivity
            if (target != null && target != TAG) {
                openMapWithListing(listingDraft)
            }
        }

        initialized = true

        // JSONObject.put can throw, so the tracking call is wrapped and its failure never stops
        // screen setup.
        try {
            val jsonObj = JSONObject()
            jsonObj.put("countryCode", "PHL")
            AppBase.getInstance()
                ?.trackEvent("post_listing_location_page", jsonObj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupToolbar(): Toolbar {
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // Throws if no support action bar was set, so setSupportActionBar must run first.
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowHomeEnabled(true)
        actionBar.setDisplayShowTitleEnabled(true)
        actionBar.title = null

        // set arrow toolbar color
        toolbar.navigationIcon!!.setColorFilter(
            ContextCompat.getColor(this, R.color.color_primary),
            PorterDuff.Mode.SRC_ATOP
        )
        SnackbarUtils.setLightStatusBar(this, true)

        val navigationView = toolbar.findViewById<LinearLayout>(R.id.ll_navigation_layout)
        val titleView = toolbar.findViewById<TextView>(R.id.tv_toolbar_title)
        val actionView = toolbar.findViewById<TextView>(R.id.tv_toolbar_action)

        navigationView.visibility = View.VISIBLE
        titleView.visibility = View.GONE
        actionView.visibility = View.VISIBLE
        actionView.text = getString(R.string.post_listings_toolbar_action)

        // Clearing the text fires the TextWatcher, and the empty search then clears the suggestion
        // list.
        navigationView.setOnClickListener {
            searchInput.setText("")
        }
        return toolbar
    }

    private fun initViews(initialSearchValue: String?) {
        searchInput = findViewById<EditText>(R.id.edt_search)
        if (initialSearchValue != null) {
            searchInput.setText(initialSearchValue)
        }

        suggestionsList = findViewById<RecyclerView>(R.id.ll_suggestions)

        // Every edit, including setText from code, goes through the debounced scheduleSearch.
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                scheduleSearch()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        noResultsView = findViewById<TextView>(R.id.txt_no_results)
    }

    /**
     * Cancels any pending search and posts a new one 250 ms later. For example, typing "Ma" then
     * "Mak" within 250 ms runs only the "Mak" search.
     */
    private fun scheduleSearch() {
        searchHandler.removeCallbacksAndMessages(null)
        val text = searchInput.text.toString()
        searchHandler.postDelayed({
            try {
                // only search if the input has not changed during the delay
                if (searchInput.text.toString() == text) {
                    searchPlaces(searchInput.text.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, searchDelayMs)
    }

    override fun onConnected(bundle: Bundle?) {
        DebugLog.logDebug(TAG, "Google connected")
    }

    override fun onConnectionSuspended(cause: Int) {
        DebugLog.logDebug(TAG, "Google connection suspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        DebugLog.logDebug(TAG, "Google connection failed")
    }

    /**
     * Runs from the search completion listener and from the short-query path, and the list update
     * is sent to the UI thread.
     */
    private fun publishSuggestions(searchValue: String) {
        synchronized(visibleSuggestions) {
            // Publishes only when the input still equals the value searched for, so
            // results for outdated text are dropped.
            if (searchInput.text.toString() == searchValue) {
                visibleSuggestions = ArrayList()
                synchronized(predictions) {
                    synchronized(placeNameCache) {
                        visibleSuggestions.addAll(predictions)
                    }
                }

                val newSuggestion = SearchSuggestedViewItem()
                // searchPlaces only calls this with non-blank text, so the typed-text entry is
                // added on every publish from there.
                if (searchValue.isNotBlank()) {
                    // view type 7: entry for using the typed text as the address
                    newSuggestion.viewType = 7
                    visibleSuggestions.add(newSuggestion)
                }

                runOnUiThread { updateSuggestionList() }
            }
        }
    }

    /**
     * Sends the current list to the adapter and shows the no-results view only when that list is
     * empty.
     */
    private fun updateSuggestionList() {
        searchAdapter.updateItems(visibleSuggestions)

        if (visibleSuggestions.size == 0) {
            noResultsView.visibility = View.VISIBLE
        } else {
            noResultsView.visibility = View.GONE
        }
    }

    /**
     * Blank or null text clears the list. Text of one trimmed character publishes only the
     * typed-text entry, with no network call. Longer text asks Places for predictions restricted
     * to the Philippines. For example, "M" shows one entry, while "Ma" triggers a request.
     */
    private fun searchPlaces(premiseSearchFlag: String?) {
        try {
            if (premiseSearchFlag.isNullOrBlank()) {
                searchAdapter.updateItems(ArrayList())
                searchAdapter.updateItems(ArrayList())
                noResultsView.visibility = View.VISIBLE
            } else {
                // Drops anything still held by the disposable container before a new search.
                loadingController!!.clear()
                synchronized(predictions) {
                    predictions = ArrayList()
                }

                if (premiseSearchFlag.trim().length < 2) {
                    publishSuggestions(premiseSearchFlag)
                    return
                }

                // The same token is reused for every keystroke until a hand-off marks the session
                // expired.
                if (sessionExpired || sessionToken == null) {
                    sessionToken = AutocompleteSessionToken.newInstance()
                    sessionExpired = false
                }
                val request =
                    FindAutocompletePredictionsRequest.builder().setCountries("PH").setSessionToken(sessionToken)
                        .setQuery(premiseSearchFlag).build()

                placesClient?.findAutocompletePredictions(request)
                    ?.addOnSuccessListener { response ->
                        if (searchInput.text.toString() == premiseSearchFlag) {
                            for (prediction in response.autocompletePredictions) {
                                DebugLog.logInfo(TAG, prediction.placeId)
                                DebugLog.logInfo(TAG, prediction.getPrimaryText(null).toString())

                                val item = SearchSuggestedViewItem()
                                // If reading the texts fails, the item is still added with
                                // whatever fields were set before the failure.
                                try {
                                    item.name = prediction.getPrimaryText(null).toString()
                                    item.description =
                                        prediction.getFullText(null).toString()
                                    item.googlePlaceId = prediction.placeId
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // view type 1: Google place suggestion
                                item.viewType = 1
                                predictions.add(item)
                            }
                        }
                    }
                    ?.addOnFailureListener { exception: Exception ->
                        if (exception is ApiException) {
                            DebugLog.logError(TAG, "Place not found: " + exception.statusCode)
                        }
                        SnackbarUtils.showSnackbar(
                            rootView,
                            getString(R.string.something_went_wrong),
                            null
                        )
                    }
                    ?.addOnCompleteListener {
                        DebugLog.logError(TAG, "Completed search")
                        publishSuggestions(premiseSearchFlag)
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks this screen as the current and the last one, restores the draft if it is missing, and
     * reruns the search for any existing text, which refreshes the list after returning from the
     * map.
     */
    override fun onResume() {
        super.onResume()
        // 182: page id of this screen
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 182)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 182)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        loadDraft()

        try {
            if (searchInput.text.length > 0) {
                scheduleSearch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("state_initialized", initialized)
        outState.putString("state_target_activity", targetActivity)
    }

    /**
     * Clears the current-screen marker and saves the draft on every pause, including before the
     * map screen opens.
     */
    override fun onPause() {
        super.onPause()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        saveDraft()
    }

    override fun onStop() {
        try {
            // Removes pending debounced searches so none run while the screen is stopped.
            searchHandler.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onStop()
    }

    /**
     * Chooses among three cases. The typed-text entry (type 7) uses the search text as both
     * project name and street. An item with coordinates copies them directly. An item with only a
     * place id first fetches its location and then opens the map from the callback. An item with
     * neither coordinates nor a place id opens the map with the draft unchanged.
     */
    override fun onItemClick(item: SearchSuggestedViewItem?) {
        val intent = Intent(this, PostListingMapAddressPHActivity::class.java)
        intent.putExtra("intent_xtra_screen_source", screenSource)

        if (item?.viewType == 7) {
            try {
                val jsonObj = JSONObject()
                jsonObj.put("countryCode", "PHL")
                jsonObj.put("text_param", searchInput.text.toString())
                AppBase.getInstance()?.trackEvent(
                    "post_listing_address_not_found_click",
                    jsonObj,
                    AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

            listingDraft!!.projectName = searchInput.text.toString()
            listingDraft!!.addressStreetName = searchInput.text.toString()
        } else {
            // Throws if item is null, because only the type-7 check above allows null.
            if (item!!.lat != null && item.lng != null) {
                val jsonObj = JSONObject()
                jsonObj.put("countryCode", "PHL")
                AppBase.getInstance()
                    ?.trackEvent("post_listing_select_location", jsonObj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

                listingDraft!!.latitude = item.lat
                listingDraft!!.longitude = item.lng
                // The "real" coordinates start out equal to the selected ones.
                listingDraft!!.realLongitude = item.lng
                listingDraft!!.realLatitude = item.lat
                listingDraft!!.projectName = item.name
                listingDraft!!.addressStreetName = item.description
            } else if (item.googlePlaceId != null) {

                val jsonObj = JSONObject()
                jsonObj.put("countryCode", "PHL")
                AppBase.getInstance()
                    ?.trackEvent("post_listing_select_location", jsonObj, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

                // Only location, formatted address, address components and display name are
                // requested, and the code below reads only the location.
                val placeFields = Arrays.asList(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME)

                // Construct a request object, passing the place ID and fields array.
                val request = FetchPlaceRequest.builder(item.googlePlaceId, placeFields)
                    .setSessionToken(sessionToken)
                    .build()

                loadingDialog?.show()

                // Add a listener to handle the response.
                placesClient?.fetchPlace(request)
                    ?.addOnSuccessListener { response ->
                        try {
                            val location = response.place
                            // A place without a location makes these calls throw, and the catch
                            // below shows an error snackbar instead of opening the map.
                            item.lat = location.location!!.latitude.toString()
                            item.lng = location.location!!.longitude.toString()

                            listingDraft!!.latitude = item.lat
                            listingDraft!!.longitude = item.lng
                            listingDraft!!.realLongitude = item.lng
                            listingDraft!!.realLatitude = item.lat
                            listingDraft!!.projectName = item.name
                            listingDraft!!.addressStreetName = item.description

                            val intentOne = Intent(
                                this,
                                PostListingMapAddressPHActivity::class.java
                            )
                            intentOne.putExtra(
                                "intent_xtra_listing_parc",
                                listingDraft
                            )
                            if (targetActivity != null && targetActivity != TAG) {
                                intentOne.putExtra(
                                    INTENT_XTRA_TARGET_ACTIVITY,
                                    targetActivity
                                )
                            }
                            // Marks the session as used so the next search creates a new token.
                            sessionExpired = true
                            startActivityForResult(intentOne, 199)
                        } catch (e: Exception) {
                            SnackbarUtils.showSnackbar(
                                rootView,
                                getString(R.string.something_went_wrong),
                                null
                            )
                        }
                    }
                    ?.addOnFailureListener { exception: Exception ->
                        if (exception is ApiException) {
                            DebugLog.logError(TAG, "Place not found: " + exception.statusCode)
                        }
                        SnackbarUtils.showSnackbar(
                            rootView,
                            getString(R.string.something_went_wrong),
                            null
                        )
                    }
                    ?.addOnCompleteListener {
                        DebugLog.logError(TAG, "Completed getPlace Id")
                        loadingDialog?.dismissDelayed()
                    }
                // Returns here because the map is opened from the asynchronous success callback,
                // not by the shared launch code below.
                return
            }
        }

        // Shared launch for the typed-text, coordinate and fallback cases. Its result comes back
        // to onActivityResult with code 199.
        intent.putExtra("intent_xtra_listing_parc", listingDraft)
        if (targetActivity != null && targetActivity != TAG) {
            intent.putExtra(
                PostListingAddressLocationPHActivity.INTENT_XTRA_TARGET_ACTIVITY,
                targetActivity
            )
        }
        sessionExpired = true
        startActivityForResult(intent, 199)
    }

    /**
     * Open map
     * @param listing
     */
    private fun openMapWithListing(listing: ListingParcelable?) {
        listing?.let { listingParcelable ->
            val intent = Intent(this, PostListingMapAddressPHActivity::class.java)
            intent.putExtra("intent_xtra_screen_source", screenSource)
            intent.putExtra("intent_xtra_listing_parc", listingParcelable)

            targetActivity?.let {
                if (it != TAG) {
                    intent.putExtra(INTENT_XTRA_TARGET_ACTIVITY, it)
                }
            }
            sessionExpired = true
            startActivityForResult(intent, 199)
        }
    }

    /**
     * Load draft from shared preferences
     */
    private fun loadDraft() {
        // Reads the draft from preferences only when none is held. A parse failure leaves it null.
        if (listingDraft == null) {
            try {
                listingDraft = GsonBuilder().create().fromJson(
                    AppPreferences.getInstance(AppBase.getInstance()).getString("spk_local_listing_draft_ph"),
                    ListingParcelable::class.java
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Save draft in shared preferences
     */
    private fun saveDraft() {
        listingDraft?.let {
            // Drafts with a positive id, or ones already submitted, are not written back.
            if ((it.id > 0) || listingSubmitted) {
                return
            }
            val json = Gson().toJson(listingDraft)
            AppPreferences.getInstance(AppBase.getInstance()).putString("spk_local_listing_draft_ph", json)
            // The dropout step is recorded only when no target screen is pending.
            if (targetActivity == null) {
                AppPreferences.getInstance(AppBase.getInstance())
                    .putString("spk_local_listing_draft_dropout_step_ph", TAG)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // The toolbar's home arrow behaves like the back button.
        return if (id == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Also used as the value meaning "this screen" for the target activity and the dropout
         * step.
         */
        private val TAG: String = PostListingAddressLocationPHActivity::class.java.simpleName
        const val INTENT_XTRA_TARGET_ACTIVITY = "intent_xtra_target_activity"
        const val INTENT_SEARCH_TEXT = "intent_search_text"
    }

}
