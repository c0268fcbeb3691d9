/*
 * Runs a location search screen. While the input is empty it lists fixed options and stored
 * searches. Typing sends a debounced query to up to five sources: a saved-search prefix filter,
 * listing search, text search, OneMap and Google Places autocomplete. Each source records in
 * requestSources the query it last answered. rebuildCombinedResults merges only the lists whose
 * recorded query equals the current input, and falls back to the default list. A tapped item, or a
 * pick returned from a town, school, MRT or region picker, becomes a list of
 * SearchLocationParcelable that openSearchWithResults either returns to the caller or hands to
 * SearchActivity.
 */
package app.searchlistings;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.parcelable.MRTParcelable;
import com.welsavo.models.parcelable.MapSearchLocationParcelable;
import com.welsavo.models.parcelable.SearchLocationParcelable;
import com.welsavo.models.pojo.AddressDivision;
import com.welsavo.models.pojo.ListingESResult;
import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.realm.MapSavedSearchRealm;
import com.welsavo.models.responses.ListingsESResponse;
import com.welsavo.models.responses.OneMapSearchResponse;
import com.welsavo.models.responses.SearchTextResponse;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;
import com.welsavo.ui.mainnavi.shoutouts.SelectAddressLookupActivity;
import com.welsavo.ui.searchlistings.SearchActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;
import com.welsavo.ui.searchlistings.SelectMRTLineActivity;
import com.welsavo.ui.searchlistings.SelectPointLocationActivity;

import app.listing.ui.SearchSuggestionAdapter2;
import api2.ConfigApi;
import api2.ListingApi;
import api2.OneMapSearchManager;
import androidx.core.content.ContextCompat;
import app.pin.LoadingDialog;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.ResponseBody;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import androidx.core.util.Pair;
import androidx.core.app.ActivityCompat;
import app.repository.MapSavedSearchRepository;
import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.StringRes;
import com.google.android.gms.tasks.Task;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util2.ApiConfig;
import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Subclasses implement the four abstract hooks. onCreate calls initLayout right after
 * setContentView and calls loadSavedState last. By the time loadSavedState runs, every result
 * list, the adapter and the Places client already exist.
 */
public abstract class BaseSearchSuggestionsActivity extends AuthActivity implements SearchSuggestionAdapter2.OnItemClickListener {

    public static final String LOG_TAG = SearchSuggestionsActivity.class.getSimpleName();

    public static int modeLimit = 3;
    public static int modeDefault = 1;

    public SearchSuggestionAdapter2 suggestionsAdapter;

    /**
     * Read only by searchNearby. Nothing in this class assigns it, so unless a subclass sets it,
     * searchNearby asks for location updates instead of searching.
     */
    public Location lastLocation;

    /**
     * Holds the per-query subscriptions. performSearch clears it before each non-empty query so
     * callbacks from a superseded query stop arriving. It is created in onCreate and is null
     * before that.
     */
    public CompositeDisposable disposables;

    /**
     * Kept apart from disposables so the additional-data request started in onCreate is not
     * cancelled when a new query clears the other composite. It is disposed only in onDestroy.
     */
    private final CompositeDisposable configDisposables = new CompositeDisposable();

    public RecyclerView suggestionsList;

    public EditText searchInput;

    public Toolbar toolbar;

    public LinearLayoutManager layoutManager;

    public View emptyView;

    public LoadingDialog loadingDialog;

    //places result set
    public ArrayList<SearchSuggestedViewItem> placePredictions = new ArrayList<>();

    //oneMap result set
    public ArrayList<SearchSuggestedViewItem> oneMapResults = new ArrayList<>();

    //saved searches result set
    public ArrayList<SearchSuggestedViewItem> filteredSavedSearches = new ArrayList<>();
    /**
     * The list filterSavedSearches matches typed text against. buildSuggestionList refills it with
     * recent-search items only; the grouped saved searches of the Singapore branch are not added
     * here.
     */
    public ArrayList<SearchSuggestedViewItem> allSavedSearches = new ArrayList<>();

    //listing results
    public ArrayList<SearchSuggestedViewItem> listingResults = new ArrayList<>();

    //text search results
    public ArrayList<SearchSuggestedViewItem> textSearchResults = new ArrayList<>();

    /**
     * Default list shown for an empty query and used as the fallback in rebuildCombinedResults.
     * buildSuggestionList replaces the list object rather than refilling it, so refreshAdapter
     * builds a new adapter around the new list.
     */
    public ArrayList<SearchSuggestedViewItem> displayItems = new ArrayList<>();
    /**
     * Filled by parseAdditionalOptions from the config response and spliced into displayItems
     * after the fixed options. It stays empty until that request succeeds and returns usable
     * entries.
     */
    public ArrayList<SearchSuggestedViewItem> additionalOptions = new ArrayList<>();

    /**
     * Merged output of all sources for the current text. rebuildCombinedResults swaps in a new
     * list on every run and passes it to the adapter.
     */
    public ArrayList<SearchSuggestedViewItem> combinedResults = new ArrayList<>();

    /**
     * Region data loaded from the local JSON store in onCreate. It is passed to the adapter and to
     * every SnackbarUtils lookup for region labels, coordinates and MRT stations, so those lookups
     * only work after onCreate has loaded it.
     */
    public JSONObject configJson;

    /**
     * onCreate overwrites this default with the stored preference, which may be null. It picks the
     * branch in buildSuggestionList and the Places country filter. It also decides whether text
     * search and OneMap run; null is treated like "SGP" for those checks.
     */
    public String country7 = "SGP";

    public PlacesClient placesClient;

    /**
     * Shared by the autocomplete requests and by the fetchPlace call for a tapped prediction, so
     * both belong to one Places session. It is replaced only when needsNewSessionToken is set or
     * no token exists yet.
     */
    public AutocompleteSessionToken sessionToken;

    /**
     * Listing type taken from the launching intent. 0 means none was given; openSearchWithResults
     * then derives a type from the signed-in user's type.
     */
    public int listingTypeFlag;
    public SearchParams searchParams;
    /**
     * When true, the listing search is skipped and selections go back to the caller as an activity
     * result. updateLocation also makes selections return a result, but does not suppress the
     * listing search.
     */
    public boolean fromSavedSearch;
    public boolean updateLocation;

    //query text that each source last answered for
    public SparseArray<String> requestSources = new SparseArray<>();
    /**
     * Keys of requestSources, one per source. A missing key means that source has not answered any
     * query yet; the fallback check in rebuildCombinedResults treats that as not blocking.
     */
    public int SOURCE_PLACES = 1;
    public int SOURCE_ONEMAP = 2;
    public int SOURCE_TEXT = 3;
    public int SOURCE_SAVED = 4;
    public int SOURCE_LISTINGS = 5;

    /**
     * Dedupe set shared by the OneMap, text and listing results. The key is the name followed by
     * the description, or just the name when the description is null. Example: name "ABC" with
     * description "1 Road" gives "ABC1 Road", and any later item from another source with that key
     * is dropped. Whichever source adds the key first keeps the item.
     */
    public Set<String> seenKeys = new HashSet<>();

    /**
     * Created while the activity is constructed on the main thread, so the searches it posts later
     * run on the UI thread. Each keystroke and onStop remove all pending posts.
     */
    public Handler debounceHandler = new Handler();

    /**
     * true only until the first onPause. onResume rebuilds the adapter only while it is set, and
     * nothing in this class sets it back to true.
     */
    public boolean shouldRefresh = true;

    /**
     * Set in onCreate and after every selection in openSearchWithResults. performSearch consumes
     * it when it creates the next session token.
     */
    public boolean needsNewSessionToken = true;

    /**
     * Called by onCreate right after setContentView, before this class looks up any view.
     */
    public abstract void initLayout();

    /**
     * Called as the last step of onCreate.
     */
    public abstract void loadSavedState();

    /**
     * Called from onRequestPermissionsResult once the fine or the coarse location permission is
     * actually held.
     */
    public abstract void onLocationPermissionGranted();

    /**
     * Called by searchNearby when permission is held but lastLocation is still null.
     */
    public abstract void requestLocationUpdates();

    /**
     * The ignore handlers drop their source's failure. For the Rx sources an error ends the stream
     * without running the completion callback. A failed source therefore neither records its query
     * in requestSources nor triggers a rebuild.
     */
    public static void ignoreTextError(Throwable throwable) throws Exception {
    }

    /**
     * Autocomplete failures need no work here. The complete listener registered in performSearch
     * also runs on failure and records the query there.
     */
    public static void ignorePlacesError(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
        }
    }

    public static void ignoreOneMapError(Throwable throwable) throws Exception {
    }

    public static void ignoreListingsError(Throwable throwable) throws Exception {
    }

    /**
     * Called by the TextWatcher after every edit, including programmatic ones such as the clear
     * button's setText(""). It only schedules a search, so a burst of typing leads to a single
     * performSearch call.
     */
    public static void onQueryChanged(BaseSearchSuggestionsActivity activity) {
        activity.scheduleSearch();
    }

    /**
     * Records that OneMap answered this query, then merges its results. The rebuild waits for
     * onOneMapFinished, which runs after the emitted response has been handled.
     */
    private void onOneMapResponse(String query, OneMapSearchResponse oneMapSearchResponse) throws Exception {
        synchronized (requestSources) {
            requestSources.put(SOURCE_ONEMAP, query);
        }
        addOneMapResults(query, oneMapSearchResponse);
    }

    private void onOneMapFinished() throws Exception {
        rebuildCombinedResults();
    }

    /**
     * Same pattern as OneMap: record the query, merge the listings, and leave the rebuild to
     * onListingsFinished on completion.
     */
    private void onListingsResponse(String query, ListingsESResponse listingsESResponse) throws Exception {
        synchronized (requestSources) {
            requestSources.put(SOURCE_LISTINGS, query);
        }
        DebugLog.logError(LOG_TAG, "elasticSearchResponse - " + listingsESResponse);
        updateListingResults(query, listingsESResponse);
    }

    private void onListingsFinished() throws Exception {
        rebuildCombinedResults();
    }

    /**
     * The query is recorded before addTextResults checks the response. An empty, unsuccessful or
     * mismatched answer still counts as answered when rebuildCombinedResults evaluates its
     * fallback.
     */
    private void onTextSearchResponse(String query, SearchTextResponse searchTextResponse) throws Exception {
        DebugLog.logError(LOG_TAG, "basicSearchServerObservable -- response" + searchTextResponse.toString());
        synchronized (requestSources) {
            requestSources.put(SOURCE_TEXT, query);
        }
        addTextResults(searchTextResponse);
    }

    private void onTextSearchFinished() throws Exception {
        rebuildCombinedResults();
    }

    /**
     * Runs 250 ms after the last edit. The captured query must still equal the input, so a post
     * belonging to an older text does nothing. Any exception from the search is printed and
     * swallowed so the UI thread keeps running.
     */
    private void runDebouncedSearch(String query) {
        try {
            if (searchInput != null && searchInput.getText().toString().equals(query)) {
                performSearch(searchInput.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds displayItems from storage and attaches a new adapter built around the new list.
     * onResume posts this call with a 250 ms delay.
     */
    private void refreshAdapter() {
        buildSuggestionList();
        suggestionsAdapter = new SearchSuggestionAdapter2(this, displayItems, configJson, this);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsAdapter.notifyDataSetChanged();
    }

    /**
     * rebuildCombinedResults posts this to the UI thread. It relies on suggestionsAdapter already
     * existing, which onCreate ensures.
     */
    private void updateAdapter() {
        suggestionsAdapter.updateItems(combinedResults);
    }

    /**
     * Emptying the text fires the TextWatcher, so the usual debounce path calls performSearch with
     * an empty string and the default list is shown.
     */
    private void onClearClicked(View view) {
        searchInput.setText("");
    }

    /**
     * Adds predictions only if the input still equals the query. It neither records the query nor
     * rebuilds; the complete listener does both. Primary and full text are read without styling (a
     * null CharacterStyle). A prediction whose text cannot be read is still added with whatever
     * fields were set before the failure.
     */
    private void onPlacePredictions(String query, FindAutocompletePredictionsResponse response) {
        if (searchInput.getText().toString().equals(query)) {
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                SearchSuggestedViewItem suggestItem = new SearchSuggestedViewItem();

                try {
                    suggestItem.setName(prediction.getPrimaryText(null).toString());
                    suggestItem.setDescription(prediction.getFullText(null).toString());
                    suggestItem.setGooglePlaceId(prediction.getPlaceId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // View type 1 is also used by OneMap and text results. In onItemClick, a type 1
                // item with no coordinates but a place id is resolved through fetchPlace.
                suggestItem.setViewType(1);
                placePredictions.add(suggestItem);
            }
        }
    }

    /**
     * Registered as the complete listener, so it runs after success and after failure alike. It
     * marks Places as answered for this query and rebuilds, which brings any predictions the
     * success listener added into the merged list.
     */
    private void onPlacesFailed(String query, Task<?> placeResult) {
        try {
            synchronized (requestSources) {
                requestSources.put(SOURCE_PLACES, query);
            }
            rebuildCombinedResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the fetched coordinates onto the tapped item, turns it into a single point location,
     * logs analytics and opens the search. An exception anywhere outside the two inner try blocks,
     * such as a place with no location, shows the fetch-failed snackbar and opens nothing.
     * Analytics failures are caught separately so they never stop the search.
     */
    private void onPlaceDetailsFetched(SearchSuggestedViewItem searchedItem, ArrayList<SearchLocationParcelable> searchIds, JSONObject props, FetchPlaceResponse response) {
        try {
            Place place = response.getPlace();

            // Coordinates are stored as strings by concatenation, e.g. a latitude of 1.35 becomes
            // "1.35", matching the string coordinates the other sources store.
            searchedItem.setLat(place.getLocation().latitude + "");
            searchedItem.setLng(place.getLocation().longitude + "");

            // lType and locationType of 1 are the same values the default branch of onItemClick
            // uses for a plain coordinate location.
            SearchLocationParcelable searchId = new SearchLocationParcelable();
            searchId.setlType(1);
            searchId.setLocationType(1);
            searchId.setLat(searchedItem.getLat());
            searchId.setLng(searchedItem.getLng());
            searchId.setDisplayText(searchedItem.getName());
            searchId.setName(searchedItem.getName());
            searchIds.add(searchId);

            try {
                props.put("location_type", "location");
                props.put("location_subtype", searchId.getDisplayText());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                        AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            openSearchWithResults(searchIds);

        } catch (Exception e) {
            SnackbarUtils.showSnackbar(emptyView, this.getResources().getString(StringRes.Fetch_location_failed), null);
        }
    }

    /**
     * Logs the status code only when the failure is an ApiException; the snackbar is shown for
     * every failure. The loading dialog is dismissed separately by the complete listener.
     */
    private void onPlaceFetchFailed(Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            DebugLog.logError(LOG_TAG, "Place not found: " + apiException.getStatusCode());
        }
        SnackbarUtils.showSnackbar(emptyView, this.getResources().getString(StringRes.Fetch_location_failed), null);
    }

    /**
     * Runs after both success and failure, so the dialog shown before fetchPlace is always
     * dismissed.
     */
    private void onPlaceFetchComplete(Task<?> placeResult) {
        DebugLog.logError(LOG_TAG, "Completed getPlace Id");
        loadingDialog.dismissDelayed();
    }

    /**
     * The default list and the merge are rebuilt only when at least one option was parsed. The
     * dialog is dismissed either way.
     */
    private void onAdditionalDataLoaded(ResponseBody response) throws Exception {
        parseAdditionalOptions(response);

        if (additionalOptions != null && !additionalOptions.isEmpty()) {
            buildSuggestionList();
            rebuildCombinedResults();
        }

        loadingDialog.dismissDelayed();
    }

    /**
     * On failure the default list simply stays without extra options.
     */
    private void onAdditionalDataError(Throwable throwable) throws Exception {
        loadingDialog.dismissDelayed();
        SnackbarUtils.showSnackbar(emptyView, getString(StringRes.Load_additional_data_failed), null, -1);
    }

    /**
     * Uses the reverse-geocoded address as the label, or "Nearby" when none is found. It sets an
     * OK result and calls finish(), then still passes the location to openSearchWithResults,
     * because finish() does not end this method. Without fromSavedSearch or updateLocation,
     * SearchActivity is therefore also started. Any exception shows a snackbar containing the
     * exception text.
     */
    public void searchAtLocation(Location location) {
        DebugLog.logError(LOG_TAG, "searchMe mLastLocation -- " + location.toString());
        try {
            String address = reverseGeocode(location.getLatitude(), location.getLongitude());
            String displayName = address == null ? "Nearby" : address;
            ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();
            searchIds.add(new SearchLocationParcelable(displayName, displayName, "" + location.getLatitude(), "" + location.getLongitude(), null, null, null, null, null, 1, 1, displayName));
            Intent searchResult = new Intent();
            searchResult.putExtra("intent_search_suggestions_selected", searchIds);
            setResult(RESULT_OK, searchResult);
            finish();
            openSearchWithResults(searchIds);
        } catch (Exception e) {
            e.printStackTrace();
            SnackbarUtils.showSnackbar(emptyView, getString(StringRes.Search_location_failed, e.toString()), null, -1);
        }
    }

    /**
     * Merges results only while the input still equals query. A blank or missing address becomes
     * "-", so the description is never empty. The block number is stored as the building name. No
     * rebuild happens here; onOneMapFinished triggers it.
     */
    public final void addOneMapResults(String query, OneMapSearchResponse oneMapSearchResponse) {
        try {
            synchronized (oneMapResults) {
                if (searchInput.getText().toString().equals(query)) {
                    // Needs both a positive found count and a non-empty result list; otherwise
                    // nothing is added.
                    if (oneMapSearchResponse.getFound() > 0 && oneMapSearchResponse.getResults() != null && oneMapSearchResponse.getResults().size() > 0) {
                        for (int i = 0; i < oneMapSearchResponse.getResults().size(); i++) {
                            SearchSuggestedViewItem suggestItem = new SearchSuggestedViewItem();
                            suggestItem.setName(oneMapSearchResponse.getResults().get(i).getSEARCHVAL());
                            if (oneMapSearchResponse.getResults().get(i).getADDRESS() != null && !oneMapSearchResponse.getResults().get(i).getADDRESS().trim().equals("")) {
                                suggestItem.setDescription(oneMapSearchResponse.getResults().get(i).getADDRESS());
                            } else {
                                suggestItem.setDescription("-");
                            }
                            suggestItem.setViewType(1);
                            suggestItem.setLat(oneMapSearchResponse.getResults().get(i).getLATITUDE());
                            suggestItem.setLng(oneMapSearchResponse.getResults().get(i).getLONGITUDE());
                            suggestItem.setBuildingName(oneMapSearchResponse.getResults().get(i).getBLK_NO());
                            synchronized (seenKeys) {
                                if (!seenKeys.contains(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""))) {
                                    oneMapResults.add(suggestItem);
                                    seenKeys.add(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without permission, hasLocationPermission has already asked for it and nothing else happens
     * now; the answer arrives in onRequestPermissionsResult. Any exception shows the
     * location-services snackbar.
     */
    public final void searchNearby() {
        try {
            if (hasLocationPermission()) {
                if (lastLocation != null) {
                    searchAtLocation(lastLocation);
                } else {
                    requestLocationUpdates();
                }
            }
        } catch (Exception e) {
            SnackbarUtils.showSnackbar(emptyView, getString(StringRes.Location_services_disabled), null, -1);
        }
    }

    /**
     * Each call cancels every pending post on the handler and posts a new search for the current
     * text. Example: typing "a", "ab", "abc" within 250 ms leaves only the "abc" search.
     */
    public final void scheduleSearch() {
        if (debounceHandler != null) {
            debounceHandler.removeCallbacksAndMessages(null);
            final String query = searchInput.getText().toString();
            //search only once typing has paused
            debounceHandler.postDelayed(() -> runDebouncedSearch(query), 250);
        }
    }

    /**
     * Filters the recent searches synchronously by a case-insensitive prefix of the trimmed query.
     * Example: " bish" is trimmed to "bish" and matches "Bishan". A rebuild follows even when the
     * query is stale, so other sources' results are re-merged against the current text.
     */
    public final void filterSavedSearches(String query) {
        try {
            synchronized (filteredSavedSearches) {
                if (searchInput.getText().toString().equals(query)) {
                    synchronized (requestSources) {
                        requestSources.put(SOURCE_SAVED, query);
                    }

                    // A new list is assigned instead of clearing the old one, so a list already
                    // handed to the adapter or merged into combinedResults is not emptied
                    // underneath it.
                    filteredSavedSearches = new ArrayList<>();

                    ArrayList<SearchSuggestedViewItem> aux = new ArrayList<>();
                    for (SearchSuggestedViewItem option : allSavedSearches) {
                        if (option.getName() != null && option.getName().toLowerCase().startsWith(query.toLowerCase().trim())) {
                            aux.add(option);
                        }
                    }

                    filteredSavedSearches.addAll(aux);
                }
            }
            rebuildCombinedResults();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks staleness and records the source with the term the server echoes (getT) rather than
     * with the query that was sent. Unsuccessful or empty responses leave the list as
     * performSearch reset it. Text items carry no description, so their dedupe key is just the
     * name.
     */
    public final void addTextResults(SearchTextResponse response) {
        synchronized (textSearchResults) {
            if (response.isSuccessful() && response.get_data().getResults() != null && response.get_data().getResults().size() > 0) {
                if (response.get_data().getT().equals(searchInput.getText().toString())) {
                    synchronized (requestSources) {
                        requestSources.put(SOURCE_TEXT, response.get_data().getT());
                    }
                    textSearchResults = new ArrayList<>();
                    for (int i = 0; i < response.get_data().getResults().size(); i++) {
                        SearchSuggestedViewItem suggestItem = new SearchSuggestedViewItem();
                        suggestItem.setName(response.get_data().getResults().get(i).getIdentifier());
                        suggestItem.setObjectType(response.get_data().getResults().get(i).getType());
                        suggestItem.setViewType(1);
                        synchronized (seenKeys) {
                            if (!seenKeys.contains(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""))) {
                                textSearchResults.add(suggestItem);
                                seenKeys.add(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges sources in a fixed order: listings, saved searches, text, Places, OneMap. A source
     * contributes only if its recorded query equals the current input. Callers may be on any
     * thread; the adapter update is passed to the UI thread at the end.
     */
    public final void rebuildCombinedResults() {
        synchronized (combinedResults) {
            combinedResults = new ArrayList<>();

            synchronized (listingResults) {
                synchronized (requestSources) {
                    if (requestSources.get(SOURCE_LISTINGS) != null && requestSources.get(SOURCE_LISTINGS).equals(searchInput.getText().toString())) {
                        combinedResults.addAll(listingResults);
                    }
                }
            }

            synchronized (filteredSavedSearches) {
                synchronized (requestSources) {
                    if (requestSources.get(SOURCE_SAVED) != null && requestSources.get(SOURCE_SAVED).equals(searchInput.getText().toString())) {
                        combinedResults.addAll(filteredSavedSearches);
                    }
                }
            }

            synchronized (textSearchResults) {
                synchronized (requestSources) {
                    if (requestSources.get(SOURCE_TEXT) != null && requestSources.get(SOURCE_TEXT).equals(searchInput.getText().toString())) {
                        combinedResults.addAll(textSearchResults);
                    }
                }
            }

            synchronized (placePredictions) {
                synchronized (requestSources) {
                    if (requestSources.get(SOURCE_PLACES) != null && requestSources.get(SOURCE_PLACES).equals(searchInput.getText().toString())) {
                        combinedResults.addAll(placePredictions);
                    }
                }
            }

            synchronized (oneMapResults) {
                synchronized (requestSources) {
                    if (requestSources.get(SOURCE_ONEMAP) != null && requestSources.get(SOURCE_ONEMAP).equals(searchInput.getText().toString())) {
                        combinedResults.addAll(oneMapResults);
                    }
                }
            }

            // Example in Singapore with input "ab": saved searches and listings both recorded "ab"
            // with nothing found, Places never answered, and OneMap last recorded "a". The
            // fallback is blocked until OneMap answers "ab". Outside Singapore the text and OneMap
            // checks are bypassed because those sources are never queried there.
            synchronized (requestSources) {
                //fall back to the default suggestions when no source has anything for the current text
                if (combinedResults.size() == 0 &&
                        (requestSources.get(SOURCE_SAVED) == null || requestSources.get(SOURCE_SAVED).equals(searchInput.getText().toString())) &&
                        (requestSources.get(SOURCE_LISTINGS) == null || requestSources.get(SOURCE_LISTINGS).equals(searchInput.getText().toString())) &&
                        ((requestSources.get(SOURCE_TEXT) == null || (requestSources.get(SOURCE_TEXT).equals(searchInput.getText().toString()))) || (country7 != null && !country7.equalsIgnoreCase("SGP"))) &&
                        ((requestSources.get(SOURCE_PLACES) == null || (requestSources.get(SOURCE_PLACES).equals(searchInput.getText().toString())))) &&
                        ((requestSources.get(SOURCE_ONEMAP) == null || requestSources.get(SOURCE_ONEMAP).equals(searchInput.getText().toString())) || (country7 != null && !country7.equalsIgnoreCase("SGP")))) {
                    combinedResults.addAll(displayItems);
                }
            }
            // runOnUiThread runs the update at once when already on the UI thread and posts it
            // otherwise.
            runOnUiThread(() -> updateAdapter());
        }
    }

    /**
     * A blank query shows the defaults directly without touching any source. Otherwise it cancels
     * the previous subscriptions, resets every result list and the dedupe set, filters saved
     * searches synchronously, and starts the remote sources. requestSources is not cleared, so
     * each source keeps its previous query until it answers the new one, which keeps reset lists
     * out of the merge.
     */
    public final void performSearch(String query) {
        try {
            if (query.trim().equals("")) {
                suggestionsAdapter.updateItems(displayItems);
            } else {

                // clear() cancels the subscriptions but keeps the composite usable, unlike
                // dispose(), so this query's subscriptions can be added right after.
                disposables.clear();

                synchronized (combinedResults) {
                    combinedResults = new ArrayList<>();
                }

                synchronized (placePredictions) {
                    placePredictions = new ArrayList<>();
                }

                synchronized (oneMapResults) {
                    oneMapResults = new ArrayList<>();
                }

                synchronized (filteredSavedSearches) {
                    filteredSavedSearches = new ArrayList<>();
                }

                synchronized (seenKeys) {
                    seenKeys = new HashSet<>();
                }

                synchronized (textSearchResults) {
                    textSearchResults = new ArrayList<>();
                }

                synchronized (listingResults) {
                    listingResults = new ArrayList<>();
                }

                //first update with saved search results
                filterSavedSearches(query);

                //listings search
                if (!fromSavedSearch) {
                    // Skipped when the screen was opened from a saved search. The auth token is
                    // passed when a user is signed in, otherwise null. Results are delivered on
                    // the main thread.
                    Observable<ListingsESResponse> listingResultsCall = ListingApi
                            .getInstance()
                            .searchListingsEs(new WeakReference<>(this),
                                    query,
                                    country7,
                                    listingTypeFlag,
                                    country7,
                                    AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);

                    // If no observable is returned, this source is simply not queried for this
                    // text and its requestSources entry keeps its older value.
                    if (listingResultsCall != null) {
                        disposables.add(listingResultsCall
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(listingsESResponse -> {
                                    onListingsResponse(query, listingsESResponse);
                                }, throwable -> {
                                    ignoreListingsError(throwable);
                                }, () -> {
                                    onListingsFinished();
                                }));
                    }
                }

                // Text search runs only for Singapore or an unknown country, matching the fallback
                // condition that ignores text and OneMap results elsewhere.
                if (country7 == null || country7.equalsIgnoreCase("SGP")) {
                    Observable<com.welsavo.models.responses.SearchTextResponse> searchTextResultsCall = ListingApi
                            .getInstance()
                            .searchText(new WeakReference<>(this),
                                    query,
                                    country7,
                                    AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);

                    if (searchTextResultsCall != null) {
                        disposables.add(searchTextResultsCall
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(searchTextResponse -> {
                                    onTextSearchResponse(query, searchTextResponse);
                                }, throwable -> {
                                    ignoreTextError(throwable);
                                }, () -> {
                                    onTextSearchFinished();
                                }));
                    }
                }

                //onemap call
                if (country7 == null || country7.equalsIgnoreCase("SGP")) {
                    // The OneMap call has the same country restriction as the text search and the
                    // same record-then-rebuild callbacks.
                    Observable<OneMapSearchResponse> oneMapResultsCall = OneMapSearchManager.getInstance()
                            .getSearchCall(this, query, 1);

                    if (oneMapResultsCall != null) {
                        disposables.add(oneMapResultsCall
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(oneMapSearchResponse -> {
                                    onOneMapResponse(query, oneMapSearchResponse);
                                }, throwable -> {
                                    ignoreOneMapError(throwable);
                                }, () -> {
                                    onOneMapFinished();
                                }));
                    }
                }

                //google places call
                if (query.trim().length() < 2) {
                    // Short queries skip Places, e.g. "a" or " a " (under 2 characters after
                    // trimming). Places is still marked as answered with this query so the merge
                    // and fallback are not held back waiting for it.
                    synchronized (requestSources) {
                        requestSources.put(SOURCE_PLACES, query);
                    }
                    rebuildCombinedResults();
                    return;
                }

                // A new token is made for the first query after onCreate and for the first query
                // after each selection; it is reused while the user keeps typing.
                if (needsNewSessionToken || sessionToken == null) {
                    sessionToken = AutocompleteSessionToken.newInstance();
                    needsNewSessionToken = false;
                }

                // Maps the stored country to the Places country filter: "PHL" gives "PH", "MYS"
                // gives "MY", and anything else, including null, gives "SG".
                String queryCountry = "SG";

                if(country7 != null && country7.equalsIgnoreCase("PHL")) {
                    queryCountry = "PH";
                } else if(country7 != null && country7.equalsIgnoreCase("MYS")) {
                    queryCountry = "MY";
                }

                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setCountries(queryCountry)
                        .setSessionToken(sessionToken)
                        .setQuery(query)
                        .build();

                // Task listeners registered without an executor run on the main thread. The
                // success listener collects predictions; the complete listener records the query
                // and rebuilds.
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener((response) -> {
                            onPlacePredictions(query, response);
                        })
                        .addOnFailureListener((exception) -> {
                            ignorePlacesError(exception);
                        }).addOnCompleteListener(task -> {
                    onPlacesFailed(query, task);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when either the fine or the coarse location permission is granted. Otherwise it
     * requests both with code 10007, handled in onRequestPermissionsResult, and returns false, so
     * callers must wait for that callback. Calling it can therefore show the system permission
     * dialog.
     */
    public final boolean hasLocationPermission() {
        //check whether location access is granted, ask for it if not
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10007);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Converts a stored map search into a list item. The name becomes "Anywhere" when blank. The
     * locations decide the coordinates and label, the price strings become integer ranges and the
     * sizes doubles, and the map's type picks the view type.
     */
    public final SearchSuggestedViewItem createSuggestionItem(MapSavedSearch map) {
        DebugLog.logError(LOG_TAG, "createSearchSuggestedViewItem - " + map);
        SearchSuggestedViewItem item = new SearchSuggestedViewItem();
        item.setName(map.getName());
        if (item.getName() == null || item.getName().trim().isEmpty()) {
            item.setName("Anywhere");
        }
        item.setSavedSearch_id(map.get_id());
        item.setListingTypes(map.getListingTypes());
        item.setLocations(map.getLocations());
        item.setPropertyTypes(map.getPropertyTypes());
        if (map.getLocations() != null) {
            // For each location the region info comes from the config. Stored as type 2 with a
            // region identifier but the config type differs: keep only that location and stop.
            // Config says type 1 but the stored type differs: drop all locations and stop.
            // Otherwise copy coordinates and identifiers and use the config label as the name;
            // later locations overwrite earlier ones.
            for (MapSavedSearchLocation loc : map.getLocations()) {
                Pair<Integer, String> locInfo = SnackbarUtils.getRegionInfo(configJson, loc.getName());
                if (loc.getLocationType() == 2 && loc.getLocationType() != locInfo.first && loc.getRegion_identifier() != null) {
                    item.setLocations(new ArrayList<MapSavedSearchLocation>() {
                        {
                            add(loc);
                        }
                    });
                    break;
                } else if (locInfo.first == 1 && loc.getLocationType() != locInfo.first) {
                    item.setLocations(null);
                    break;
                } else {
                    item.setLat(loc.getSpLat());
                    item.setLng(loc.getSpLng());

                    if (locInfo.second != null && !locInfo.second.isEmpty()) {
                        item.setName(locInfo.second);
                    }

                    item.setLocationIdentifier(loc.getName());
                    item.setLocationBaseType(loc.getType());
                    item.setLocationType(loc.getLocationType());
                }
            }
        }

        item.setAddresses(map.getAddresses());

        if (map.getFields() != null) {
            try {
                // Prices are parsed as doubles and truncated, e.g. "1500.9" becomes 1500. Each
                // field has its own try, so one bad value does not skip the others.
                if (map.getFields().getMinAmount() != null) {
                    item.setPriceLowerRange(Double.valueOf(map.getFields().getMinAmount()).intValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (map.getFields().getMaxAmount() != null) {
                    item.setPriceUpperRange(Double.valueOf(map.getFields().getMaxAmount()).intValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Sizes keep their fractional part, unlike the price bounds above.
                if (map.getFields().getMinSize() != null) {
                    item.setFlatSizeLowerRange(Double.valueOf(map.getFields().getMinSize()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (map.getFields().getMaxSize() != null) {
                    item.setFlatSizeUpperRange(Double.valueOf(map.getFields().getMaxSize()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            item.setNumberOfBed(map.getFields().getNumberOfBedrooms());
            item.setNumberOfToilet(map.getFields().getNumberOfToilets());
            item.setRentRoomTypes(map.getFields().getRentRoomTypes());
            item.setSubPropertTypes(map.getFields().getSubPropertyTypes());
        }

        // The description depends only on the map, not on the location rewriting above.
        item.setDescription(buildSearchDescription(map));

        // Maps of type 2 become view type 3, with each location given its config display type and
        // label; all other maps become view type 2. onItemClick labels these two view types as
        // "saved_search" and "recent_search".
        if (map.getType() == 2) {
            item.setViewType(3);
            if (item.getLocations() != null) {
                for (MapSavedSearchLocation loc : item.getLocations()) {
                    Pair<Integer, String> locInfo = SnackbarUtils.getRegionInfo(configJson, loc.getName());
                    loc.setDisplayType(locInfo.first);
                    loc.setDisplayText(locInfo.second);
                    // Locations whose config display type is 3 also get their MRT station
                    // attached. A lookup failure leaves the station unset without affecting the
                    // item.
                    if (locInfo.first == 3) {
                        try {
                            loc.setMrtStationPojo(SnackbarUtils.findMrtStation(loc.getName(), configJson));
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } else {
            item.setViewType(2);
        }
        return item;
    }

    /**
     * Returns the first address line of a single match. It returns null when there is no match or
     * on any failure, such as an IO error from the geocoder. Geocoder.getFromLocation blocks, so
     * this runs synchronously on the calling thread.
     */
    public final String reverseGeocode(double lat, double lon) {
        try {
            Geocoder geocoder = new Geocoder(this);
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);

            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Builds a summary of listing types, price range and size range joined by ", ". Example: types
     * [1], fields present with no amounts and no sizes gives "Sale, Any Price, Any Size".
     */
    public final String buildSearchDescription(MapSavedSearch map) {
        String desc = "";
        boolean sale = false;
        boolean unit = false;
        boolean room = false;

        //if no types at all, default to sale
        if (map.getListingTypes() != null) {
            // Rent sub-types accumulate into one phrase. Types [2,3] give "Rent, Unit, Room";
            // [1,3] gives "Sale, Rent, Room". A null type list leaves this part empty.
            String rent = "Rent";

            for (int type : map.getListingTypes()) {
                if (type == 1) {
                    if (desc.length() > 0) {
                        desc += ", Sale";
                    } else {
                        desc += "Sale";
                    }

                    sale = true;
                } else if (type == 2) {
                    rent += ", Unit";
                    unit = true;
                } else if (type == 3) {
                    rent += ", Room";
                    room = true;
                }
            }

            if (unit || room) {
                if (desc.length() > 0) {
                    desc += ", " + rent;
                } else {
                    desc += rent;
                }
            }
        }

        String minPriceStr = "";
        String maxPriceStr = "";

        try {
            // A price at or below the lower bound, or at or above the upper bound, is shown as
            // "Any". The bounds are 150000 to 1000000 when sale is selected, 500 to 5000 for rent
            // units without sale, and 0 to 2000 for rooms only; units win when both rent types are
            // set. Example: unit rent with min "500" is not above 500, so it shows "Any".
            int upperBound = 1000000;
            int lowerBound = 150000;

            if (!sale) {
                if (unit) {
                    lowerBound = 500;
                    upperBound = 5000;
                } else if (room) {
                    upperBound = 2000;
                    lowerBound = 0;
                }
            }

            // If the map has no fields object this throws, and the outer catch leaves the price
            // part as an empty string.
            if (map.getFields().getMinAmount() != null && !map.getFields().getMinAmount().trim().isEmpty()) {
                try {
                    double minPrice = Double.parseDouble(map.getFields().getMinAmount());
                    if (minPrice > lowerBound) {
                        minPriceStr = SnackbarUtils.formatPrice(minPrice, -1.0);
                    } else {
                        minPriceStr = "Any";
                    }
                } catch (Exception e) {
                    minPriceStr = "Any";
                }
            } else {
                minPriceStr = "Any";
            }

            if (map.getFields().getMaxAmount() != null && !map.getFields().getMaxAmount().trim().isEmpty()) {
                try {
                    double maxPrice = Double.parseDouble(map.getFields().getMaxAmount());
                    if (maxPrice < upperBound) {
                        maxPriceStr = SnackbarUtils.formatPrice(maxPrice, -1.0);
                    } else {
                        maxPriceStr = "Any";
                    }
                } catch (Exception e) {
                    maxPriceStr = "Any";
                }
            } else {
                maxPriceStr = "Any";
            }

            // The currency follows the saved search's own country, not the screen's: "RM" for MYS,
            // "₱" for PHL, "$" otherwise.
            String currencyName = "$";

            if (map.getCountry() != null && map.getCountry().equals("MYS")) {
                currencyName = "RM";
            } else if (map.getCountry() != null && map.getCountry().equals("PHL")) {
                currencyName = "₱";
            }

            // Different ends give a range, e.g. min 200000 and max empty gives "$" plus the
            // formatted 200000, then " - Any". Both "Any" gives "Any Price"; two equal numbers
            // give a single prefixed value.
            if (!minPriceStr.equals(maxPriceStr)) {
                if (!minPriceStr.equals("Any")) {
                    minPriceStr = currencyName + minPriceStr;
                }

                minPriceStr = minPriceStr + " - ";

                if (!maxPriceStr.equals("Any")) {
                    maxPriceStr = currencyName + maxPriceStr;
                }

                minPriceStr = minPriceStr + maxPriceStr;
            } else {
                if (minPriceStr.equals("Any")) {
                    minPriceStr = "Any Price";
                } else {
                    minPriceStr = currencyName + minPriceStr;
                }
            }
        } catch (Exception e) {
            minPriceStr = "";
        }

        // The separator is added only when something already precedes it, so a map with no types
        // starts with the price text.
        if (desc.trim().length() == 0) {
            desc += minPriceStr;
        } else {
            desc += ", " + minPriceStr;
        }

        String minSizeStr = "";
        String maxSizeStr = "";

        // A minimum is shown only above 0 and a maximum only below 300; both are truncated to
        // whole numbers. Example: min "45.5" and max "300" give "45 Sqm - Any".
        if (map.getFields() != null && map.getFields().getMinSize() != null && !map.getFields().getMinSize().trim().isEmpty()) {
            try {
                double minSize = Double.valueOf(map.getFields().getMinSize());
                if (minSize > 0) {
                    minSizeStr = "" + (int) minSize;
                } else {
                    minSizeStr = "Any";
                }
            } catch (Exception e) {
                minSizeStr = "Any";
            }
        } else {
            minSizeStr = "Any";
        }

        if (map.getFields() != null && map.getFields().getMaxSize() != null && !map.getFields().getMaxSize().trim().isEmpty()) {
            try {
                double maxSize = Double.valueOf(map.getFields().getMaxSize());
                if (maxSize < 300) {
                    maxSizeStr = "" + (int) maxSize;
                } else {
                    maxSizeStr = "Any";
                }
            } catch (Exception e) {
                maxSizeStr = "Any";
            }
        } else {
            maxSizeStr = "Any";
        }

        String sizeStr = "";

        // Equal ends collapse: both "Any" gives "Any Size", and the same number, e.g. 60, gives
        // "60 Sqm".
        if (minSizeStr.equals(maxSizeStr)) {
            if (minSizeStr.equals("Any")) {
                sizeStr = minSizeStr + " Size";
            } else {
                sizeStr = minSizeStr + " Sqm";
            }
        } else {
            if (!minSizeStr.equals("Any")) {
                sizeStr = minSizeStr + " Sqm";
            } else {
                sizeStr = minSizeStr;
            }

            sizeStr = sizeStr + " - ";

            if (!maxSizeStr.equals("Any")) {
                maxSizeStr = maxSizeStr + " Sqm";
            }

            sizeStr = sizeStr + maxSizeStr;
        }

        if (desc.trim().length() == 0) {
            desc += sizeStr;
        } else {
            desc += ", " + sizeStr;
        }
        return desc;
    }

    /**
     * PHL listings open the PH details screen; every other country, including null, opens the
     * default one. The id is passed as a string extra.
     */
    public final void openListing(long listing_id, String country) {
        DebugLog.logError(LOG_TAG, "goToListing -- listing_id:" + listing_id + " -- country:" + country);
        Intent listIntent;
        if (country != null && country.equals("PHL")) {
            listIntent = new Intent(this, ListingDetailsPHActivity.class);
        } else {
            listIntent = new Intent(this, ListingDetailsActivity.class);
        }
        listIntent.putExtra("intent_xtra_listing_id", Long.toString(listing_id));
        startActivity(listIntent);
    }

    /**
     * An empty or null selection becomes a single "Anywhere" location. With fromSavedSearch or
     * updateLocation the selection goes back as an OK result and the activity finishes. Otherwise
     * SearchActivity starts with the filters, the selection and, for stored searches, the saved or
     * recent id.
     */
    public final void openSearchWithResults(ArrayList<SearchLocationParcelable> searchIds) {
        if (searchIds == null || searchIds.size() == 0) {
            //default to anywhere
            searchIds = new ArrayList<SearchLocationParcelable>();
            searchIds.add(new SearchLocationParcelable("Anywhere", "Anywhere", null, null, null, null, null, null, null, 0, -1, "Anywhere"));
        }

        //signal new session token should be requested
        needsNewSessionToken = true;

        // Any call here ends the current Places session, so the next typed query gets a new token.
        if (fromSavedSearch || updateLocation) {
            DebugLog.logError(LOG_TAG, "end Activity - with data");
            Intent searchResult = new Intent();
            searchResult.putExtra("intent_search_suggestions_selected", searchIds);
            setResult(RESULT_OK, searchResult);
            finish();
        } else {
            Intent listIntent = new Intent(this, SearchActivity.class);
            ListingParcelable listingParcelable = new ListingParcelable();

            // With no listing type from the intent, user types 3 and 4 get type 2; everyone else,
            // including signed-out users, gets type 1.
            if (listingTypeFlag == 0) {
                if (AppBase.getInstance2().refreshUser() != null &&
                        AppBase.getInstance2().refreshUser().getUser() != null &&
                        (AppBase.getInstance2().refreshUser().getUser().getUserType() == 4 ||
                                AppBase.getInstance2().refreshUser().getUser().getUserType() == 3)) {
                    listingParcelable.setType(2);
                } else {
                    listingParcelable.setType(1);
                }
            } else {
                listingParcelable.setType(listingTypeFlag);
            }

            // Filters passed in the intent are reused as they are; defaults and a zoom of "13" are
            // built only when none were given.
            if (searchParams == null) {
                searchParams = new SearchParams();
                if ("PHL".equals(country7)) {
                    AppHelper.applyListingTypes(searchParams, listingParcelable.getType());
                } else {
                    AppHelper.applyListingTypesAlt(searchParams, listingParcelable.getType());
                }
                searchParams.setZoom("13");
            }

            // Each location is converted against the current filters. The list is set only when
            // non-empty, which always holds here because an empty selection was already replaced
            // by "Anywhere".
            ArrayList aux = new ArrayList<>();
            for (SearchLocationParcelable searchParcel : searchIds) {
                aux.add(AppHelper.convertSearchLocation(searchParams, searchParcel));
            }

            if (aux.size() > 0) {
                searchParams.setLocations(aux);
            }

            listIntent.putExtra("intent_search_filters", searchParams);
            listIntent.putExtra("intent_search_suggestions_selected", searchIds);
            listIntent.putExtra("intent_search_go_suggestion", false);

            // Only the first location is checked. Example: saved id 0 and recent id 42 give id 42
            // and isSavedSearch false; saved id 7 gives 7 and true. With neither id positive, the
            // extras are left out.
            long saveSearchId = searchIds.get(0).getSavedSearch_id() == 0 ? searchIds.get(0).getRecentSearch_id() : searchIds.get(0).getSavedSearch_id();
            boolean isSavedSearch = (int) searchIds.get(0).getSavedSearch_id() != 0;

            if (saveSearchId > 0) {
                listIntent.putExtra("intent_xtra_intention", 3);
                listIntent.putExtra("intent_xtra_saved_search_id", saveSearchId);
                listIntent.putExtra("intent_xtra_is_saved_search", isSavedSearch);
            }
            this.startActivity(listIntent);
        }
    }

    /**
     * The request codes match the pickers started in onItemClick: 154 town, 159 school, 166 MRT,
     * 211 region lookup. Non-OK results are ignored and super is always called. A missing extra
     * becomes an empty list, which openSearchWithResults turns into "Anywhere".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 154) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> selectedTownIds = data.getStringArrayListExtra("intent_xtra_selected_towns");
                if (selectedTownIds == null) {
                    selectedTownIds = new ArrayList<>();
                }

                ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();

                // Each town id serves as name, description and region identifier, with a label
                // from the config.
                for (String selectedTownId : selectedTownIds) {
                    SearchLocationParcelable searchId = new SearchLocationParcelable(selectedTownId, selectedTownId, null, null, null, null, null, null, selectedTownId, 0, 2, SnackbarUtils.getLocationLabel(configJson, 2, selectedTownId));
                    searchIds.add(searchId);
                }

                // Analytics is wrapped in its own try so a tracking failure never prevents the
                // search from opening.
                try {
                    JSONObject props = new JSONObject();
                    props.put("location_type", "town");

                    String subType = "";

                    // The subtype lists town labels joined by ", ", e.g. "A, B". A label lookup
                    // that throws is skipped without breaking the join.
                    for (String selectedTownId : selectedTownIds) {
                        try {
                            subType += (!subType.isEmpty() ? ", " : "") + SnackbarUtils.getLocationLabel(configJson, 2, selectedTownId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    props.put("location_subtype", subType);
                    props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                            AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                openSearchWithResults(searchIds);
            }
        } else if (requestCode == 159) {
            if (resultCode == RESULT_OK) {
                ArrayList<MapSearchLocationParcelable> selectedSchools = data.getParcelableArrayListExtra("intent_xtra_selected_schools");
                if (selectedSchools == null) {
                    selectedSchools = new ArrayList<>();
                }

                ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();

                // Schools carry their own coordinates plus a config label.
                for (MapSearchLocationParcelable selectedSchool : selectedSchools) {
                    SearchLocationParcelable searchId = new SearchLocationParcelable(selectedSchool.getName(), selectedSchool.getName(), selectedSchool.getLat(), selectedSchool.getLon(), null, null, null, null, null, 0, 4, SnackbarUtils.getLocationLabel(configJson, 4, selectedSchool.getName()));
                    searchIds.add(searchId);
                }

                try {
                    JSONObject props = new JSONObject();
                    props.put("location_type", "school");

                    String subType = "";

                    for (MapSearchLocationParcelable selectedSchool : selectedSchools) {
                        try {
                            subType += (!subType.isEmpty() ? ", " : "") + SnackbarUtils.getLocationLabel(configJson, 4, selectedSchool.getName());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    props.put("location_subtype", subType);
                    props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                            AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                openSearchWithResults(searchIds);
            }
        } else if (requestCode == 166) {
            if (resultCode == RESULT_OK) {
                ArrayList<MRTParcelable> selectedStations = data.getParcelableArrayListExtra("intent_xtra_selected_mrt");

                if (selectedStations == null) {
                    selectedStations = new ArrayList<>();
                }

                ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();

                // MRT stations use the station identifier as name, with its coordinates and a
                // config label.
                for (MRTParcelable station : selectedStations) {
                    SearchLocationParcelable searchId = new SearchLocationParcelable(station.getIdentifier(), station.getIdentifier(), station.getLat(), station.getLon(), null, null, null, null, null, 1, 3, SnackbarUtils.getLocationLabel(configJson, 3, station.getIdentifier()));
                    searchIds.add(searchId);
                }

                try {
                    JSONObject props = new JSONObject();
                    props.put("location_type", "mrt");

                    String subtype = "";
                    for (MRTParcelable station : selectedStations) {
                        try {
                            String aux = SnackbarUtils.getLocationLabel(configJson, 3, station.getIdentifier());
                            subtype += (subtype.isEmpty() ? "" : ", ") + aux;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    props.put("location_subtype", subtype);
                    props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                            AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                openSearchWithResults(searchIds);
            }
        } else if (requestCode == 211) {
            if (resultCode == RESULT_OK) {
                ArrayList<MapSearchLocationParcelable> selectedRegions = data.getParcelableArrayListExtra("intent_xtra_selected_regions");
                if (selectedRegions == null) {
                    selectedRegions = new ArrayList<>();
                }

                ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();

                // Collects the region names, joined by ", ", for the analytics subtype only.
                String display = "";
                for (MapSearchLocationParcelable reg : selectedRegions) {
                    SearchLocationParcelable searchId;
                    // Regions with an identifier are built with 2 in place of 1 and keep the
                    // identifier; regions without one get 1 and a null identifier.
                    if (reg.getRegion_identifier() != null) {
                        searchId = new SearchLocationParcelable(reg.getName(), reg.getName(), reg.getLat(), reg.getLon(), null, null, null, null, reg.getRegion_identifier(), 0, 2, reg.getName());
                    } else {
                        searchId = new SearchLocationParcelable(reg.getName(), reg.getName(), reg.getLat(), reg.getLon(), null, null, null, null, reg.getRegion_identifier(), 0, 1, reg.getName());
                    }

                    searchIds.add(searchId);

                    try {
                        display += (!display.isEmpty() ? ", " : "") + reg.getName();
                    } catch (Exception e) {
                    }
                }

                try {
                    JSONObject props = new JSONObject();
                    props.put("location_type", "region");
                    props.put("location_subtype", display);
                    props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                            AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                openSearchWithResults(searchIds);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters: the layout and initLayout come before view lookups, the country and
     * config before the adapter, and setupSearchInput before suggestionsList is used. Places is
     * initialized before its client is created. The remote additional data arrives asynchronously,
     * after loadSavedState has run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.res_searchuh0);

        initLayout();

        loadingDialog = new LoadingDialog(this);

        //retrieve the country for filtering
        country7 = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");

        //create disposables
        disposables = new CompositeDisposable();

        //load the json file
        configJson = JsonFileStore.loadRegions(getApplicationContext());

        //setup toolbar
        toolbar = setupToolbar();

        // Reads the launch options: initial text, listing type, saved-search mode, update-location
        // mode and any existing filters.
        String searchTerm = getIntent().getStringExtra("intent_search_text");
        listingTypeFlag = getIntent().getIntExtra("intent_xtra_listing_type_flag", 0);
        fromSavedSearch = getIntent().getBooleanExtra("intent_xtra_from_saved_search_activity", false);
        updateLocation = getIntent().getBooleanExtra("intent_xtra_update_location", false);
        searchParams = getIntent().getParcelableExtra("intent_search_filters");

        emptyView = findViewById(IdRes.empty_view);

        // Text is set before the watcher is attached in setupSearchInput, so an initial term does
        // not start a search; the cursor is then moved to its end.
        setupSearchInput(searchTerm);

        if (searchTerm != null) {
            searchInput.setSelection(searchTerm.length());
        }

        //setup layout
        displayItems = new ArrayList<>();

        layoutManager = new LinearLayoutManager(this);
        suggestionsList.setLayoutManager(layoutManager);

        // The adapter starts on an empty defaults list; the first onResume fills it through
        // refreshAdapter.
        suggestionsAdapter = new SearchSuggestionAdapter2(this, displayItems, configJson, this);
        suggestionsList.setAdapter(suggestionsAdapter);

        combinedResults = new ArrayList<>();

        //place predictions
        placePredictions = new ArrayList<>();

        //onemap results
        oneMapResults = new ArrayList<>();

        //filtered saved searches
        filteredSavedSearches = new ArrayList<>();

        //listing results
        listingResults = new ArrayList<>();

        //seen ids
        seenKeys = new HashSet<>();

        //text search results
        textSearchResults = new ArrayList<>();

        // Places must be initialized before createClient, otherwise no client can be made.
        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), ApiConfig.getGoogleMapsApiKey(this));

        //indicate a new session token is required
        needsNewSessionToken = true;

        //create places client
        placesClient = Places.createClient(this);

        suggestionsList.setNestedScrollingEnabled(false);

        loadAdditionalData();

        // Records the page view; a failure here only prints a trace.
        try {
            JSONObject props = new JSONObject();
            props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("searchlocation_page", props,
                    AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadSavedState();
    }

    //region: Layout fetch
    public final void loadAdditionalData() {

        // The result is delivered on the main thread and tracked in configDisposables, so clearing
        // the query subscriptions does not cancel it.
        configDisposables.add(ConfigApi.getInstance()
                .getConfigDetails(new WeakReference<>(this), "listingsSearchAdditionalData", country7, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onAdditionalDataLoaded(response);
                }, throwable -> {
                    onAdditionalDataError(throwable);
                }));
    }

    /**
     * Expects a body shaped like
     * {"_data":{"additional_options":[{"type":...,"text":...,"data":{...}}]}}. The field is reset
     * first, so a failed or malformed response leaves it empty rather than holding older options.
     */
    public final void parseAdditionalOptions(ResponseBody response) {
        additionalOptions = new ArrayList<>();
        try {
            String strRes = response.string();

            DebugLog.logError(LOG_TAG, "result " + strRes);

            JSONObject resp = new JSONObject(strRes);

            JSONObject _data = resp.optJSONObject("_data");

            if (_data != null) {
                // This local array has the same name as the field; the field is reached through
                // this.additionalOptions below.
                JSONArray additionalOptions = _data.optJSONArray("additional_options");
                if (additionalOptions != null && additionalOptions.length() > 0) {
                    for (int i = 0; i < additionalOptions.length(); i++) {
                        try {
                            JSONObject additionalOption = additionalOptions.getJSONObject(i);
                            SearchSuggestedViewItem suggestItem = new SearchSuggestedViewItem();
                            // Only "region-lookup" entries get view type 5 and object type 6, the
                            // lookup option handled in onItemClick. Other entries keep the item's
                            // default view type and are kept only if that is nonzero. A missing
                            // "text" or "data" throws and skips just that entry.
                            if (additionalOption.getString("type").equals("region-lookup")) {
                                JSONObject data = additionalOption.getJSONObject("data");
                                suggestItem.setViewType(5);
                                suggestItem.setObjectType(6);
                                suggestItem.setAddressRegionData(new Gson().fromJson(data.toString(), AddressDivision.class));
                            }
                            suggestItem.setName(additionalOption.getString("text"));
                            if (suggestItem.getViewType() != 0) {
                                this.additionalOptions.add(suggestItem);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The PHL and MYS branches list "Anywhere" in that country, "Nearby", the extra options, then
     * the recent searches. The default branch adds Town, MRT and School options and the grouped
     * saved searches before the recent ones. allSavedSearches is rebuilt alongside and receives
     * only the recent searches.
     */
    public final void buildSuggestionList() {
        //build out suggestions list
        displayItems = new ArrayList<>();
        allSavedSearches = new ArrayList<>();

        if (country7 != null && country7.equalsIgnoreCase("PHL")) {
            //Anywhere in the Philippines
            SearchSuggestedViewItem anywhere = new SearchSuggestedViewItem();
            anywhere.setName("Anywhere in the Philippines");
            anywhere.setViewType(5);
            anywhere.setObjectType(1);
            displayItems.add(anywhere);

            //Nearby
            SearchSuggestedViewItem nearby = new SearchSuggestedViewItem();
            nearby.setName("Nearby");
            nearby.setViewType(5);
            nearby.setObjectType(2);
            displayItems.add(nearby);

            if (!additionalOptions.isEmpty()) {
                displayItems.addAll(additionalOptions);
            }

            // Recent searches are the type 1 records for this country, newest first by update
            // time. Each becomes both a visible row and a candidate for filterSavedSearches.
            RealmResults<MapSavedSearchRealm> mapSearchesRealmCollection = MapSavedSearchRepository.getInstance().findMapSavedSearchesSorted(1, country7, "_updatedAt", Sort.DESCENDING);

            if (mapSearchesRealmCollection != null) {
                //recent searches section
                if (mapSearchesRealmCollection.size() > 0) {
                    // The header is added only when at least one recent search exists.
                    SearchSuggestedViewItem saves = new SearchSuggestedViewItem();
                    saves.setViewType(4);
                    saves.setName("Recent Searches");
                    displayItems.add(saves);
                }

                SearchSuggestedViewItem searchedItem = new SearchSuggestedViewItem();
                searchedItem.setViewType(2);

                for (MapSavedSearchRealm mapSavedSearchRealm : mapSearchesRealmCollection) {
                    MapSavedSearch map = ModelMapper.toMapSavedSearch(mapSavedSearchRealm);
                    SearchSuggestedViewItem item = createSuggestionItem(map);
                    allSavedSearches.add(item);
                    displayItems.add(item);
                }
            }
        } else if (country7 != null && country7.equalsIgnoreCase("MYS")) {
            //Anywhere in Malaysia
            SearchSuggestedViewItem anywhere = new SearchSuggestedViewItem();
            anywhere.setName("Anywhere in Malaysia");
            anywhere.setViewType(5);
            anywhere.setObjectType(1);
            displayItems.add(anywhere);

            //Nearby
            SearchSuggestedViewItem nearby = new SearchSuggestedViewItem();
            nearby.setName("Nearby");
            nearby.setViewType(5);
            nearby.setObjectType(2);
            displayItems.add(nearby);

            if (!additionalOptions.isEmpty()) {
                displayItems.addAll(additionalOptions);
            }

            RealmResults<MapSavedSearchRealm> mapSearchesRealmCollection = MapSavedSearchRepository.getInstance().findMapSavedSearchesSorted(1, country7, "_updatedAt", Sort.DESCENDING);

            if (mapSearchesRealmCollection != null) {
                //recent searches section
                if (mapSearchesRealmCollection.size() > 0) {
                    SearchSuggestedViewItem saves = new SearchSuggestedViewItem();
                    saves.setViewType(4);
                    saves.setName("Recent Searches");
                    displayItems.add(saves);
                }

                SearchSuggestedViewItem searchedItem = new SearchSuggestedViewItem();
                searchedItem.setViewType(2);

                for (MapSavedSearchRealm mapSavedSearchRealm : mapSearchesRealmCollection) {
                    MapSavedSearch map = ModelMapper.toMapSavedSearch(mapSavedSearchRealm);
                    SearchSuggestedViewItem item = createSuggestionItem(map);
                    allSavedSearches.add(item);
                    displayItems.add(item);
                }
            }
        } else {
            //Anywhere in Singapore
            SearchSuggestedViewItem anywhere = new SearchSuggestedViewItem();
            anywhere.setName("Anywhere in Singapore");
            anywhere.setViewType(5);
            anywhere.setObjectType(1);
            displayItems.add(anywhere);

            //Nearby
            SearchSuggestedViewItem nearby = new SearchSuggestedViewItem();
            nearby.setName("Nearby");
            nearby.setViewType(5);
            nearby.setObjectType(2);
            displayItems.add(nearby);

            //Town
            SearchSuggestedViewItem town = new SearchSuggestedViewItem();
            town.setName("Search by Town");
            town.setViewType(5);
            town.setObjectType(3);
            displayItems.add(town);

            //MRT
            SearchSuggestedViewItem mrt = new SearchSuggestedViewItem();
            mrt.setName("Search by MRT");
            mrt.setViewType(5);
            mrt.setObjectType(4);
            displayItems.add(mrt);

            //School
            SearchSuggestedViewItem school = new SearchSuggestedViewItem();
            school.setName("Search by School");
            school.setViewType(5);
            school.setObjectType(5);
            displayItems.add(school);

            if (!additionalOptions.isEmpty()) {
                displayItems.addAll(additionalOptions);
            }

            // Saved searches (type 2) collapse into one view type 3 container that carries them
            // through setItems. They are not added to allSavedSearches, so typed text never
            // matches them. The container is added whenever the query result is non-null, even if
            // it is empty.
            RealmResults<MapSavedSearchRealm> mapSearchesRealmCollection = MapSavedSearchRepository.getInstance().findMapSavedSearches(2, country7);

            if (mapSearchesRealmCollection != null) {
                //saved searches section
                if (mapSearchesRealmCollection.size() > 0) {
                    SearchSuggestedViewItem savedSearches = new SearchSuggestedViewItem();
                    savedSearches.setViewType(4);
                    savedSearches.setName("Saved Search");
                    displayItems.add(savedSearches);
                }

                //group holding all saved searches
                SearchSuggestedViewItem savedSearchRegion = new SearchSuggestedViewItem();
                savedSearchRegion.setViewType(3);
                ArrayList<SearchSuggestedViewItem> savedSearchItems = new ArrayList<>();

                for (MapSavedSearchRealm mapSavedSearchRealm : mapSearchesRealmCollection) {
                    MapSavedSearch map = ModelMapper.toMapSavedSearch(mapSavedSearchRealm);
                    SearchSuggestedViewItem item = createSuggestionItem(map);
                    savedSearchItems.add(item);
                }

                savedSearchRegion.setItems(savedSearchItems);

                displayItems.add(savedSearchRegion);
            }

            // Recent searches here work as in the other branches: newest first, each added to both
            // lists.
            RealmResults<MapSavedSearchRealm> mapSearchesRealmCollection2 = MapSavedSearchRepository.getInstance().findMapSavedSearchesSorted(1, country7, "_updatedAt", Sort.DESCENDING);

            if (mapSearchesRealmCollection2 != null) {
                //recent searches section
                if (mapSearchesRealmCollection2.size() > 0) {
                    SearchSuggestedViewItem savedSearches = new SearchSuggestedViewItem();
                    savedSearches.setViewType(4);
                    savedSearches.setName("Recent Searches");
                    displayItems.add(savedSearches);
                }

                SearchSuggestedViewItem savedSearchRegion = new SearchSuggestedViewItem();
                savedSearchRegion.setViewType(2);

                for (MapSavedSearchRealm mapSavedSearchRealm : mapSearchesRealmCollection2) {
                    MapSavedSearch map = ModelMapper.toMapSavedSearch(mapSavedSearchRealm);
                    SearchSuggestedViewItem item = createSuggestionItem(map);
                    allSavedSearches.add(item);
                    displayItems.add(item);
                }
            }
        }
    }

    /**
     * Shows the up arrow tinted dark, an empty title, a light status bar and a visible "Clear"
     * action whose click empties the input.
     */
    public final Toolbar setupToolbar() {
        Toolbar toolbar = findViewById(IdRes.searchuh0_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.aoBlack3), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        LinearLayout clear = toolbar.findViewById(IdRes.searchuh0_action_reset);
        TextView title = toolbar.findViewById(IdRes.searchuh0_toolbar_title);
        TextView clearText = toolbar.findViewById(IdRes.searchuh0_clear);

        clear.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        clearText.setVisibility(View.VISIBLE);
        clearText.setText("Clear");

        clear.setOnClickListener(view -> onClearClicked(view));

        return toolbar;
    }

    /**
     * Also looks up suggestionsList, which onCreate needs right after this call to set the layout
     * manager and adapter.
     */
    public final void setupSearchInput(String searchTerm) {
        searchInput = findViewById(IdRes.searchuh0_query);

        if (searchTerm != null) {
            searchInput.setText(searchTerm);
        }

        suggestionsList = findViewById(IdRes.searchuh0_list);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged reacts, so each edit schedules exactly one debounced
                // search.
                onQueryChanged(BaseSearchSuggestionsActivity.this);
            }
        });
    }
    //endregion

    public final void updateListingResults(String query, ListingsESResponse listingsESResponse) {
        // Adds listing hits as view type 8 items only while the input still equals query. The full
        // address becomes the name and a blank property type becomes "-". The listing id and uid
        // are kept for openListing. The rebuild is left to onListingsFinished.
        try {
            synchronized (listingResults) {
                if (searchInput.getText().toString().equals(query)) {
                    if (listingsESResponse.isSuccessful() && listingsESResponse.get_data() != null && listingsESResponse.get_data().getListing() != null && listingsESResponse.get_data().getListing().length > 0) {
                        for (int i = 0; i < listingsESResponse.get_data().getListing().length; i++) {
                            ListingESResult listing = listingsESResponse.get_data().getListing()[i];
                            SearchSuggestedViewItem suggestItem = new SearchSuggestedViewItem();
                            suggestItem.setName(listing.getFullAddress());
                            if (listing.getPropertyType() != null && !listing.getPropertyType().trim().equals("")) {
                                suggestItem.setDescription(listing.getPropertyType());
                            } else {
                                suggestItem.setDescription("-");
                            }
                            suggestItem.setImage_url(listing.getImageUrl());
                            suggestItem.setViewType(8);
                            suggestItem.setListing_id(listing.get_id());
                            suggestItem.setListing_uid(listing.get_uid());
                            synchronized (seenKeys) {
                                if (!seenKeys.contains(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""))) {
                                    listingResults.add(suggestItem);
                                    seenKeys.add(suggestItem.getName() + (suggestItem.getDescription() != null ? suggestItem.getDescription() : ""));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes both composites so no response callbacks reach the destroyed activity.
     * configDisposables is final and created with the instance, so it needs no null check.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            if (disposables.isDisposed() == false) {
                disposables.dispose();
            }
        }
        configDisposables.dispose();

        super.onDestroy();
    }

    /**
     * The toolbar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Turns off the onResume refresh for later resumes and clears the current-activity marker in
     * preferences.
     */
    @Override
    public void onPause() {
        super.onPause();
        shouldRefresh = false;
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the code used by hasLocationPermission. It checks the first grant result, then
     * re-checks both permissions, so onLocationPermissionGranted runs only when fine or coarse
     * access is actually held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 10007) {
            try {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        SnackbarUtils.showSnackbar(emptyView, getString(StringRes.Location_permission_disabled), null, -1);
                    } else {
                        onLocationPermissionGranted();
                    }
                } else {
                    SnackbarUtils.showSnackbar(emptyView, getString(StringRes.Location_permission_disabled), null, -1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first resume rebuilds the default list and adapter after 250 ms. Both activity markers
     * are set to 101 in their own try blocks.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            new Handler().postDelayed(() -> refreshAdapter(), 250);
        }
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any pending debounced search so none runs while the screen is stopped.
     */
    @Override
    public void onStop() {
        try {
            if (debounceHandler != null) {
                debounceHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * View type 5 items are fixed options dispatched by object type: 1 Anywhere, 2 Nearby, 3 Town,
     * 4 MRT, 5 School, 6 region lookup. Anything else is turned into locations, except listings,
     * which open directly, and place predictions without coordinates, which are resolved through
     * fetchPlace first.
     */
    @Override
    public void onItemClick(SearchSuggestedViewItem suggestTappedItem) {
        if (suggestTappedItem.getViewType() == 5) {
            switch (suggestTappedItem.getObjectType()) {
                case 1:
                    //Anywhere
                    ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();
                    searchIds.add(new SearchLocationParcelable("Anywhere", "Anywhere", null, null, null, null, null, null, null, 0, -1, "Anywhere"));

                    try {
                        JSONObject props = new JSONObject();
                        props.put("location_type", "anywhere");
                        props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                                AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    openSearchWithResults(searchIds);
                    break;
                case 2:
                    //Nearby
                    try {
                        JSONObject props = new JSONObject();
                        props.put("location_type", "nearby");
                        props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                                AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    searchNearby();
                    break;
                case 3:
                    //Town
                    Intent townSelect = new Intent(BaseSearchSuggestionsActivity.this, SelectPointLocationActivity.class);
                    // Town and School share one picker activity, told apart by location type 2 or
                    // 4. Each uses its own request code so onActivityResult can route the result.
                    townSelect.putExtra("intent_search_location_type", 2);
                    townSelect.putExtra("intent_screen_tag", "Search Location Selection Town Page");
                    this.startActivityForResult(townSelect, 154);
                    break;
                case 4:
                    //MRT
                    Intent mrtSelect = new Intent(BaseSearchSuggestionsActivity.this, SelectMRTLineActivity.class);
                    this.startActivityForResult(mrtSelect, 166);
                    break;
                case 5:
                    //School
                    Intent schoolSelect = new Intent(BaseSearchSuggestionsActivity.this, SelectPointLocationActivity.class);
                    schoolSelect.putExtra("intent_search_location_type", 4);
                    schoolSelect.putExtra("intent_screen_tag", "Search Location Selection School Page");
                    this.startActivityForResult(schoolSelect, 159);
                    break;
                case 6:
                    Intent addressRegionLookup = new Intent(BaseSearchSuggestionsActivity.this, SelectAddressLookupActivity.class);
                    // Passes the parsed region data from parseAdditionalOptions so the lookup
                    // screen can offer its divisions; the result returns under code 211.
                    addressRegionLookup.putExtra("intent_xtra_address_region_lookup", suggestTappedItem.getAddressRegionData());
                    this.startActivityForResult(addressRegionLookup, 211);
                    break;
            }
        } else {
            // props collects analytics fields along every path below. Failures to add the name or
            // search term are ignored.
            JSONObject props = new JSONObject();

            try {
                props.put("name", suggestTappedItem.getName());
                props.put("searchTerm", searchInput.getText());
            } catch (Exception e) {
            }

            ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();
            // Stored searches: view type 3 is logged as saved and 2 as recent, matching how
            // createSuggestionItem assigns them.
            if (suggestTappedItem.getViewType() == 3 || suggestTappedItem.getViewType() == 2) {
                if (suggestTappedItem.getViewType() == 3) {
                    try {
                        props.put("location_type", "saved_search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //recent search
                    try {
                        props.put("location_type", "recent_search");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // With no locations, a single basic location is sent. Its display text is the
                // saved-search string resource, and it keeps the saved id if there is one.
                if (suggestTappedItem.getLocations() == null || suggestTappedItem.getLocations().size() == 0) {
                    //add basic item
                    SearchLocationParcelable searchId = new SearchLocationParcelable(suggestTappedItem.getName(), suggestTappedItem.getDescription(), suggestTappedItem.getLat(), suggestTappedItem.getLng(), null, suggestTappedItem.getCategory(), suggestTappedItem.getPostalCode(), suggestTappedItem.getBuildingName(), null, 0, -1, suggestTappedItem.getName());
                    if (suggestTappedItem.getSavedSearch_id() != null) {
                        searchId.setSavedSearch_id(suggestTappedItem.getSavedSearch_id());
                    }
                    searchId.setDisplayText(getString(StringRes.Saved_search));
                    searchIds.add(searchId);
                } else {
                    // Each stored location becomes a search location with its coordinates, radius
                    // and region identifier. Its type values are copied from the stored location.
                    for (MapSavedSearchLocation location : suggestTappedItem.getLocations()) {
                        SearchLocationParcelable searchId = new SearchLocationParcelable();
                        searchId.setDisplayText(suggestTappedItem.getName());
                        searchId.setName(location.getName());
                        searchId.setDescription(location.getName());
                        searchId.setLat(location.getSpLat());
                        searchId.setLng(location.getSpLng());
                        searchId.setRadius(location.getSpRad());
                        searchId.setRegion_identifier(location.getRegion_identifier());
                        Pair<Integer, String> locInfo = SnackbarUtils.getRegionInfo(configJson, location.getName());
                        // The display text prefers the config label and falls back to the item
                        // name. Example: region identifier "X" whose label lookup also returns "X"
                        // is shown with the item name instead.
                        searchId.setDisplayText(locInfo.second != null && !locInfo.second.trim().isEmpty() ? locInfo.second : suggestTappedItem.getName());
                        if (location.getRegion_identifier() != null && searchId.getDisplayText().equals(location.getRegion_identifier())) {
                            searchId.setDisplayText(suggestTappedItem.getName());
                        }

                        // Saved searches (view type 3) carry their id as the saved id and recent
                        // searches as the recent id. openSearchWithResults reads these to decide
                        // between the two.
                        if (suggestTappedItem.getSavedSearch_id() != null) {
                            if (suggestTappedItem.getViewType() == 3) {
                                searchId.setSavedSearch_id(suggestTappedItem.getSavedSearch_id());
                            } else {
                                searchId.setRecentSearch_id(suggestTappedItem.getSavedSearch_id());
                            }

                        }
                        searchId.setLocationType(location.getLocationType());
                        searchId.setlType(location.getType());

                        searchIds.add(searchId);
                    }
                }
            } else if ((suggestTappedItem.getLat() != null && suggestTappedItem.getLng() != null) || suggestTappedItem.getGooglePlaceId() == null) {
                if (suggestTappedItem.getViewType() == 1) {
                    SearchLocationParcelable searchId = new SearchLocationParcelable();
                    searchId.setName(suggestTappedItem.getName());

                    if (suggestTappedItem.getSavedSearch_id() != null) {
                        searchId.setSavedSearch_id(suggestTappedItem.getSavedSearch_id());
                    }

                    searchId.setDescription(suggestTappedItem.getName());
                    // Object type picks how the name is resolved: 1 is a town region labelled from
                    // the config, 2 a school with config coordinates, 3 an MRT station with config
                    // coordinates, and anything else a plain point using the item's own
                    // coordinates.
                    switch (suggestTappedItem.getObjectType()) {
                        case 1:
                            searchId.setlType(0);
                            searchId.setLocationType(2);
                            searchId.setDisplayText(SnackbarUtils.getLocationLabel(configJson, 2, suggestTappedItem.getName()));
                            searchId.setRegion_identifier(suggestTappedItem.getName());
                            searchId.setName(suggestTappedItem.getName());
                            searchIds.add(searchId);
                            try {
                                props.put("location_type", "town");
                                props.put("location_subtype", searchId.getDisplayText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            searchId.setLat(SnackbarUtils.getSchoolCoordinate(configJson, suggestTappedItem.getName(), true));
                            searchId.setLng(SnackbarUtils.getSchoolCoordinate(configJson, suggestTappedItem.getName(), false));
                            searchId.setlType(0);
                            searchId.setLocationType(4);
                            searchId.setDisplayText(SnackbarUtils.getLocationLabel(configJson, 4, suggestTappedItem.getName()));
                            searchIds.add(searchId);
                            try {
                                props.put("location_type", "school");
                                props.put("location_subtype", searchId.getDisplayText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            searchId.setLat(SnackbarUtils.getLocationCoordinate(configJson, suggestTappedItem.getName(), true));
                            searchId.setLng(SnackbarUtils.getLocationCoordinate(configJson, suggestTappedItem.getName(), false));
                            searchId.setlType(1);
                            searchId.setLocationType(3);
                            searchId.setDisplayText(SnackbarUtils.getLocationLabel(configJson, 3, suggestTappedItem.getName()));
                            searchIds.add(searchId);
                            try {
                                props.put("location_type", "mrt");
                                props.put("location_subtype", searchId.getDisplayText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            searchId.setlType(1);
                            searchId.setLocationType(1);
                            searchId.setLat(suggestTappedItem.getLat());
                            searchId.setLng(suggestTappedItem.getLng());
                            searchId.setDisplayText(suggestTappedItem.getName());
                            searchIds.add(searchId);
                            try {
                                props.put("location_type", "location");
                                props.put("location_subtype", searchId.getDisplayText());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                } else if (suggestTappedItem.getViewType() == 8) {
                    try {
                        props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                        props.put("source", "listing");
                        props.put("listing_id", suggestTappedItem.getListing_id());
                        AppBase.getInstance2().trackEvent("search_suggestion_tapped", props,
                                AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //open listing
                    openListing(suggestTappedItem.getListing_id(), AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    return;
                } else {
                    // Remaining view types become a point location built from the item's own
                    // fields.
                    SearchLocationParcelable searchId = new SearchLocationParcelable(suggestTappedItem.getName(), suggestTappedItem.getDescription(), suggestTappedItem.getLat(), suggestTappedItem.getLng(), null, suggestTappedItem.getCategory(), suggestTappedItem.getPostalCode(), suggestTappedItem.getBuildingName(), null, 1, 1, suggestTappedItem.getName());
                    searchIds.add(searchId);
                    try {
                        props.put("location_type", "location");
                        props.put("location_subtype", searchId.getDisplayText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Requests only location, formatted address, address components and display name.
                // The autocomplete session token is reused so the fetch ends that session's
                // autocomplete.
                String placeId = suggestTappedItem.getGooglePlaceId();

                // Specify the fields to return.
                List<Place.Field> placeFields = Arrays.asList(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME);

                // Construct a request object, passing the place ID and fields array.
                FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, placeFields).setSessionToken(sessionToken).build();

                // The dialog stays up until the complete listener dismisses it. The method returns
                // now; the search opens later from onPlaceDetailsFetched.
                loadingDialog.show();
                placesClient.fetchPlace(request).addOnSuccessListener((response) -> {
                    onPlaceDetailsFetched(suggestTappedItem, searchIds, props, response);
                }).addOnFailureListener((exception) -> {
                    onPlaceFetchFailed(exception);
                }).addOnCompleteListener(task -> {
                    onPlaceFetchComplete(task);
                });

                return;
            }

            // Every local path except listings logs the selection with the country before opening
            // the search.
            try {
                props.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                AppBase.getInstance2().trackEvent("searchlocation_select_locationtype", props,
                        AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            openSearchWithResults(searchIds);
        }
    }
}
