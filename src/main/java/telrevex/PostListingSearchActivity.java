/*
 * Lets the user pick a property address for a new listing. Text typed in the toolbar box is
 * debounced and sent to an autocomplete endpoint, and the two suggestion arrays in the answer are
 * merged into one list that ends with a manual-entry row. Choosing a suggestion fetches
 * coordinates from Google Places when the entry has only a place ID. It then checks the property
 * type by postal code and the listing quota, and finally opens the address details screen or
 * returns the address to the caller. pendingQueries records which query each answer belongs to, so
 * answers for older text stay hidden. All network calls share one CompositeDisposable, which each
 * new search clears.
 */
package telrevex;

import android.content.Intent;
import android.graphics.PorterDuff;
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

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.AutocompleteGoogle;
import com.welsavo.models.pojo.AutocompleteOneMap;
import com.welsavo.models.responses.AutocompleteResponse;
import com.welsavo.models.responses.PropertyQuotaResponse;
import com.welsavo.models.responses.PropertyResponse;
import com.welsavo.models.responses.data.DataSearchAutocomplete;
import com.welsavo.models.retrofit.params.PropertyQuotaParams;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.telrevex.PostListingAddressDetailsActivity;
import com.welsavo.ui.telrevex.PostListingMapAddressActivity;
import com.welsavo.ui.telrevex.ReportAddressActivity;

import app.listing.ui.SearchSuggestionAdapter2;

import app.analytics.ListingEvents;

import api2.ListingApi;
import api2.PropertyQuotaApi;

import app.resources.AppBase;
import app.ColorRes;
import app.R_id;
import app.R_layout;
import app.resources.StringRes;

import app.pin.LoadingDialog;

import app.featureflag.FeatureFlags;

import com.google.android.gms.tasks.Task;

import util2.ApiConfig;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;
import util2.UserSession;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets suggestion taps from SearchSuggestionAdapter2 through onItemClick. Gets property-type
 * choices from VerificationTypeSheet through onComputeCommissionClicked and
 * onManualVerificationProceed, which set propertyTypeFilter for later autocomplete calls.
 */
public abstract class PostListingSearchActivity extends AuthActivity implements SearchSuggestionAdapter2.OnItemClickListener, VerificationTypeSheet.VerificationSheetListener {
  /**
   * TAG is also the step name written to the draft dropout preference, and a targetActivity equal
   * to it means no redirect.
   */
  public static final String TAG = "s0";
  public final FeatureFlags featureFlags = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
  public final ListingEvents listingEvents = (ListingEvents) org.koin.java.KoinJavaComponent.inject(ListingEvents.class).getValue();
  public Toolbar toolbar;
  public TextView emptyView;
  public EditText searchEditText;
  public ArrayList<SearchSuggestedViewItem> searchResults = new ArrayList<>();
  public ArrayList<SearchSuggestedViewItem> googleResults = new ArrayList<>();
  public ArrayList<SearchSuggestedViewItem> oneMapResults = new ArrayList<>();
  public RecyclerView recyclerView;
  public LinearLayoutManager layoutManager;
  public SearchSuggestionAdapter2 resultsAdapter;
  /**
   * Keyed by queryTypeSearch and queryTypeAutocomplete, it holds the last query of each kind.
   * showSearchResults and updateEmptyViewVisibility compare the autocomplete entry with the
   * current stripped box text.
   */
  public SparseArray<String> pendingQueries = new SparseArray<>();
  public int queryTypeSearch = 1;
  public int queryTypeAutocomplete = 2;
  /**
   * Holds name plus description of each entry added to googleResults so repeats within one search
   * are dropped; searchAddress replaces it with an empty set.
   */
  public Set<String> seenResultKeys = new HashSet<>();
  /**
   * Created in onCreate, cleared by every non-blank searchAddress and disposed in onDestroy;
   * autocomplete, property and quota calls all live here.
   */
  public io.reactivex.disposables.CompositeDisposable subscriptions;
  /**
   * Built during construction, so it posts to the looper of the thread that created the activity;
   * scheduleSearch uses it for the 250 ms debounce and onStop empties it.
   */
  public Handler searchHandler = new Handler();
  public ListingParcelable listingParcelable;
  public PlacesClient placesClient = null;
  public boolean searchEnabled = true;
  public List<String> propertyTypeFilter;
  public AutocompleteSessionToken sessionToken = null;
  /**
   * Read from the intent with -1 as default. navigateToAddressDetails branches on 182 and 178, and
   * resets 178 to -1 after its first use.
   */
  public int requestCode8 = -1;
  /**
   * Set once the details screen returns RESULT_OK, so the onPause after finish() does not store a
   * draft.
   */
  public boolean listingDrafted;
  public boolean autoRedirectDone = false;
  /**
   * A null value or a value equal to TAG means no redirect; onActivityResult sets it to null when
   * the details screen is cancelled.
   */
  public String targetActivity;
  public LoadingDialog progressHelper;
  /**
   * Replaced in onCreate by the stored country preference, falling back to "SGP" when none is
   * stored; it is sent with the property and quota calls.
   */
  public String countryCode = "SGP";
  public boolean hasSufficientQuota;
  /**
   * Set by handlePropertyResponse, reset to 0 for manual entry, and forwarded as an intent extra
   * to the next screen.
   */
  public int propertyType;
  public String screenSource;

  /**
   * Static bridge used by the TextWatcher in setUpViews so each edit restarts the debounce.
   */
  public static void scheduleSearchStatic(PostListingSearchActivity postListingSearchActivity) {
    postListingSearchActivity.scheduleSearch();
  }

  /**
   * Last step of the chain that starts in onItemClick. Only a successful answer with sufficient
   * quota reaches navigateToAddressDetails; any other answer only dismisses the dialog.
   */
  private void handleQuotaResponse(final Address address, PropertyQuotaResponse quotaResponse)
      throws Exception {
    // Like every subscriber method here, it declares throws Exception because RxJava consumers may
    // throw checked exceptions.
    if (quotaResponse.isSuccessful()) {
      progressHelper.dismissDelayed();
      hasSufficientQuota = quotaResponse.get_data().getHasSufficientPropertyQuota();
      if (hasSufficientQuota) {
        navigateToAddressDetails(address);
      } else {
        // no more property quota available, show no availability
        SnackbarUtils.showSnackbar(recyclerView, getString(StringRes.insufficient_property_quota), null);
      }
    } else {
      progressHelper.dismissDelayed();
      DebugLog.logDebug(TAG,
          "checkPropertyQuota error occurred " + quotaResponse.toString());
    }
  }

  /**
   * The progress dialog is already dismissed by the lambda in checkPropertyQuota before this runs.
   */
  public static void handleQuotaError(Throwable quotaErr) throws Exception {
    // not showing any error messages for this case
  }

  public static void onQuotaCheckDone() throws Exception {
    // on check completed
    DebugLog.logDebug(TAG, "checkPropertyQuota #done");
  }

  /**
   * Maps the server's type text to an int and continues to the quota check. Failure answers skip
   * the quota check and go straight to the details screen.
   */
  private void handlePropertyResponse(final Address address, PropertyResponse propertyResponse)
      throws Exception {
    if (propertyResponse.isSuccessful()) {
      DebugLog.logError(TAG,
          "checkproperty TYPE " + propertyResponse);
      // The comparisons ignore case. For example, "HDB" gives 1, "Condo" gives 3, and "landed" or
      // any other text gives 2.
      if (propertyResponse.get_data().getPropertyType().equalsIgnoreCase("hdb")) {
        propertyType = 1; // HDB
      } else if (propertyResponse.get_data().getPropertyType().equalsIgnoreCase("condo")) {
        propertyType = 3; // CONDO
      } else {
        propertyType = 2;
      }

      // The progress dialog shown by checkProperty stays up here; handleQuotaResponse dismisses
      // it.
      checkPropertyQuota(address, propertyType, listingParcelable.getType());
    } else {
      // got an error response from the server, dismiss
      if (propertyResponse.get_statusCode() == -169) {
        progressHelper.dismissDelayed();
        propertyType = -1;
        navigateToAddressDetails(address);
      } else {
        // Other error
        progressHelper.dismissDelayed();
        propertyType = 0;
        navigateToAddressDetails(address);
      }
    }
  }

  /**
   * Runs when the property request itself fails, not when the server answers with an error status.
   */
  private void handlePropertyError(Throwable propErr) throws Exception {
    progressHelper.dismissDelayed();
    SnackbarUtils.showSnackbar(recyclerView, getString(StringRes.property_check_failed), null);
  }

  public static void onPropertyCheckDone() throws Exception {
    // on check completed
    DebugLog.logError(TAG, "checkPropertyType #done");
  }

  /**
   * Tapping the toolbar search layout empties the box. The TextWatcher then schedules a search of
   * "", which shows the empty view without a network call.
   */
  private void clearSearchText(View view) {
    searchEditText.setText("");
  }

  /**
   * Fills the tapped suggestion from the place details, then continues with checkProperty as if
   * the entry had carried its own coordinates.
   */
  private void handlePlaceResponse(SearchSuggestedViewItem searchSuggestedViewItem, FetchPlaceResponse response) {
    try {
      Place place = response.getPlace();
      if (place.getAddressComponents() != null) {
        for (AddressComponent addressComponent : place.getAddressComponents().asList()) {
          DebugLog.logError(TAG, "Getting google place data with address componenets " + addressComponent);
          // Each component field sits in its own try, so a bad postal code does not stop the road
          // or street number from being read.
          try {
            if (addressComponent.getTypes().contains("postal_code")) {
              // Parsing and re-padding normalises the code: "018956" parses to 18956 and is padded
              // back to "018956". Text that is not a number throws and leaves the postal code
              // unset.
              searchSuggestedViewItem.setPostalCode(padPostalCode("" + Integer.parseInt(addressComponent.getName())));
              DebugLog.logError(TAG, "Getting google place data added postal code " + addressComponent);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            if (addressComponent.getTypes().contains("route")) {
              searchSuggestedViewItem.setRoadName(addressComponent.getName());
              DebugLog.logError(TAG, "Getting google place data added roadname code " + addressComponent);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            if (addressComponent.getTypes().contains("street_number")) {
              // The street number is stored as the building name, and buildAddress later copies it
              // into the address building name.
              searchSuggestedViewItem.setBuildingName(addressComponent.getName());
              DebugLog.logError(TAG, "Getting google place data added street " + addressComponent);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      // If the place has no location, this line throws and the outer catch dismisses the dialog
      // and shows the failure snackbar.
      searchSuggestedViewItem.setLat(place.getLocation().latitude + "");
      searchSuggestedViewItem.setLng(place.getLocation().longitude + "");
      searchSuggestedViewItem.setRealLat(place.getLocation().latitude + "");
      searchSuggestedViewItem.setRealLon(place.getLocation().longitude + "");
      JSONObject eventProperties = new JSONObject();
      try {
        eventProperties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
      } catch (JSONException e) {
      }
      AppBase.getInstance2().trackEvent("post_listing_select_location", eventProperties, (AppBase.SIFT_ANALYTICS | AppBase.SIFT_MOENGAGE));
      // When no postal_code component was found, the postal code stays as it was; padPostalCode
      // passes null through unchanged.
      checkProperty(buildAddress(searchSuggestedViewItem), searchSuggestedViewItem.getPostalCode());
    } catch (Exception exx) {
      progressHelper.dismissDelayed();
      SnackbarUtils.showSnackbar(recyclerView, getString(StringRes.place_details_failed), null);
    }
  }

  /**
   * Failure listener of fetchPlace. The status code is only logged, and the user always sees the
   * same snackbar.
   */
  private void handlePlaceError(Exception e) {
    progressHelper.dismissDelayed();
    if (e instanceof com.google.android.gms.common.api.ApiException) {
      final com.google.android.gms.common.api.ApiException apiException =
          (com.google.android.gms.common.api.ApiException) e;
      DebugLog.logError(TAG, "Place not found: " + apiException.getStatusCode());
    }
    SnackbarUtils.showSnackbar(recyclerView, getString(StringRes.place_details_failed), null);
  }

  /**
   * Completion listener; it runs after either the success or the failure listener and only logs.
   */
  public static void onPlaceFetchCompleted(Task<FetchPlaceResponse> placeResult) {
    DebugLog.logError(TAG, "Completed getPlace Id");
  }

  /**
   * Debounce target. It searches only if the box still holds the text captured when the search was
   * scheduled, so a run scheduled for older text does nothing.
   */
  private void searchIfTextUnchanged(String searchTerms) {
    try {
      if (searchEditText != null && searchEditText.getText().toString().equals(searchTerms)) {
        searchAddress(searchEditText.getText().toString());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Removes one leading block word, ignoring case: "Blk 12 Main St" becomes "12 Main St" and
   * "BLOCK 5" becomes "5". Only one prefix is removed and nothing is trimmed afterwards.
   */
  public final String stripBlockPrefix(String query) {
    if (query.toLowerCase().startsWith("blk ")) {
      query = query.substring(4);
    } else if (query.toLowerCase().startsWith("block ")) {
      query = query.substring(6);
    }
    return query;
  }

  /**
   * Starts from the address returned by listingParcelable.getAddress(), or a new Address when
   * there is no listing, and overwrites it with the suggestion's fields.
   */
  public final Address buildAddress(SearchSuggestedViewItem searchSuggestedViewItem) {
    Address addressParcelable;
    if (listingParcelable != null) {
      addressParcelable = listingParcelable.getAddress();
    } else {
      addressParcelable = new Address();
    }
    addressParcelable.setLongitude(searchSuggestedViewItem.getLng());
    addressParcelable.setLatitude(searchSuggestedViewItem.getLat());
    // The country code is fixed here regardless of the countryCode field.
    addressParcelable.setCountryCode("SGP");
    addressParcelable.setProjectName(searchSuggestedViewItem.getName());
    addressParcelable.setAddressStreetName(searchSuggestedViewItem.getDescription());
    // Only the building name is kept when the suggestion has none; every other field is
    // overwritten, even with null.
    if (searchSuggestedViewItem.getBuildingName() != null) {
      addressParcelable.setAddressBuildingName(searchSuggestedViewItem.getBuildingName());
    }
    addressParcelable.setPostalCode(padPostalCode(searchSuggestedViewItem.getPostalCode()));
    addressParcelable.setRoadName(searchSuggestedViewItem.getRoadName());
    addressParcelable.setRealLatitude(searchSuggestedViewItem.getRealLat());
    addressParcelable.setRealLongitude(searchSuggestedViewItem.getRealLon());
    DebugLog.logError(TAG, "getAddress - " + searchSuggestedViewItem);
    DebugLog.logError(TAG, "getAddress addressParcelable " + addressParcelable);
    return addressParcelable;
  }

  /**
   * Stores an unsaved listing (id zero or below) as Gson JSON in preferences, unless the details
   * screen already completed.
   */
  public final void saveListingDraft() {
    if (listingParcelable.getId() <= 0 && !listingDrafted) {
      String listingParcel = new Gson().toJson(listingParcelable);
      AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", listingParcel);
      // The dropout step is recorded only when no redirect target is pending.
      if (targetActivity == null) {
        AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step", TAG);
      }
    }
  }

  /**
   * Debounces typing. Typing "ab" and then "abc" within 250 ms removes the run for "ab", so only
   * "abc" is searched.
   */
  public final void scheduleSearch() {
    if (searchHandler != null) {
      // Passing null removes every pending callback and message on this handler, not just the
      // previous search run.
      searchHandler.removeCallbacksAndMessages(null);

      final String searchTerms = searchEditText.getText().toString();
      searchHandler.postDelayed(() -> searchIfTextUnchanged(searchTerms), 250);
    }
  }

  /**
   * Rebuilds the shown list from scratch. The entries in googleResults and oneMapResults, both
   * parsed from the autocomplete answer, appear only when the recorded autocomplete query equals
   * the stripped box text. Locks are taken list first, then pendingQueries; elsewhere
   * pendingQueries is taken alone, keeping that order.
   */
  public final void showSearchResults() {
    synchronized (searchResults) {
      // A new list each time; the adapter only receives it in updateEmptyViewVisibility.
      searchResults = new ArrayList<>();

      synchronized (googleResults) {
        synchronized (pendingQueries) {
          if (pendingQueries.get(queryTypeAutocomplete) != null && pendingQueries.get(
              queryTypeAutocomplete).equals(stripBlockPrefix(searchEditText.getText().toString()))) {
            // googleResults always comes before oneMapResults in the shown list.
            searchResults.addAll(googleResults);
          }
        }
      }
      synchronized (oneMapResults) {
        synchronized (pendingQueries) {
          DebugLog.logError(TAG, "showResultsList - SEARCH_RESULT_GOOGLE - " + pendingQueries.get(
              queryTypeSearch) + " items " + oneMapResults.size());
          if (pendingQueries.get(queryTypeAutocomplete) != null && pendingQueries.get(queryTypeAutocomplete)
              .equals(stripBlockPrefix(searchEditText.getText().toString()))) {
            searchResults.addAll(oneMapResults);
          }
        }
      }
      // trailing entry for entering the address manually
      SearchSuggestedViewItem activeHeader1 = new SearchSuggestedViewItem();
      activeHeader1.setViewType(7);
      searchResults.add(activeHeader1);

      // The adapter and the empty view are touched only on the UI thread.
      runOnUiThread(this::updateEmptyViewVisibility);
    }
  }

  /**
   * Hands the rebuilt list to the adapter. The empty view shows only when both recorded queries
   * match the stripped box text and the list has no entries.
   */
  private void updateEmptyViewVisibility() {
    resultsAdapter.updateItems(searchResults);
    if (pendingQueries.get(queryTypeAutocomplete) != null && pendingQueries.get(
        queryTypeAutocomplete).equals(
        stripBlockPrefix(
            searchEditText.getText().toString()))
        && pendingQueries.get(queryTypeSearch) != null && pendingQueries.get(queryTypeSearch)
        .equals(
            stripBlockPrefix(
                searchEditText.getText().toString()))
        && searchResults.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
    }
  }

  /**
   * Runs on the main thread through observeOn. It records the query before parsing, so
   * showSearchResults can match it against the box text.
   */
  private void onAutocompleteResponse(final String query, AutocompleteResponse autocompleteResponse)
      throws Exception {
    synchronized (pendingQueries) {
      pendingQueries.put(queryTypeAutocomplete, query);
    }
    parseAutocompleteResults(query, autocompleteResponse);
  }

  public static void onAutocompleteError(Throwable throwable) throws Exception {
  }

  /**
   * Passed as the onComplete action of the autocomplete subscription, so the list is rebuilt after
   * the answer has been parsed.
   */
  private void showResultsOnError() throws Exception {
    showSearchResults();
  }

  /**
   * Asks whether the user still has quota for this listing type and property type; the answer goes
   * to handleQuotaResponse on the main thread.
   */
  public final void checkPropertyQuota(final Address address, final int propertyType, int listingType) {
    PropertyQuotaParams params = new PropertyQuotaParams();
    params.setType(listingType);
    params.setPropertyType(propertyType);
    Observable<PropertyQuotaResponse> quotaCall =
        PropertyQuotaApi.fetchPropertyQuota(new WeakReference<>(this),
            countryCode, params, AppBase.getInstance2().getToken());
    // When the API returns no observable, no request is made and nothing is added to
    // subscriptions.
    if (quotaCall != null) {
      subscriptions.add(quotaCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(quotaResponse -> handleQuotaResponse(address, quotaResponse), err -> {
                progressHelper.dismissDelayed();
                handleQuotaError(err);
              },
              PostListingSearchActivity::onQuotaCheckDone));
    }
  }

  /**
   * Shows the progress dialog and looks up the property by postal code; handlePropertyResponse or
   * handlePropertyError dismisses it later.
   */
  public final void checkProperty(final Address address, String postalCode) {
    progressHelper.show();
    Observable<PropertyResponse> quotaCall =
        PropertyQuotaApi.fetchProperty(new WeakReference<>(this), countryCode,
            postalCode, AppBase.getInstance2().getToken());
    if (quotaCall != null) {
      subscriptions.add(quotaCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(propertyResponse -> handlePropertyResponse(address, propertyResponse),
              throwable -> handlePropertyError(throwable), PostListingSearchActivity::onPropertyCheckDone));
    }
  }

  /**
   * Must run before setUpViews because the search box lives inside this toolbar.
   */
  public final Toolbar setUpToolbar() {
    final Toolbar toolbar = findViewById(R_id.search_toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setTitle("");
    // Runs after home-as-up is enabled, which supplies the navigation icon being tinted.
    toolbar.getNavigationIcon()
        .setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
    SnackbarUtils.setLightStatusBar(this, true);
    LinearLayout toolbarSearchLayout = toolbar.findViewById(R_id.toolbar_search_layout);
    TextView toolbarTitle = toolbar.findViewById(R_id.toolbar_title);
    TextView searchButton = toolbar.findViewById(R_id.toolbar_search_button);
    toolbarSearchLayout.setVisibility(View.VISIBLE);
    toolbarTitle.setVisibility(View.GONE);
    searchButton.setVisibility(View.VISIBLE);
    searchButton.setText(getString(StringRes.search_button_label));
    // Tapping the search layout clears the box; see clearSearchText for what follows.
    toolbarSearchLayout.setOnClickListener(this::clearSearchText);
    return toolbar;
  }

  /**
   * Any starting query is set before the watcher is attached, so it does not start a search here;
   * onResume schedules one when the box has text.
   */
  public final void setUpViews(String query) {
    searchEditText = (EditText) findViewById(R_id.search_edit_text);
    if (query != null) {
      searchEditText.setText(query);
    }
    recyclerView = (RecyclerView) findViewById(R_id.search_results_list);
    searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        scheduleSearchStatic(PostListingSearchActivity.this);
      }
    });
    emptyView = findViewById(R_id.search_empty_view);
  }

  /**
   * Called by VerificationTypeSheet; later autocomplete calls are limited to "HDB".
   */
  @Override public void onComputeCommissionClicked() {
    List<String> propertyTypeFilter = new ArrayList<>();
    propertyTypeFilter.add("HDB");
    this.propertyTypeFilter = propertyTypeFilter;
  }

  /**
   * Request code 182 returns the address and property type to the caller and finishes. Request
   * code 178 and every other code open the details screen with request code 183.
   */
  public final void navigateToAddressDetails(Address address) {
    if (requestCode8 == 182) {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("intent_xtra_address", address);
      // return property type to the caller
      resultIntent.putExtra("intent_xtra_property_type", this.propertyType);
      setResult(RESULT_OK, resultIntent);
      finish();
    } else if (requestCode8 == 178) {
      // The reset makes later calls take the general branch instead of repeating this one.
      requestCode8 = -1;
      Intent addressIntent =
          new Intent(PostListingSearchActivity.this, PostListingAddressDetailsActivity.class);
      addressIntent.putExtra("intent_xtra_screen_source", screenSource);
      addressIntent.putExtra("intent_xtra_listing_parc", listingParcelable);
      addressIntent.putExtra("intent_request_code", 178);
      addressIntent.putExtra("intent_xtra_property_type", this.propertyType);
      startActivityForResult(addressIntent, 183);
    } else {
      Intent addressIntent =
          new Intent(PostListingSearchActivity.this, PostListingAddressDetailsActivity.class);
      addressIntent.putExtra("intent_xtra_screen_source", screenSource);
      addressIntent.putExtra("intent_xtra_listing_parc", listingParcelable);
      addressIntent.putExtra("intent_request_code", requestCode8);
      addressIntent.putExtra("intent_xtra_property_type", this.propertyType);
      // A listing is created with type 1 when none exists, so the address can be stored on it.
      if (listingParcelable == null) {
        listingParcelable = new ListingParcelable();
        listingParcelable.setType(1);
      }
      listingParcelable.setAddress(address);
      // Passes the redirect target on only when it is set and differs from TAG.
      if (targetActivity != null && !targetActivity.equals(TAG)) {
        addressIntent.putExtra("intent_xtra_target_activity", targetActivity);
      }
      startActivityForResult(addressIntent, 183);
    }
  }

  /**
   * Turns one autocomplete answer into suggestion rows: getOneMap() entries go to googleResults
   * and getGoogleMap() entries go to oneMapResults. It returns silently on any exception.
   */
  public final void parseAutocompleteResults(final String query,
      AutocompleteResponse autocompleteResponse) {
    try {
      DataSearchAutocomplete dataSearch = null;
      synchronized (googleResults) {
        // Drops answers for text the user has since changed; the query was stripped in
        // searchAddress, so it is compared with the stripped box text.
        if (stripBlockPrefix(searchEditText.getText().toString()).equals(query)) {
          dataSearch = autocompleteResponse.get_data();
          if (dataSearch != null && dataSearch.getOneMap() != null
              && dataSearch.getOneMap().length > 0) {
            for (int i = 0; i < dataSearch.getOneMap().length; i++) {
              // Entries without a postal code, or with "NIL" in any case, are skipped.
              if (dataSearch.getOneMap()[i].getPostalCode() != null && !dataSearch.getOneMap()[i]
                  .getPostalCode()
                  .equalsIgnoreCase("NIL")) {
                AutocompleteOneMap autocompleteOneMap = dataSearch.getOneMap()[i];

                SearchSuggestedViewItem searchSuggestedViewItem =
                    new SearchSuggestedViewItem();
                searchSuggestedViewItem.setName(
                    SnackbarUtils.normalizeText(autocompleteOneMap.getName()));
                if (autocompleteOneMap.getFullAddress() != null
                    && !autocompleteOneMap.getFullAddress().trim().equals("")) {
                  searchSuggestedViewItem.setDescription(
                      SnackbarUtils.normalizeText(autocompleteOneMap.getFullAddress()));
                } else {
                  // A blank full address is shown as "-".
                  searchSuggestedViewItem.setDescription("-");
                }
                searchSuggestedViewItem.setViewType(1);
                searchSuggestedViewItem.setLat(autocompleteOneMap.getLatitude());
                searchSuggestedViewItem.setLng(autocompleteOneMap.getLongitude());

                searchSuggestedViewItem.setRealLat(autocompleteOneMap.getLatitude());
                searchSuggestedViewItem.setRealLon(autocompleteOneMap.getLongitude());

                searchSuggestedViewItem.setPostalCode(autocompleteOneMap.getPostalCode());
                searchSuggestedViewItem.setBuildingName(
                    autocompleteOneMap.getAddressBuildingName());
                searchSuggestedViewItem.setRoadName(
                    autocompleteOneMap.getAddressStreetName());
                searchSuggestedViewItem.setBlk(autocompleteOneMap.getAddressBlockNo());
                // The key is name plus description. Two entries named "Tower A" with description
                // "1 Road" add only the first.
                synchronized (seenResultKeys) {
                  if (!seenResultKeys.contains(
                      searchSuggestedViewItem.getName() + (searchSuggestedViewItem.getDescription()
                          != null ? searchSuggestedViewItem.getDescription() : ""))) {
                    googleResults.add(searchSuggestedViewItem);
                    seenResultKeys.add(
                        searchSuggestedViewItem.getName() + (searchSuggestedViewItem.getDescription()
                            != null ? searchSuggestedViewItem.getDescription() : ""));
                  }
                }
              }
            }
          }
          if (dataSearch != null && dataSearch.getGoogleMap() != null
              && dataSearch.getGoogleMap().length > 0) {
            // These entries are not checked for repeats and have no coordinates, so tapping one
            // makes onItemClick fetch the place details.
            AutocompleteGoogle[] predictions = dataSearch.getGoogleMap();
            for (AutocompleteGoogle prediction : predictions) {
              SearchSuggestedViewItem searchSuggestedViewItem =
                  new SearchSuggestedViewItem();
              try {
                searchSuggestedViewItem.setName(prediction.getName());
                searchSuggestedViewItem.setDescription(prediction.getFullAddress());
                searchSuggestedViewItem.setGooglePlaceId(prediction.getGooglePlaceId());
              } catch (Exception ex) {
                ex.printStackTrace();
              }

              searchSuggestedViewItem.setViewType(1);
              // oneMapResults is misnamed, it holds the Google Places results
              oneMapResults.add(searchSuggestedViewItem);
            }
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Left-pads with zeros to six characters: "1234" becomes "001234". Null, empty strings and codes
   * of six or more characters are returned unchanged.
   */
  public final String padPostalCode(String postalCode) {
    if (postalCode != null && !postalCode.isEmpty()) {
      while (postalCode.length() < 6) {
        postalCode = '0' + postalCode;
      }
    }

    return postalCode;
  }

  /**
   * Starts one autocomplete request. A blank query (after stripping the block prefix) clears the
   * list and shows the empty view without any network call.
   */
  public final void searchAddress(String query) {
    try {
      if (stripBlockPrefix(query.trim()).equals("")) {
        resultsAdapter.updateItems(new ArrayList<>());
        emptyView.setVisibility(View.VISIBLE);
      } else {
        // Cancels the previous autocomplete request, and also any property or quota check still in
        // the same composite.
        subscriptions.clear();
        synchronized (searchResults) {
          searchResults = new ArrayList<>();
        }
        synchronized (oneMapResults) {
          oneMapResults = new ArrayList<>();
        }
        synchronized (googleResults) {
          googleResults = new ArrayList<>();
        }
        synchronized (seenResultKeys) {
          seenResultKeys = new HashSet<>();
        }
        // The stripped text is both the request text and the key onAutocompleteResponse records,
        // which keeps the stale check in parseAutocompleteResults consistent.
        final String strippedQuery = stripBlockPrefix(query);
        String country = AppPreferences.getInstance(this).getString("spk_country");
        UserSession userSession = AppBase.getInstance2().getSession();
        // propertyTypeFilter is null until a VerificationTypeSheet callback sets it. The token
        // is null when there is no session.
        Observable<AutocompleteResponse> searchCall = ListingApi.getInstance()
            .searchAutocomplete(new WeakReference<>(this), strippedQuery, country,
                listingParcelable.getType(), country,
                userSession != null ? userSession.getAuthToken() : null, propertyTypeFilter);
        if (searchCall != null) {
          subscriptions.add(searchCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(response -> onAutocompleteResponse(strippedQuery, response),
                  throwable -> onAutocompleteError(throwable), this::showResultsOnError));
        }
        // For one-character queries the search key is recorded and the list is rebuilt at once;
        // the raw query, not the stripped one, is stored.
        if (query.trim().length() < 2) {
          pendingQueries.put(queryTypeSearch, query);
          showSearchResults();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Order matters here. The toolbar must exist before setUpViews, the listing before any redirect,
   * and the adapter before a search can update it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R_layout.activity_post_listing_search);
    screenSource = getIntent().getStringExtra("intent_xtra_screen_source");
    countryCode = AppPreferences.getInstance(getApplicationContext())
        .getString("spk_country");
    // A missing preference would otherwise leave countryCode null, and the equalsIgnoreCase check
    // at the end of this method would then throw.
    if (countryCode == null) countryCode = "SGP";

    subscriptions = new io.reactivex.disposables.CompositeDisposable();
    toolbar = setUpToolbar();
    requestCode8 = getIntent().getIntExtra("intent_request_code", -1);
    int type =
        getIntent().getIntExtra("intent_xtra_listing_type_flag", 1);
    // Without a listing in the intent, a new one takes its type from the listing-type flag, which
    // defaults to 1.
    listingParcelable = getIntent().getParcelableExtra("intent_xtra_listing_parc");
    if (listingParcelable == null) {
      listingParcelable = new ListingParcelable();
      listingParcelable.setType(type);
    }
    progressHelper = new LoadingDialog(this);
    final String searchTerms = getIntent().getStringExtra("intent_search_text");
    setUpViews(searchTerms);
    if (searchTerms != null) {
      searchEditText.setSelection(searchTerms.length());
    }

    searchResults = new ArrayList<>();
    oneMapResults = new ArrayList<>();
    googleResults = new ArrayList<>();
    seenResultKeys = new HashSet<>();

    layoutManager = new LinearLayoutManager(this);

    recyclerView.setLayoutManager(layoutManager);

    resultsAdapter = new SearchSuggestionAdapter2(this, searchResults, null, this);
    recyclerView.setAdapter(resultsAdapter);
    recyclerView.setNestedScrollingEnabled(false);

    // Places must be initialised before createClient; the client is used only by onItemClick.
    Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), ApiConfig.getGoogleMapsApiKey(this));
    searchEnabled = true;
    placesClient = Places.createClient(this);

    // Request code 178 skips the search and opens the details screen at once with the listing's
    // own address.
    if (requestCode8 == 178) {
      propertyType = listingParcelable.getPropertyType();
      navigateToAddressDetails(listingParcelable.getAddress());
    }

    // Goes straight on to the address details when a target activity was passed in
    targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");
    // The redirect happens only on a fresh start, not after re-creation from saved state.
    if (!autoRedirectDone && savedInstanceState == null && targetActivity != null && !targetActivity.equals(
        TAG)) {
      propertyType = listingParcelable.getPropertyType();
      navigateToAddressDetails(listingParcelable.getAddress());
    }
    autoRedirectDone = true;

    JSONObject eventProperties = new JSONObject();
    try {
      eventProperties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2())
          .getString("spk_country"));
    } catch (JSONException e) {
    }
    AppBase.getInstance2().trackEvent("post_listing_location_page", eventProperties,
        (AppBase.SIFT_ANALYTICS | AppBase.SIFT_MOENGAGE));

    // For "SGP" the property-type sheet is shown, and its callbacks fill propertyTypeFilter; other
    // countries only log a manual-post event.
    if (countryCode.equalsIgnoreCase("SGP")) {
      VerificationTypeSheet.Companion.newInstance(type,
              getIntent().getStringExtra("intent_xtra_screen_source"))
          .show(getSupportFragmentManager(), "PropertyTypeBottomDialog");
    } else {
      listingEvents.trackPostManual();
    }
  }

  /**
   * Disposing stops every pending call, so no subscriber runs against a destroyed activity.
   */
  @Override
  public void onDestroy() {
    if (subscriptions != null && !subscriptions.isDisposed()) {
      subscriptions.dispose();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Saves a draft each time the screen leaves the foreground, unless the listing already has an id
   * or was completed.
   */
  @Override
  public void onPause() {
    super.onPause();
    try {
      AppPreferences.getInstance(getApplicationContext())
          .putInt("spk_curr_activity", -1);
    } catch (Exception ex11) {
      ex11.printStackTrace();
    }

    saveListingDraft();
  }

  /**
   * Marks this screen in preferences and reruns the search for any text already in the box, such
   * as text from the intent.
   */
  @Override
  public void onResume() {
    super.onResume();
    try {
      AppPreferences.getInstance(getApplicationContext())
          .putInt("spk_curr_activity", 182);
    } catch (Exception ex11) {
      ex11.printStackTrace();
    }
    try {
      AppPreferences.getInstance(getApplicationContext())
          .putInt("spk_last_activity", 182);
    } catch (Exception ex11) {
      ex11.printStackTrace();
    }

    try {
      if (searchEditText != null && searchEditText.getText().length() > 0) {
        scheduleSearch();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  /**
   * Drops a pending debounced search while the screen is hidden; onResume schedules it again.
   */
  @Override
  public void onStop() {
    try {
      if (searchHandler != null) {
        searchHandler.removeCallbacksAndMessages(null);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    super.onStop();
  }

  /**
   * Called by VerificationTypeSheet; later autocomplete calls are limited to landed and condo
   * types, and RESULT_OK is set without finishing.
   */
  @Override public void onManualVerificationProceed() {
    List<String> propertyTypeFilter = new ArrayList<>();
    propertyTypeFilter.add("LANDED");
    propertyTypeFilter.add("CONDO/APARTMENT");
    this.propertyTypeFilter = propertyTypeFilter;
    setResult(RESULT_OK);
  }

  /**
   * View type 7 opens manual map entry, and view type 6 opens the report screen. Any other row
   * goes through place details when it lacks coordinates and has a place ID, and straight to
   * checkProperty otherwise.
   */
  @Override
  public void onItemClick(SearchSuggestedViewItem item) {
    searchEnabled = true;
    if (item.getViewType() == 7) {
      propertyType = 0;
      JSONObject eventProperties = new JSONObject();
      try {
        eventProperties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2())
            .getString("spk_country"));
      } catch (JSONException e) {
      }
      AppBase.getInstance2().trackEvent("post_listing_select_location", eventProperties,
          (AppBase.SIFT_ANALYTICS | AppBase.SIFT_MOENGAGE));

      Intent addressIntent =
          new Intent(PostListingSearchActivity.this, PostListingMapAddressActivity.class);
      addressIntent.putExtra("intent_xtra_screen_source", screenSource);
      addressIntent.putExtra("intent_xtra_listing_parc", listingParcelable);
      addressIntent.putExtra("intent_request_code", requestCode8);
      addressIntent.putExtra("intent_xtra_property_type", this.propertyType);
      if (listingParcelable == null) {
        listingParcelable = new ListingParcelable();
        listingParcelable.setType(1);
      }
      // The manual entry takes the typed text as both name and description before the address is
      // built.
      item.setName(searchEditText.getText().toString());
      item.setDescription(searchEditText.getText().toString());
      listingParcelable.setAddress(buildAddress(item));
      if (targetActivity != null && !targetActivity.equals(TAG)) {
        addressIntent.putExtra("intent_xtra_target_activity", targetActivity);
      }
      startActivityForResult(addressIntent, 183);
    } else if (item.getViewType() == 6) {
      JSONObject eventProperties = new JSONObject();
      try {
        eventProperties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2())
            .getString("spk_country"));
      } catch (JSONException e) {
      }
      AppBase.getInstance2().trackEvent("post_listing_report_location", eventProperties,
          (AppBase.SIFT_ANALYTICS | AppBase.SIFT_MOENGAGE));
      Intent reportIssueIntent = new Intent(PostListingSearchActivity.this, ReportAddressActivity.class);
      reportIssueIntent.putExtra("intent_xtra_address", searchEditText.getText().toString());
      startActivityForResult(reportIssueIntent, 189);
    } else {
      // Only rows with a place ID and a missing latitude or longitude need the details fetch.
      if ((item.getLat() == null || item.getLng() == null)
          && item.getGooglePlaceId() != null) {
        // List of fields you'd like returned in the Place response.
        List<Place.Field> placeFields = Arrays.asList(Place.Field.LOCATION, Place.Field.FORMATTED_ADDRESS,
            Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME);

        // Construct a request object, passing the place ID and fields array.
        FetchPlaceRequest request =
            FetchPlaceRequest.builder(item.getGooglePlaceId(), placeFields)
                .setSessionToken(sessionToken)
                .build();

        progressHelper.show();

        // Listeners run on the main thread; success continues through handlePlaceResponse into
        // checkProperty.
        placesClient.fetchPlace(request)
            .addOnSuccessListener((response) -> handlePlaceResponse(item, response))
            .addOnFailureListener(e -> handlePlaceError(e))
            .addOnCompleteListener(PostListingSearchActivity::onPlaceFetchCompleted);
      } else {
        JSONObject eventProperties = new JSONObject();
        try {
          eventProperties.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2())
              .getString("spk_country"));
        } catch (JSONException e) {
        }
        AppBase.getInstance2().trackEvent("post_listing_select_location", eventProperties,
            (AppBase.SIFT_ANALYTICS | AppBase.SIFT_MOENGAGE));
        // Rows from getOneMap() already carry coordinates and a postal code, so they come here
        // directly.
        checkProperty(buildAddress(item), item.getPostalCode());
      }
    }
  }

  /**
   * A completed details screen (183) passes its data up and finishes; a cancelled one clears the
   * redirect target. A completed report (189) finishes with RESULT_OK.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 183) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK, data);
        listingDrafted = true;
        finish();
      } else {
        // Clearing it stops another redirect and lets saveListingDraft record the dropout step.
        targetActivity = null;
      }
    } else if (requestCode == 189) {
      if (resultCode == RESULT_OK) {
        setResult(RESULT_OK);
        finish();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
