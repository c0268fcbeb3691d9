/*
 * Lets the user search for an address and turns the chosen result into an address plus a property
 * type. Each edit restarts a 250 ms delay. If the text is unchanged when the delay ends, earlier
 * requests are dropped and a OneMap search runs; its results are filtered and de-duplicated into
 * searchResults and shown only while they still match the field. Picking a suggestion builds an
 * Address and asks the property API for its type, stored as a number. The address and type then
 * return to the caller when this screen was opened with code 177; otherwise they start
 * ValuationDetailsActivity.
 */
package com.welsavo.ui.valuation;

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

import io.reactivex.disposables.CompositeDisposable;

import com.welsavo.models.pojo.Address;
import com.welsavo.models.responses.OneMapSearchResponse;
import com.welsavo.models.responses.PropertyResponse;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;

import api2.OneMapSearchManager;
import api2.PropertyQuotaApi;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.ui.SearchSuggestionAdapter2;

import app.pin.LoadingDialog;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import androidx.core.content.ContextCompat;

public class ValuationLocationActivity extends AuthActivity implements SearchSuggestionAdapter2.OnItemClickListener {

    public static final String TAG = ValuationLocationActivity.class.getSimpleName();
    /**
     * Request code from the launching intent, -1 when absent; 177 makes returnAddressResult send
     * back a result instead of opening the details screen.
     */
    public int callerRequestCode = -1;
    public EditText searchAddress;
    public RecyclerView suggestionList;
    public TextView emptyView;
    public Toolbar toolbar;
    public SearchSuggestionAdapter2 adapter;
    public int emptyCheckKey = 1;
    public int responseKey = 2;
    /**
     * The list shown by the adapter. searchAddress and onSearchComplete replace it rather than
     * clear it, so updateItems hands the adapter each new instance.
     */
    public ArrayList<SearchSuggestedViewItem> displayedItems = new ArrayList<SearchSuggestedViewItem>();
    public LinearLayoutManager layoutManager;
    public Handler handler = new Handler();
    /**
     * Filtered, de-duplicated suggestions for the latest query, refilled by addSearchSuggestions.
     */
    public ArrayList<SearchSuggestedViewItem> searchResults = new ArrayList<SearchSuggestedViewItem>();
    public ArrayList<SearchSuggestedViewItem> cachedItems = new ArrayList<SearchSuggestedViewItem>();
    /**
     * Keys made of name plus description, used to drop duplicate suggestions within one search.
     */
    public Set<String> seenKeys = new HashSet<String>();
    public LoadingDialog progressDialog;
    /**
     * Under both emptyCheckKey and responseKey it holds the last query whose response arrived;
     * results and the empty message are shown only while that equals the field text.
     */
    public SparseArray<String> queriesByType = new SparseArray<String>();

    /**
     * Holds in-flight search and property calls; cleared on each new search and disposed in
     * onDestroy.
     */
    public CompositeDisposable subscriptions;

    /**
     * Sent with the property lookup; onCreate replaces it with the stored preference when there is
     * one.
     */
    public String countryCode = "SGP";

    /**
     * 1 for "hdb", 3 for "condo", 2 for any other type, 0 when the lookup returns status -169;
     * sent back with the address.
     */
    public int propertyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityValuationLocation);

        // The stored value can be null, so the assignment is tested inside the condition and the
        // default is restored.
        if ((countryCode = AppPreferences.getInstance(getApplicationContext()).getString(
                "spk_country")) == null) {
            countryCode = "SGP"; // default country to Singapore
        }

        subscriptions = new CompositeDisposable();

        toolbar = setupToolbar();

        callerRequestCode = getIntent().getIntExtra("intent_request_code", -1);

        progressDialog = new LoadingDialog(this);

        // Optional text to prefill; the caret is then moved after its last character.
        String address = getIntent().getStringExtra("intent_search_text");
        bindViews(address);
        if (address != null) {
            searchAddress.setSelection(address.length());
        }

        // Fresh lists replace the field initializers before the adapter takes displayedItems.
        displayedItems = new ArrayList<>();
        cachedItems = new ArrayList<>();

        searchResults = new ArrayList<>();
        seenKeys = new HashSet<>();

        layoutManager = new LinearLayoutManager(this);
        suggestionList.setLayoutManager(layoutManager);

        // The adapter starts with this displayedItems instance; later lists reach it only through
        // updateItems.
        adapter = new SearchSuggestionAdapter2(this, displayedItems, null, this);

        suggestionList.setAdapter(adapter);

        suggestionList.setNestedScrollingEnabled(false);

    }

    public final Toolbar setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(
                ContextCompat.getColor(this, ColorRes.navigationIconTint), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        LinearLayout back = (LinearLayout) toolbar.findViewById(IdRes.toolbarBack);
        TextView title = (TextView) toolbar.findViewById(IdRes.toolbarTitle);
        TextView cancel = (TextView) toolbar.findViewById(IdRes.toolbarCancel);

        back.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        cancel.setVisibility(View.VISIBLE);

        cancel.setText("" + getString(StringRes.cancel));

        // clear Search field
        back.setOnClickListener(this::clearSearchText);

        return toolbar;
    }

    /**
     * Clearing the text fires the watcher, so an empty search is scheduled, which empties the list
     * and shows the empty view.
     */
    private void clearSearchText(View v) {
        searchAddress.setText("");
    }

    public final void bindViews(String address) {
        searchAddress = (EditText) findViewById(IdRes.searchAddress);
        // The text is set before the watcher is attached, so prefilling does not start a search.
        if (address != null) {
            searchAddress.setText(address);
        }
        suggestionList = (RecyclerView) findViewById(IdRes.suggestionList);

        searchAddress.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int
                            after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Every change, typed or set from code, goes through the delayed
                        // scheduleSearch rather than searching at once.
                        requestSearch(ValuationLocationActivity.this);
                    }
                }
        );

        emptyView = (TextView) findViewById(IdRes.emptyView);
    }

    @Override
    public void onItemClick(SearchSuggestedViewItem Item) {
        DebugLog.logError(TAG, "onItemClick " + Item);

        // The coordinates, street description and postal code come from the picked suggestion; the
        // building name holds the block number set in addSearchSuggestions.
        Address l = new Address();
        l.setAddressBuildingName(Item.getBuildingName());
        l.setLongitude(Item.getLng());
        l.setLatitude(Item.getLat());
        l.setAddressStreetName(Item.getDescription());
        l.setCountryCode("SGP");
        if (Item.getBuildingName() != null) l.setAddressBuildingName(Item.getBuildingName());
        l.setPostalCode(Item.getPostalCode());

        // The property lookup is keyed by postal code only.
        fetchPropertyInfo(l, Item.getPostalCode());

    }

    public final void fetchPropertyInfo(Address address, String postalCode) {

        // The dialog stays up until a response or error handler dismisses it.
        progressDialog.show();

        // The request runs on the io scheduler and its results come back on the main thread, so
        // the handlers can touch views.
        Observable<PropertyResponse> call = PropertyQuotaApi.fetchProperty(new WeakReference<>(this), countryCode, postalCode, AppBase.getInstance2().getToken());

        if (call != null) {
            subscriptions.add(call.subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(r -> handlePropertyResponse(address, r), this::handlePropertyError, ValuationLocationActivity::logPropertyCheckDone));
        }
    }

    /**
     * Compares the type ignoring case, so "HDB" gives 1 and "Condo" gives 3. A failed response
     * with any status other than -169 only dismisses the dialog and leaves the user on this
     * screen.
     */
    private void handlePropertyResponse(Address address, PropertyResponse res) throws Exception {
        progressDialog.dismissDelayed();
        if (res.isSuccessful()) {
            if (res.get_data().getPropertyType().equalsIgnoreCase("hdb")) {
                propertyType = 1;
            } else if (res.get_data().getPropertyType().equalsIgnoreCase("condo")) {
                propertyType = 3;
            } else {
                propertyType = 2;
            }
            returnAddressResult(address);

        } else if (res.get_statusCode() == -169) {
            progressDialog.dismissDelayed();
            propertyType = 0;
            returnAddressResult(address);
        }

    }

    /**
     * Errors only dismiss the dialog; the user stays and can pick again.
     */
    private void handlePropertyError(Throwable throwable) throws Exception {
        progressDialog.dismissDelayed();

    }

    public static void logPropertyCheckDone() throws Exception {
        DebugLog.logError(TAG, "checkPropertyType #done");
    }

    /**
     * Both branches send the address and propertyType under the same extra keys.
     */
    public final void returnAddressResult(Address address) {


        // Opened from the details screen with 177, this screen finishes with the address as its
        // result.
        if (callerRequestCode == 177) {
            // opened from the details screen: hand the address straight back
            Intent result = new Intent();
            result.putExtra("intent_xtra_address", address);
            result.putExtra("intent_xtra_property_type", propertyType);
            setResult(RESULT_OK, result);
            finish();
        } else {
            // otherwise open the details screen with the chosen address
            Intent i = new Intent(this, ValuationDetailsActivity.class);
            i.putExtra("intent_xtra_address", address);
            i.putExtra("intent_xtra_property_type", propertyType);
            setResult(RESULT_OK, i);
            // Launched with 177; when details returns RESULT_OK, onActivityResult finishes this
            // screen as well.
            startActivityForResult(i, 177);
        }
    }

    /**
     * Drops the response unless the field still holds its query, so a slow answer to older text
     * adds nothing. Results whose postal code is null or "NIL" are skipped, and a blank address
     * becomes "-".
     */
    public final void addSearchSuggestions(String query, OneMapSearchResponse response) {
        try {
            synchronized (searchResults) {
                if (searchAddress.getText().toString().equals(query)) {
                    if (response.getFound() > 0 && response.getResults() != null && response.getResults().size() > 0) {

                        for (int i = 0; i < response.getResults().size(); i++) {
                            if (response.getResults().get(i).getPOSTAL() != null && !response.getResults().get(i).getPOSTAL().equals("NIL")) {
                                SearchSuggestedViewItem item = new SearchSuggestedViewItem();
                                item.setName(response.getResults().get(i).getSEARCHVAL());
                                if (response.getResults().get(i).getADDRESS() != null && !response.getResults().get(i).getADDRESS().trim().equals("")) {
                                    item.setDescription(SnackbarUtils.normalizeText(response.getResults().get(i).getADDRESS()));
                                } else {
                                    item.setDescription("-");
                                }
                                item.setViewType(1);
                                item.setLat(response.getResults().get(i).getLATITUDE());
                                item.setLng(response.getResults().get(i).getLONGITUDE());
                                item.setPostalCode(response.getResults().get(i).getPOSTAL());
                                // The block number is stored as the building name, which
                                // onItemClick copies into the Address.
                                item.setBuildingName(response.getResults().get(i).getBLK_NO());
                                item.setRoadName(response.getResults().get(i).getROAD_NAME());
                                synchronized (seenKeys) {
                                    // Example: two results named "Tower A" with no address both
                                    // give the key "Tower A-", so only the first is kept.
                                    if (!seenKeys.contains(item.getName() + (item.getDescription() != null ? item.getDescription() : ""))) {
                                        searchResults.add(item);
                                        seenKeys.add(item.getName() + (item.getDescription() != null ? item.getDescription() : ""));

                                    }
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
     * A blank query such as "   " empties the list and shows the empty view without any request.
     */
    public final void searchAddress(String query) {
        try {
            if (query.trim().equals("")) {
                adapter.updateItems(new ArrayList<>());
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // clear disposes every pending call, including a property lookup, but keeps the
                // container usable for the new call below.
                subscriptions.clear();
                synchronized (displayedItems) {
                    displayedItems = new ArrayList<SearchSuggestedViewItem>();
                }
                synchronized (searchResults) {
                    searchResults = new ArrayList<SearchSuggestedViewItem>();
                }
                synchronized (seenKeys) {
                    seenKeys = new HashSet<String>();
                }

                Observable<OneMapSearchResponse> call = OneMapSearchManager.getInstance().getSearchCall(this, query, 1);

                if (call != null) {
                    subscriptions.add(call.subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(r -> cacheSearchResponse(query, r), e -> {
                                ignoreSearchError(e);
                                onSearchComplete();
                            }, this::onSearchComplete));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ignoreSearchError(Throwable evt) throws Exception {

    }

    /**
     * Records the query as answered under both keys before filtering, so later display steps can
     * compare it with the current text.
     */
    private void cacheSearchResponse(String query, OneMapSearchResponse response) throws Exception {
        synchronized (queriesByType) {
            queriesByType.put(responseKey, query);
            queriesByType.put(emptyCheckKey, query);
        }
        addSearchSuggestions(query, response);
    }

    /**
     * Rebuilds the shown list from searchResults only when the last answered query matches the
     * field; otherwise it shows an empty list.
     */
    public final void onSearchComplete() {
        synchronized (displayedItems) {
            displayedItems = new ArrayList<SearchSuggestedViewItem>();
            // only add cached suggestions if they are relevant to the search
            synchronized (searchResults) {
                synchronized (queriesByType) {
                    if (queriesByType.get(responseKey) != null && queriesByType.get(responseKey).equals(searchAddress.getText().toString()))
                        displayedItems.addAll(searchResults);
                }
            }
            // The handlers already run on the main thread, so runOnUiThread runs updateEmptyState
            // at once.
            this.runOnUiThread(ValuationLocationActivity.this::updateEmptyState);
        }
    }

    /**
     * The empty message shows only when both keys match the current text and nothing is listed;
     * while a newer query is pending, an empty list just hides the message.
     */
    private void updateEmptyState() {
        adapter.updateItems(displayedItems);

        if (queriesByType.get(responseKey) != null
                && queriesByType.get(responseKey).equals(searchAddress.getText().toString()) &&
                queriesByType.get(emptyCheckKey) != null
                && queriesByType.get(emptyCheckKey).equals(searchAddress.getText().toString()) &&
                displayedItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    public static void requestSearch(ValuationLocationActivity act) {
        act.scheduleSearch();
    }

    /**
     * Cancels any pending search, captures the text and posts a new one. Example: typing "ab" then
     * "abc" within 250 ms removes the "ab" callback, so only "abc" is searched.
     */
    public final void scheduleSearch() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        final String query = searchAddress.getText().toString();

        handler.postDelayed(() -> searchIfTextMatches(query), 250);

    }

    /**
     * Searches only if the text has not changed since the search was scheduled.
     */
    private void searchIfTextMatches(String query) {
        try {
            if (searchAddress != null && searchAddress.getText().toString().equals(query)) {
                searchAddress(searchAddress.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the details screen finishes with RESULT_OK, this screen closes too, with no
        // transition animation, so the user returns to whatever opened it.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops late responses from reaching views of a destroyed activity.
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // Drops any pending delayed search so it cannot fire while the screen is stopped.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts as back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Resets the current-screen preference to -1 while paused; onResume sets it back to
            // 176.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Stores 176 as both the current and the last screen, each in its own try so one
            // failure does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 176);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 176);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
