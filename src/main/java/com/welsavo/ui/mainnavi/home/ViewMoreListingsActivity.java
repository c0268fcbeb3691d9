/*
 * Shows a paged, pull-to-refresh list of listings fetched from a URL passed in the intent, using
 * one of three adapters chosen from the stored country preference. loadListings requests the page
 * after currentPage, and the response handlers store the pagination and pass the raw objects to
 * parseListings, which deserialises and deduplicates them before renderListings marks favourites
 * and appends view items to the adapter. Scrolling past roughly half the loaded items requests the
 * next page while the loading flag is clear. Chat and favourite taps arrive as EventBus events
 * tagged with this screen's tag, and favourite calls run one at a time under the
 * favouriteInProgress flag.
 */
package com.welsavo.ui.mainnavi.home;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListObjectsResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;

import api2.ChatChannelApi;
import api2.ListingApi;

import app.callback2.VerticalEdgeSpacingDecoration;
import app.listing.ui.SingaporeListingAdapter;
import app.listing.ui.PhilippinesListingAdapter;
import app.listing.ui.MalaysiaListingAdapter;
import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.repository.UserRealmHelper;
import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.featureflag.FeatureFlags;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class ViewMoreListingsActivity extends AuthActivity {

    /**
     * Doubles as the tag given to every adapter and as the filter in onListingFavouriteClicked, so
     * events raised by adapters on other screens are ignored here.
     */
    public static final String TAG79 = ViewMoreListingsActivity.class.getSimpleName();

    /**
     * Default EventBus; this screen registers in onCreate and onResume and unregisters in onPause,
     * so events are only handled while it is in the foreground.
     */
    public org.greenrobot.eventbus.EventBus eventBus18 = org.greenrobot.eventbus.EventBus.getDefault();

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public LinearLayoutManager layoutManager;

    public SwipeRefreshLayout swipeRefresh;

    /**
     * Listings rendered so far, in arrival order; addFavourite searches it by uid to find the
     * Listing object behind a tapped view item.
     */
    public ArrayList<Listing> listings;
    /**
     * Ids of every rendered listing, checked by parseListings so a later page cannot add a listing
     * already shown.
     */
    public Set<Long> listingIds;

    /**
     * -1 means no page loaded yet, so the first request asks for page 0; it is then overwritten
     * with the page number the server reports.
     */
    public int currentPage = -1;
    /**
     * Total item count from the server's pagination, -1 until the first response; while it is -1
     * the scroll check never loads another page, since 0 is not below -1.
     */
    public int total = -1;
    /**
     * Only used by the scroll check to estimate how many items the loaded pages hold; for example
     * after page 1 with total 55, 2 * 20 = 40 < 55 so another page is fetched, but after page 2,
     * 60 is not below 55 and loading stops.
     */
    public int pageSize = 20;
    /**
     * Set when a request starts and cleared by every success and error handler, so scroll events
     * do not stack requests while one is in flight.
     */
    public boolean loading = false;

    /**
     * Becomes true after the first request, so later pages and refreshes load without the blocking
     * dialog.
     */
    public boolean pageRequested = false;
    /**
     * Holds the listing and chat subscriptions so onDestroy can cancel them before their callbacks
     * touch a destroyed activity.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public LoadingDialog tracker;

    public View rootView;

    /**
     * Base endpoint from the intent; each request sets its page query parameter to currentPage +
     * 1.
     */
    public String apiUrl;

    /**
     * True while an add or remove favourite call is pending; further favourite taps are dropped
     * until its response handler clears it.
     */
    public boolean favouriteInProgress = false;
    /**
     * When true, loadListings uses fetchObjects with onListingsError; otherwise fetchListObjects
     * with onUnsignedListingsError.
     */
    public boolean useSignedApi = false;

    public Toolbar toolbar;
    public String title;

    public RelativeLayout emptyView;

    /**
     * Used when no country preference is stored; any value other than PHL or MYS selects
     * SingaporeListingAdapter.
     */
    public String countryCode2 = "SGP";

    /**
     * Resolved through Koin when the activity is constructed; passed only to
     * SingaporeListingAdapter, which takes it in place of the auth token the other two adapters
     * get.
     */
    public final FeatureFlags chatManager;

    public ViewMoreListingsActivity() {
        super();
        chatManager = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activity_view_more_listings);

        // Null when no country has been stored, hence the fallback to SGP before any
        // equalsIgnoreCase call below.
        countryCode2 = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if(countryCode2 == null) {
            countryCode2 = "SGP";
        }


        disposables = new io.reactivex.disposables.CompositeDisposable();
        apiUrl = getIntent().getStringExtra("intent_xtra_url");
        useSignedApi = getIntent().getBooleanExtra("intent_xtra_is_using_signed_api", false);
        tracker = new LoadingDialog(this);
        listings = new ArrayList<>();
        listingIds = new HashSet<>();

        rootView = findViewById(IdRes.root_layout);

        toolbar = (Toolbar) findViewById(IdRes.toolbar);

        TextView titleView = (TextView) findViewById(IdRes.toolbar_title);
        title = getIntent().getStringExtra("intent_xtra_title");
        titleView.setText(title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        // Runs after setDisplayHomeAsUpEnabled so the navigation icon is in place before it is
        // tinted.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);

        emptyView = (RelativeLayout) findViewById(IdRes.empty_view);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // specify an adapter

        if(countryCode2.equalsIgnoreCase("PHL")) {
            // Each adapter starts empty and is fed view items later by renderListings; all three
            // receive the login user id formatted as a decimal string.
            adapter = new PhilippinesListingAdapter(this, new ArrayList<ListingViewItem>(),
                    TAG79, AppBase.getInstance2().getToken(), String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
        }
        else if(countryCode2.equalsIgnoreCase("MYS")) {
            adapter = new MalaysiaListingAdapter(this, new ArrayList<ListingViewItem>(),
                    TAG79, AppBase.getInstance2().getToken(), String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
        }
        else {
            adapter = new SingaporeListingAdapter(this, new ArrayList<ListingViewItem>(),
                    TAG79, chatManager, String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
        }

        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new VerticalEdgeSpacingDecoration(8));

        // Guards against a second register, which EventBus rejects with an exception for a
        // subscriber already registered.
        if (!eventBus18.isRegistered(this))
        {
            // Register as subscriber
            eventBus18.register(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // These hold, in order, the number of attached child views, the adapter's item
                // count and the first visible position.
                int firstVisibleItem = layoutManager.getChildCount();
                int visibleItemCount = layoutManager.getItemCount();
                int totalItemCount = layoutManager.findFirstVisibleItemPosition();

                // A new page is requested once the attached children plus the first visible
                // position reach half the item count: with 20 items, 6 children and first position
                // 4, 6 + 4 >= 10 fires. The position check skips the -1 returned when nothing is
                // laid out, and the page check stops once the loaded pages cover total.
                if (!loading && (firstVisibleItem + totalItemCount >= visibleItemCount / 2)) {
                    if (totalItemCount >= 0) {
                        if ((currentPage + 1) * pageSize < total) {
                            loadListings(false);
                        }
                    }
                }

            }
        });

        // First page request, made before swipeRefresh is assigned below; its result is delivered
        // on the main thread after onCreate returns, so the handlers that call setRefreshing find
        // the field set.
        loadListings(false);

        swipeRefresh = (SwipeRefreshLayout) findViewById(IdRes.swipe_refresh);
        swipeRefresh.setColorSchemeResources(ColorRes.swipe_refresh_primary, ColorRes.swipe_refresh_secondary, ColorRes.swipe_refresh_accent);
        // Pull-to-refresh goes through onRefresh, which resets the paging state and replaces the
        // list.
        swipeRefresh.setOnRefreshListener(() -> onRefresh());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so inflating does not add the menu's items on top of entries already
        // present.
        menu.clear();

        getMenuInflater().inflate(MenuResources.view_more_listings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing drops pending responses so no handler runs after destruction, and the dialog
        // is dismissed so it does not outlive the activity window.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        if (tracker != null) {
            tracker.getDialog().dismiss();
        }
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onListingFavouriteClicked(FavouriteListingActionClickEvent event) {
        DebugLog.logError(TAG79, "onListingFavouriteClicked - " + event);

        // Only events carrying this screen's tag are handled. Action 1 starts a chat, 2 adds and 3
        // removes a favourite; any other value is ignored.
        if (event.getTag().equals(TAG79)) {
            switch (event.getActionType()) {
                case 1:
                    startChat(event);
                    break;

                case 2:
                    // While a favourite call is pending the tap is dropped rather than queued.
                    if(!favouriteInProgress) {
                        addFavourite(event);
                    }
                    break;

                case 3:
                    if (!favouriteInProgress) {
                        removeFavourite(event);
                    }
                    break;
            }
        }
    }

    /**
     * Resetting currentPage makes the request ask for page 0 again, and total -1 blocks scroll
     * loads until new pagination arrives; passing true makes the result replace the list instead
     * of appending.
     */
    private void onRefresh() {
        currentPage = -1;
        total = -1;
        loadListings(true);
    }

    public final void loadListings(final boolean isOverrideList) {
        loading = true;
        synchronized (listings) {
            if (!pageRequested) {
                // Only the first request shows the loading dialog
                tracker.show();
            }

            if (useSignedApi) {
                // Both branches request the next page and deliver results on the main thread; they
                // differ in the API call, its argument order and the error handler that runs.
                disposables.add(ListingApi.getInstance().fetchObjects(
                                new WeakReference<>(this),
                                SnackbarUtils.setUrlParam(apiUrl,
                                        "page",
                                        "" + (currentPage + 1)),
                                countryCode2, AppBase.getInstance2().getToken())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onListingsLoaded(isOverrideList, response),
                                throwable -> {
                                    onListingsError(throwable);
                                }));
            } else {
                disposables.add(ListingApi.getInstance().fetchListObjects(
                                new WeakReference<>(this),
                                countryCode2, SnackbarUtils.setUrlParam(apiUrl,
                                        "page",
                                        "" + (currentPage + 1)),
                                AppBase.getInstance2().getToken())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(response -> onListingsLoaded(isOverrideList, response),
                                throwable -> {
                                    onUnsignedListingsError(throwable);
                                }));
            }

            // Set once the first request is issued, so only that request shows the dialog.
            pageRequested = true;
        }
    }

    /**
     * Handles the signed endpoint's response. A failed response only shows the server message and
     * leaves paging untouched; a successful one stores the server's page and total before parsing,
     * so the scroll check sees the new counts. The loading flag and refresh spinner are cleared in
     * every case.
     */
    private void onListingsLoaded(boolean isOverrideList, ObjectsResponse response) throws Exception {
        tracker.dismissDelayed();

        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
        else {
            if (response.get_data() != null && response.get_data().getPagination() != null) {
                currentPage = response.get_data().getPagination().getPage();
                total = response.get_data().getPagination().getTotal();
            }

            if (response.get_data() != null && response.get_data().getList() != null) {
                parseListings(isOverrideList, response.get_data().getList());
            }
        }

        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Same steps as the ObjectsResponse overload, for the unsigned endpoint's response type.
     */
    private void onListingsLoaded(boolean isOverrideList, ListObjectsResponse response) throws Exception {
        tracker.dismissDelayed();

        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
        else {
            if (response.get_data() != null && response.get_data().getPagination() != null) {
                currentPage = response.get_data().getPagination().getPage();
                total = response.get_data().getPagination().getTotal();
            }

            if (response.get_data() != null && response.get_data().getList() != null) {
                parseListings(isOverrideList, response.get_data().getList());
            }
        }

        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Deserialises each object whose type is "listing" into a Listing with Gson and collects it
     * for rendering. Other types are skipped, and an object that fails to parse is logged and
     * skipped without stopping the rest of the page.
     */
    public final void parseListings(boolean isOverrideList, ArrayList<ListObject> objects) {

        ArrayList<Listing> listingsToAdd = new ArrayList<>();

        for (ListObject object : objects) {
            try {
                if (object.getType().equals("listing")) {
                    Gson gson = new Gson();
                    // Automatic Deserialisation
                    Listing listing = gson.fromJson(object.getObj(), Listing.class);

                    // Ids already rendered are dropped unless the list is being replaced; ids
                    // repeated within this one batch are not checked against each other, since
                    // listingIds is only updated in renderListings.
                    if (isOverrideList || listingIds == null || !listingIds.contains(listing.get_id())) {
                        listingsToAdd.add(listing);
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Called even when nothing survives, so renderListings still updates the empty view, and
        // with an override still clears the old list.
        renderListings(listingsToAdd, isOverrideList);
    }

    /**
     * Appends listings to the screen. With isOverrideList, the stored list, ids and adapter are
     * all replaced first, so a refresh shows only the new page. Each listing is then flagged as a
     * favourite by matching its uid against the user's saved favourites from the listing
     * repository, mapped to a view item and handed to whichever adapter type is in use.
     */
    public final void renderListings(ArrayList<Listing> listings, boolean isOverrideList) {

        // First time loading listings
        if (this.listings == null) {
            this.listings = new ArrayList<>();
            this.listingIds = new HashSet<>();
        }

        synchronized (this.listings) {
            // Overriding existing list? Reset values and adapter
            if (isOverrideList) {
                // A fresh adapter built the same way as in onCreate discards every row of the old
                // one.
                this.listings = new ArrayList<>();
                this.listingIds = new HashSet<>();

                if(countryCode2.equalsIgnoreCase("PHL")) {
                    adapter = new PhilippinesListingAdapter(this, new ArrayList<ListingViewItem>(),
                            TAG79, AppBase.getInstance2().getToken(), String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
                }
                else if(countryCode2.equalsIgnoreCase("MYS")) {
                    adapter = new MalaysiaListingAdapter(this, new ArrayList<ListingViewItem>(),
                            TAG79, AppBase.getInstance2().getToken(), String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
                }
                else {
                    adapter = new SingaporeListingAdapter(this, new ArrayList<ListingViewItem>(),
                            TAG79, chatManager, String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));
                }
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            // Add listings
            this.listings.addAll(listings);

            // Maintain list of listing IDs
            for (Listing listing : listings) {
                listingIds.add(listing.get_id());
            }

            // Transform to view items
            RealmResults<ListingFavRelRealm> listingsFavRels = ListingRepository.getInstance()
                    .getFavourites(AppBase.getInstance2().getLoginUserId());

            // Favourites are fetched once per call; the lookup below scans them linearly, so each
            // listing costs one pass over the favourites.
            ArrayList<ListingViewItem> viewItems = new ArrayList<>();

            for (Listing listing : listings) {

                boolean isFavorite = false;
                if(listingsFavRels != null) {

                    for (ListingFavRelRealm favRel : listingsFavRels) {
                        // A listing counts as a favourite if any saved relation has the same uid;
                        // the loop stops at the first match.
                        if (favRel.getListing_uid().equals(listing.get_uid())) {
                            isFavorite = true;
                            break;
                        }
                    }
                }

                boolean isOwner = AppBase.getInstance2().getLoginUserId() == listing.get_id();

                ListingViewItem item = ModelMapper.toListingViewItem(listing,
                        isOwner, isFavorite);
                item.setLoaded(true);
                viewItems.add(item);
            }

            // Update list / adapter
            if(adapter instanceof PhilippinesListingAdapter) {
                ((PhilippinesListingAdapter) adapter).addItems(viewItems);
            }
            else if(adapter instanceof MalaysiaListingAdapter) {
                ((MalaysiaListingAdapter) adapter).addListings(viewItems);
            }
            else if(adapter instanceof SingaporeListingAdapter) {
                ((SingaporeListingAdapter) adapter).addListings(viewItems);
            }

            // Visibility follows everything now shown, not only the items added in this call.
            if (this.listings.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }
            else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the dialog, loading flag and spinner so the user can retry by scrolling or pulling;
     * paging state is unchanged, so the next attempt asks for the same page.
     */
    private void onListingsError(Throwable throwable) throws Exception {
        tracker.dismissDelayed();
        loading = false;
        swipeRefresh.setRefreshing(false);
        SnackbarUtils.showSnackbar(rootView, getString(StringRes.listings_load_error), null, -1);
    }

    /**
     * Same recovery as onListingsError, for the unsigned endpoint.
     */
    private void onUnsignedListingsError(Throwable throwable) throws Exception {
        tracker.dismissDelayed();
        loading = false;
        swipeRefresh.setRefreshing(false);
        SnackbarUtils.showSnackbar(rootView, getString(StringRes.listings_load_error), null, -1);
    }

    /**
     * Opens a chat about a listing. Without a login id or token the sign-in sheet is shown
     * instead. A logged-in user whose stored record cannot be found gets a toast, one whose flags
     * include bit 4 gets the helpline dialog, and otherwise a chat channel is created for the
     * listing's uid and onChatChannelResponse opens it.
     */
    public final void startChat(FavouriteListingActionClickEvent event) {
        if (AppBase.getInstance2().getLoginUserId() != -1 && AppBase.getInstance2().getToken() != null) {
            tracker.show();

            if (AppBase.getInstance2().getLoginUserId() != -1) {
                // Looks up the stored user by the login id formatted as a decimal string.
                UserRealm user = UserRealmHelper.getInstance().getUserRealm(null,
                        String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()));

                // Cannot determine user?
                if (user == null) {
                    tracker.dismissDelayed();
                    Toast.makeText(this, getResources().getString(StringRes.chat_unavailable), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Users with flag 4 set cannot start a chat; show the helpline instead
                int chatBlockFlags = 4;
                // Any nonzero result of the mask means bit 4 is set: flags 6 & 4 = 4 blocks the
                // chat, while flags 3 & 4 = 0 lets it through.
                if ((user.getFlags() & chatBlockFlags) > 0) {
                    tracker.dismissDelayed();

                    // Default shown when the country's link file cannot be read or lacks
                    // misc.helpline_formatted.
                    String phoneNumber = "5550 0100";
                    try {
                        JSONObject data;
                        // Each country has its own bundled link file, with SGP and any other code
                        // using the default one; all are read from the same
                        // misc.helpline_formatted key.
                        if (countryCode2 != null && countryCode2.equals("PHL")) {
                            data = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_ph.json");
                            phoneNumber = data.getJSONObject("misc").getString("helpline_formatted");
                        } else if (countryCode2 != null && countryCode2.equals("MYS")) {
                            data = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_my.json");
                            phoneNumber = data.getJSONObject("misc").getString("helpline_formatted");
                        } else {
                            data = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links.json");
                            phoneNumber = data.getJSONObject("misc").getString("helpline_formatted");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        phoneNumber = "5550 0100";
                    }
                    // Guards a null value from the JSON lookup, falling back to the same default.
                    showErrorDialog(getString(StringRes.helpline_message,
                            phoneNumber != null ? phoneNumber : "5550 0100"), null);

                    return;

                }


                {
                    InitSendbirdChatChannelParams params = new InitSendbirdChatChannelParams();
                    params.setListingUID(event.getListingViewItem().getListingUid());


                    // Uses the auth token of a refreshed user rather than the cached token checked
                    // above.
                    disposables.add(ChatChannelApi.getInstance().createSendbirdChatChannel(
                            new WeakReference<>(this),
                            AppBase.getInstance2().refreshUser().getAuthToken(),
                            params,countryCode2)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(chatChannelResponse -> onChatChannelResponse(chatChannelResponse),
                                    chatChannelResponseThrowable -> onChatChannelError(chatChannelResponseThrowable))

                    );
                }
            }
            else {
                tracker.dismissDelayed();
                Toast.makeText(this, getResources().getString(StringRes.chat_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            showAuthBottomSheet(null);
        }
    }

    /**
     * Dismisses the dialog shown by startChat, then opens the channel on success or shows the
     * server's message on failure.
     */
    private void onChatChannelResponse(SendbirdChatChannelResponse response) throws Exception {
        tracker.dismissDelayed();
        DebugLog.logError(TAG79, "Chatting with listing " + response);
        if (response.isSuccessful()) {
            openSendbirdChat(response);
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onChatChannelError(Throwable throwable) throws Exception {
        tracker.dismissDelayed();
        Toast.makeText(this, getString(StringRes.chat_unavailable), Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks a favourite call as pending, then sends the listing's uid together with the matching
     * Listing object; that object stays null when no rendered listing has the uid. The result
     * lands in onAddFavouriteResponse, which clears the pending flag.
     */
    public final void addFavourite(FavouriteListingActionClickEvent event) {
        favouriteInProgress = true;

        ListingFavourite fav = new ListingFavourite();
        fav.setListing_uid(event.getListingViewItem().getListingUid());

        Listing listing = null;
        for (Listing listingToCompare : listings) {
            if (listingToCompare.get_uid().equals(event.getListingViewItem().getListingUid())) {
                listing = listingToCompare;
                break;
            }
        }

        // Favourite API call
        ListingApi.getInstance().favouriteListing(
                new WeakReference<>(this),
                listing, fav, String.format(Locale.US, "%d", AppBase.getInstance2().getLoginUserId()),
                AppBase.getInstance2().getToken(), countryCode2, TAG79,
                (response, tag) -> onAddFavouriteResponse(event, response, tag));
    }

    /**
     * Unlike addFavourite, sends the uid and user id without looking up the Listing object.
     */
    public final void removeFavourite(FavouriteListingActionClickEvent event) {
        favouriteInProgress = true;

        ListingFavourite fav = new ListingFavourite();
        fav.setListing_uid(event.getListingViewItem().getListingUid());
        fav.setUser_id(AppBase.getInstance2().getLoginUserId());

        // Favourite API call
        ListingApi.getInstance().unfavouriteListing(
                new WeakReference<>(this),
                event.getListingViewItem().getListingUid(), fav, AppBase.getInstance2().getToken(), countryCode2, TAG79,
                (response, tag) -> onRemoveFavouriteResponse(event, response, tag));
    }

    /**
     * Sets the view item's favourite state from the outcome, false on failure and true on success,
     * and redraws just that row using the position stored on the item.
     */
    private void onAddFavouriteResponse(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        favouriteInProgress = false;

        if (!response.isSuccessful()) {
            event.getListingViewItem().setFavourited(false);

            // Notify of new data
            recyclerView.getAdapter().notifyItemChanged(event.getListingViewItem().getPosition());

            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
        else {
            event.getListingViewItem().setFavourited(true);

            // Notify of new data
            recyclerView.getAdapter().notifyItemChanged(event.getListingViewItem().getPosition());

            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favourite_added), null);
        }
    }

    /**
     * Mirror of onAddFavouriteResponse: a failure sets the favourite state back to true, success
     * sets it to false.
     */
    private void onRemoveFavouriteResponse(FavouriteListingActionClickEvent event, BaseResponse response, String tag) {
        favouriteInProgress = false;

        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();

            event.getListingViewItem().setFavourited(true);

            // Notify of new data
            recyclerView.getAdapter().notifyItemChanged(event.getListingViewItem().getPosition());
        }
        else {
            event.getListingViewItem().setFavourited(false);

            // Notify of new data
            recyclerView.getAdapter().notifyItemChanged(event.getListingViewItem().getPosition());

            SnackbarUtils.showSnackbar(rootView, getString(StringRes.favourite_removed), null);
        }
    }

    @Override
    public void onPause() {
        // While paused, favourite and chat events raised elsewhere are not handled by this screen.
        try { eventBus18.unregister(this); }
        catch (Exception ex) { ex.printStackTrace(); }

        // Clears the current-activity marker; onResume sets it back to this screen's value.
        try { AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1); }
        catch (Exception ex) { ex.printStackTrace(); }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-registers after onPause, with the check avoiding a duplicate registration right after
        // onCreate.
        try  { if (!eventBus18.isRegistered(this)) eventBus18.register(this); }
        catch (Exception ex) { ex.printStackTrace(); }

        // Records this screen's value as both the current and the last activity in preferences.
        try  { AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity",
                109); }
        catch (Exception ex) { ex.printStackTrace(); }

        try  { AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity",
                109); }
        catch (Exception ex) { ex.printStackTrace(); }
    }
}
