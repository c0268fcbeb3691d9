/*
 * Runs the app's start-up requests: an optional app-version check, then a set of config,
 * user-data, listings, calculator and shout-out loads chosen by bits in a flags value, each
 * storing what it fetches through repositories and the JSON file store. start resets the counter
 * and the RxJava subscription container, and fetchConfigs counts one pending result per selected
 * top-level load before it launches any of them. Each top-level load reports through notifyResult
 * under a flag; notifyResult lowers pendingCount, forwards the response to the listener, and calls
 * onAllResults when the count reaches zero. Version checks share one SparseBooleanArray per group,
 * marking each sub-download pending or done, and the group reports once every entry is true. User
 * data is split into five parts counted in a shared list before the FLAG_USER report, and network
 * work is subscribed on the io scheduler with results handled on the Android main thread.
 */
package api2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.SparseBooleanArray;

import app.repository.CalculatorRealmRepository;
import app.repository.ListingRepository;
import app.repository.MapSavedSearchRepository;
import app.repository.OpenHouseRepository;
import app.repository.ShoutOutStore;
import app.repository.UserRealmHelper;
import app.resources.AppBase;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.pojo.MapSavedSearchLocation;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.models.responses.AppConfigResponse;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.FavouritesResponse;
import com.welsavo.models.responses.ListingsResponse;
import com.welsavo.models.responses.MapSearchesResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorsResponse;
import com.welsavo.models.responses.SGCashProceedsResponse;
import com.welsavo.models.responses.ShoutOutsMineResponse;
import com.welsavo.models.responses.UserBlockedListsResponse;
import com.welsavo.models.responses.UserPOIsResponse;
import com.welsavo.models.responses.UserResponse;

import okhttp3.ResponseBody;

import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Handler class for Existing api and new configs api
 *
 * */

public class InitApisHandler {
    /**
     * Log tag used in the DebugLog calls here and passed to UserService.refreshToken.
     */
    public static final String TAG = "y2";

    /**
     * Shared handler returned by getInstance; volatile makes the stored reference visible across
     * threads.
     */
    public static volatile InitApisHandler instance = null;

    /**
     * Bit set given to start and read by fetchConfigs to pick the loads; notifyResult sets it back
     * to 0 once all results are in.
     */
    public int requestFlags = 0;

    /**
     * Receives per-load results, the final map and the update prompts. When it is null,
     * notifyResult still counts down but never calls onAllResults, and checkAppUpdate reaches
     * fetchConfigs through its catch because the prompt call throws.
     */
    public InitListener listener;

    /**
     * Number of top-level results still awaited: start zeroes it, fetchConfigs raises it once per
     * selected load, and each notifyResult lowers it by one; at 0 or below, onAllResults fires and
     * the count is reset to 0.
     */
    public int pendingCount = 0;

    /**
     * Bit values for the flags argument of start, reused as keys in the loading-status arrays and
     * as the apiFlag returned to the listener. FLAG_VERSIONS selects fetchCountriesVersion, whose
     * group reports under this same bit.
     */
    public final int FLAG_VERSIONS = 1 << 0;
    /**
     * Selects fetchVersionsByCountry for all three countries and wins over FLAG_MYS_PROPERTIES
     * when both are set; inside that group it keys the SGP versions request.
     */
    public final int FLAG_SGP_PROPERTIES = 1 << 1;
    /**
     * Selects fetchVersionsByCountry restricted to the current country. The group reports under
     * this bit in both modes, and inside it this bit keys the MYS versions request.
     */
    public final int FLAG_MYS_PROPERTIES = 1 << 2;
    /**
     * Selects fetchSgpVersions, whose group reports under this bit; inside fetchVersionsByCountry
     * it keys the PHL versions request.
     */
    public final int FLAG_FAVOURITES = 1 << 3;
    /**
     * Selects refreshUserToken, which reports under this bit; in fetchSgpVersions it keys the SGP
     * versions request itself.
     */
    public final int FLAG_NEIGHBOURHOODS = 1 << 4;
    /**
     * Selects fetchUserData's five-part load; in fetchSgpVersions it keys the neighbourhoods
     * download.
     */
    public final int FLAG_USER = 1 << 5;
    /**
     * Selects the paged listings load, with open-house data cleared first; in fetchSgpVersions it
     * keys the listing search data download.
     */
    public final int FLAG_LISTINGS = 1 << 6;
    /**
     * Selects the cash proceeds calculator load; in fetchCountriesVersion it keys the
     * countries.json download.
     */
    public final int FLAG_COUNTRIES = 1 << 7;
    /**
     * Selects the affordability calculator load; in the SGP links check it keys the
     * internal_links.json download.
     */
    public final int FLAG_INTERNAL_LINKS = 1 << 8;
    /**
     * Selects the shout-out load; in the SGP links check it keys the external_links.json download.
     */
    public final int FLAG_EXTERNAL_LINKS = 1 << 9;
    /**
     * Never checked by fetchConfigs; it only keys the internal_links_my.json download in the
     * country versions group.
     */
    public final int FLAG_MY_LINKS = 1 << 10;
    /**
     * Never checked by fetchConfigs; it only keys the internal_links_ph.json download in the
     * country versions group.
     */
    public final int FLAG_PH_LINKS = 1 << 11;

    /**
     * country goes with most requests and is compared with "SGP", "MYS" or "PHL" to pick loads. A
     * null userToken makes the token refresh and user-data loads report a -2 status at once.
     * onUserTokenResponse replaces userToken after a successful refresh, so requests launched
     * later use the new token.
     */
    public String country, userToken, userId;

    /**
     * Last response per top-level flag, keyed by the flag's decimal string (FLAG_USER, 1 << 5, is
     * stored under "32"). fetchConfigs replaces it with a new map on each run, and the map is
     * passed to onAllResults.
     */
    public HashMap<String, BaseResponse> responses;

    /**
     * Holds the Rx subscriptions of the current run. start clears and disposes the previous
     * container, so the callbacks of that run's subscriptions stop, and then creates a new one.
     */
    public io.reactivex.disposables.CompositeDisposable subscriptions;

    /**
     * A second instance is refused once instance is set. getInstance creates the first one when
     * it is needed.
     */
    public InitApisHandler() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of InitApisHandler.");
        }

        // The map exists from construction, so notifyResult can lock and write it even before
        // fetchConfigs has run.
        responses = new HashMap<>();
    }

    /**
     * Creates the handler on the first call and returns that same object on later calls.
     */
    public static InitApisHandler getInstance() {
        if (instance == null) {
            instance = new InitApisHandler();
        }

        return instance;
    }

    /**
     * onResult fires after each top-level load with its flag, and onAllResults fires once
     * pendingCount reaches zero. The two update callbacks come only from checkAppUpdate and carry
     * the server's updateDecision and the dialog texts.
     */
    public interface InitListener {
        void onResult(BaseResponse response, int apiFlag);
        void onAllResults(HashMap<String, BaseResponse> responses);
        void onRequireUpdate(int updateDecision, String title, String message, String cta);
        void onRecommendUpdate(int updateDecision, String title, String message, String positive, String negative);
    }

    public void setListener(InitListener listener) {
        this.listener = listener;
    }

    /**
     * These setters return this so they can be chained; requests read the fields when they are
     * launched, so the values must be set before start.
     */
    public InitApisHandler setCountry(String country) {
        this.country = country;
        return this;
    }

    public InitApisHandler setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }

    public InitApisHandler setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * Starting point
     * */
    public void start(WeakReference<Context> weakContext, int flags, boolean checkAppVersion) {
        // A new run does not inherit the count or flags of an unfinished one; the subscriptions of
        // that run are disposed just below.
        pendingCount = 0;
        requestFlags = flags;

        // The check covers the first run, when no container exists yet.
        if (subscriptions != null) {
            subscriptions.clear();
            subscriptions.dispose();
        }
        subscriptions = new io.reactivex.disposables.CompositeDisposable();

        // With the version check on, fetchConfigs runs from checkAppUpdate, once the version
        // response has been handled, or after the version request fails.
        if (checkAppVersion) {
            // pendingCount stays 0 here; it is counted only when fetchConfigs runs after the
            // version check.
            fetchAppVersion(weakContext);
        }
        else {
            // Without the version check, the loads start at once from the caller's thread.
            fetchConfigs(weakContext);
        }
    }

    public void fetchConfigs(WeakReference<Context> weakContext) {
        // The lock is taken on the map that exists on entry; the map is then replaced so this
        // run's results start empty.
        synchronized (responses) {
            responses = new HashMap<>();

            // Determine the number of pending results
            if ((requestFlags & FLAG_VERSIONS) > 0) {
                pendingCount++;
            }
            // SGP wins: when both property bits are set, one result is counted and only the
            // all-countries variant runs below.
            if ((requestFlags & FLAG_SGP_PROPERTIES) > 0) {
                pendingCount++;
            }
            else if ((requestFlags & FLAG_MYS_PROPERTIES) > 0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_FAVOURITES) > 0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_NEIGHBOURHOODS) >  0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_USER) > 0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_LISTINGS) > 0) {

                //  For open-houses
                OpenHouseRepository.getInstance().clearOpenHousesSync();
                // Open houses and attendances are both cleared synchronously here, before
                // fetchListingsWhenReady is called below.
                OpenHouseRepository.getInstance().clearAttendancesSync();

                pendingCount++;
            }
            if ((requestFlags & FLAG_COUNTRIES) > 0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_INTERNAL_LINKS) > 0) {
                pendingCount++;
            }
            if ((requestFlags & FLAG_EXTERNAL_LINKS) > 0) {
                pendingCount++;
            }

            // Perform the actual request for the api
            if ((requestFlags & FLAG_VERSIONS) > 0) {
                // Bit names and the methods they run differ: FLAG_FAVOURITES runs the SGP config
                // versions check, FLAG_NEIGHBOURHOODS the token refresh, FLAG_COUNTRIES the cash
                // proceeds calculators, FLAG_INTERNAL_LINKS the affordability calculators and
                // FLAG_EXTERNAL_LINKS the shout-outs. Each of these reports under the flag that
                // selected it.
                fetchCountriesVersion(weakContext);
            }
            if ((requestFlags & FLAG_SGP_PROPERTIES) > 0) {
                // The all-countries variant also reports under FLAG_MYS_PROPERTIES, so the
                // listener never receives FLAG_SGP_PROPERTIES as a result flag.
                fetchVersionsByCountry(weakContext, false);
            }
            else if ((requestFlags & FLAG_MYS_PROPERTIES) > 0) {
                fetchVersionsByCountry(weakContext, true);
            }
            if ((requestFlags & FLAG_FAVOURITES) > 0) {
                fetchSgpVersions(weakContext);
            }
            if ((requestFlags & FLAG_NEIGHBOURHOODS) > 0) {
                refreshUserToken(weakContext);
            }
            if ((requestFlags & FLAG_USER) > 0) {
                fetchUserData(weakContext);
            }
            if ((requestFlags & FLAG_LISTINGS) > 0) {
                fetchListingsWhenReady(weakContext);
            }
            if ((requestFlags & FLAG_COUNTRIES) > 0) {
                fetchCashProceedsCalculators(weakContext);
            }
            if ((requestFlags & FLAG_INTERNAL_LINKS) > 0) {
                fetchAffordability(weakContext);
            }
            if ((requestFlags & FLAG_EXTERNAL_LINKS) > 0) {
                fetchShoutOuts(weakContext);
            }
        }
    }

    /**
     * Refreshes the session token for FLAG_NEIGHBOURHOODS. With no token it reports a -2 status at
     * once; otherwise the result arrives in onUserTokenResponse through UserService's callback.
     */
    public final void refreshUserToken(WeakReference<Context> weakContext) {
        try {
            if (userToken == null) {
                // User is not logged-in
                BaseResponse errResp = new BaseResponse();
                errResp.set_statusCode(-2);
                errResp.set_message("Unable to refresh token");

                notifyResult(errResp, FLAG_NEIGHBOURHOODS);

                return;
            }

            // Locks on the token string object itself; onUserTokenResponse locks on the field in
            // the same way before it replaces it.
            synchronized (userToken) {
                UserService.getInstance().refreshToken(weakContext, country, userId, userToken, TAG, (response, tkn) -> {
                    onUserTokenResponse(response, tkn);
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            BaseResponse errResp = new BaseResponse();
            errResp.set_statusCode(-2);
            errResp.set_message("Unable to refresh token");
            notifyResult(errResp, FLAG_NEIGHBOURHOODS);
        }
    }

    /**
     * Runs from UserService's callback. A successful response carrying a JWT is stored under
     * "spk_user_jwt", replaces userToken for later requests in this run and is set on the
     * refreshed user. The response is reported under FLAG_NEIGHBOURHOODS whether or not the
     * refresh succeeded.
     */
    private void onUserTokenResponse(UserResponse response, String token) {
        synchronized (userToken) {
            // Refresh user JWT
            if (response.isSuccessful() && response.getUserJWT() != null) {
                AppPreferences
                        .getInstance(AppBase.getInstance2().getApplicationContext())
                        .putString("spk_user_jwt", response.getUserJWT());

                userToken = response.getUserJWT();
                AppBase.getInstance2().refreshUser().setAuthToken(userToken);
            }

            // The report happens even when no JWT came back, so FLAG_NEIGHBOURHOODS always counts
            // down on this path.
            notifyResult(response, FLAG_NEIGHBOURHOODS);
        }
    }

    /**
     * Loads the user's data in five parts that share responseResults: user details, saved
     * searches, favourites, POIs and blocked lists. Each part adds one entry when it finishes,
     * fails or finds no data. The entry that brings the list to five triggers the FLAG_USER
     * report.
     */
    public final void fetchUserData(WeakReference<Context> weakContext) {
        try {
            // Check if user is logged-in
            if (userToken == null) {
                BaseResponse errResp = new BaseResponse();
                errResp.set_statusCode(-2);
                errResp.set_message("User Token cannot be null.");
                notifyResult(errResp, FLAG_USER);
                return;
            }

            synchronized (userToken) {
                // Shared by all five parts; only its size matters, and every access locks on the
                // list.
                ArrayList<String> responseResults = new ArrayList<>();

                // Get user details
                subscriptions.add(UserService.getInstance().getUser(weakContext, country, userId, userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                response -> {
                                    handleUserResponse(responseResults, response);
                                },
                                error -> {
                                    handleUserResponseError(responseResults, error);
                                }));

                // fetch all user Saved Searches
                fetchSavedSearches(weakContext, responseResults, 5);

                // Clear favourite relations in-order to handle changes in favourites listings
                ListingRepository.getInstance().clearFavouriteRelations(() -> {
                    // Runs from the clear's completion callback, so the favourites part begins
                    // only after the relations are cleared.
                    reloadFavourites(weakContext, responseResults);
                });

                // Get user pois
                fetchUserPois(weakContext, responseResults, 5);

                // Get user's blocked lists
                fetchBlockedLists(weakContext, responseResults, 5);

            }
        }
        catch (Exception e) {
            // An exception while launching the parts reports a -2 FLAG_USER result straight away.
            e.printStackTrace();

            BaseResponse errResp = new BaseResponse();
            errResp.set_statusCode(-2);
            errResp.set_message("Error occurred");
            notifyResult(errResp, FLAG_USER);
        }
    }

    /**
     * Page 0 is requested, fetchBlockedListsPages expands it into a merged stream of all pages,
     * and handleBlockedListsPage counts the pages until every expected one is seen. pageNumbers is
     * filled inside flatMap before any page reaches the handler; dummyList collects the pages seen
     * so far.
     */
    public final void fetchBlockedLists(WeakReference<Context> weakContext, ArrayList<String> responseResults, int expectedResults) {
        ArrayList<Integer> pageNumbers = new ArrayList<>();
        ArrayList<Integer> dummyList = new ArrayList<>();

        subscriptions.add(UserService.getInstance().getBlockedLists(weakContext, country, 0, userToken)
                .flatMap(response -> fetchBlockedListsPages(pageNumbers, weakContext, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            handleBlockedListsPage(dummyList, pageNumbers, responseResults, expectedResults, response);
                        },
                        error -> {
                            handleBlockedListsFailure(responseResults, expectedResults, error);
                        }));
    }

    /**
     * Turns the first page into a merged stream of that page plus requests for the rest. Pages
     * count from 0, and page p is the last when pagSize*(p+1) >= pagTotal. For pagSize 20 and
     * pagTotal 50: 20 < 50, so the loop adds page 1 (20 < 50) and page 2 (40 < 50) and stops at 3
     * (60). pageNumbers becomes [0, 1, 2], and requests go out for pages 1 and 2.
     */
    private ObservableSource<UserBlockedListsResponse> fetchBlockedListsPages(ArrayList<Integer> pageNumbers, WeakReference<Context> weakContext, UserBlockedListsResponse response) throws Exception {
        ArrayList<Observable<UserBlockedListsResponse>> observables = new ArrayList<>();

        int page = response.get_data().getPagNumber();
        observables.add(Observable.just(response));

        pageNumbers.add(page);

        // A failed response, or a first page that already covers the total, leaves pageNumbers
        // with one entry, so the handler finishes after one page.
        if (!response.isSuccessful() || ((response.get_data().getPagSize() * (page + 1)) >= response.get_data().getPagTotal())) {
            return Observable.merge(observables);
        }

        while ((response.get_data().getPagSize() * (++page)) < response.get_data().getPagTotal()) {
            pageNumbers.add(page);
        }

        // The first page is already in the stream, so only the other numbers get a request; !=
        // compares the int with the unboxed Integer.
        for (Integer expectedPage: pageNumbers) {
            if (response.get_data().getPagNumber() != expectedPage) {
                observables.add(UserService.getInstance().getBlockedLists(weakContext, country, expectedPage, userToken));
            }
        }

        return Observable.merge(observables);
    }

    /**
     * Completion callback given to the repository save; it only logs which page was stored.
     */
    public static void insertBlockedListPage(UserBlockedListsResponse response) {
        DebugLog.logError(TAG, "insert user blocked list page " + response.get_data().getPagNumber());
    }

    /**
     * The parameter names do not match what fetchBlockedLists passes. responseResults holds the
     * pages seen so far, pageNumbers the full expected set, expectedResponses the five-part list
     * from fetchUserData and expectedResults its target. When the pages seen reach the number
     * expected, one entry is added to the shared list.
     */
    private void handleBlockedListsPage(ArrayList<Integer> responseResults, ArrayList<Integer> pageNumbers, ArrayList<String> expectedResponses, int expectedResults, UserBlockedListsResponse response) {
        try {
            // A page with no data adds its entry to the shared list at once, without being counted
            // as a seen page.
            if (response == null || response.get_data() == null || response.get_data().getBlocklists() == null) {
                synchronized (expectedResponses) {
                    expectedResponses.add("");

                    if (expectedResponses.size() >= expectedResults) {
                        notifyResult(response, FLAG_USER);
                    }

                    return;
                }
            }
            else {
                //  Save blocked lists
                UserRealmHelper.getInstance().saveBlockedUsers(response.get_data().getBlocklists(), () -> insertBlockedListPage(response));

                // Counting does not wait for the asynchronous save, whose callback only logs.
                synchronized (responseResults) {
                    responseResults.add(response.get_data().getPage());

                    if (responseResults.size() >= pageNumbers.size()) {
                        synchronized (expectedResponses) {
                            expectedResponses.add("");

                            if (expectedResponses.size() >= expectedResults) {
                                notifyResult(response, FLAG_USER);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            synchronized (expectedResponses) {
                expectedResponses.add("");

                if (expectedResponses.size() >= expectedResults) {
                    notifyResult(response, FLAG_USER);
                }

                return;
            }
        }
    }

    /**
     * With merge, an error from the first request or from any page ends the whole stream. This
     * therefore adds the part's single entry and reports an empty BaseResponse if it is the fifth.
     */
    private void handleBlockedListsFailure(ArrayList<String> responseResults, int expectedResults, Throwable throwable) throws Exception {
        synchronized (responseResults) {
            responseResults.add("");

            if (responseResults.size() >= expectedResults) {
                notifyResult(new BaseResponse(), FLAG_USER);
            }
        }
    }

    /**
     * Called from clearFavouriteRelations' callback in fetchUserData; the 5 is the part count
     * shared with the other user-data parts.
     */
    private void reloadFavourites(WeakReference<Context> weakContext, ArrayList<String> responseResults) {
        //  Get all user's favourites
        fetchFavourites(weakContext, responseResults, 5);
    }

    /**
     * A usable user is saved first and counted in onUserStored when the save calls back; a missing
     * user or an exception is counted straight away. When the count hits five the handler reports
     * this response, which can be null on the first branch.
     */
    private void handleUserResponse(ArrayList<String> responseResults, UserResponse response) {
        try {
            if (response == null || response.get_data() == null || response.get_data().getUser() == null) {
                synchronized (responseResults) {
                    responseResults.add("");

                    if (responseResults.size() >= 5) {
                        notifyResult(response, FLAG_USER);
                    }

                    return;
                }
            }
            else {
                // Store user details/preferences
                UserRealmHelper.getInstance().saveUser(response.get_data().getUser(), () -> {
                    onUserStored(responseResults, response);
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            synchronized (responseResults) {
                responseResults.add("");

                if (responseResults.size() >= 5) {
                    notifyResult(response, FLAG_USER);
                }

                return;
            }
        }
    }

    /**
     * Network failure of the user details request: it is counted as its part and reports an empty
     * BaseResponse if it completes the five.
     */
    private void handleUserResponseError(ArrayList<String> responseResults, Throwable throwable) {
        synchronized (responseResults) {
            responseResults.add("");

            if (responseResults.size() >= 5) {
                notifyResult(new BaseResponse(), FLAG_USER);
            }
        }
    }

    /**
     * Runs from saveUser's completion callback; this is where the user-details part is counted on
     * success.
     */
    private void onUserStored(ArrayList<String> responseResults, UserResponse response) {
        synchronized (responseResults) {
            responseResults.add("");

            if (responseResults.size() >= 5) {
                notifyResult(response, FLAG_USER);
            }
        }
    }

    /**
     * Fetch countries information for config versions api
     * */
    public final void fetchCountriesVersion(WeakReference<Context> weakContext) {
        try {
            // Group keys: FLAG_VERSIONS for the global versions request and, when a download is
            // needed, FLAG_COUNTRIES for the countries file. The group reports FLAG_VERSIONS once
            // every entry is true.
            SparseBooleanArray loadingStatus = new SparseBooleanArray();
            loadingStatus.put(FLAG_VERSIONS, false);

            InitApisHandler self = this;
            subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "versions", null, userToken)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                self.handleCountriesVersion(loadingStatus, weakContext, response);
                            },
                            error -> {
                                self.handleCountriesVersionError(loadingStatus, error);
                            }));
        }
        catch (Exception e) {
            e.printStackTrace();

            // Notify result to listeners
            BaseResponse failResp = new BaseResponse();
            failResp.set_statusCode(-2);
            failResp.set_message("Unable to retrieve data.");
            notifyResult(failResp, FLAG_VERSIONS);
        }
    }

    /**
     * Compares the server's countries version with the one stored in countries.json. The file is
     * downloaded only when the server's version is higher, the data is missing or the comparison
     * fails. applyVersionFlag sets FLAG_COUNTRIES false before FLAG_VERSIONS is set true at the
     * end, so the check below cannot finish the group while the download is outstanding; the
     * download's handler finishes it.
     */
    private void handleCountriesVersion(SparseBooleanArray loadingStatus, WeakReference<Context> weakContext, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            int requestCountryConfigs = applyVersionFlag("countries", FLAG_COUNTRIES, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "countries.json"), 0, loadingStatus);

            if ((requestCountryConfigs & FLAG_COUNTRIES) > 0) {
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "countries", null, userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.storeCountries(loadingStatus, res);
                                },
                                error -> {
                                    self.handleCountriesError(loadingStatus, error);
                                }));
            }
            else {
                // No download is needed, so the entry is added as done and checkAllLoaded treats
                // it as complete.
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_COUNTRIES, true);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // This runs even after a parse failure, so a malformed versions response still completes
        // this request's own entry.
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_VERSIONS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_VERSIONS);
        }
    }

    /**
     * A failed versions request marks only its own entry; with no other entries in the group, this
     * completes the group with an empty AppConfigResponse.
     */
    private void handleCountriesVersionError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_VERSIONS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_VERSIONS);
        }
    }

    /**
     * Writes the response's _data object to countries.json. When _data is absent, data stays null,
     * the write throws inside the try, and the entry is still marked done.
     */
    private void storeCountries(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            JsonFileStore.writeFile(AppBase.getInstance2().getApplicationContext(),
                    data.toString(),
                    "countries.json");
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_COUNTRIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_VERSIONS);
        }
    }

    /**
     * A failed download still marks its entry done, so the group can report.
     */
    private void handleCountriesError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_COUNTRIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_VERSIONS);
        }
    }

    /**
     * Fetches SGP specific Versions information (Neighbourhoods, listing search data)
     *
     * @param weakContext WeakReference to the Context
     * */
    public final void fetchSgpVersions(WeakReference<Context> weakContext) {
        try {
            // Group keys: FLAG_NEIGHBOURHOODS for the SGP versions request, FLAG_USER for the
            // neighbourhoods download and FLAG_LISTINGS for the listing search data download; the
            // group reports FLAG_FAVOURITES.
            SparseBooleanArray loadingStatus = new SparseBooleanArray();
            loadingStatus.put(FLAG_NEIGHBOURHOODS, false);

            InitApisHandler self = this;
            subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "versions", "SGP", userToken)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> {
                                self.handleSgpVersions(loadingStatus, weakContext, response);
                            },
                            error -> {
                                self.handleSgpVersionsError(loadingStatus, error);
                            }));
        }
        catch (Exception e) {
            e.printStackTrace();

            // Notify listener and return failure response
            BaseResponse failResp = new BaseResponse();
            failResp.set_statusCode(-2);
            failResp.set_message("Unable to retrieve data.");
            notifyResult(failResp, FLAG_FAVOURITES);
        }
    }

    /**
     * Checks two server versions against local files: neighbourhoods against neighbourhoods.json
     * and listingsSearchData against regions.json. For example, with server versions 4 and 9 and
     * local versions 4 and 7, only FLAG_LISTINGS is set. Only the listing search data is then
     * downloaded, and the neighbourhoods entry is marked done at once.
     */
    private void handleSgpVersions(SparseBooleanArray loadingStatus, WeakReference<Context> weakContext, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            int requestConfigurations = applyVersionFlag("neighbourhoods", FLAG_USER, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "neighbourhoods.json"), 0, loadingStatus);

            // Passing the previous result in as retVal keeps both bits in one int.
            requestConfigurations = applyVersionFlag("listingsSearchData", FLAG_LISTINGS, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "regions.json"), requestConfigurations, loadingStatus);

            // Load any relevant configuration(s)
            if ((requestConfigurations & FLAG_USER) > 0) {
                DebugLog.logError(TAG, "InitApisHandler - getAllSGConfigs - Need to load Neighbourhood");

                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "neighbourhoods", "SGP", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.handleNeighbourhoodsResponse(loadingStatus, res);
                                },
                                error -> {
                                    self.handleNeighbourhoodsError(loadingStatus, error);
                                }));
            }
            else {
                DebugLog.logError(TAG, "No Need to load Neighbourhood");
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_USER, true);
                }
            }

            if ((requestConfigurations & FLAG_LISTINGS) > 0) {
                DebugLog.logError(TAG, "InitApisHandler - getAllSGConfigs - Need to load LISTING_SEARCH_DATA_FLAG");
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "listingsSearchData", "SGP", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.handleListingsSearchDataResponse(loadingStatus, res);
                                },
                                error -> {
                                    self.handleListingsSearchDataError(loadingStatus, error);
                                }));
            }
            else {
                DebugLog.logError(TAG, "No Need to load LISTING_SEARCH_DATA_FLAG");
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_LISTINGS, true);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // Set last, so the download entries, already false, keep the group open until their
        // handlers finish.
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_NEIGHBOURHOODS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    /**
     * Saves _data through JsonFileStore.saveNeighbourhoods and marks the FLAG_USER entry. A
     * missing _data throws inside the try, and the entry is marked all the same.
     */
    private void handleNeighbourhoodsResponse(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            // Store neighbourhoods
            JsonFileStore.saveNeighbourhoods(AppBase.getInstance2().getApplicationContext(), data.toString());
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_USER, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    private void handleNeighbourhoodsError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_USER, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    /**
     * Saves _data through JsonFileStore.saveRegions, the file the listingsSearchData version was
     * compared with, and then marks the FLAG_LISTINGS entry even if the save failed.
     */
    private void handleListingsSearchDataResponse(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            // Store listing search data
            JsonFileStore.saveRegions(AppBase.getInstance2().getApplicationContext(), data.toString());
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_LISTINGS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    private void handleListingsSearchDataError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_LISTINGS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    /**
     * A failed SGP versions request closes only its own entry; no download entries were added, so
     * the group reports at once.
     */
    private void handleSgpVersionsError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_NEIGHBOURHOODS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_FAVOURITES);
        }
    }

    /**
     * Fetches the links versions for SGP, MYS and PHL
     *
     * @param weakContext WeakReference to the Context
     * */
    public final void fetchVersionsByCountry(WeakReference<Context> weakContext, boolean isMalaysia) {
        try {
            // One status array is shared by every country check launched here, so
            // FLAG_MYS_PROPERTIES is reported once, after all of them finish. Each fetch method
            // adds its own key as false before it subscribes.
            SparseBooleanArray loadingStatus = new SparseBooleanArray();

            // With isMalaysia false, all three countries are checked. With it true, only the check
            // matching country runs: "SGP" checks SGP links, "MYS" the MYS versions and "PHL" the
            // PHL versions.
            if (isMalaysia) {
                if (country != null && country.equals("SGP")) {
                    fetchSgpLinksVersions(weakContext, loadingStatus);
                }
            }
            else {
                fetchSgpLinksVersions(weakContext, loadingStatus);
            }

            if (isMalaysia) {
                if (country != null && country.equals("MYS")) {
                    fetchMyVersions(weakContext, loadingStatus);
                }
            }
            else {
                fetchMyVersions(weakContext, loadingStatus);
            }

            // Restricted mode with a country other than PHL stops here. If nothing was launched
            // (country null or unmatched), the array is empty and checkAllLoaded reports at once,
            // because its loop finds no pending entry.
            if (isMalaysia) {
                if (country == null || !country.equals("PHL")) {
                    synchronized (loadingStatus) {
                        if (loadingStatus.size() == 0) {
                            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
                        }
                    }
                    return;
                }
            }

            // Reached in all-countries mode, and for PHL in restricted mode.
            fetchPhVersions(weakContext, loadingStatus);
        }
        catch (Exception e) {
            e.printStackTrace();

            // Notify listener and return failure response
            BaseResponse failResp = new BaseResponse();
            failResp.set_statusCode(-2);
            failResp.set_message("Unable to retrieve data.");
            notifyResult(failResp, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * Reports apiFlag through notifyResult when every entry of the array is true; an empty array
     * counts as loaded. Callers hold the array's lock, and each handler runs this again after
     * marking its own entry, so the last entry to turn true triggers the report.
     */
    public final void checkAllLoaded(AppConfigResponse response, SparseBooleanArray loadingStatus, int apiFlag) {
        boolean allLoaded = true;

        for (int index = 0; index < loadingStatus.size(); index++) {
            if (!loadingStatus.get(loadingStatus.keyAt(index))) {
                allLoaded = false;
                break;
            }
        }

        if (allLoaded) {
            notifyResult(response, apiFlag);
        }
    }

    /**
     * Decides whether one config file must be downloaded. apiFlag is set in retVal and added as
     * false to loadingStatus when there is no _data, when versions[key] is greater than the local
     * version, or when reading fails, for example because there is no "versions" object. Example:
     * server 7 and local 5 means a download; server 5 and local 5 does not.
     */
    public final int applyVersionFlag(String key, int apiFlag, JSONObject jsonData, int version, int retVal, SparseBooleanArray loadingStatus) {
        try {
            // optInt returns 0 for a missing key, so when the local version is 0 or more, a
            // missing key does not trigger a download.
            if (jsonData == null || jsonData.getJSONObject("versions").optInt(key) > version) {
                retVal |= apiFlag;
                loadingStatus.put(apiFlag, false);
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            retVal |= apiFlag;
            loadingStatus.put(apiFlag, false);
        }

        return retVal;
    }

    /**
     * FLAG_SGP_PROPERTIES is marked pending before subscribing, so a check run by another
     * country's handler on the same array cannot find it absent and report early.
     */
    public final void fetchSgpLinksVersions(WeakReference<Context> weakContext, SparseBooleanArray loadingStatus) {
        loadingStatus.put(FLAG_SGP_PROPERTIES, false);

        InitApisHandler self = this;
        subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "versions", "SGP", userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            self.handleSgpLinks(loadingStatus, weakContext, res);
                        },
                        error -> {
                            self.handleSgpLinksError(loadingStatus, error);
                        }));
    }

    /**
     * Checks internal and external link versions against internal_links.json and
     * external_links.json and downloads each file only when needed. Entries not needed are marked
     * done, then the SGP versions entry is marked, and the shared group is checked.
     */
    private void handleSgpLinks(SparseBooleanArray loadingStatus, WeakReference<Context> weakContext, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            int requestLinks = applyVersionFlag("internalLinks", FLAG_INTERNAL_LINKS, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "internal_links.json"), 0, loadingStatus);

            requestLinks = applyVersionFlag("externalLinks", FLAG_EXTERNAL_LINKS, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "external_links.json"), requestLinks, loadingStatus);

            // Each needed file gets its own request; the two handlers mark separate entries, so
            // they can finish in either order.
            if ((requestLinks & FLAG_INTERNAL_LINKS) > 0) {
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "internalLinks", "SGP", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.storeInternalLinks(loadingStatus, res);
                                },
                                error -> {
                                    self.handleInternalLinksError(loadingStatus, error);
                                }));
            }
            else {
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_INTERNAL_LINKS, true);
                }
            }

            if ((requestLinks & FLAG_EXTERNAL_LINKS) > 0) {
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "externalLinks", "SGP", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.storeExternalLinks(loadingStatus, res);
                                },
                                error -> {
                                    self.handleExternalLinksError(loadingStatus, error);
                                }));
            }
            else {
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_EXTERNAL_LINKS, true);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // The links entries are already false or true at this point, so marking the versions entry
        // cannot complete the group too early.
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_SGP_PROPERTIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * Writes _data to internal_links.json. A failure is printed, and the entry is still marked so
     * the shared group can finish.
     */
    private void storeInternalLinks(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            JsonFileStore.writeFile(AppBase.getInstance2().getApplicationContext(),
                    data.toString(),
                    "internal_links.json");
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_INTERNAL_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handleInternalLinksError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_INTERNAL_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * Writes _data to external_links.json; as with the internal links, a failed write still marks
     * FLAG_EXTERNAL_LINKS done.
     */
    private void storeExternalLinks(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            JsonFileStore.writeFile(AppBase.getInstance2().getApplicationContext(),
                    data.toString(),
                    "external_links.json");
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_EXTERNAL_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handleExternalLinksError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_EXTERNAL_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * A failed SGP versions request leaves no link entries behind, so only its own entry needs
     * closing.
     */
    private void handleSgpLinksError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_SGP_PROPERTIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * Same pattern for MYS: a versions request keyed FLAG_MYS_PROPERTIES, with an optional
     * internal links download keyed FLAG_MY_LINKS into internal_links_my.json.
     */
    public final void fetchMyVersions(WeakReference<Context> weakContext, SparseBooleanArray loadingStatus) {
        loadingStatus.put(FLAG_MYS_PROPERTIES, false);

        InitApisHandler self = this;
        subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "versions", "MYS", userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            self.handleInternalLinksMyVersion(loadingStatus, weakContext, response);
                        },
                        error -> {
                            self.handleMyVersionsError(loadingStatus, error);
                        }));
    }

    /**
     * Unlike the SGP check, only internal links are versioned for MYS.
     */
    private void handleInternalLinksMyVersion(SparseBooleanArray loadingStatus, WeakReference<Context> weakContext, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            // retVal starts at 0 because only one file is checked in this group.
            int requestLinks = applyVersionFlag("internalLinks", FLAG_MY_LINKS, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "internal_links_my.json"), 0, loadingStatus);

            if ((requestLinks & FLAG_MY_LINKS) > 0) {
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "internalLinks", "MYS", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.storeInternalLinksMy(loadingStatus, res);
                                },
                                error -> {
                                    self.handleInternalLinksMyError(loadingStatus, error);
                                }));
            }
            else {
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_MY_LINKS, true);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // Marked after the optional download entry, so that entry keeps the shared array open
        // until its handler runs.
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_MYS_PROPERTIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void storeInternalLinksMy(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            JsonFileStore.writeFile(AppBase.getInstance2().getApplicationContext(),
                    data.toString(),
                    "internal_links_my.json");
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_MY_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handleInternalLinksMyError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_MY_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handleMyVersionsError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_MYS_PROPERTIES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * The PHL versions request uses FLAG_FAVOURITES as its key in this shared array, with an
     * optional FLAG_PH_LINKS download into internal_links_ph.json; all of its results report
     * FLAG_MYS_PROPERTIES.
     */
    public final void fetchPhVersions(WeakReference<Context> weakContext, SparseBooleanArray loadingStatus) {
        loadingStatus.put(FLAG_FAVOURITES, false);

        InitApisHandler self = this;
        subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "versions", "PHL", userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            self.handlePhVersions(loadingStatus, weakContext, response);
                        },
                        error -> {
                            self.handlePhVersionsError(loadingStatus, error);
                        }));
    }

    /**
     * Compares the server's PHL internal links version with internal_links_ph.json and downloads
     * the file only when it is newer or cannot be compared.
     */
    private void handlePhVersions(SparseBooleanArray loadingStatus, WeakReference<Context> weakContext, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            int requestLinks = applyVersionFlag("internalLinks", FLAG_PH_LINKS, data,
                    JsonFileStore.readVersion(AppBase.getInstance2().getApplicationContext(), "internal_links_ph.json"), 0, loadingStatus);

            if ((requestLinks & FLAG_PH_LINKS) > 0) {
                InitApisHandler self = this;
                subscriptions.add(ConfigApi.getInstance().getConfigDetails(weakContext, "internalLinks", "PHL", userToken)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                res -> {
                                    self.storePhLinks(loadingStatus, res);
                                },
                                error -> {
                                    self.handlePhLinksError(loadingStatus, error);
                                }));
            }
            else {
                synchronized (loadingStatus) {
                    loadingStatus.put(FLAG_PH_LINKS, true);
                }
            }
        }
        catch (Exception e) { e.printStackTrace(); }

        // FLAG_FAVOURITES here is the PHL versions entry, not the fetchSgpVersions group, whose
        // array is separate.
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_FAVOURITES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void storePhLinks(SparseBooleanArray loadingStatus, ResponseBody response) throws Exception {
        try {
            JSONObject respJson = new JSONObject(response.string());
            JSONObject data = null;

            if (respJson.has("_data")) {
                data = respJson.getJSONObject("_data");
            }

            JsonFileStore.writeFile(AppBase.getInstance2().getApplicationContext(),
                    data.toString(),
                    "internal_links_ph.json");
        }
        catch (Exception e) { e.printStackTrace(); }

        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_PH_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handlePhLinksError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_PH_LINKS, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    private void handlePhVersionsError(SparseBooleanArray loadingStatus, Throwable error) throws Exception {
        synchronized (loadingStatus) {
            loadingStatus.put(FLAG_FAVOURITES, true);
            checkAllLoaded(new AppConfigResponse(), loadingStatus, FLAG_MYS_PROPERTIES);
        }
    }

    /**
     * Fetch user's saved searches using pagination
     * */
    public final void fetchSavedSearches(WeakReference<Context> weakContext, ArrayList<String> responseResults, int expectedResponses) {
        // Same paging as fetchBlockedLists. expectedResponses is the part-count target (5) and
        // responseResults the five-part shared list; pageNumbers is filled in
        // fetchSavedSearchPages, and dummyList records the pages seen.
        ArrayList<Integer> pageNumbers = new ArrayList<>();
        ArrayList<Integer> dummyList = new ArrayList<>();

        subscriptions.add(UserService.getInstance().getMapSearches(weakContext, country, 0, userToken)
                .flatMap(response -> fetchSavedSearchPages(pageNumbers, weakContext, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            handleSavedSearchesPage(dummyList, pageNumbers, responseResults, expectedResponses, response);
                        },
                        error -> {
                            handleSavedSearchesError(responseResults, expectedResponses, error);
                        }));
    }

    /**
     * Page expansion matches fetchBlockedListsPages. For pagSize 10 and pagTotal 10, page 0
     * already covers the total (10 >= 10) and no other request is made. For pagTotal 11, page 1 is
     * added (10 < 11) and the loop stops at 20.
     */
    private ObservableSource<MapSearchesResponse> fetchSavedSearchPages(ArrayList<Integer> pageNumbers, WeakReference<Context> weakContext, MapSearchesResponse response) throws Exception {
        ArrayList<Observable<MapSearchesResponse>> observables = new ArrayList<>();

        int page = response.get_data().getPagNumber();
        observables.add(Observable.just(response));

        pageNumbers.add(page);

        if (!response.isSuccessful() || ((response.get_data().getPagSize() * (page + 1)) >= response.get_data().getPagTotal())) {
            return Observable.merge(observables);
        }

        while ((response.get_data().getPagSize() * (++page)) < response.get_data().getPagTotal()) {
            pageNumbers.add(page);
        }

        for (Integer expectedPage: pageNumbers) {
            if (response.get_data().getPagNumber() != expectedPage) {
                observables.add(UserService.getInstance().getMapSearches(weakContext, country, expectedPage, userToken));
            }
        }

        return Observable.merge(observables);
    }

    public static void insertSavedSearchesPage(MapSearchesResponse response) {
        DebugLog.logError(TAG, "getAllSavedSearches list page " + response.get_data().getPagNumber());
    }

    /**
     * As in handleBlockedListsPage, responseResults holds the pages seen, pageNumbers the expected
     * pages, expectedResponses the five-part list and expectedResults its target.
     */
    private void handleSavedSearchesPage(ArrayList<Integer> responseResults, ArrayList<Integer> pageNumbers, ArrayList<String> expectedResponses, int expectedResults, MapSearchesResponse response) {
        try {
            if (response == null || response.get_data() == null || response.get_data().getMapSearches() == null) {
                synchronized (expectedResponses) {
                    expectedResponses.add("");

                    if (expectedResponses.size() >= expectedResults) {
                        notifyResult(response, FLAG_USER);
                    }

                    return;
                }
            }
            else {
                // Store the saved searches
                for (MapSavedSearch mapSearch: response.get_data().getMapSearches()) {
                    mapSearch.setType(2);
                    mapSearch.setCountry(this.country);

                    if (mapSearch.getLocations() != null) {
                        for (MapSavedSearchLocation location: mapSearch.getLocations()) {
                            // Each location gets an id made of the current time in milliseconds, a
                            // dash and a random UUID, so ids stay distinct even within one
                            // millisecond.
                            location.setId(System.currentTimeMillis() + "-" + UUID.randomUUID().toString());
                        }
                    }
                }

                // The save is asynchronous, and the page is counted right after it is started, not
                // when it completes.
                MapSavedSearchRepository.getInstance().saveMapSavedSearchListAsync(response.get_data().getMapSearches(), () -> insertSavedSearchesPage(response));

                synchronized (responseResults) {
                    responseResults.add(response.get_data().getPage());

                    if (responseResults.size() >= pageNumbers.size()) {
                        synchronized (expectedResponses) {
                            expectedResponses.add("");

                            if (expectedResponses.size() >= expectedResults) {
                                notifyResult(response, FLAG_USER);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            synchronized (expectedResponses) {
                expectedResponses.add("");

                if (expectedResponses.size() >= expectedResults) {
                    notifyResult(response, FLAG_USER);
                }

                return;
            }
        }
    }

    /**
     * Any error in the saved-searches stream counts as this part's single entry.
     */
    private void handleSavedSearchesError(ArrayList<String> responseResults, int expectedResponses, Throwable throwable) throws Exception {
        synchronized (responseResults) {
            responseResults.add("");

            if (responseResults.size() >= expectedResponses) {
                notifyResult(new BaseResponse(), FLAG_USER);
            }
        }
    }

    /**
     * Fetch user POIs via pagination
     * */
    public final void fetchUserPois(WeakReference<Context> weakContext, ArrayList<String> responseResults, int expectedResponses) {
        // POIs are paged the same way as saved searches and blocked lists, and they form one of
        // the five parts.
        ArrayList<Integer> pageNumbers = new ArrayList<>();
        ArrayList<Integer> dummyList = new ArrayList<>();

        subscriptions.add(UserService.getInstance().getUserPois(weakContext, country, 0, userToken)
                .flatMap(response -> fetchUserPoisPages(pageNumbers, weakContext, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            handleUserPoisPage(dummyList, pageNumbers, responseResults, expectedResponses, response);
                        },
                        error -> {
                            handleUserPoisError(responseResults, expectedResponses, error);
                        }));
    }

    /**
     * pageNumbers holds the first page too, so its size is the total number of pages the handler
     * waits for.
     */
    private ObservableSource<UserPOIsResponse> fetchUserPoisPages(ArrayList<Integer> pageNumbers, WeakReference<Context> weakContext, UserPOIsResponse response) throws Exception {
        ArrayList<Observable<UserPOIsResponse>> observables = new ArrayList<>();

        int page = response.get_data().getPagNumber();
        observables.add(Observable.just(response));

        pageNumbers.add(page);

        if (!response.isSuccessful() || ((response.get_data().getPagSize() * (page + 1)) >= response.get_data().getPagTotal())) {
            return Observable.merge(observables);
        }

        while ((response.get_data().getPagSize() * (++page)) < response.get_data().getPagTotal()) {
            pageNumbers.add(page);
        }

        for (Integer expectedPage: pageNumbers) {
            if (response.get_data().getPagNumber() != expectedPage) {
                observables.add(UserService.getInstance().getUserPois(weakContext, country, expectedPage, userToken));
            }
        }

        return Observable.merge(observables);
    }

    public static void insertUserPoisPage(UserPOIsResponse response) {
        DebugLog.logError(TAG, "getAllUserPOIs - insert page " + response.get_data().getPagNumber());
    }

    /**
     * Same roles as the other paged handlers: responseResults holds the pages seen, pageNumbers
     * the expected pages, expectedResponses the five-part list and expectedResults its target.
     */
    private void handleUserPoisPage(ArrayList<Integer> responseResults, ArrayList<Integer> pageNumbers, ArrayList<String> expectedResponses, int expectedResults, UserPOIsResponse response) throws Exception {
        try {
            if (response == null || response.get_data() == null || response.get_data().getPointOfInterests() == null) {
                synchronized (expectedResponses) {
                    expectedResponses.add("");

                    if (expectedResponses.size() >= expectedResults) {
                        notifyResult(response, FLAG_USER);
                    }

                    return;
                }
            }
            else {
                //  Save the user POIs
                UserRealmHelper.getInstance().savePois(null, response.get_data().getPointOfInterests(), () -> insertUserPoisPage(response));

                synchronized (responseResults) {
                    responseResults.add(response.get_data().getPage());

                    if (responseResults.size() >= pageNumbers.size()) {
                        synchronized (expectedResponses) {
                            expectedResponses.add("");

                            if (expectedResponses.size() >= expectedResults) {
                                notifyResult(response, FLAG_USER);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            synchronized (expectedResponses) {
                expectedResponses.add("");

                if (expectedResponses.size() >= expectedResults) {
                    notifyResult(response, FLAG_USER);
                }

                return;
            }
        }
    }

    /**
     * Counts the POI part as done on a stream error and reports an empty BaseResponse if this is
     * the fifth entry.
     */
    private void handleUserPoisError(ArrayList<String> responseResults, int expectedResponses, Throwable throwable) throws Exception {
        synchronized (responseResults) {
            responseResults.add("");

            if (responseResults.size() >= expectedResponses) {
                notifyResult(new BaseResponse(), FLAG_USER);
            }
        }
    }

    /**
     * Fetch user favourite listings using pagination
     *
     * @param weakContext WeakReference to the Context
     * @param expectedResponses Number of expected responses
     * */
    public final void fetchFavourites(WeakReference<Context> weakContext, ArrayList<String> responseResults, int expectedResponses) {
        // Same paging scheme; onFavouritesPage records each page's getPagNumber, where the other
        // paged handlers record get_data().getPage().
        ArrayList<Integer> pageNumbers = new ArrayList<>();
        ArrayList<Integer> dummyList = new ArrayList<>();

        InitApisHandler self = this;
        subscriptions.add(UserService.getInstance().getFavourites(weakContext, 0, country, userToken)
                .flatMap(response -> self.fetchFavouritePages(pageNumbers, weakContext, response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> self.onFavouritesPage(dummyList, pageNumbers, responseResults, expectedResponses, response),
                        error -> self.onFavouritesError(responseResults, expectedResponses, error)
                ));
    }

    /**
     * Expands the first favourites page like the other paged loads, with extra logging of the
     * paging values.
     */
    private ObservableSource<FavouritesResponse> fetchFavouritePages(ArrayList<Integer> pageNumbers,
                                            WeakReference<Context> weakContext,
                                            FavouritesResponse response) throws Exception {
        ArrayList<Observable<FavouritesResponse>> observables = new ArrayList<>();

        int page = response.get_data().getPagNumber();
        observables.add(Observable.just(response));
        pageNumbers.add(page);

        // For pagSize 20 and pagTotal 50, the loop below ends with page 3, so the later log line
        // prints 60 as the "expected" value.
        DebugLog.logError(TAG, "getMFavRecursively - page returned " + response.get_data().getPagNumber() + " pageSize " + response.get_data().getPagSize() + " pagtotal " + response.get_data().getPagTotal());
        if (!response.isSuccessful() || ((response.get_data().getPagSize() * (page + 1)) >= response.get_data().getPagTotal()))
            return Observable.merge(observables);
        while ((response.get_data().getPagSize() * (++page)) < response.get_data().getPagTotal()) {
            pageNumbers.add(page);
        }

        for (Integer pageNumber : pageNumbers) {
            if (response.get_data().getPagNumber() != pageNumber) {
                DebugLog.logError(TAG, "getMFavRecursively - merging observable " + pageNumber + " expected " + (response.get_data().getPagSize() * page) + " pagtotal " + response.get_data().getPagTotal());

                observables.add(UserService.getInstance().getFavourites(weakContext, pageNumber, country, userToken));
            }
        }

        return Observable.merge(observables);
    }

    public static void insertFavouritesPage(FavouritesResponse response) {
        DebugLog.logError(TAG, "getMFavRecursively - insert favourites page " + response.get_data().getPagNumber());
    }

    /**
     * pages collects the page numbers seen, expectedPages is the full list from
     * fetchFavouritePages, responses is the five-part shared list and expectedRes is its target.
     */
    private void onFavouritesPage(ArrayList<Integer> pages, ArrayList<Integer> expectedPages, ArrayList<String> responses, int expectedRes, FavouritesResponse response) {
        try {
            if (response == null || response.get_data() == null || response.get_data().getFavourites() == null) {
                synchronized (responses) {
                    responses.add("");

                    if (responses.size() >= expectedRes) {
                        notifyResult(response, FLAG_USER);
                    }

                    return;
                }
            }

            // Store user favourite listings
            ListingRepository.getInstance().saveFavouritesAsync(response.get_data().getFavourites(), () -> insertFavouritesPage(response));

            synchronized (pages) {
                pages.add(response.get_data().getPagNumber());

                // The favourites part is counted once the number of pages seen reaches the number
                // expected.
                if (pages.size() >= expectedPages.size()) {
                    synchronized (responses) {
                        responses.add("");

                        if (responses.size() >= expectedRes) {
                            notifyResult(response, FLAG_USER);
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            synchronized (responses) {
                responses.add("");

                if (responses.size() >= expectedRes) {
                    notifyResult(response, FLAG_USER);
                }

                return;
            }
        }
    }

    private void onFavouritesError(ArrayList<String> responses, int expectedRes, Throwable error) {
        synchronized (responses) {
            responses.add("");

            if (responses.size() >= expectedRes) {
                notifyResult(new BaseResponse(), FLAG_USER);
            }
        }
    }

    /**
     * Clears favourite relations on listings first, then starts the paged listings load from the
     * clear's completion callback. The FLAG_LISTINGS result is reported by onListingsLoaded or
     * onListingsError.
     */
    public final void fetchListingsWhenReady(WeakReference<Context> weakContext) {
        //  Clear listing favourite relations and reload all listings as well
        ListingRepository.getInstance().clearFavouriteRelations(() -> {
            fetchListingsAsync(weakContext);
        });
    }

    /**
     * Fetch listings from server using pagination
     *
     * @param weakContext WeakReference to the Context
     * */
    private void fetchListingsAsync(WeakReference<Context> weakContext) {
        InitApisHandler self = this;
        // Starts at page 0; fetchListingsPage chains the following pages itself, so this
        // subscriber receives only the final response.
        subscriptions.add(fetchListingsPage(weakContext, country, 0, userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            self.onListingsLoaded(response);
                        },
                        error -> {
                            self.onListingsError(error);
                        }
                ));
    }

    /**
     * Fetch listings for a particular page
     *
     * @param weakContext WeakReference to the Context
     * @param page Page of listings to fetch
     * @param countryShortCode Filter by countryShortCode
     * @param token JWT
     * */
    public final Observable<ListingsResponse> fetchListingsPage(WeakReference<Context> weakContext, String countryShortCode, int page, String token) {
        // Builds a request for one page whose flatMap stores it and, when more may follow,
        // replaces it with the request for the next page, so pages load one after another.
        // Example: pages 0 and 1 return listings and a pagination hash, page 2 returns none, and
        // the stream emits page 2's response.
        Observable<ListingsResponse> listingsCall = UserService.getInstance()
                .getListings(weakContext, countryShortCode, page, token);
        try {
            InitApisHandler self = this;
            return listingsCall
                    .flatMap(response -> self.handleListingsPage(weakContext, countryShortCode, page, token, response));
        }
        catch (Exception e) { e.printStackTrace(); }

        // If building the chain throws, an empty ListingsResponse is emitted, and onListingsLoaded
        // reports it as the result.
        return Observable.just(new ListingsResponse());
    }

    /**
     * A page is stored only when it is successful and its list is non-empty.
     */
    private Observable<ListingsResponse> handleListingsPage(WeakReference<Context> weakContext, String countryShortCode, int page, String token, ListingsResponse response) throws Exception {
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getListings() != null && response.get_data().getListings().size() > 0) {
            // Store the listings
            ListingRepository.getInstance().insertListingsBatch(response.get_data().getListings(), true);
        }

        // The chain goes on only while the response carries a pagination hash and listings; the
        // first page lacking either ends it.
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getPagination() != null && response.get_data().getPagination().getHash() != null && response.get_data().getListings() != null && response.get_data().getListings().size() > 0) {
            return fetchListingsPage(weakContext, countryShortCode, page + 1, token);
        }

        return Observable.just(response);
    }

    private void onListingsLoaded(ListingsResponse response) throws Exception {
        notifyResult(response, FLAG_LISTINGS);
    }

    private void onListingsError(Throwable error) throws Exception {
        notifyResult(new BaseResponse(), FLAG_LISTINGS);
    }

    /**
     * API call to get all affordability calculators
     *
     * @param weakContext WeakReference to the Context
     * */
    public final void fetchAffordability(WeakReference<Context> weakContext) {
        // Reports FLAG_INTERNAL_LINKS at once with an empty response when the context is gone or
        // the country is not SGP. For SGP it deletes all stored affordability calculators and
        // starts the paged download from the delete's callback, so the download begins on an empty
        // store.
        if (weakContext.get() == null) {
            //  1 call fail
            notifyResult(new BaseResponse(), FLAG_INTERNAL_LINKS);
            return;
        }

        if (country != null && country.equals("SGP")) {
            //  Reset all affordability calculators
            InitApisHandler self = this;
            CalculatorRealmRepository.getInstance().deleteAllAffordabilityAsync(() -> {
                self.fetchAffordabilityCalculators(weakContext);
            });
        }
        else {
            notifyResult(new BaseResponse(), FLAG_INTERNAL_LINKS);
        }
    }

    private void fetchAffordabilityCalculators(WeakReference<Context> weakContext) {
        InitApisHandler self = this;
        // Starts at page 0 with userId and the token; fetchAffordabilityPages fetches the rest and
        // emits the last page's response.
        subscriptions.add(fetchAffordabilityPages(weakContext, country, 0, userId, userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        res -> {
                            self.onAffordabilityCalculators(res);
                        },
                        error -> {
                            self.onAffordabilityError(error);
                        }
                ));
    }

    private void onAffordabilityCalculators(SGAffordabilityCalculatorsResponse response) throws Exception {
        notifyResult(response, FLAG_INTERNAL_LINKS);
    }

    private void onAffordabilityError(Throwable error) throws Exception {
        notifyResult(new BaseResponse(), FLAG_INTERNAL_LINKS);
    }

    /**
     * API call to get affordability calculators by page
     *
     * @param weakContext WeakReference to the Context
     * @param countryShortcode Filter by countryShortcode
     *
     * @return Request for the page and all following pages
     * */
    public final Observable<SGAffordabilityCalculatorsResponse> fetchAffordabilityPages(WeakReference<Context> weakContext, String countryShortcode, int page, String id, String token) {
        // Requests one page and, through handleAffordabilityPage, follows it with the next one
        // until the server's paging says the total is covered.
        InitApisHandler self = this;
        return CalculatorApi.getInstance()
                .getAffordabilityCalculators(weakContext, countryShortcode, page, id, token)
                .flatMap(response -> self.handleAffordabilityPage(weakContext, countryShortcode, page, id, token, response));
    }

    /**
     * Saves the page's calculators except those flagged deleted, then asks for the next page while
     * pagSize*(pagNumber+1) < pagTotal. Example with pagSize 10 and pagTotal 25: page 0 gives 10 <
     * 25, page 1 gives 20 < 25, page 2 gives 30, so page 2's response is emitted.
     */
    private Observable<SGAffordabilityCalculatorsResponse> handleAffordabilityPage(WeakReference<Context> weakContext,
                                                                                String countryShortcode,
                                                                                int page,
                                                                                String id,
                                                                                String token,
                                                                                SGAffordabilityCalculatorsResponse response) throws Exception {
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getSgAffordabilityCalculators() != null && response.get_data().getSgAffordabilityCalculators().size() > 0) {
            //  Store all valid calcs
            ArrayList<UserAffordabilityCalculator> calculators = new ArrayList<>();
            for (UserAffordabilityCalculator calculator: response.get_data().getSgAffordabilityCalculators()) {
                if (calculator.get_deleted())
                    continue;

                calculators.add(calculator);
            }

            // A page whose calculators are all deleted still calls the save, with an empty array.
            CalculatorRealmRepository.getInstance().saveAffordabilityCalculators(calculators.toArray(new UserAffordabilityCalculator[calculators.size()]));
        }

        // The test uses the response's pagNumber, while the next request uses page+1 from the
        // argument.
        if (response.isSuccessful() && response.get_data() != null && ((response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1)) < response.get_data().getPagTotal())) {
            //  Fetch for next page
            return fetchAffordabilityPages(weakContext, countryShortcode, page + 1, id, token);
        }

        return Observable.just(response);
    }

    /**
     * Fetch all shout outs
     *
     * @param weakContext WeakReference to the Context
     * */
    public final void fetchShoutOuts(WeakReference<Context> weakContext) {
        // Reports FLAG_EXTERNAL_LINKS at once when the context is gone. Otherwise it deletes all
        // stored shout-outs and requests them again from the delete's callback.
        try {
            if (weakContext.get() == null) {
                //  1 call fail
                notifyResult(new BaseResponse(), FLAG_EXTERNAL_LINKS);
                return;
            }

            //  Reset all shout outs
            InitApisHandler self = this;
            ShoutOutStore.getInstance().deleteAllAsync(() -> {
                self.fetchShoutOutsPage(weakContext);
            });
        }
        catch (Exception e) {
            e.printStackTrace();

            //  1 call fail
            notifyResult(new BaseResponse(), FLAG_EXTERNAL_LINKS);
        }
    }

    private void fetchShoutOutsPage(WeakReference<Context> weakContext) {
        InitApisHandler self = this;
        // A single request for page 0; no further pages are requested on this path.
        subscriptions.add(ShoutOutApi.getInstance().getMyShoutOuts(weakContext, country, 0, 0L, true, userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            self.handleShoutOutsPage(response);
                        },
                        error -> {
                            self.handleShoutOutsError(error);
                        }
                ));
    }

    public static void insertShoutOutsPage(ShoutOutsMineResponse response) {
        DebugLog.logError(TAG, "getAllMyShoutOuts - insert shoutouts page " + response.get_data().getPagNumber());
    }

    /**
     * Saves the shout-outs asynchronously with the handler's country and reports the response
     * right away, without waiting for the save. A response without data is also reported as the
     * result, and so is one whose save fails to start.
     */
    private void handleShoutOutsPage(ShoutOutsMineResponse response) throws Exception {
        try {
            if (response == null || response.get_data() == null || response.get_data().getShoutouts() == null) {
                //  1 call success
                notifyResult(response, FLAG_EXTERNAL_LINKS);
                return;
            }

            ShoutOutStore.getInstance().saveShoutOutsAsync(response.get_data().getShoutouts(), country, () -> insertShoutOutsPage(response));
        }
        catch (Exception e) { e.printStackTrace(); }

        //  1 call success
        notifyResult(response, FLAG_EXTERNAL_LINKS);
    }

    private void handleShoutOutsError(Throwable error) throws Exception {
        //  1 call fail
        notifyResult(new BaseResponse(), FLAG_EXTERNAL_LINKS);
    }

    /**
     * Every top-level result passes through here: the count drops, the listener gets onResult, and
     * the response is stored under the flag's decimal string, replacing any earlier entry for that
     * flag. Example: with three loads selected, the third call takes pendingCount from 1 to 0 and
     * fires onAllResults.
     */
    public final void notifyResult(BaseResponse resp, int apiFlag) {
        pendingCount--;

        if (listener != null) {
            listener.onResult(resp, apiFlag);
        }

        synchronized (responses) {
            responses.put("" + apiFlag, resp);

            // Without a listener, results are still stored but onAllResults never fires; flags and
            // count are reset before the callback.
            if (listener != null && pendingCount <= 0) {
                requestFlags = 0;
                pendingCount = 0;
                listener.onAllResults(responses);
            }
        }
    }

    /**
     * Fetch CashProceeds calculators
     *
     * @param weakContext WeakReference to the Context
     * */
    public final void fetchCashProceedsCalculators(WeakReference<Context> weakContext) {
        // Mirrors fetchAffordability for cash proceeds calculators and reports under
        // FLAG_COUNTRIES; other countries and a missing context report an empty response at once.
        if (weakContext.get() == null) {
            //  1 call fail
            notifyResult(new BaseResponse(), FLAG_COUNTRIES);
            return;
        }

        if (country != null && country.equals("SGP")) {
            //  Reset all cash proceeds calculators
            InitApisHandler self = this;
            CalculatorRealmRepository.getInstance().deleteAllCashProceedsAsync(() -> {
                self.fetchCashProceedsPages(weakContext);
            });
        }
        else {
            //  1 call fail
            notifyResult(new BaseResponse(), FLAG_COUNTRIES);
        }
    }

    private void fetchCashProceedsPages(WeakReference<Context> weakContext) {
        InitApisHandler self = this;
        subscriptions.add(requestCashProceedsPage(weakContext, country, 0, userId, userToken)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            self.onCashProceedsSuccess(response);
                        },
                        error -> {
                            self.onCashProceedsError(error);
                        }));
    }

    /**
     * Same page chain as fetchAffordabilityPages; emoId receives userId from
     * fetchCashProceedsPages.
     */
    public final Observable<SGCashProceedsResponse> requestCashProceedsPage(WeakReference<Context> weakContext, String countryShortCode,
                                                                   int page, String emoId, String token) {
        InitApisHandler self = this;
        return CalculatorApi.getInstance()
                .getCashProceeds(weakContext, countryShortCode, page, emoId, token)
                .flatMap(response -> self.handleCashProceedsPage(weakContext, countryShortCode, page, emoId, token, response));
    }

    /**
     * Deleted calculators are skipped before saving. For pagSize 5 and pagTotal 12, pages 0 (5 <
     * 12) and 1 (10 < 12) continue, and page 2 (15) ends the chain and its response is emitted.
     */
    private Observable<SGCashProceedsResponse> handleCashProceedsPage(WeakReference<Context> weakContext, String countryShortCode, int page,
                                                                   String emoId, String token, SGCashProceedsResponse response) throws Exception {
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getSgCashProceedsCalculators() != null && response.get_data().getSgCashProceedsCalculators().size() > 0) {
            //  Save only valid calulators
            ArrayList<UserCashProceedsCalculator> validCalcs = new ArrayList<>();
            for (UserCashProceedsCalculator calculator: response.get_data().getSgCashProceedsCalculators()) {
                if (calculator.get_deleted())
                    continue;

                validCalcs.add(calculator);
            }

            CalculatorRealmRepository.getInstance().saveCashProceedsCalculators(validCalcs.toArray(new UserCashProceedsCalculator[validCalcs.size()]));
        }

        // The continuation test matches the affordability chain: it reads pagNumber from the
        // response and requests page+1 from the argument.
        if (response.isSuccessful() && response.get_data() != null && ((response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1)) < response.get_data().getPagTotal())) {
            //  Fetch for next page
            return requestCashProceedsPage(weakContext, countryShortCode, page + 1, emoId, token);
        }

        return Observable.just(response);
    }

    private void onCashProceedsSuccess(SGCashProceedsResponse response) throws Exception {
        //  1 call success
        notifyResult(response, FLAG_COUNTRIES);
    }

    private void onCashProceedsError(Throwable error) throws Exception {
        //  1 call fail
        notifyResult(new BaseResponse(), FLAG_COUNTRIES);
    }

    /**
     * The config requests start from checkAppUpdate, or from the error handler here when the
     * version request fails. The key "android~version"
     * selects the version entry of the config endpoint.
     */
    public void fetchAppVersion(WeakReference<Context> weakContext) {
        // A success runs checkAppUpdate, and an error runs fetchConfigs directly. Completion does
        // nothing, so after a successful response the config loads depend on what checkAppUpdate
        // decides.
        DebugLog.logError(TAG, "first API call initiated");
        Observable<ResponseBody> observable = ConfigApi.getInstance().
                getConfigDetails(weakContext, "android~version", null, userToken);

        if (observable != null) {
            InitApisHandler self = this;
            subscriptions.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> self.checkAppUpdate(weakContext, response),
                            err -> {
                                ignoreError(err);
                                // A failed version check does not block start-up; the loads run as
                                // if checkAppVersion were false.
                                self.fetchConfigs(weakContext);
                            },
                            () -> noop()
                    ));
        }
    }

    public static void ignoreError(Throwable err) throws Exception {
        //  Errors of the version check are ignored
    }

    public static void noop() throws Exception {
        //  Nothing to do on completion
    }


    /**
     * Compares the installed versionCode with latestAndroidVersion from _data and acts on
     * updateDecision. Decision 1 with a newer version calls onRecommendUpdate, decision 2 with a
     * newer version calls onRequireUpdate, and every other case calls fetchConfigs. On the two
     * prompt paths this method does not call fetchConfigs. Any exception, such as a missing _data,
     * a cleared context, a missing details object or a null listener, falls back to fetchConfigs.
     */
    private void checkAppUpdate(WeakReference<Context> weakContext, ResponseBody apiResponse) throws Exception {
        try {
            JSONObject json = new JSONObject(apiResponse.string());
            JSONObject data = null;

            if (json.has("_data")) {
                data = json.getJSONObject("_data");
            }

            // weakContext.get() is read twice; if the Context has been collected this throws, and
            // the catch starts fetchConfigs.
            PackageInfo pInfo = weakContext.get().getPackageManager().getPackageInfo(weakContext.get().getPackageName(), 0);

            DebugLog.logError(TAG, "check1233 - " + data.optInt("updateDecision"));
            DebugLog.logError(TAG, "check1233 - " + isNewerVersion(pInfo.versionCode, data.optInt("latestAndroidVersion")));

            // Example: installed 120, latest 121 and decision 1 give a recommend prompt; latest
            // 120 calls fetchConfigs, because the version is not newer.
            if (data.optInt("updateDecision") == 1) {
                if (isNewerVersion(pInfo.versionCode, data.optInt("latestAndroidVersion"))) {
                    JSONObject updateDetails = data.getJSONObject("recommendAndroidUpdateDetails");

                    listener.onRecommendUpdate(data.optInt("updateDecision"),
                            updateDetails.optString("title"),
                            updateDetails.optString("message"),
                            updateDetails.optString("posiBtnText"),
                            updateDetails.optString("negaBtnText"));
                }
                else {
                    fetchConfigs(weakContext);
                }
            }
            else if (data.optInt("updateDecision") == 2) {
                // The required-update prompt passes no negative button text, matching the four
                // arguments of onRequireUpdate.
                if (isNewerVersion(pInfo.versionCode, data.optInt("latestAndroidVersion"))) {
                    JSONObject updateDetails = data.getJSONObject("requireAndroidUpdateDetails");

                    listener.onRequireUpdate(data.optInt("updateDecision"),
                            updateDetails.optString("title"),
                            updateDetails.optString("message"),
                            updateDetails.optString("posiBtnText"));
                }
                else {
                    fetchConfigs(weakContext);
                }
            }
            else {
                fetchConfigs(weakContext);
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            fetchConfigs(weakContext);
        }
    }

    /**
     * Strictly greater, so equal codes mean no update.
     */
    public final boolean isNewerVersion(int currentVersionCode, int newVersionCode) {
        return newVersionCode > currentVersionCode;
    }
}
