/*
 * Shows the signed-in user's expired listings for the stored country, lets the user select some,
 * and reposts each selected one. For each uid, repostAll fetches the listing from ListingApi off
 * the main thread. A usable response deletes the local copy, then RepostResponseCallback stores
 * the returned listing and RepostDoneCallback updates the batch. A bad response or an error moves
 * the uid into failedIds instead. pendingIds and failedIds are shared with those callbacks through
 * static getters and are always locked pending-first. Closing the screen, by back or after a fully
 * successful batch, first rebuilds local expiry trackers through cleanExpiredListings.
 */
package com.welsavo.ui.telrevex;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavo.models.realm.ListingExpiryTrackerRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;

import api2.ListingApi;

import app.callback2.VerticalEdgeSpacingDecoration;
import app.listing.ui.RepostListingsAdapter;
import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import go.CompletionCallback;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import app.featureflag.FeatureFlags;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

/**
 * Also reacts to app bar scrolling, switching between the collapsing-toolbar title and the header
 * title.
 */
@SuppressWarnings("deprecation")
public class RepostListingsActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {

    public static final String TAG = RepostListingsActivity.class.getSimpleName();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView repostButton;
    public CardView cardView;
    public View anchorView;
    public CollapsingToolbarLayout collapsingToolbar;

    public Set<String> listingUids;
    public ArrayList<ListingViewItem> listings;
    public RepostListingsAdapter listingAdapter;
    public VerticalEdgeSpacingDecoration spacingDecoration;
    public TextView collapsedTitle;

    /**
     * Resolved from Koin when the activity is constructed, and passed to each adapter the screen
     * creates.
     */
    public final FeatureFlags settings = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();

    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Records whether collapsedTitle was last faded in, so each fade runs once per crossing of the
     * halfway point instead of on every offset callback.
     */
    public boolean titleShown = true;

    public LoadingDialog loadingOverlay;
    /**
     * Both lists stay null until repostAll runs, and each run replaces them with new lists.
     */
    public ArrayList<String> pendingIds;
    public ArrayList<String> failedIds;

    private void finishWithTransition() {
        finish();
        overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    /**
     * Bound to the toolbar action labelled with the select-all string; the full data-set refresh
     * redraws every row.
     */
    private void onRefreshClick(View view) {
        listingAdapter.selectAll();
        listingAdapter.notifyDataSetChanged();
    }

    /**
     * The repost button takes the inactive colour when the adapter returns no selection, null or
     * empty, and the active colour otherwise.
     */
    private void onSelectionChanged(ListingViewItem item, boolean selected) {
        if (listingAdapter.getSelectedUids() == null || listingAdapter.getSelectedUids().size() == 0) {
            repostButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(RepostListingsActivity.this, ColorRes.repostInactive));
        } else {
            repostButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(RepostListingsActivity.this, ColorRes.repostActive));
        }
    }

    private void onRepostClick(View view) {
        repostAll();
    }

    /**
     * These getters return the live field objects, so RepostDoneCallback synchronizes on the same
     * monitors this activity locks.
     */
    public static LoadingDialog getLoadingOverlay(RepostListingsActivity repostListingsActivity) {
        return repostListingsActivity.loadingOverlay;
    }

    public static ArrayList<String> getPendingIds(RepostListingsActivity repostListingsActivity) {
        return repostListingsActivity.pendingIds;
    }

    public static ArrayList<String> getFailedIds(RepostListingsActivity repostListingsActivity) {
        return repostListingsActivity.failedIds;
    }

    /**
     * Success needs a non-null, successful response with data and a listing. In that case the uid
     * stays pending until RepostDoneCallback removes it after the delete and insert. Anything else
     * counts as a failure for this uid.
     */
    private void onRepostResponse(String uid, ListingResponse response) throws Exception {
        DebugLog.logError(TAG, "Repost Listing response " + response);
        if (response != null && response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {
            DebugLog.logError(TAG, "Reposted Listing " + response);

            // Deletes the local listing by the uid carried in the response, not the requested uid;
            // the completion then inserts the returned listing.
            ListingRepository.getInstance().deleteListingAsync(null, response.get_data().getListing().get_uid(), new RepostResponseCallback(this, response, uid));
        } else {
            try {
                synchronized (pendingIds) {
                    synchronized (failedIds) {
                        pendingIds.remove(uid);

                        failedIds.add(uid);

                        // Only the last request to finish reports here. Example: three selected,
                        // one fails first; pending drops to 2 and nothing shows yet, and if a
                        // success finishes last this block never runs.
                        if (pendingIds.size() == 0) {
                            loadingOverlay.dismissDelayed();

                            SnackbarUtils.showSnackbar(anchorView, getString(StringRes.repostFailed), null, -1);

                            // Reloads from local storage so the list shows what remains after the
                            // batch.
                            loadListings();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same bookkeeping as a failed response, used when the request itself errors.
     */
    private void onRepostError(String uid, Throwable error) throws Exception {
        try {
            synchronized (pendingIds) {
                synchronized (failedIds) {
                    pendingIds.remove(uid);

                    failedIds.add(uid);

                    if (pendingIds.size() == 0) {
                        loadingOverlay.dismissDelayed();

                        SnackbarUtils.showSnackbar(anchorView, getString(StringRes.repostFailed), null, -1);

                        loadListings();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activityRepostListings);

        toolbar = (Toolbar) findViewById(IdRes.repostToolbar);
        disposables = new io.reactivex.disposables.CompositeDisposable();

        setSupportActionBar(toolbar);
        // The bar title is blank because the collapsing toolbar and the header title carry the
        // screen title, driven by onCollapseProgress.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        int iconResId = ResourceIds.home_up_indicator;
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(this, iconResId);
        // Tints the up arrow with the toolbar icon colour; SRC_ATOP keeps the drawable's shape and
        // replaces its colour.
        drawable.setColorFilter(
                androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon),
                PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(drawable);

        LinearLayout cta = (LinearLayout) toolbar.findViewById(IdRes.toolbarAction);
        TextView t1 = (TextView) toolbar.findViewById(IdRes.toolbarActionSubtext);
        TextView t2 = (TextView) toolbar.findViewById(IdRes.toolbarActionText);

        // The toolbar action shows only its main text and acts as the select-all control.
        cta.setVisibility(View.VISIBLE);
        t1.setVisibility(View.GONE);
        t2.setVisibility(View.VISIBLE);
        t2.setText(getString(StringRes.selectAll));
        cta.setOnClickListener(this::onRefreshClick);

        loadingOverlay = new LoadingDialog(this);

        listings = new ArrayList<>();
        listingUids = new HashSet<>();
        recyclerView = findViewById(IdRes.repostRecycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with empty collections; loadListings, called from onResume, replaces this adapter
        // with a filled one.
        listingAdapter = new RepostListingsAdapter(this, listings, listingUids, settings,
                this::onSelectionChanged);
        recyclerView.setAdapter(listingAdapter);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes.repostCollapsingToolbar);
        AppBarLayout appbarLayout = (AppBarLayout) findViewById(IdRes.repostAppBar);

        appbarLayout.addOnOffsetChangedListener(this);
        anchorView = findViewById(IdRes.repostContainer);
        collapsedTitle = (TextView) findViewById(IdRes.repostHeaderTitle);
        emptyView = findViewById(IdRes.repostEmptyText);
        cardView = findViewById(IdRes.repostCard);
        repostButton = findViewById(IdRes.repostButton);

        // The card takes the repost click; repostButton is only recoloured when the selection
        // changes.
        cardView.setOnClickListener(this::onRepostClick);
    }

    @Override
    public void onDestroy() {
        // Disposing cancels in-flight repost requests, so their handlers do not run against a
        // destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Up navigation goes through onBackPressed, so it also updates expiry trackers before
            // finishing.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each preference write has its own try, so a failure in one still lets the other write
        // and the list load run.
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 195);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 195);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reloads on every resume so the list matches local storage each time the screen returns.
        loadListings();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Only the current-screen key is reset on pause; spk_last_activity keeps the value
            // written in onResume.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds trackers for expired, unflagged listings and collects the uids of listings not yet
     * expired, then picks one repository call. The callback goes to that call, or is invoked
     * directly when no call applies or an exception occurs. Example: with expired A (flags 4) and
     * unexpired B, B's tracker is deleted, then A's is inserted, then the callback runs.
     */
    public void cleanExpiredListings(CompletionCallback callback) {
        try {
            RealmResults<ListingRealm> listingsFromRealm =
                    ListingRepository.getInstance().getUserListings(null, AppBase.getInstance().getLoginUserId());

            // One timestamp for the whole pass, so every listing is compared against the same
            // instant.
            long now = new Date().getTime();
            RealmList<ListingExpiryTrackerRealm> realmList = new RealmList<>();

            ArrayList<String> toRemove = new ArrayList<>();
            for (ListingRealm realm : listingsFromRealm) {
                try {
                    // Expired listings without flag bits 1, 2 and 8 get an expiry tracker
                    if ((realm.getFlags() & 1) == 0
                            && (realm.getFlags() & 2) == 0
                            && (realm.getFlags() & 8) == 0
                            && now > realm.getExpiredAt()) {
                        ListingExpiryTrackerRealm expiryTracker = new ListingExpiryTrackerRealm();

                        expiryTracker.setListingId(realm.getId());
                        expiryTracker.setListingUid(realm.getUid());
                        expiryTracker.setExpiredAt(realm.getExpiredAt());
                        expiryTracker.setShowPromptAt(now);

                        realmList.add(expiryTracker);
                    } else {
                        // An expired listing carrying flag 1, 2 or 8 lands in neither group, so
                        // its tracker is left untouched.
                        if (realm.getExpiredAt() > now) {
                            toRemove.add(realm.getUid());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The insert starts only from the delete's completion, so the two writes run in order
            // and the callback comes after both.
            if (realmList.size() > 0 && toRemove.size() > 0) {
                ListingRepository.getInstance().deleteExpiryTrackersAsync(toRemove.toArray(new String[toRemove.size()]), () -> saveExpiryTrackers(realmList, callback));
                return;
            } else if (realmList.size() > 0) {
                ListingRepository.getInstance().insertExpiryTrackersAsync(realmList, callback);
                return;
            } else if (toRemove.size() > 0) {
                ListingRepository.getInstance().deleteExpiryTrackersAsync(toRemove.toArray(new String[toRemove.size()]), callback);
                return;
            } else if (listingsFromRealm.size() == 0) {
                ListingRepository.getInstance().clearExpiryTrackers(callback);
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when listings exist but none needs a tracker change, or when building the lists
        // threw.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * Second half of the delete-then-insert path in cleanExpiredListings.
     */
    public static void saveExpiryTrackers(RealmList<ListingExpiryTrackerRealm> realmList,
                                          CompletionCallback callback) {
        ListingRepository.getInstance().insertExpiryTrackersAsync(realmList, callback);
    }

    @Override
    public void onBackPressed() {
        // super is not called; the screen finishes through finishWithTransition only once the
        // tracker update calls back.
        cleanExpiredListings(this::finishWithTransition);
    }

    /**
     * Does nothing when no listing is selected. Otherwise it clears earlier subscriptions, starts
     * fresh pending and failed lists, shows the overlay, and fires one request per selected uid.
     */
    public final void repostAll() {
        try {
            if (listingAdapter.getSelectedUids() != null && listingAdapter.getSelectedUids().size() > 0) {
                disposables.clear();

                pendingIds = new ArrayList<>();
                failedIds = new ArrayList<>();

                loadingOverlay.show();

                // Falls back to SGP when no country preference is stored.
                String country = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");

                Set<String> uids = listingAdapter.getSelectedUids();

                for (String uid : uids) {
                    synchronized (pendingIds) {
                        // The uid is recorded as pending before its request is subscribed, so no
                        // handler can remove it before it is added.
                        pendingIds.add(uid);

                        // The request runs on the io scheduler, both handlers run on the main
                        // thread, and the activity is passed only through a WeakReference.
                        disposables.add(ListingApi.getInstance()
                                .getListingFull(new WeakReference<>(this), country != null ? country : "SGP", uid, AppBase.getInstance().getToken())
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe((response) -> onRepostResponse(uid, response), (error) -> onRepostError(uid, error)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the list for the signed-in user and the stored country, using the same flag and
     * expiry test as cleanExpiredListings. Example: an expired listing with flags 4 is shown,
     * while flags 3 or a future expiry is skipped. A failed query leaves the list empty and shows
     * emptyView.
     */
    public final void loadListings() {
        try {
            listings = new ArrayList<>();
            listingUids = new HashSet<>();

            RealmResults<ListingRealm> realmResultsList = null;
            try {
                realmResultsList = ListingRepository.getInstance()
                        .getUserListingsByCountry(AppBase.getInstance().getLoginUserId(),
                                AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (realmResultsList != null) {
                long now = new Date().getTime();

                for (ListingRealm realm : realmResultsList) {
                    try {
                        if ((realm.getFlags() & 1) == 0 &&
                                (realm.getFlags() & 2) == 0 &&
                                (realm.getFlags() & 8) == 0
                                && now > realm.getExpiredAt()) {

                            listings.add(ModelMapper.toListingViewItem(ModelMapper.toListingWithDetails(realm),
                                    true, false));

                            listingUids.add(realm.getUid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // A new adapter replaces the old one because listings and listingUids now point to new
            // objects.
            listingAdapter = new RepostListingsAdapter(this,
                    listings,
                    listingUids,
                    settings,
                    this::onItemSelectionChanged);

            // Removing the old decoration first stops spacing from piling up on each reload; the
            // new one is sized to the current item count.
            if (spacingDecoration != null) {
                recyclerView.removeItemDecoration(spacingDecoration);
            }

            recyclerView.setAdapter(listingAdapter);

            spacingDecoration = new VerticalEdgeSpacingDecoration(0, 0,
                    getResources().getDimensionPixelSize(DimenRes.listItemSpacing), listings.size());

            recyclerView.addItemDecoration(spacingDecoration);

            listingAdapter.notifyDataSetChanged();

            if (listings.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // progress runs from 0 when expanded to 1 when fully collapsed. Example: a range of 400
        // with offset -100 gives 0.25, and offset -400 gives 1. A zero range with zero offset
        // gives NaN, which fails both checks below and hides the header title.
        int scrollRange = appBarLayout.getTotalScrollRange();
        int abs = Math.abs(verticalOffset);
        float progress = (float) abs / (float) scrollRange;
        onCollapseProgress(progress);
    }

    public final void onCollapseProgress(float progress) {

        // The collapsing-toolbar title shows only at exactly full collapse.
        if (progress == 1) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(getString(StringRes.repostTitle));
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        // Below halfway the header title fades in; from halfway on it fades out.
        if (progress < 0.5f) {
            if (!titleShown) {
                fadeView(collapsedTitle, 200, 0, View.VISIBLE, null);
                titleShown = true;
            }
        } else {
            if (titleShown) {
                fadeView(collapsedTitle, 200, 0, View.INVISIBLE, null);
                titleShown = false;
            }
        }
    }


    /**
     * endVisibility only picks the fade direction and is never applied to the view; setFillAfter
     * keeps the final alpha after the animation ends.
     */
    public static void fadeView(View view, long duration, int delay, int endVisibility,
                                Animation.AnimationListener listener) {
        Animation animation = null;
        if (endVisibility == View.VISIBLE) {
            animation = new AlphaAnimation(0F, 1F);
        } else {
            animation = new AlphaAnimation(1F, 0F);
        }

        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);

        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        view.startAnimation(animation);
    }

    /**
     * Selection callback for adapters built by loadListings, with the same colour rule as
     * onSelectionChanged.
     */
    private void onItemSelectionChanged(ListingViewItem item, boolean selected) {

        if (listingAdapter.getSelectedUids() == null || listingAdapter.getSelectedUids().size() == 0) {
            repostButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(RepostListingsActivity.this, ColorRes.repostInactive));
        } else {
            repostButton.setBackgroundColor(androidx.core.content.ContextCompat.getColor(RepostListingsActivity.this, ColorRes.repostActive));
        }
    }
}
