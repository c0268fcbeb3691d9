/*
 * Drives the search flow on Robolectric against the backend that BackendTestBase provides. Each
 * test posts listings through the postListing overloads or postPhilippineListing, then opens
 * SearchActivity, either with an Intent built here or with the Intent that a suggestions, picker
 * or filter screen starts after a simulated tap. Every check of a results screen first waits,
 * through waitFor and searched(), until the activity has asked for a search, has none in flight
 * and holds a uid array. Only then does it compare listingUids or the views. Screens opened for a
 * result are finished by passing their result Intent back through receiveResult, innermost screen
 * first, so the caller starts the next screen as it would on a device.
 */
package com.welsavo.ui.searchlistings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import api2.BackendTestBase;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.ui.AddressSelectAdapter;
import app.listing.ui.SearchListingsAdapter;
import app.listing.ui.SearchMapCardAdapter;
import app.resources.IdRes;
import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.AddressDivision;
import com.welsavo.models.parcelable.SearchLocationParcelable;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.services.DataSyncService;
import com.welsavo.ui.SplashActivity;
import com.welsavo.ui.mainnavi.shoutouts.SelectAddressLookupActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import util2.AppHelper;
import util2.AppPreferences;
import util2.JsonFileStore;
import util2.ModelMapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's search: SearchActivity, started as the suggestions screen starts it, lists the backend's listings. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends BackendTestBase {

    /** An HDB flat (property type 1, sub-type 1), as the search screen's type buttons ask for them. */
    private String postListing(String jwt, int type, String price) {
        // The default longitude, with the latitude 1.3240 filled in further down, is the same
        // point that aPointSearchListsOnlyTheListingsWithinItsRadius centres on. A listing posted
        // with the defaults therefore lies at distance zero from that search's point.
        return postListing(jwt, type, price, "103.9300");
    }

    /**
     * Fills in SGP, so listings posted without a country land in the country that
     * searchIntentFromSuggestions() stores by default.
     */
    private String postListing(String jwt, int type, String price, String longitude) {
        return postListing(jwt, type, price, longitude, "SGP");
    }

    /**
     * Fills in the latitude 1.3240 and passes the caller's longitude through unchanged.
     */
    private String postListing(String jwt, int type, String price, String longitude, String country) {
        return postListing(jwt, type, price, "1.3240", longitude, country);
    }

    /**
     * Fills in postal code 469001. This is the same string that
     * aTypedAddressSuggestsThePostedListingWithItsPropertyType types into the search box, so a
     * default posting is the one it finds.
     */
    private String postListing(String jwt, int type, String price, String latitude, String longitude, String country) {
        return postListing(jwt, type, price, "469001", latitude, longitude, country);
    }

    /**
     * Every shorter overload fills one argument and delegates, so all SGP-style postings end here.
     * Property type and sub-type are always 1, which the typed-address test expects to be
     * described as "HDB".
     */
    private String postListing(String jwt, int type, String price, String postalCode, String latitude, String longitude, String country) {
        ListingParcelable details = new ListingParcelable();
        details.setType(type);
        details.setCountryCode(country);
        details.setPostalCode(postalCode);
        details.setLatitude(latitude);
        details.setLongitude(longitude);
        details.setAskingPrice(price);
        details.setPropertyType(1);
        details.setSubPropertyType(1);
        // saveListing is called with the token returned by signUp and with the listing's own
        // country. Only the uid of the saved Listing is kept, since the tests compare uids with
        // the screen's listingUids.
        return saveListing(details, jwt, country).get_uid();
    }

    /**
     * The Intent that SearchSuggestionsActivity.openSearchWithResults starts SearchActivity with when
     * opened from the home Search tab for sale (listing type 1, no filters) and nothing is picked.
     * Built here line for line: the suggestions screen itself can't start on the test JVM (Places
     * SDK 6.0.2 needs java.lang.MatchException, Java 21).
     */
    private Intent searchIntentFromSuggestions() {
        // Uses SGP, so the plain search runs in Singapore.
        return searchIntentFromSuggestions("SGP");
    }

    /**
     * The country is written to the app preferences, not put into the Intent.
     * thePHPriceFilterNarrowsTheSearch relies on this preference alone to get
     * SearchFilterPHActivity from the filter button.
     */
    private Intent searchIntentFromSuggestions(String country) {
        AppPreferences.getInstance(context).putString("spk_country", country);
        ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();
        // A single "Anywhere" entry with null coordinates and radius, so the search has no point
        // to bound it. The trailing numbers 0 and -1 are passed as the suggestions screen passes
        // them.
        searchIds.add(new SearchLocationParcelable("Anywhere", "Anywhere", null, null, null, null, null, null, null, 0, -1, "Anywhere"));
        SearchParams searchParams = new SearchParams();
        // Listing type 1 is why the rental posted in theFilterScreensResultReplacesAnEmptySearch
        // is absent from the first search.
        AppHelper.applyListingTypesAlt(searchParams, 1);
        searchParams.setZoom("13");
        // Each selected location is converted against the same params and the resulting list is
        // set on them. The filters extra and the selected-suggestions extra therefore describe the
        // same places.
        ArrayList aux = new ArrayList<>();
        for (SearchLocationParcelable searchParcel : searchIds) {
            aux.add(AppHelper.convertSearchLocation(searchParams, searchParcel));
        }
        searchParams.setLocations(aux);
        Intent listIntent = new Intent(context, SearchActivity.class);
        listIntent.putExtra("intent_search_filters", searchParams);
        listIntent.putExtra("intent_search_suggestions_selected", searchIds);
        // False for the go-suggestion flag, matching a start where nothing was picked.
        listIntent.putExtra("intent_search_go_suggestion", false);
        return listIntent;
    }

    /** The search for listings within radius metres of one point, as a picked place starts it. */
    private Intent pointSearch(String lat, String lng, String radius) {
        // Starts from the "Anywhere" Intent, so listing type, zoom and the stored country stay as
        // they are and only the location is swapped.
        Intent intent = searchIntentFromSuggestions();
        ArrayList<SearchLocationParcelable> searchIds = new ArrayList<>();
        // Latitude, longitude and radius are strings; radius is in metres, so "2000" in the point
        // test reads back as "in 2 KM".
        searchIds.add(new SearchLocationParcelable("Bedok", "Bedok", lat, lng, radius, null, null, null, null, 0, 1, "Bedok"));
        // The params read back are changed and then put again under the same key. The Intent
        // carries the point location whether or not the extra that was read is the same object.
        SearchParams searchParams = (SearchParams) intent.getParcelableExtra("intent_search_filters");
        ArrayList aux = new ArrayList<>();
        aux.add(AppHelper.convertSearchLocation(searchParams, searchIds.get(0)));
        searchParams.setLocations(aux);
        intent.putExtra("intent_search_filters", searchParams);
        // The selected-suggestions extra is replaced as well, so it agrees with the location
        // inside the filters.
        intent.putExtra("intent_search_suggestions_selected", searchIds);
        return intent;
    }

    /** Replies arrive on OkHttp threads: runs the main looper until done holds. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 15000 ms, running the main looper in between, so callbacks posted from
        // reply threads get delivered.
        idleUntil(done, 15000);
    }

    private static boolean searched(SearchActivity activity) {
        // An empty result still counts as searched, because listingUids is then an empty array,
        // not null. theFilterScreensResultReplacesAnEmptySearch depends on this when it asserts a
        // length of 0.
        return activity.searchRequested && !activity.searchInFlight && activity.listingUids != null;
    }

    /** Opens the results screen with the Intent that the suggestions started; it lists uid alone. */
    private void assertListsOnly(Intent started, String uid) throws InterruptedException {
        // setup() takes the activity through create, start and resume, which is what sends the
        // search.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, started).setup();
        try {
            waitFor(() -> searched(screen.get()));
            // assertArrayEquals compares length and order, so any second listing in the results
            // fails the check.
            assertArrayEquals(new String[]{uid}, screen.get().listingUids);
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void aPostedListingIsListed() throws Exception {
        // The token returned by signUp is used at once to post one sale listing at the default
        // point.
        String uid = postListing(signUp("6591234567", "secret123"), 1, "800000");

        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, searchIntentFromSuggestions()).setup();
        SearchActivity activity = screen.get();
        try {
            waitFor(() -> searched(activity));
            // The recycler's adapter here is a SearchMapCardAdapter. Its listingIds must match the
            // single posted uid and its item count must be 1.
            SearchMapCardAdapter adapter = (SearchMapCardAdapter) activity.recyclerView.getAdapter();
            assertArrayEquals(new String[]{uid}, adapter.listingIds);
            assertEquals(1, adapter.getItemCount());
            // results_count formatted with 1 must be the exact text shown, and the empty state
            // must be hidden.
            assertEquals(activity.getString(StringRes.results_count, 1), activity.resultCountText.getText().toString());
            assertEquals(View.GONE, activity.emptyStateView.getVisibility());
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void aPointSearchListsOnlyTheListingsWithinItsRadius() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        // Posted at the default point, which is the centre of the search below.
        String near = postListing(jwt, 1, "800000");
        // 0.036 degrees of longitude east: about 4 km away
        postListing(jwt, 1, "700000", "103.9660");

        // A radius of 2000 metres around 1.3240, 103.9300 keeps the listing at the centre and
        // drops the one about 4 km east.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                pointSearch("1.3240", "103.9300", "2000")).setup();
        SearchActivity activity = screen.get();
        try {
            waitFor(() -> searched(activity));
            assertArrayEquals(new String[]{near}, activity.listingUids);
            // The count is passed as the string "1" and the area suffix as " in 2 KM", which is
            // derived from the 2000 m radius.
            assertEquals(activity.getString(StringRes.results_count_in_area, "1", " in 2 KM"),
                    activity.resultCountText.getText().toString());
        } finally {
            screen.destroy();
        }
    }

    /**
     * A returning user's start syncs the search data (the service that the splash starts, run as a
     * device runs it); "MRT | Tampines" picked in the suggestions then lists only the listing near it,
     * and the town "East" the listings posted in the East (postal sectors 46 and 52), not Bishan's.
     */
    @Test
    public void aStationSearchKeepsTheListingsNearTheStationAndATownSearchThoseOfTheTown() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        // Postal code 520150 (sector 52) at 1.3530, 103.9440, near the station that the
        // suggestions find.
        String near = postListing(jwt, 1, "588000", "520150", "1.3530", "103.9440", "SGP");
        // on Bedok North Road, about 4 km from Tampines station
        String bedok = postListing(jwt, 1, "365000");
        // in Bishan, in the Central region
        postListing(jwt, 1, "900000", "570010", "1.3500", "103.8480", "SGP");
        // Both preferences are set before the splash is built, so its start is that of a returning
        // user with a country, and it starts the sync service that the next lines wait for.
        AppPreferences.getInstance(context).putInt("spk_open_app", 1);
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] sync = new Intent[1];
        // A one-element array lets the lambda hand the started service Intent out of the poll,
        // which waits up to 15000 ms.
        awaitTrue(() -> (sync[0] = shadowOf((Application) context).getNextStartedService()) != null, 15000);
        // Android 14 stops a foreground service whose manifest entry names no type (the app targets 34)
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
                context.getPackageManager().getServiceInfo(sync[0].getComponent(), 0).getForegroundServiceType());
        // Builds the service with the Intent the splash sent, then runs onCreate and
        // onStartCommand with flags 0 and start id 1, doing the sync in the test.
        Robolectric.buildService(DataSyncService.class, sync[0]).create().startCommand(0, 1);
        // Waits up to 20000 ms until the regions are stored, before any suggestions screen is
        // opened.
        awaitTrue(() -> JsonFileStore.loadRegions(context) != null, 20000);

        SearchSuggestionsActivity suggestions = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup().get();
        // Typing sets off the text search, and the results collect in textSearchResults.
        suggestions.searchInput.setText("Tampines");
        SearchSuggestedViewItem[] station = new SearchSuggestedViewItem[1];
        // The first result of object type 3 is taken as the station and clicked through
        // onItemClick.
        awaitTrue(() -> (station[0] = suggestions.textSearchResults.stream()
                .filter(item -> item.getObjectType() == 3).findFirst().orElse(null)) != null, 15000);
        suggestions.onItemClick(station[0]);
        // The Intent the suggestions screen started is opened as the results screen, which must
        // list only the listing near the station.
        assertListsOnly(shadowOf(suggestions).getNextStartedActivity(), near);

        // A fresh suggestions screen, so nothing picked for the station search carries over into
        // the town search.
        SearchSuggestionsActivity again = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup().get();
        again.searchInput.setText("East");
        SearchSuggestedViewItem[] town = new SearchSuggestedViewItem[1];
        // The first result of object type 1 is taken as the town.
        awaitTrue(() -> (town[0] = again.textSearchResults.stream()
                .filter(item -> item.getObjectType() == 1).findFirst().orElse(null)) != null, 15000);
        again.onItemClick(town[0]);
        ActivityController<SearchActivity> east = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(again).getNextStartedActivity()).setup();
        try {
            waitFor(() -> searched(east.get()));
            // Compared as sets because only membership is asserted, not order. The Bishan listing
            // at 570010 must be absent.
            assertEquals(Set.of(near, bedok), Set.of(east.get().listingUids));
        } finally {
            east.destroy();
        }
    }

    /** "Search by MRT" in the suggestions: the East West Line's Tampines tapped lists the listing near the station. */
    @Test
    public void theMrtPickersStationSearchesAroundIt() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        String near = postListing(jwt, 1, "588000", "520150", "1.3530", "103.9440", "SGP");
        postListing(jwt, 1, "365000");
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        SearchSuggestionsActivity suggestions = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup().get();
        // One array slot is reused for the row found on each screen in turn.
        View[] row = new View[1];
        awaitTrue(() -> (row[0] = rowShowing(suggestions.suggestionsList, "Search by MRT")) != null, 15000);
        // Tapping the row starts the line picker, whose Intent is kept to pair it with its result
        // later.
        tap(row[0]);
        Intent toLines = shadowOf(suggestions).getNextStartedActivity();
        SelectMRTLineActivity lines = Robolectric.buildActivity(SelectMRTLineActivity.class, toLines).setup().get();
        awaitTrue(() -> (row[0] = rowShowing(lines.mrtRecyclerView, "East West Line")) != null, 15000);
        tap(row[0]);
        Intent toStations = shadowOf(lines).getNextStartedActivity();
        SelectMRTStationActivity stations = Robolectric.buildActivity(SelectMRTStationActivity.class, toStations).setup().get();
        awaitTrue(() -> (row[0] = rowShowing(stations.recyclerView, "Tampines")) != null, 15000);
        tap(row[0]);
        // Results go back innermost first: the station picker's result goes to the line picker,
        // then the line picker's result goes to the suggestions screen, which starts the search.
        shadowOf(lines).receiveResult(toStations, shadowOf(stations).getResultCode(), shadowOf(stations).getResultIntent());
        shadowOf(suggestions).receiveResult(toLines, shadowOf(lines).getResultCode(), shadowOf(lines).getResultIntent());
        assertListsOnly(shadowOf(suggestions).getNextStartedActivity(), near);
    }

    /**
     * A list row whose listing is still being fetched when a scroll recycles its holder to a row
     * already loaded: the fetched listing leaves that holder showing its new row.
     */
    @Test
    public void aListingFetchedAfterItsRowWasRecycledLeavesTheHoldersNewRow() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        postListing(jwt, 1, "800000");
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, searchIntentFromSuggestions()).setup();
        SearchActivity activity = screen.get();
        try {
            // Waits for the screen's own search first, so the two listings posted next are in
            // neither its results nor any cache.
            waitFor(() -> searched(activity));
            // posted after the search, so the screen has neither: the first row's is fetched
            String fetched = postListing(jwt, 1, "700000");
            // bedokListing builds the second listing, which is saved with the same token.
            Listing loaded = saveListing(bedokListing(1, "469001", "1.3240", "650000", "90"), jwt, "SGP");
            // A separate adapter with two rows: row 0 is the listing still to be fetched, row 1 is
            // the one already loaded.
            SearchListingsAdapter adapter = new SearchListingsAdapter(activity, new String[]{fetched, loaded.get_uid()}, null, "SGP", null);
            ListingViewItem item = ModelMapper.toListingViewItem(loaded, false, false);
            item.setListingParcelable(new ListingParcelable(loaded));
            // Only row 1's item is put in the cache, so binding row 0 has to fetch, while row 1
            // binds from the cache straight away.
            adapter.listingCache.put(loaded.get_uid(), item);

            // A single holder is created with row 0's view type and reused for both binds, the way
            // a scroll recycles it.
            SearchListingsAdapter.SgpListingViewHolder holder = (SearchListingsAdapter.SgpListingViewHolder)
                    adapter.onCreateViewHolder(activity.recyclerView, adapter.getItemViewType(0));
            // Binding row 0 starts the fetch. Binding the same holder to row 1 right after points
            // it at the loaded listing before the fetch replies.
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, 1);
            // Waits until the fetched listing has landed in the cache, so its reply has been
            // handled.
            waitFor(() -> adapter.listingCache.containsKey(fetched));
            assertTrue(adapter.listingCache.containsKey(fetched));
            // The late reply must not have taken the holder back: its listingId is still row 1's
            // uid.
            assertEquals(loaded.get_uid(), holder.listingId);
        } finally {
            screen.destroy();
        }
    }

    /** A stored search config of an older version, without the MRT lines: the line picker lists the lines that it fetches. */
    @Test
    public void theLinePickerListsTheFetchedLinesWhenTheStoredConfigHasNone() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // The stored regions hold only an "east" region and no mrtLines key, so the picker has no
        // lines of its own to show.
        JsonFileStore.saveRegions(context, "{\"regions\":{\"east\":{\"identifier\":\"east\",\"name\":\"East\"}}}");
        SelectMRTLineActivity lines = Robolectric.buildActivity(SelectMRTLineActivity.class,
                new Intent(context, SelectMRTLineActivity.class)).setup().get();
        // Passes once a row reading "East West Line" is showing, within 15000 ms.
        awaitTrue(() -> rowShowing(lines.mrtRecyclerView, "East West Line") != null, 15000);
    }

    /** A stored search config with no station on the East West Line: the station picker lists the stations that it fetches. */
    @Test
    public void theStationPickerListsTheFetchedStationsWhenTheStoredConfigHasNoneOnTheLine() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // The stored config holds the EW line but an empty station map.
        JsonFileStore.saveRegions(context, "{\"mrtLines\":{\"EW\":{\"identifier\":\"EW\",\"name\":\"East West Line\",\"code\":\"EW\",\"colorCode\":\"009645\"}},\"mrtStations\":{}}");
        SelectMRTStationActivity stations = Robolectric.buildActivity(SelectMRTStationActivity.class,
                new Intent(context, SelectMRTStationActivity.class).putExtra("lineIdentifier", "EW").putExtra("lineColor", "009645")).setup().get();
        awaitTrue(() -> rowShowing(stations.recyclerView, "Tampines") != null, 15000);
    }

    /** With no country stored yet, "Anywhere in Singapore" in the suggestions opens the search. */
    @Test
    public void withNoCountryStoredAnywhereOpensTheSearch() throws Exception {
        // No spk_country is written before the screen is built.
        SearchSuggestionsActivity suggestions = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup().get();
        View[] row = new View[1];
        awaitTrue(() -> (row[0] = rowShowing(suggestions.suggestionsList, "Anywhere in Singapore")) != null, 15000);
        tap(row[0]);
        // Only the class of the started Intent is checked, not its extras.
        assertEquals(SearchActivity.class.getName(), shadowOf(suggestions).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the device's fix near Tampines, "Nearby" in the suggestions searches around it. */
    @Test
    public void theNearbyOptionSearchesAroundTheDevicesLocation() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        String near = postListing(jwt, 1, "588000", "520150", "1.3530", "103.9440", "SGP");
        postListing(jwt, 1, "365000");
        // The fix is roughly 90 m from the Tampines listing: 0.0004 degrees of latitude is about
        // 44 m and 0.0007 degrees of longitude about 78 m. The default listing at 1.3240, 103.9300
        // is several kilometres away.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(1.3526);
        fix.setLongitude(103.9447);
        // Stamped with the current time, then set as the GPS provider's last known location.
        fix.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Fine location permission is granted on the shadow application, so the screen can read
        // that fix.
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        SearchSuggestionsActivity suggestions = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup().get();
        View[] row = new View[1];
        awaitTrue(() -> (row[0] = rowShowing(suggestions.suggestionsList, "Nearby")) != null, 15000);
        tap(row[0]);
        Intent[] search = new Intent[1];
        // Polled rather than read once, since the search may be started only after the location
        // lookup replies.
        awaitTrue(() -> (search[0] = shadowOf(suggestions).getNextStartedActivity()) != null, 15000);
        assertListsOnly(search[0], near);
    }

    /** "Tampines Mall" typed in the search box suggests the place; tapped, it starts the search around the place's point. */
    @Test
    public void aTypedPlaceIsSuggestedAndPickedSearchesAroundIt() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        ActivityController<SearchSuggestionsActivity> screen = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup();
        SearchSuggestionsActivity suggestions = screen.get();
        try {
            suggestions.searchInput.setText("Tampines Mall");
            RecyclerView rows = suggestions.suggestionsList;
            View[] place = new View[1];
            // Waits for the row showing the place's full address, then taps it.
            awaitTrue(() -> (place[0] = rowShowing(rows, "Tampines Mall, 4 Tampines Central 5, Singapore 529510")) != null, 15000);
            tap(place[0]);
            Intent[] search = new Intent[1];
            awaitTrue(() -> (search[0] = shadowOf(suggestions).getNextStartedActivity()) != null, 15000);
            assertEquals(SearchActivity.class.getName(), search[0].getComponent().getClassName());
            // The first selected location in the started Intent must carry the place's name and
            // its coordinates, as strings with four decimals.
            SearchLocationParcelable picked = search[0].<SearchLocationParcelable>getParcelableArrayListExtra("intent_search_suggestions_selected").get(0);
            assertEquals("Tampines Mall", picked.getName());
            assertEquals("1.3526", picked.getLat());
            assertEquals("103.9447", picked.getLng());
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void aTypedAddressSuggestsThePostedListingWithItsPropertyType() throws Exception {
        postListing(signUp("6591234567", "secret123"), 1, "800000");
        AppPreferences.getInstance(context).putString("spk_country", "SGP");

        ActivityController<SearchSuggestionsActivity> screen = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup();
        SearchSuggestionsActivity activity = screen.get();
        try {
            // Types the postal code that postListing uses by default.
            activity.searchInput.setText("469001");
            awaitTrue(() -> !activity.listingResults.isEmpty(), 15000);
            // The first listing suggestion describes the posted property type 1 as "HDB".
            assertEquals("HDB", activity.listingResults.get(0).getDescription());
        } finally {
            screen.destroy();
        }
    }

    /**
     * With only a rental posted, the sale search shows the empty state; the rent tab applied on the
     * filter screen then replaces the search, which lists the rental.
     */
    @Test
    public void theFilterScreensResultReplacesAnEmptySearch() throws Exception {
        // Listing type 2 at 2500 is the only listing posted, so the sale search finds nothing.
        String rental = postListing(signUp("6591234567", "secret123"), 2, "2500");

        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, searchIntentFromSuggestions()).setup();
        SearchActivity activity = screen.get();
        try {
            waitFor(() -> searched(activity));
            assertEquals(0, activity.listingUids.length);
            assertEquals(View.VISIBLE, activity.emptyStateView.getVisibility());
            assertEquals(activity.getString(StringRes.results_none), activity.resultCountText.getText().toString());

            // the filter button opens the filter screen for a result
            activity.filterView.performClick();
            // The filter screen is started for a result, and its Intent is kept to pass back with
            // the result.
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SearchFilterActivity.class.getName(), opened.intent.getComponent().getClassName());
            ActivityController<SearchFilterActivity> filter = Robolectric.buildActivity(SearchFilterActivity.class, opened.intent).setup();
            // Selects the tab at index 1; clicking labelText then sets RESULT_OK and the result
            // Intent.
            filter.get().getBinding().tabLayout.getTabAt(1).select();
            filter.get().getBinding().labelText.performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(filter.get()).getResultCode());
            Intent result = shadowOf(filter.get()).getResultIntent();
            filter.destroy();

            // Handing the filter result back starts a new search, so the test waits for searched()
            // again before checking.
            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
            waitFor(() -> searched(activity));
            assertArrayEquals(new String[]{rental}, activity.listingUids);
            assertEquals(View.GONE, activity.emptyStateView.getVisibility());
        } finally {
            screen.destroy();
        }
    }

    /**
     * In the Philippines the filter button opens SearchFilterPHActivity; a maximum of PHP 1M picked
     * in its price range dialog comes back to the search, which then lists only the cheaper listing.
     */
    @Test
    public void thePHPriceFilterNarrowsTheSearch() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        // Same point, same property type, different prices: 800000 falls under the PHP 1M cap and
        // 3000000 does not.
        String cheap = postListing(jwt, 1, "800000", "103.9300", "PHL");
        postListing(jwt, 1, "3000000", "103.9300", "PHL");

        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, searchIntentFromSuggestions("PHL")).setup();
        SearchActivity activity = screen.get();
        try {
            waitFor(() -> searched(activity));
            // Both listings are listed before any filter is applied, so the later single result
            // comes from the price cap.
            assertEquals(2, activity.listingUids.length);

            activity.filterView.performClick();
            ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(SearchFilterPHActivity.class.getName(), opened.intent.getComponent().getClassName());
            ActivityController<SearchFilterPHActivity> filter = Robolectric.buildActivity(SearchFilterPHActivity.class, opened.intent).setup();
            // Clicking the extra input opens a dialog fragment tagged "price_range".
            filter.get().findViewById(app.resources.IdRes.extraInputId).performClick();
            // The main looper is idled so the fragment is attached before it is looked up by its
            // tag.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            dialog.NumberPickerDialog picker = (dialog.NumberPickerDialog)
                    filter.get().getSupportFragmentManager().findFragmentByTag("price_range");
            ((android.widget.NumberPicker) picker.getView().findViewById(app.resources.IdRes.maxPicker)).setValue(1);
            // Clicking the button container confirms the range and writes the label onto the
            // filter screen.
            picker.getView().findViewById(app.resources.IdRes.buttonContainer).performClick();
            assertEquals("PHP 1M", ((android.widget.TextView) filter.get().findViewById(app.resources.IdRes.extraInputId)).getText().toString());
            // Clicking labelTextId applies the filters and sets the result Intent that is read
            // next.
            filter.get().findViewById(app.resources.IdRes.labelTextId).performClick();
            Intent result = shadowOf(filter.get()).getResultIntent();
            filter.destroy();

            shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
            waitFor(() -> searched(activity));
            assertArrayEquals(new String[]{cheap}, activity.listingUids);
        } finally {
            screen.destroy();
        }
    }

    /** A Philippine house and lot for sale in province, at that point. */
    private String postPhilippineListing(String jwt, String province, String latitude, String longitude) {
        // No postal code is set, only the province and coordinates, with property type 9 and a
        // fixed asking price.
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("PHL");
        details.setProvinceName(province);
        details.setLatitude(latitude);
        details.setLongitude(longitude);
        details.setAskingPrice("9000000");
        details.setPropertyType(9);
        return saveListing(details, jwt, "PHL").get_uid();
    }

    /**
     * In the Philippines the search's extra option (listingsSearchAdditionalData) opens the address
     * lookup at its provinces; Metro Manila picked there lists the listings in Metro Manila, not Cebu's.
     */
    @Test
    public void thePhilippineProvinceOptionOpensTheLookupAndListsTheProvincesListings() throws Exception {
        String jwt = signUp("6591234567", "secret123");
        // on Katipunan Avenue and Acacia Lane, both more than 2 km from Metro Manila's point; one in Cebu City
        String katipunan = postPhilippineListing(jwt, "Metro Manila", "14.6390", "121.0740");
        String acacia = postPhilippineListing(jwt, "Metro Manila", "14.5610", "121.0290");
        postPhilippineListing(jwt, "Cebu", "10.3290", "123.8950");
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        ActivityController<SearchSuggestionsActivity> screen = Robolectric.buildActivity(SearchSuggestionsActivity.class,
                new Intent(context, SearchSuggestionsActivity.class)).setup();
        SearchSuggestionsActivity suggestions = screen.get();
        try {
            SearchSuggestedViewItem[] option = new SearchSuggestedViewItem[1];
            // displayItems is copied before streaming, so each poll filters a snapshot of the
            // list.
            awaitTrue(() -> (option[0] = new ArrayList<>(suggestions.displayItems).stream()
                    .filter(item -> "Search by Province".equals(item.getName())).findFirst().orElse(null)) != null, 15000);
            suggestions.onItemClick(option[0]);
            Intent opened = shadowOf(suggestions).getNextStartedActivity();
            assertEquals(SelectAddressLookupActivity.class.getName(), opened.getComponent().getClassName());

            SelectAddressLookupActivity lookup = Robolectric.buildActivity(SelectAddressLookupActivity.class, opened).setup().get();
            RecyclerView rows = lookup.findViewById(IdRes.addressLookupResults);
            // Waits until the adapter exists and holds a Cebu row, meaning the province list has
            // loaded.
            awaitTrue(() -> rows.getAdapter() != null && ((AddressSelectAdapter) rows.getAdapter()).getItems().stream()
                    .anyMatch(row -> "Cebu".equals(row.getLevel1())), 15000);
            // Exactly four provinces in this order; Metro Manila is the fourth, at index 3.
            assertEquals(Arrays.asList("Cavite", "Cebu", "Davao del Sur", "Metro Manila"), ((AddressSelectAdapter) rows.getAdapter())
                    .getItems().stream().map(AddressDivision::getLevel1).collect(Collectors.toList()));
            // The rows have to be laid out as child views before one can be tapped by position.
            awaitTrue(() -> rows.getChildCount() == 4, 5000);

            // Taps Metro Manila, then the confirm button, which sets the lookup's result Intent.
            tap(rows.getChildAt(3));
            tap(lookup.findViewById(IdRes.btnConfirmSelection));
            // The suggestions screen receives that result and starts the search Intent that is
            // opened next.
            shadowOf(suggestions).receiveResult(opened, Activity.RESULT_OK, shadowOf(lookup).getResultIntent());
            ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                    shadowOf(suggestions).getNextStartedActivity()).setup();
            try {
                waitFor(() -> searched(search.get()));
                // Compared as sets: both Metro Manila listings, in any order, and not the listing
                // in Cebu.
                assertEquals(Set.of(katipunan, acacia), Set.of(search.get().listingUids));
            } finally {
                search.destroy();
            }
        } finally {
            screen.destroy();
        }
    }
}
