/*
 * Shows a two-column, paged grid of service package groups fetched from a URL passed in the
 * launching intent, and opens a different screen depending on which tile is tapped. onCreate reads
 * the intent extras, fetches the full package tree if none was passed in, builds the toolbar and
 * grid, and requests the first page. loadPackageGroups sends the current pagHash token with the
 * request, handleGroupsResponse turns the JSON list into ServicePackageGroup items and stores the
 * next token, and showPackageGroups either appends them to or replaces the contents of the list
 * the adapter displays. Scrolling past half the loaded items requests the next page, and
 * swipe-to-refresh clears the token and reloads from the start. The loading flag, the pagHash
 * token and the composite disposable are shared by these paths, and the disposable is released in
 * onDestroy.
 */
package com.welsavo.ui.mainnavi.home;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.callback2.GridItemDecoration;
import app.listing.ui.ServicePackageAdapter;
import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.repository.ValuationRepository;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.pojo.ServicePackageGroup;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.responses.ServicePackagesCompleteTreeResponse;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.calculators.CalculatorsActivity;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;
import com.welsavo.ui.valuation.ValuationDetailsActivity;
import com.welsavo.ui.valuation.ValuationLocationActivity;
import com.welsavo.ui.valuation.ValuationSelectListingsActivity;

import api2.ConfigApi;
import api2.ServicePackageApi;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import io.reactivex.Observable;

public class ViewMorePackageGroupsActivity extends AuthActivity {

    /**
     * Tag used for every debug log line written by this screen.
     */
    public static final String TAG = ViewMorePackageGroupsActivity.class.getSimpleName();

    /**
     * Base URL from the intent; each page request sets its pagHash parameter before the call.
     */
    public String url;

    public Toolbar toolbar;
    public RelativeLayout emptyView;
    public RecyclerView recyclerView;

    public LoadingDialog loader;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Pagination token from the last response, sent with every page request; the scroll listener
     * only asks for more while it is non-empty.
     */
    public String pagHash = "";
    /**
     * This same list instance is handed to the adapter, so it is changed in place rather than
     * replaced.
     */
    public ArrayList<ServicePackageGroup> groups;

    /**
     * Set when a page request starts and cleared when its response or error is handled, which
     * keeps the scroll listener from starting overlapping requests.
     */
    public boolean loading = false;
    public GridLayoutManager layoutManager;

    public ServicePackageAdapter adapter;

    /**
     * Becomes true after the first page request, so the loading dialog is shown for that first
     * request only.
     */
    public boolean requested = false;
    /**
     * Full package trees, matched by id when a package group tile is tapped; while this is null
     * such taps do nothing.
     */
    public ServicePackageGroupCompleteTree[] packageGroupTrees;

    /**
     * Holds both network subscriptions so they can be disposed together when the activity is
     * destroyed.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Sent with both API calls; replaced in onCreate by the stored preference when one exists.
     */
    public String countryCode = "SGP";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_view_more_package_groups);
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        // The preference may be unset, in which case the default value is kept.
        if (countryCode == null) {
            countryCode = "SGP";
        }
        // Must exist before loadCompleteTree below, which adds its subscription to it.
        disposables = new io.reactivex.disposables.CompositeDisposable();
        url = getIntent().getStringExtra("intent_xtra_url");
        String title = getIntent().getStringExtra("intent_xtra_title");

        // Each element is cast one by one; a ClassCastException on any element drops the whole
        // array, so the tree is then fetched from the network instead.
        Parcelable[] parcelableTreePackageGroup = getIntent().getParcelableArrayExtra("intent_xtra_services_hflow");
        if (parcelableTreePackageGroup != null) {
            try {
                packageGroupTrees = new ServicePackageGroupCompleteTree[parcelableTreePackageGroup.length];
                for (int i = 0; i < parcelableTreePackageGroup.length; i++) {
                    packageGroupTrees[i] = (ServicePackageGroupCompleteTree) parcelableTreePackageGroup[i];
                }
            } catch (Exception e) {
                packageGroupTrees = null;
            }
        }
        // The tree fetch is asynchronous, so package group taps made before it finishes find no
        // tree and are ignored.
        if (packageGroupTrees == null) {
            loadCompleteTree();
        }

        // Both must be created before loadPackageGroups runs, since it locks on groups and shows
        // the loader.
        loader = new LoadingDialog(this);
        groups = new ArrayList<>();

        toolbar = findViewById(IdRes.toolbar);
        ((TextView) findViewById(IdRes.toolbar_title)).setText(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        // Tints the back arrow enabled just above with the toolbar icon colour.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        recyclerView = findViewById(IdRes.activity_view_more_package_groups_recyclerview);
        emptyView = findViewById(IdRes.activity_view_more_package_groups_empty_view);

        // Two spans here, the span count of 2 in the decoration and the division by 2 in the image
        // width must stay in step.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration(2, getResources().getDimensionPixelSize(DimenRes.grid_spacing), true, 0));

        adapter = new ServicePackageAdapter(this, groups);
        // Two columns across the screen width minus both side margins, images keep the dimen aspect ratio
        int margin_fixed = getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(DimenRes.horizontal_margin) - getResources().getDimensionPixelSize(DimenRes.horizontal_margin);
        // Example: screen width 1080 with margins of 16 gives 1048 and a column width of 524; with
        // image dimens 180 by 320 the ratio is 0.5625 and the height becomes (int) 294.75 = 294.
        double ratio = (double) (getResources().getDimensionPixelSize(DimenRes.image_height)) / (getResources().getDimensionPixelSize(DimenRes.image_width));
        int width = margin_fixed / 2;
        adapter.setImageSize(width, (int) (width * ratio));
        adapter.setSelectable(true);
        adapter.setClickListener((view, packageGroup) -> {
            ViewMorePackageGroupsActivity.this.onItemClick(view, packageGroup);
        });
        recyclerView.setAdapter(adapter);
        // The list is still empty here, so the empty view shows until the first page arrives.
        if (adapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: with 20 items loaded, the first visible at position 6 and 4 children on
                // screen, 6 + 4 = 10 reaches 20 / 2 = 10 and the next page is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // Load the next page once half of the loaded items have been scrolled past
                if (!isLoading() && (visibleItemCount + pastVisibleItems) >= (totalItemCount / 2)) {
                    // The first visible position is -1 while the grid has no laid-out children, so
                    // no page is requested then.
                    if (pastVisibleItems >= 0) {
                        synchronized (getPagHash()) {
                            // An empty token means the server offered no further page, so nothing
                            // more is requested.
                            if (!getPagHash().isEmpty()) {
                                loadPackageGroupsFromActivity(false);
                            }
                        }
                    }
                }
            }
        });

        // The first page is requested with the initial empty token.
        loadPackageGroups(false);

        swipeRefreshLayout = findViewById(IdRes.activity_view_more_package_groups_swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(ColorRes.swipe_refresh_primary, ColorRes.swipe_refresh_secondary, ColorRes.swipe_refresh_accent);
        // Pulling down calls onRefresh, which restarts paging from the first page.
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is emptied first so that only this screen's items appear after inflating.
        menu.clear();
        getMenuInflater().inflate(MenuResources.view_more_package_groups, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Disposing stops response callbacks from touching views after the activity is gone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // The loading dialog is dismissed so it doesn't outlive its activity.
        if (loader != null) {
            loader.getDialog().dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Clears the stored current-activity marker while this screen is not in the
            // foreground.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Records 175, the same value passed as the request code to
            // AppHelper.createServiceIntent, as both the current and the last activity marker.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 175);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 175);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simply forwards to loadPackageGroups with the same flag.
     */
    private void loadPackageGroupsFromActivity(boolean clearAndRefresh) {
        loadPackageGroups(clearAndRefresh);
    }

    /**
     * Runs on the main thread with the raw body, expecting "_data" that holds a "list" array and
     * optionally a "pagHash". Any failure parsing that outer structure is printed and skipped, but
     * the loading flag, refresh indicator and dialog are still reset below because those lines sit
     * outside the try.
     */
    private void handleGroupsResponse(boolean clearAndRefresh, ResponseBody response) throws Exception {
        try {
            // The body can be read only once, so its text is kept in this local.
            String responseBody = response.string().toString();

            if (responseBody != null && !responseBody.trim().isEmpty()) {
                JSONObject objectJson = new JSONObject(responseBody);
                JSONObject dataJson = objectJson.getJSONObject("_data");
                DebugLog.logError(TAG, "dataJson " + dataJson);
                JSONArray list = dataJson.getJSONArray("list");

                // The token is replaced only when the response carries one; otherwise the previous
                // token stays.
                if (dataJson.has("pagHash")) {
                    synchronized (pagHash) {
                        pagHash = dataJson.getString("pagHash");
                    }
                }

                ServicePackageGroup packageGroup;
                ArrayList<ServicePackageGroup> newGroups = new ArrayList<>();
                // Each entry's "type" decides how it is built and unknown types are skipped; an
                // exception inside one entry drops just that entry and the loop goes on.
                for (int i = 0; i < list.length(); i++) {
                    try {
                        JSONObject object = list.getJSONObject(i);
                        DebugLog.logError(TAG, "looking at " + object.toString());
                        if (object.getString("type").equals("packageGroup")) {
                            packageGroup = new ServicePackageGroup();
                            packageGroup.fromJSON(object.getJSONObject("obj"));
                            packageGroup.setType("packageGroup");
                        } else if (object.getString("type").equals("injCalculator")) {
                            packageGroup = new ServicePackageGroup();
                            packageGroup.setImageUrl(object.getJSONObject("obj").getString("imageUrl"));
                            packageGroup.setType(object.getString("type"));
                            packageGroup.setName(object.getJSONObject("obj").has("title") ? object.getJSONObject("obj").getString("title") : null);
                        } else if (object.getString("type").equals("injBankLoans")) {
                            packageGroup = new ServicePackageGroup();
                            packageGroup.setImageUrl(object.getJSONObject("obj").getString("imageUrl"));
                            packageGroup.setType(object.getString("type"));
                            packageGroup.setName(object.getJSONObject("obj").has("title") ? object.getJSONObject("obj").getString("title") : null);
                        } else if (object.getString("type").equals("injValuation")) {
                            packageGroup = new ServicePackageGroup();
                            packageGroup.setImageUrl(object.getJSONObject("obj").getString("imageUrl"));
                            packageGroup.setType(object.getString("type"));
                            packageGroup.setName(object.getJSONObject("obj").has("title") ? object.getJSONObject("obj").getString("title") : null);
                        } else {
                            packageGroup = null;
                        }
                        if (packageGroup != null) {
                            newGroups.add(packageGroup);
                        }
                    } catch (Exception e) {

                    }
                }
                // Only reached for a non-blank body, so an empty body leaves the displayed list
                // untouched.
                showPackageGroups(newGroups, clearAndRefresh);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;

        swipeRefreshLayout.setRefreshing(false);
        loader.dismissDelayed();
    }

    /**
     * On failure the list and the token are left as they were, so a later scroll or refresh can
     * retry the same page.
     */
    private void handleGroupsError(Throwable throwable) throws Exception {

        loading = false;

        swipeRefreshLayout.setRefreshing(false);
        loader.dismissDelayed();
    }

    /**
     * Routes a tap by the item's type; types other than the four handled here do nothing.
     */
    private void onItemClick(View view, ServicePackageGroup servicePackageGroup) {
        DebugLog.logError(TAG, "Item clicked " + servicePackageGroup);
        if (servicePackageGroup.getType().equals("injCalculator")) {
            Intent intent = new Intent(this, CalculatorsActivity.class);
            startActivity(intent);
        } else if (servicePackageGroup.getType().equals("packageGroup")) {
            // Opens the tree whose id matches the tapped group; with no tree or no match the tap
            // is ignored.
            if (packageGroupTrees != null) {
                for (ServicePackageGroupCompleteTree packageGroupTree : packageGroupTrees) {
                    DebugLog.logError(TAG, " package tree " + packageGroupTree.get_id() + " vs packageGroup " + servicePackageGroup.get_id());
                    if (packageGroupTree.get_id() == servicePackageGroup.get_id()) {
                        Intent nextPageIntent = AppHelper.createServiceIntent(this, 175, packageGroupTree);
                        DebugLog.logError(TAG, " nextPageIntent requestCode " + nextPageIntent.getIntExtra("intent_request_code", -1));
                        DebugLog.logError(TAG, " INTENT_XTRAS_SERVICES_HIERARCHY_FLOW  " + nextPageIntent.getParcelableExtra("intent_xtra_services_hflow"));
                        // The request code is read back from the intent built by AppHelper,
                        // falling back to -1 when it is missing.
                        startActivityForResult(nextPageIntent, nextPageIntent.getIntExtra("intent_request_code", -1));
                        return;
                    }
                }
            }
        } else if (servicePackageGroup.getType().equals("injBankLoans")) {
            openLoanRates();
        } else if (servicePackageGroup.getType().equals("injValuation")) {
            openValuation();
        }
    }

    /**
     * Clearing the token makes the request fetch the first page, and passing true makes
     * showPackageGroups replace the list instead of appending to it.
     */
    private void onRefresh() {
        synchronized (pagHash) {
            pagHash = "";
            loadPackageGroups(true);
        }
    }

    /**
     * Lazily creates the list if needed, merges the new page into it, then refreshes the grid and
     * toggles the empty view to match the final size.
     */
    public final void showPackageGroups(ArrayList<ServicePackageGroup> newGroups, boolean clearAndRefresh) {
        if (groups == null) {
            groups = new ArrayList<>();
        }

        synchronized (groups) {
            if (clearAndRefresh) {
                // On refresh the previous items are discarded before the new page is added;
                // otherwise pages are appended. The list is emptied in place, since the adapter
                // holds this same list.
                groups.clear();
            }
            groups.addAll(newGroups);
            // The whole grid is redrawn because the change may be a full replacement.
            adapter.notifyDataSetChanged();
            if (groups.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a sample monthly loan from the stored property price. Example: a negative stored
     * value becomes 450000, the principal is (int) (450000 × 0.75) = 337500, and these go to the
     * calculator with a tenure of 25 and a rate of 0.035. Any exception is printed and nothing
     * opens.
     */
    public final void openLoanRates() {
        try {
            Intent intent = new Intent(this, MonthlyLoanRatesActivity.class);
            int propertyPrice = AppPreferences.getInstance(getApplicationContext()).getInt("spk_mortgage_cal_prop_price");
            if (propertyPrice < 0) {
                propertyPrice = 450000;
            }
            int outstandingPrincipal = (int) (propertyPrice * .75);
            int monthlyLoanTenure = 25;
            double monthlyLoanInterestRate = .035;
            com.welsavo.models.pojo.calculator.MonthlyLoanResult calculatedMonthlyLoan = CashProceedsCalculator.calculateMonthlyLoan(propertyPrice, outstandingPrincipal, monthlyLoanTenure, monthlyLoanInterestRate);
            intent.putExtra("intent_xtra_monthly_loan_result", calculatedMonthlyLoan);
            intent.putExtra("intent_xtra_show_bank_rates_popup", true);
            // Opened for a result with request code 125.
            startActivityForResult(intent, 125);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three valuation screens: listing selection when the signed-in user has active
     * listings, otherwise the details of the latest stored valuation input, otherwise the location
     * step. Returns true for the first two and false for the last.
     */
    public final boolean openValuation() {
        if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
            List<ListingRealm> activeListings = ListingRepository.getInstance().getActiveListings(null, AppBase.getInstance2().refreshUser().getUser().get_id(), 1);
            if (activeListings != null && activeListings.size() > 0) {
                Intent intent = new Intent(this, ValuationSelectListingsActivity.class);
                startActivity(intent);

                return true;
            }
        }

        // Reached when there is no user or the user has no active listings.
        ValuationInputRealm valuationInput = ValuationRepository.getInstance().getLatestValuationInput();
        if (valuationInput != null) {
            Intent intent = new Intent(this, ValuationDetailsActivity.class);
            intent.putExtra("intent_xtra_valuation_input_id", valuationInput.getId());
            startActivity(intent);

            return true;
        }

        Intent intent = new Intent(this, ValuationLocationActivity.class);
        startActivity(intent);

        return false;
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * The tree is replaced only for a successful response with data; otherwise it keeps its
     * previous value, which may be null.
     */
    private void handleCompleteTreeResponse(ServicePackagesCompleteTreeResponse servicePackagesCompleteTreeResponse) throws Exception {
        if (servicePackagesCompleteTreeResponse.isSuccessful() && servicePackagesCompleteTreeResponse.get_data() != null) {
            packageGroupTrees = servicePackagesCompleteTreeResponse.get_data().getPackageGroups().toArray(new ServicePackageGroupCompleteTree[0]);
        }
    }

    /**
     * Only logs; the tree stays as it was, so package group taps stay inert until one is
     * available.
     */
    public static void handleCompleteTreeError(Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "ViewMorePackageGroupsActivity Error");
    }

    /**
     * Fetches the full package tree for the current country, sending the user's auth token or null
     * when no user is signed in, and handles the result on the main thread.
     */
    public final void loadCompleteTree() {
        Observable<ServicePackagesCompleteTreeResponse> apiCall = ServicePackageApi.getInstance().getServicePackagesCompleteTree(new WeakReference<>(ViewMorePackageGroupsActivity.this), (AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null), countryCode);
        disposables.add(apiCall.
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(servicePackagesCompleteTreeResponse -> handleCompleteTreeResponse(servicePackagesCompleteTreeResponse), throwable -> ViewMorePackageGroupsActivity.handleCompleteTreeError(throwable)));
    }

    private String getPagHash() {
        return pagHash;
    }

    /**
     * Marks loading first so the scroll listener backs off, then subscribes on the io scheduler
     * and handles the response or error on the main thread.
     */
    public final void loadPackageGroups(boolean clearAndRefresh) {

        loading = true;

        synchronized (groups) {
            if (!requested) {
                loader.show();
            }

            // The page URL is the base URL with its pagHash parameter set to the current token.
            Observable<ResponseBody> apiCall = ConfigApi.getInstance().getSignedUrl(new WeakReference<>(ViewMorePackageGroupsActivity.this), SnackbarUtils.setUrlParam(url, "pagHash", pagHash), AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, countryCode);
            disposables.add(apiCall.
                    subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(response -> handleGroupsResponse(clearAndRefresh, response), throwable -> handleGroupsError(throwable)));
            // Set after the first subscription, so later calls skip showing the loading dialog.
            requested = true;
        }
    }

}
