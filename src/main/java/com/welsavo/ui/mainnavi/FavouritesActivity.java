/*
 * Shows the signed-in user's favourite listings in a pull-to-refresh list, using one of three
 * country-specific adapters chosen from the stored country code. Rows can arrive unloaded.
 * Scrolling, or a RequestListingEvent, asks the view model for basic data on those rows. The
 * resulting display items replace rows in place, and the loadingListings and pendingUids sets stop
 * a uid from being requested twice. Row actions arrive on the event bus as
 * FavouriteListingActionClickEvent and either show a helpline dialog, open a chat channel, or
 * unfavourite the listing and update the empty state. The bus is registered in onCreate, released
 * in onPause and registered again in onResume.
 */
package com.welsavo.ui.mainnavi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callback2.VerticalEdgeSpacingDecoration;
import app.pin.LoadingDialog;
import app.featureflag.FeatureFlags;
import app.listing.ui.SingaporeListingAdapter;
import app.listing.ui.PhilippinesListingAdapter;
import app.listing.ui.MalaysiaListingAdapter;
import app.repository.ListingRepository;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.eventbus.RequestListingEvent;
import com.welsavo.models.network.Resource;
import com.welsavo.models.network.Status;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.retrofit.params.InitSendbirdChatChannelParams;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.models.viewmodel.FavouritesViewModel;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.SnackbarUtils;

/**
 * Favourites screen
 */

public class FavouritesActivity extends AuthActivity {

    /**
     * Passed to each adapter as its tag; click events whose tag differs from this value are
     * ignored by the action handler.
     */
    public static final String TAG = FavouritesActivity.class.getSimpleName();
    public PhilippinesListingAdapter phlAdapter;
    public final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    public FavouritesViewModel viewModel;
    public LoadingDialog loadingDialog;
    public View snackbarView;
    public RelativeLayout emptyLayout;
    public LottieAnimationView emptyAnimationView;
    public TextView emptyTextView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public MalaysiaListingAdapter mysAdapter;
    /**
     * Resolved through Koin when the activity is constructed and handed only to the Singapore
     * adapter.
     */
    public FeatureFlags sendbirdHelper = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
    public User user;
    public io.reactivex.disposables.CompositeDisposable disposable;
    /**
     * Guard sets for basic-data fetches: a uid found in either one is not requested again. Every
     * block that touches them locks loadingListings first and then pendingUids, and keeping that
     * single order stops the nested locks from deadlocking.
     */
    public HashMap<String, Listing> loadingListings;
    public ArrayList<String> pendingUids;
    /**
     * Set when an unfavourite request starts and cleared once its result is no longer loading;
     * while it is set, further unfavourite taps are ignored.
     */
    public boolean actionInProgress = false;
    public SingaporeListingAdapter sgpAdapter;
    /**
     * Number of rows, counted from the first visible position, checked on each scroll; for
     * example, first visible row 20 covers positions 20 to 29.
     */
    public int pageSize = 10;
    public LinearLayoutManager layoutManager;
    public AppBarLayout appBarLayout;
    /**
     * True until the first onPause; onResume only calls reloadIfStale once this is false, so the
     * first resume after onCreate does not reload.
     */
    public boolean resumed = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.favouritesLayout);

        try {
            // Holds subscriptions that are released in onDestroy.
            disposable = new io.reactivex.disposables.CompositeDisposable();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadingDialog = new LoadingDialog(this);

        // The factory ignores modelClass and always builds a FavouritesViewModel; the provider
        // keeps that instance for this activity's scope, so it survives configuration changes.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return (T) new FavouritesViewModel(AppBase.getInstance2());
            }
        }).get(FavouritesViewModel.class);

        loadingListings = new HashMap<String, Listing>();
        pendingUids = new ArrayList<String>();

        snackbarView = findViewById(IdRes.snackbarView);

        emptyLayout = findViewById(IdRes.emptyLayout);
        emptyAnimationView = findViewById(IdRes.emptyAnimationView);
        emptyTextView = findViewById(IdRes.emptyTextView);

        swipeRefreshLayout = findViewById(IdRes.swipeRefresh);
        recyclerView = findViewById(IdRes.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        this.getResources().getDimensionPixelSize(DimenRes.itemSpacing);
        recyclerView.addItemDecoration(new VerticalEdgeSpacingDecoration(8));

        appBarLayout = findViewById(IdRes.appBar);
        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        Drawable upArrow = toolbar.getNavigationIcon();
        // Tints the up arrow, relying on the toolbar already having a navigation icon once
        // home-as-up is enabled above.
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.navIconColor), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // Shows the blocking dialog only while the flag is true and an attached adapter has no
        // rows; any other case, including a true flag with rows already shown, dismisses it.
        viewModel.toShowDialogLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                if (recyclerView != null && recyclerView.getAdapter() != null
                        && recyclerView.getAdapter().getItemCount() == 0) {
                    loadingDialog.show();
                    return;
                }
            }
            loadingDialog.dismissDelayed();
        });

        // The numeric login id is turned into a string key for the lookup; user may be null, and
        // each use of its flags checks for that first.
        user = viewModel.getUser(AppBase.getInstance2().getLoginUserId() + "");

        // Guarded because onResume also registers, and registering the same subscriber twice makes
        // EventBus throw.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        loadingDialog = new LoadingDialog(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll callback requests data for the page starting at the first visible
                // row; repeated calls add little work because uids already pending are skipped.
                super.onScrolled(recyclerView, dx, dy);
                int firstPosVisible = layoutManager.findFirstVisibleItemPosition();

                FavouritesActivity.this.fetchBasicForPage(firstPosVisible);
            }
        });

        // Raw listing resources and finished display items arrive through two separate streams.
        viewModel.getLiveDataListings().observe(this, this::onListingsLoaded);
        viewModel.getDisplayListingsLiveData().observe(this, this::onDisplayListingsChanged);

        // Tapping the empty-state text leaves this screen for search.
        emptyTextView.setOnClickListener(this::onSearchClicked);

        // Kept hidden until populateAdapter decides, from the item count, whether the list or the
        // empty view is shown.
        recyclerView.setVisibility(View.GONE);
        appBarLayout.setExpanded(true);
        populateAdapter();

        swipeRefreshLayout.setColorSchemeResources(ColorRes.refreshColor1,
                ColorRes.refreshColor2, ColorRes.refreshColor3);

        SwipeRefreshLayout.OnRefreshListener mListener = this::onRefresh;
        swipeRefreshLayout.setOnRefreshListener(mListener);

        // Posted so the first refresh runs after layout. triggerRefresh turns the spinner on
        // first, because onRefresh aborts when the spinner is not refreshing.
        swipeRefreshLayout.post(() -> triggerRefresh(mListener));
    }

    private void triggerRefresh(SwipeRefreshLayout.OnRefreshListener mListener) {
        swipeRefreshLayout.setRefreshing(true);
        mListener.onRefresh();
    }

    /**
     * Runs a refresh only when the spinner is active and the blocking dialog is not showing;
     * otherwise it just stops the spinner. The && binds tighter than ||, so either a showing
     * dialog or an idle spinner cancels the refresh.
     */
    private void onRefresh() {
        if (loadingDialog.getDialog() != null && loadingDialog.getDialog().isShowing()
                || !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        try {
            // Observers left on the previous favourites data are detached before the new refresh
            // is observed; any failure here is swallowed.
            if (viewModel.getFavourites() != null && viewModel.getFavourites().hasObservers()) {
                viewModel.getFavourites().removeObservers(this);
            }
        } catch (Exception ex) {
        }
        viewModel.refreshFavourites(false).observe(this, this::onRefreshResult);
    }

    /**
     * While the status is loading, the current country's adapter is emptied; here every code other
     * than PHL and SGP goes to the Malaysia adapter. On completion the spinner stops: success
     * rebuilds the adapter through populateAdapter, and failure shows a snackbar.
     */
    private void onRefreshResult(Resource response) {
        if (response.getStatus().isLoading()) {
            if (getCountry().equalsIgnoreCase("PHL")) {
                phlAdapter.clearItems();
                phlAdapter.notifyDataSetChanged();
            } else if (getCountry().equalsIgnoreCase("SGP")) {
                sgpAdapter.clearListings();
                sgpAdapter.notifyDataSetChanged();
            } else {
                mysAdapter.clearListings();
                mysAdapter.notifyDataSetChanged();
            }
        } else {
            swipeRefreshLayout.setRefreshing(false);
            if (response.getStatus().isSuccessful()) {
                populateAdapter();
            } else {
                SnackbarUtils.showSnackbar(snackbarView, getString(StringRes.refreshFailed), null);
            }
        }
    }

    private void onSearchClicked(View view) {
        Intent intent = new Intent(this, SearchSuggestionsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Marks each incoming item loaded and drops its uid from both guard sets. Items whose country
     * matches the current one replace the row with the same uid. Items from another country are
     * removed from the list, and items with no country only leave the guard sets. A full redraw
     * runs only when every row is loaded, and one unloaded row returns early. Example: of three
     * rows, two arrive and the third is still pending, so only the two per-row change
     * notifications fire.
     */
    private void onDisplayListingsChanged(ArrayList<ListingViewItem> listingViewItems) {

        ArrayList<ListingViewItem> loadedItems = new ArrayList<>();
        ArrayList<ListingViewItem> nonLoadedItems = new ArrayList<>();

        DebugLog.logError(FavouritesActivity.TAG,
                "getDisplayListingsLiveData - items coming in " + listingViewItems.size());

        for (ListingViewItem item : listingViewItems) {
            synchronized (loadingListings) {
                synchronized (pendingUids) {
                    loadingListings.remove("" + item.getListingUid());
                    pendingUids.remove("" + item.getListingUid());

                    item.setLoaded(true);

                    if (item.getCountry() != null) {
                        if (item.getCountry().equalsIgnoreCase(getCountry())) {
                            loadedItems.add(item);
                        } else {
                            nonLoadedItems.add(item);
                        }
                    }
                }
            }
        }

        for (ListingViewItem item : loadedItems) {

            if (getCountry().equalsIgnoreCase("PHL")) {
                int pos = phlAdapter.findPositionByUid(item.getListingUid());
                // A uid that is not in the adapter (position -1) is skipped rather than inserted.
                if (pos > -1) {
                    phlAdapter.replaceItemAt(item, pos);
                    phlAdapter.notifyItemChanged(pos);
                }
            } else if (getCountry().equalsIgnoreCase("SGP")) {
                int pos = sgpAdapter.indexOfListing(item.getListingUid());
                if (pos > -1) {
                    sgpAdapter.replaceListingAt(item, pos);
                    sgpAdapter.notifyItemChanged(pos);
                }
            } else {
                int pos = mysAdapter.indexOfListing(item.getListingUid());
                if (pos > -1) {
                    mysAdapter.reinsertListing(item, pos);
                    mysAdapter.notifyItemChanged(pos);
                }
            }
        }

        for (ListingViewItem item : nonLoadedItems) {
            if (getCountry().equalsIgnoreCase("PHL")) {
                phlAdapter.removeListing(item.getListingUid());
            } else if (getCountry().equalsIgnoreCase("SGP")) {
                sgpAdapter.removeListing(item.getListingUid());
            } else {
                mysAdapter.removeListing(item.getListingUid());
            }
        }

        try {
            if (getCountry().equalsIgnoreCase("PHL")) {
                for (int i = 0; i < phlAdapter.getItemCount(); i++) {
                    if (!phlAdapter.getItem(i).isLoaded()) {
                        return;
                    }
                }
                phlAdapter.notifyDataSetChanged();
            } else if (getCountry().equalsIgnoreCase("SGP")) {
                for (int i = 0; i < sgpAdapter.getItemCount(); i++) {
                    if (!sgpAdapter.getListingAt(i).isLoaded()) {
                        return;
                    }
                }
                sgpAdapter.notifyDataSetChanged();
            } else {
                for (int i = 0; i < mysAdapter.getItemCount(); i++) {
                    if (!mysAdapter.getItem(i).isLoaded()) {
                        return;
                    }
                }
                mysAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onListingsLoaded(List<Resource<Listing>> listings) {
        // Only logs the batch size and hands the batch to the view model; the rows themselves are
        // updated in onDisplayListingsChanged.
        DebugLog.logError(FavouritesActivity.TAG,
                "getLiveDataListings - items coming in " + listings.size());

        viewModel.getDetailedDisplayItems(listings);
    }

    @Override
    public void onDestroy() {

        // The null check covers the case where creating the container failed in onCreate.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like the back button.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Acts only when the event tag matches this screen. Action 1 shows the helpline dialog when
     * the user's flags include bit value 4, and otherwise starts a chat. Action 3 unfavourites the
     * listing, and any other action type is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavListingActionClicked(FavouriteListingActionClickEvent event) {

        String defaultHelpline = "5550 0100";

        if (event.getTag().equals(TAG)) {
            switch (event.getActionType()) {
                case 1:

                    if (user != null && (user.getFlags() & 4) > 0) {


                        // The helpline text is read from misc.helpline_formatted in the country's
                        // JSON file. PHL and MYS each have their own file and any other code uses
                        // the shared one. Any read or parse failure leaves hl null, so the
                        // built-in default is used.
                        String hl = null;
                        try {
                            if (getCountry().equals("PHL")) {
                                hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_ph.json")
                                        .getJSONObject("misc").getString("helpline_formatted");
                            } else if (getCountry().equals("MYS")) {
                                hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_my.json")
                                        .getJSONObject("misc").getString("helpline_formatted");
                            } else {
                                hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links.json")
                                        .getJSONObject("misc").getString("helpline_formatted");
                            }
                        } catch(Exception ex) {
                            ex.printStackTrace();

                        }

                        if (hl == null) {
                            hl = defaultHelpline;
                        }

                        showErrorDialog(getResources().getString(StringRes.helplineMessage, hl), new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                            }
                        });
                    } else {
                        startChat(event);
                    }

                    break;

                case 3:
                    // Ignores the tap while an earlier unfavourite is still running; the flag is
                    // cleared in onUnfavouriteResult.
                    if (!actionInProgress) {
                        actionInProgress = true;
                        // unfav listing
                        ListingFavourite fav = new ListingFavourite();
                        fav.setListing_uid(event.getListingViewItem().getListingUid());
                        fav.setUser_id(AppBase.getInstance2().getLoginUserId());

                        try {
                            // A failure to show the dialog is caught so the request still goes
                            // out.
                            loadingDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        viewModel.unfavouriteListing(fav, event.getListingViewItem().getListingUid()).observe(this,
                                unfavResponse -> onUnfavouriteResult(event, unfavResponse));
                    }
                    break;
            }
        }
    }

    /**
     * Loading updates are skipped. On the final status the dialog is dismissed and the guard flag
     * cleared. On success the row is removed, and the list or the empty view is shown depending on
     * whether rows remain; on failure only a snackbar appears. Here the last branch targets the
     * Singapore adapter for every code except PHL and MYS.
     */
    private void onUnfavouriteResult(FavouriteListingActionClickEvent event, Resource unfavResponse) {
        if (!unfavResponse.getStatus().isLoading()) {
            loadingDialog.dismissDelayed();
            actionInProgress = false;
            if (unfavResponse.getStatus().isSuccessful()) {
                if (getCountry().equalsIgnoreCase("PHL")) {
                    phlAdapter.removeListing(event.getListingViewItem().getListingUid());

                    if (phlAdapter.getItemCount() == 0) {
                        showEmptyView();
                        recyclerView.setVisibility(View.GONE);
                        appBarLayout.setExpanded(true);
                    } else {
                        hideEmptyView();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else if (getCountry().equalsIgnoreCase("MYS")) {
                    mysAdapter.removeListing(event.getListingViewItem().getListingUid());

                    if (mysAdapter.getItemCount() == 0) {
                        showEmptyView();
                        recyclerView.setVisibility(View.GONE);
                        appBarLayout.setExpanded(true);
                    } else {
                        hideEmptyView();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    sgpAdapter.removeListing(event.getListingViewItem().getListingUid());

                    if (sgpAdapter.getItemCount() == 0) {
                        showEmptyView();
                        recyclerView.setVisibility(View.GONE);
                        appBarLayout.setExpanded(true);
                    } else {
                        hideEmptyView();
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                SnackbarUtils.showSnackbar(snackbarView, getString(StringRes.unfavouriteFailed), null);
            }
        }
    }

    public final void hideEmptyView() {
        emptyLayout.setVisibility(View.GONE);
        emptyTextView.setVisibility(View.GONE);
    }

    /**
     * Plays the empty animation at 0.85 speed and fades the text in after a 1000 ms start offset;
     * any error while loading the fade is ignored.
     */
    public final void showEmptyView() {

        emptyLayout.setVisibility(View.VISIBLE);

        emptyAnimationView.setVisibility(View.VISIBLE);
        emptyAnimationView.setSpeed(0.85f);
        emptyAnimationView.playAnimation();

        try {
            Animation animation = AnimationUtils.loadAnimation(this, AnimRes.quick_fade_in);
            animation.setStartOffset(1000);
            emptyTextView.startAnimation(animation);
            emptyTextView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    /**
     * A login id of 0 or less, or no user record, gives a login toast instead of a chat. Users
     * whose flags include value 4 get the helpline dialog, built with the same file lookup as the
     * event handler. Anyone else has a chat channel requested for the listing uid, with the result
     * handled in onChatChannelResult. The dialog shown first is dismissed on each path that does
     * not wait for the network.
     */
    public final void startChat(FavouriteListingActionClickEvent event) {
        String defaultHelpline ="5550 0100";
        loadingDialog.show();

        Listing listing = null;

        for (Listing l: viewModel.getFavouritesItems()) {
            if (l.get_uid().equals(event.getListingViewItem().getListingUid())) {
                listing = l;
                break;
            }
        }

        boolean loginRequired = AppBase.getInstance2().getLoginUserId() <= 0L || user == null;
        if (!loginRequired) {
            if ((user.getFlags() & 4) > 0) {
                loadingDialog.dismissDelayed();

                String hl = null;
                try {
                    if (getCountry().equals("PHL")) {
                        hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_ph.json")
                                .getJSONObject("misc").getString("helpline_formatted");
                    } else if (getCountry().equals("MYS")) {
                        hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_my.json")
                                .getJSONObject("misc").getString("helpline_formatted");
                    } else {
                        hl = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links.json")
                                .getJSONObject("misc").getString("helpline_formatted");
                    }
                } catch(Exception ex) {
                    ex.printStackTrace();

                }

                if (hl == null) {
                    hl = defaultHelpline;
                }

                try {
                    showErrorDialog(getResources().getString(StringRes.helplineMessage, hl), null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }

            InitSendbirdChatChannelParams params = new InitSendbirdChatChannelParams();
            params.setListingUID(event.getListingViewItem().getListingUid());
            viewModel.initSendbirdChat(params).observe(this, this::onChatChannelResult);
        } else {
            loadingDialog.dismissDelayed();

            Toast.makeText(this, getResources().getString(StringRes.loginRequired), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the dialog for any status. It opens the chat only on SUCCESS with data, shows the
     * error message on ERROR, and otherwise does nothing.
     */
    private void onChatChannelResult(Resource response) {
        loadingDialog.dismissDelayed();
        Log.d(TAG, "chatChannelResponseResource " + response);
        if (response.getStatus() == Status.SUCCESS && response.getData() != null) {
            openSendbirdChat(( SendbirdChatChannelResponse)
                    response.getData());
        } else if (response.getStatus() == Status.ERROR) {
            Toast.makeText(this, response.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new adapter over the view model's display listings for the logged-in user, chosen
     * by the view model's country: PHL, MYS, or otherwise Singapore. Each call replaces the
     * adapter on the list and the matching field. An empty result shows the empty view, hides the
     * list and expands the app bar.
     */
    public final void populateAdapter() {
        if (viewModel.getCountry().equals("PHL")) {
            phlAdapter = new PhilippinesListingAdapter(this, viewModel.getDisplayListings(AppBase.getInstance2().getLoginUserId() + ""), TAG,
                    AppBase.getInstance2().getToken(), AppBase.getInstance2().getLoginUserId() + "");
            recyclerView.setAdapter(phlAdapter);
            phlAdapter.notifyDataSetChanged();
        } else if (viewModel.getCountry().equals("MYS")) {
            mysAdapter = new MalaysiaListingAdapter(this, viewModel.getDisplayListings(AppBase.getInstance2().getLoginUserId() + ""), TAG,
                    AppBase.getInstance2().getToken(), AppBase.getInstance2().getLoginUserId() + "");
            recyclerView.setAdapter(mysAdapter);
            mysAdapter.notifyDataSetChanged();
        } else {
            DebugLog.logError(FavouritesActivity.TAG,
                    "populateView() -- faveListings -- " + viewModel.getDisplayListings(AppBase.getInstance2().getLoginUserId() + "").size());
            sgpAdapter = new SingaporeListingAdapter(this, viewModel.getDisplayListings(AppBase.getInstance2().getLoginUserId() + ""), TAG,
                    sendbirdHelper,
                    AppBase.getInstance2().getLoginUserId() + "");
            recyclerView.setAdapter(sgpAdapter);
            sgpAdapter.notifyDataSetChanged();
        }

        if (recyclerView.getAdapter().getItemCount() == 0) {
            showEmptyView();

            recyclerView.setVisibility(View.GONE);
            appBarLayout.setExpanded(true);
        } else {
            hideEmptyView();

            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Records this screen's code as both the current and the last activity; onPause resets
            // the current one to -1.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 153);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 153);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Registers again because onPause unregisters; from the second resume on, it checks
            // whether the list is stale. Errors here are swallowed.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }

            if (!resumed) {
                reloadIfStale();
            }
        } catch(Exception ex) {
        }
    }

    /**
     * Compares adapter row counts with the favourites stored in the local repository for the login
     * id. Example: with 5 stored favourites and a Singapore adapter of 5 rows, nothing reloads;
     * with 4 rows and the other adapters null, populateAdapter runs.
     */
    public final void reloadIfStale() {
        RealmResults<ListingFavRelRealm> rels = ListingRepository.getInstance().getFavourites(AppBase.getInstance2().getLoginUserId());

        // Reload only when no adapter matches the stored favourites count
        if ((phlAdapter == null || phlAdapter.getItemCount() != rels.size())
                && (mysAdapter == null || mysAdapter.getItemCount() != rels.size())
                && (sgpAdapter == null || sgpAdapter.getItemCount() != rels.size())
                && !resumed) {
            populateAdapter();
        }
    }

    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Once unregistered, bus events posted while the screen is paused are not delivered to
            // it.
            eventBus.unregister(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        // From now on onResume calls reloadIfStale.
        resumed = false;
        super.onPause();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavListingActionClicked(RequestListingEvent event) {
        fetchBasicForUid(event.getListing_uid());
    }

    /**
     * Finds the row with this uid in the current country's adapter. If it is unloaded and not
     * already pending, it is marked pending and its basic data requested. Any exception during the
     * lookup is caught, and nothing is fetched.
     */
    public final void fetchBasicForUid(String uid) {
        ArrayList<String> uidsToFetch = new ArrayList<>();

        synchronized (loadingListings) {
            synchronized (pendingUids) {
                try {
                    ListingViewItem item = null;
                    if (getCountry().equals("PHL")) {
                        if (phlAdapter != null) {
                            item = phlAdapter.getItem(phlAdapter.findPositionByUid(uid));
                        }
                    } else if (getCountry().equals("MYS")) {
                        if (mysAdapter != null) {
                            item = mysAdapter.getItem(mysAdapter.indexOfListing(uid));
                        }
                    } else {
                        if (sgpAdapter != null) {
                            item = sgpAdapter.getListingAt(sgpAdapter.indexOfListing(uid));
                        }
                    }

                    if (item != null && !item.isLoaded()) {
                        if (loadingListings.get(item.getListingUid() + "") == null && !pendingUids.contains(item.getListingUid() + "")) {
                            uidsToFetch.add(item.getListingUid());
                            pendingUids.add(item.getListingUid() + "");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The request is sent after the pendingUids lock is released but while loadingListings
            // is still held.
            if (uidsToFetch.size() > 0) {
                viewModel.fetchListingBasic(uidsToFetch);
            }
        }
    }

    /**
     * Scans pageSize rows from the first visible position; for example, first visible 3 checks
     * rows 3 to 12. Each unloaded uid that is not already pending goes into one batch request.
     * When the list is empty the layout manager reports -1, so the scan starts there. An exception
     * at one position is caught and the scan moves on.
     */
    public final void fetchBasicForPage(int firstPosVisible) {
        ArrayList<String> uidsToFetch = new ArrayList<>();

        ListingViewItem item;

        synchronized (loadingListings) {
            synchronized (pendingUids) {
                for (int i = 0; i < pageSize; i++) {
                    try {
                        item = null;
                        if (getCountry().equals("PHL")) {
                            if (phlAdapter != null) {
                                item = phlAdapter.getItem(firstPosVisible + i);
                            }
                        } else if (getCountry().equals("MYS")) {
                            if (mysAdapter != null) {
                                item = mysAdapter.getItem(firstPosVisible + i);
                            }
                        } else {
                            if (sgpAdapter != null) {
                                item = sgpAdapter.getListingAt(firstPosVisible + i);
                            }
                        }

                        if (item != null && !item.isLoaded()) {
                            if (loadingListings.get(item.getListingUid() + "") == null && !pendingUids.contains(item.getListingUid() + "")) {
                                uidsToFetch.add(item.getListingUid());
                                pendingUids.add(item.getListingUid() + "");
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (uidsToFetch.size() > 0) {
                    viewModel.fetchListingBasic(uidsToFetch);
                }
            }
        }
    }

    /**
     * Reads the country code from preferences on every call, so a changed setting takes effect at
     * once; SGP is used when it is unset.
     */
    public final String getCountry() {
        String result = AppPreferences.getInstance(this)
                .getString("spk_country");
        if (result == null) {
            result = "SGP";
        }

        return result;
    }
}
