/*
 * Lets the user search for a listing's address with Places autocomplete limited to country code
 * "MY", then passes the chosen location on to the map screen. Typing is debounced through
 * searchHandler into searchPlaces, whose prediction callbacks fill suggestions. publishResults
 * then copies those, plus a trailing not-found row, into displayedItems, and showSuggestions
 * pushes that list to the adapter. A click takes coordinates already on the item, fetches them by
 * place id, or falls back to the raw input text, writes them into listing and starts the map
 * screen with request code 199; an OK result from it finishes this screen with the same data.
 * Across pause and resume, listing is saved to and reloaded from a preferences draft.
 */
package com.welsavo.ui.telrevex

import android.app.Activity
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.view.SearchSuggestedViewItem
import com.welsavo.ui.AuthActivity

import app.listing.ui.SearchSuggestionAdapter2
import app.pin.LoadingDialog
import app.resources.AppBase
import app.ColorRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes

import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task

import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the adapter's click listener for suggestion rows; the GoogleApiClient callbacks below
 * only log.
 */
class PostListingAddressLocationMYActivity : AuthActivity(), SearchSuggestionAdapter2.OnItemClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    override fun onConnected(bundle: Bundle?) {
        DebugLog.logDebug(TAG, "Google connected")
    }

    /**
     * Each supportActionBar!! and the navigationIcon!! throw if the layout has no toolbar or up
     * icon. The built-in title is cleared and the custom title view hidden, so only the right-hand
     * text shows the screen title.
     */
    private fun setupToolbar(): Toolbar? {
        val toolbar = findViewById<Toolbar>(IdRes.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.title = null
        val upIcon = toolbar.navigationIcon
        upIcon!!.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP)
        SnackbarUtils.setLightStatusBar(this, true)

        val layoutLeft = toolbar.findViewById<LinearLayout>(IdRes.toolbar_left_layout)
        val textTitle = toolbar.findViewById<TextView>(IdRes.toolbar_title_tv)
        val textRight = toolbar.findViewById<TextView>(IdRes.toolbar_right_tv)

        layoutLeft.visibility = View.VISIBLE
        textTitle.visibility = View.GONE
        textRight.visibility = View.VISIBLE
        textRight.text = getString(StringRes.address_location_title)

        // Tapping the left area empties the input rather than navigating; the TextWatcher then
        // schedules a search on empty text, which empties the list and shows noResultsText.
        layoutLeft.setOnClickListener { clearSearchInput(it) }

        return toolbar
    }

    private fun clearSearchInput(view: View) {
        searchInput.setText("")
    }

    override fun onConnectionSuspended(cause: Int) {
        DebugLog.logDebug(TAG, "Google connection suspended")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        DebugLog.logDebug(TAG, "Google connection failed")
    }

    /**
     * Does nothing for a null listing. The target is forwarded only when it is set and differs
     * from this screen's TAG. Setting newSession makes the next autocomplete request start a fresh
     * session token.
     */
    private fun openMapActivity(listing: ListingParcelable?) {
        if (listing != null) {
            val intent = Intent(this@PostListingAddressLocationMYActivity, PostListingMapAddressMYActivity::class.java)
            intent.putExtra("intent_xtra_listing_parc", listing)
            if (targetActivity != null) {
                if (targetActivity != PostListingAddressLocationMYActivity.TAG) {
                    intent.putExtra("intent_xtra_target_activity", targetActivity)
                }
            }
            newSession = true
            startActivityForResult(intent, 199)
        }
    }

    /**
     * Only fills a listing that is still null; a parse failure is printed and leaves listing as it
     * was.
     */
    private fun loadDraftListing() {
        if (listing == null) {
            try {
                val draftListing = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_local_listing_draft_my")
                val gson = GsonBuilder().create()
                listing = gson.fromJson(draftListing, ListingParcelable::class.java)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Saves only a listing whose id is zero or less and that has not come back submitted from the
     * map screen. The dropout step is recorded only when no target screen was given.
     */
    private fun saveDraftListing() {
        if (listing != null) {
            if (listing!!.id <= 0 && !listingSubmitted) {
                val gson = Gson()
                val json = gson.toJson(listing)
                AppPreferences.getInstance(AppBase.getInstance()).putString("spk_local_listing_draft_my", json) // Save draft to shared prefs
                if (targetActivity == null) {
                    AppPreferences.getInstance(AppBase.getInstance()).putString("spk_local_listing_draft_dropout_step_my", PostListingAddressLocationMYActivity.TAG)
                }
            }
        }
    }

    private fun bindViews(searchTxt: String?) {
        searchInput = findViewById(IdRes.addr_loc_my_input_et)
        // The text is set before the TextWatcher is added, so it does not schedule a search by
        // itself; onResume runs that search instead.
        if (searchTxt != null) {
            searchInput.setText(searchTxt)
        }
        searchSuggestedList = findViewById(IdRes.post_listing_addr_loc_rv)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                scheduleSearch()
            }
        })
        noResultsText = findViewById(IdRes.addr_loc_missing_tv)
    }

    /**
     * Request code 199 matches the map screen launches in this class. On OK the result is passed
     * up, and listingSubmitted is set before finish so that the following onPause skips saving the
     * draft.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 199) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data)
                listingSubmitted = true
                finish()
            } else {
                // Any other result drops the target, so later picks open the map screen without
                // forwarding it.
                targetActivity = null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activity_post_listing_address_location_my)
        setupToolbar()

        loadingHelper = CompositeDisposable()

        snackbarAnchor = findViewById(IdRes.addr_loc_root)

        // Without a listing in the intent, a new one is made whose type comes from the flag extra,
        // defaulting to 0.
        listing = intent.getParcelableExtra("intent_xtra_listing_parc")
        if (listing == null) {
            listing = ListingParcelable()
            listing!!.type = intent.getIntExtra("intent_xtra_listing_type_flag", 0)
        }

        val searchText = intent.getStringExtra("intent_search_text")
        bindViews(searchText)

        if (searchText != null) {
            // bindViews has already set searchInput, so the cursor can be placed after the
            // prefilled text.
            searchInput.setSelection(searchText.length)
        }

        layoutManager = LinearLayoutManager(this)
        searchSuggestedList.layoutManager = layoutManager
        // Later updates reach the adapter through updateItems, because suggestions is replaced by
        // a new list on each search.
        searchAdapter = SearchSuggestionAdapter2(this, suggestions, null, this)
        searchSuggestedList.adapter = searchAdapter

        // A recreated screen keeps the target as it was, also when a cancelled map screen dropped
        // it.
        targetActivity = if (savedInstanceState != null) savedInstanceState.getString("state_target_activity")
                else intent.getStringExtra("intent_xtra_target_activity")

        // Places must be initialized with the key before createClient is called.
        Places.initializeWithNewPlacesApiEnabled(applicationContext, ApiConfig.getGoogleMapsApiKey(this))
        placesClient = Places.createClient(this)

        searchSuggestedList.isNestedScrollingEnabled = false

        // Auto-forwarding happens only on a fresh start whose target is another screen. The
        // savedInstanceState check stops a recreated instance, whose flag starts false again, from
        // reopening the map.
        if (!initialRouteHandled && savedInstanceState == null) {
            if (targetActivity != null) {
                if (targetActivity != PostListingAddressLocationMYActivity.TAG) {
                    openMapActivity(listing)
                }
            }
        }
        initialRouteHandled = true

        // Send analytics
        try {
            // Analytics failures are printed and never block the screen.
            val jsonObject = JSONObject()
            jsonObject.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
            val app = AppBase.getInstance()
            app?.trackEvent("post_listing_location_page", jsonObject, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's home button behaves like the system back action.
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Writes -1 as the current screen; onResume writes 182 into the same key.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The draft is saved on every pause, including when another screen such as the map screen
        // comes to the front.
        saveDraftListing()
    }


    override fun onResume() {
        super.onResume()
        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", 182)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext).putInt("spk_last_activity", 182)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // After reloading the draft, any text still in the box is searched again so suggestions
        // reappear on return.
        loadDraftListing()

        try {
            val searchTxt = searchInput.text
            if (searchTxt.isNotEmpty()) {
                scheduleSearch()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the target as it is now, so a target dropped after a cancelled map screen stays
        // dropped after recreation.
        outState.putString("state_target_activity", targetActivity)
    }

    override fun onStop() {
        try {
            // Removing pending callbacks stops a delayed search from running while the screen is
            // stopped.
            searchHandler.removeCallbacksAndMessages(null)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        super.onStop()
    }

    /**
     * Debounces typing. Each change cancels the pending run and posts a new one carrying the text
     * as it is now. Typing "ku" and then "kua" within 250 ms runs only one search, for "kua", 250
     * ms after the last key.
     */
    private fun scheduleSearch() {
        searchHandler.removeCallbacksAndMessages(null)
        val searchTxt = searchInput.text.toString()
        searchHandler.postDelayed({ runDelayedSearch(searchTxt) }, searchDelayMs)
    }

    private fun runDelayedSearch(searchTxt: String) {
        try {
            // Skips the search if the text changed after scheduling; the newer change has its own
            // pending run.
            if (searchInput.text.toString() == searchTxt) {
                searchPlaces(searchInput.text.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lock order is displayedItems, then suggestions, then sparseLock; keep it in any new code to
     * avoid deadlock. Results are dropped unless the input equals searchTxt.
     */
    private fun publishResults(searchTxt: String?) {
        synchronized(displayedItems) {
            if (searchInput.text.toString() == searchTxt) {
                // A new list is built on each publish rather than clearing the old one.
                displayedItems = arrayListOf()

                synchronized(suggestions) {
                    synchronized(sparseLock) {
                        displayedItems.addAll(suggestions)
                    }
                }

                val notAvail = SearchSuggestedViewItem()
                notAvail.viewType = 7

                // The not-found row is added for any non-blank text, even when there are no
                // predictions, so for non-blank input the list is never empty and noResultsText
                // stays hidden.
                if (searchTxt != null && !searchTxt.isBlank()) {
                    displayedItems.add(notAvail)
                }

                // Adapter and view changes are posted to the UI thread.
                runOnUiThread { showSuggestions() }
            }
        }
    }

    private fun searchPlaces(searchTxt: String?) {
        try {
            // Blank text empties the adapter and shows noResultsText without calling Places.
            if (searchTxt == null || searchTxt.isBlank()) {
                searchAdapter.updateItems(arrayListOf()) // Empty
                searchAdapter.updateItems(arrayListOf())
                noResultsText.visibility = View.VISIBLE
            } else {
                // Disposables from earlier work are cleared before each new search.
                loadingHelper!!.clear()

                synchronized(suggestions) {
                    suggestions = arrayListOf()
                }

                // Under two trimmed characters no request is sent. For "a", suggestions stays
                // empty and only the not-found row is published.
                if (searchTxt.trim().length < 2) {
                    publishResults(searchTxt)
                    return
                }

                // One session token is reused across keystrokes until newSession is set again by
                // opening the map screen, so predictions and the later place fetch share a
                // session.
                if (newSession || sessionToken == null) {
                    sessionToken = AutocompleteSessionToken.newInstance()
                    newSession = false
                }

                val request = FindAutocompletePredictionsRequest.builder()
                        .setCountries("MY")
                        .setSessionToken(sessionToken)
                        .setQuery(searchTxt)
                        .build()

                if (placesClient == null) {
                    return
                }

                val predictionsTask = placesClient!!.findAutocompletePredictions(request)
                if (predictionsTask == null) {
                    return
                }
                // The success listener appends predictions, the failure listener shows a snackbar,
                // and the complete listener publishes. Because completion fires after either
                // outcome, a failed lookup still publishes the not-found row.
                val task1 = predictionsTask.addOnSuccessListener { onPredictionsReceived(searchTxt, it) } ?: return
                val task2 = task1.addOnFailureListener { onPredictionsFailed(it) } ?: return
                task2.addOnCompleteListener { onPredictionsComplete(searchTxt, it) }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun showSuggestions() {
        searchAdapter.updateItems(displayedItems)
        // Decides whether noResultsText shows from the size of the list just passed to the
        // adapter.
        if (displayedItems.size == 0) {
            noResultsText.visibility = View.VISIBLE
        } else {
            noResultsText.visibility = View.GONE
        }
    }

    private fun onPredictionsReceived(searchVal: String, response: FindAutocompletePredictionsResponse) {
        // Responses for text that has since changed are ignored. Each prediction becomes a row of
        // view type 1, with the primary text as name, the full text as description and the place
        // id for a later fetch.
        if (searchInput.text.toString() == searchVal) {
            for (prediction in response.autocompletePredictions) {
                DebugLog.logInfo(TAG, prediction.placeId)
                DebugLog.logInfo(TAG, prediction.getPrimaryText(null).toString())
                val searchSuggestedViewItem = SearchSuggestedViewItem()
                try {
                    searchSuggestedViewItem.name = prediction.getPrimaryText(null).toString()
                    searchSuggestedViewItem.description = prediction.getFullText(null).toString()
                    searchSuggestedViewItem.googlePlaceId = prediction.placeId
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                searchSuggestedViewItem.viewType = 1
                suggestions.add(searchSuggestedViewItem)
            }
        }

    }

    private fun onPredictionsFailed(exception: Exception) {
        if (exception is ApiException) {
            DebugLog.logError(TAG, "Place not found: " + exception.statusCode)
        }
        SnackbarUtils.showSnackbar(snackbarAnchor, resources.getString(StringRes.place_lookup_error), null)
    }

    /**
     * Runs after success or failure, so publishing happens once per finished request.
     */
    private fun onPredictionsComplete(searchVal: String, task: Task<FindAutocompletePredictionsResponse>) {
        DebugLog.logError(TAG, "Completed search")
        publishResults(searchVal)
    }

    /**
     * Copies the fetched coordinates into both the plain and the real latitude and longitude
     * fields, then opens the map screen exactly as the direct branches of onItemClick do. Any
     * exception, such as a place without a location hitting location!!, shows the lookup error
     * snackbar instead of navigating.
     */
    private fun onPlaceFetched(item: SearchSuggestedViewItem, response: FetchPlaceResponse) {
        try {
            val place = response.place
            item.lat = "" + place.location!!.latitude
            item.lng = "" + place.location!!.longitude

            listing!!.latitude = item.lat
            listing!!.longitude = item.lng
            listing!!.realLongitude = item.lng
            listing!!.realLatitude = item.lat
            listing!!.projectName = item.name
            listing!!.addressStreetName = item.description

            val intent = Intent(this@PostListingAddressLocationMYActivity, PostListingMapAddressMYActivity::class.java)
            intent.putExtra("intent_xtra_listing_parc", listing)
            if (targetActivity != null) {
                if (targetActivity != PostListingAddressLocationMYActivity.TAG) {
                    intent.putExtra("intent_xtra_target_activity", targetActivity)
                }
            }
            newSession = true
            startActivityForResult(intent, 199)
        } catch (ex: Exception) {
            SnackbarUtils.showSnackbar(snackbarAnchor, resources.getString(StringRes.place_lookup_error), null)
        }

    }

    private fun onPlaceFetchFailed(exception: Exception) {
        if (exception is ApiException) {
            DebugLog.logError(TAG, "Place not found: " + exception.statusCode)
        }
        SnackbarUtils.showSnackbar(snackbarAnchor, resources.getString(StringRes.place_lookup_error), null)
    }

    private fun onPlaceFetchComplete(task: Task<FetchPlaceResponse>) {
        DebugLog.logError(TAG, "Completed getPlace Id")
        // Dismisses the loader after either outcome of the fetch.
        placeLoader?.dismissDelayed()
    }

    override fun onItemClick(data: SearchSuggestedViewItem?) {
        val intent = Intent(this@PostListingAddressLocationMYActivity, PostListingMapAddressMYActivity::class.java)
        // Handles three kinds of row. The not-found row uses the raw input as both project name
        // and street name, without coordinates. A row that already has lat and lng is applied at
        // once. A row with only a place id is fetched first.
        if (data != null && data.viewType == 7) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("countryCode", AppPreferences.getInstance(applicationContext).getString("spk_country"))
                jsonObject.put("text_param", searchInput.text.toString())
                val app = AppBase.getInstance()
                app?.trackEvent("post_listing_address_not_found_click", jsonObject, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            listing!!.projectName = searchInput.text.toString()
            listing!!.addressStreetName = searchInput.text.toString()
        } else if (data!!.lat != null && data.lng != null) {
            val options = JSONObject()
            try {
                options.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
            } catch (e: JSONException) {
                // Do nothing;
            }

            val app = AppBase.getInstance()
            app?.trackEvent("post_listing_select_location", options, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

            listing!!.latitude = data.lat
            listing!!.longitude = data.lng
            listing!!.realLongitude = data.lng
            listing!!.realLatitude = data.lat
            listing!!.projectName = data.name
            listing!!.addressStreetName = data.description
        } else if (data.googlePlaceId != null) {
            val options = JSONObject()
            try {
                options.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
            } catch (e: JSONException) {
                // Do nothing;
            }

            val app = AppBase.getInstance()
            app?.trackEvent("post_listing_select_location", options, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

            // Only location, formatted address, address components and display name are requested;
            // onPlaceFetched reads only the location.
            val placeFields = Arrays.asList(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME)
            // Passing the autocomplete sessionToken ties this fetch to the session the prediction
            // came from.
            val request = FetchPlaceRequest.builder(data.googlePlaceId, placeFields)
                    .setSessionToken(sessionToken)
                    .build()

            placeLoader?.show()

            if (placesClient == null) {
                return
            }

            val placeTask = placesClient!!.fetchPlace(request)
            if (placeTask == null) {
                return
            }
            val task1 = placeTask.addOnSuccessListener { onPlaceFetched(data, it) } ?: return
            val task2 = task1.addOnFailureListener { onPlaceFetchFailed(it) } ?: return
            task2.addOnCompleteListener { onPlaceFetchComplete(it) }
            // Navigation for this branch happens later, in onPlaceFetched, so the shared tail
            // below is skipped.
            return
        }
        // The shared tail for the other branches. A row matching none of the three cases still
        // opens the map screen, with the listing unchanged.
        intent.putExtra("intent_xtra_listing_parc", listing)
        if (targetActivity != null) {
            if (targetActivity != PostListingAddressLocationMYActivity.TAG) {
                intent.putExtra("intent_xtra_target_activity", targetActivity)
            }
        }

        newSession = true
        startActivityForResult(intent, 199)
    }

    /**
     * Cleared at the start of each non-blank search.
     */
    private var loadingHelper: CompositeDisposable? = null
    private var listing: ListingParcelable? = null
    private lateinit var searchInput: EditText
    private lateinit var searchSuggestedList: RecyclerView
    private lateinit var searchAdapter: SearchSuggestionAdapter2
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var noResultsText: TextView
    /**
     * Name of the screen to pass on to the map screen; it is null when none was given or after a
     * cancelled map screen.
     */
    private var targetActivity: String? = null
    /**
     * Per-instance flag, so it does not on its own prevent auto-forwarding after recreation.
     */
    private var initialRouteHandled = false
    /**
     * Set once the map screen returns OK, which stops further draft saves.
     */
    private var listingSubmitted = false
    private var snackbarAnchor: View? = null

    private var placesClient: PlacesClient? = null
    private var placeLoader: LoadingDialog? = null

    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * True until the first request after creation and after each map screen launch, forcing a new
     * token.
     */
    private var newSession = true

    /**
     * Created during construction on the main thread, so posted searches run on that thread.
     */
    private val searchHandler = Handler()
    private val searchDelayMs: Long = 250

    /**
     * Replaced with a new list at each search and filled by onPredictionsReceived.
     */
    private var suggestions = arrayListOf<SearchSuggestedViewItem>()
    /**
     * Serves only as a lock object in publishResults.
     */
    private val sparseLock = SparseArray<String>()

    /**
     * The list last handed to the adapter: suggestions plus, for non-blank text, the not-found
     * row.
     */
    private var displayedItems = arrayListOf<SearchSuggestedViewItem>()

    companion object {
        // Used as the log tag and as this screen's own marker, both when comparing targets and as
        // the saved dropout step.
        val TAG: String = PostListingAddressLocationMYActivity::class.java.simpleName
    }
}
