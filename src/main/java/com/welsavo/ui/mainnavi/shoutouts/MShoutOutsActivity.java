/*
 * Shows the logged-in user's own shout outs for one country code and lets the user post, edit,
 * repost, suspend or remove them. A load first empties the local ShoutOutStore and fetches the
 * first page from ShoutOutApi. From that page's size, number and total it works out which further
 * pages to request and merges those requests. Each page is saved into the store, and once every
 * requested page is saved, populateView rebuilds the list from the store. Row actions arrive as
 * ShoutOutActionEvent on the EventBus, which is registered only between onResume and onPause.
 * Results from the post, edit and details screens return through onActivityResult with request
 * codes 139, 140 and 147, and each of these can start a fresh load.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.welsavo.models.eventbus.ShoutOutActionEvent;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.models.responses.ShoutOutsMineResponse;
import com.welsavo.models.view.ShoutoutViewItem;
import com.welsavo.ui.AuthActivity;

import api2.ShoutOutApi;

import app.callback2.UniformSpacingDecoration;
import app.listing.ui.ShoutoutAdapter;
import app.pin.LoadingDialog;
import app.repository.ShoutOutStore;
import app.repository.UserRealmHelper;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.ShoutoutTypeSheetDialog;
import dialog.MessageDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

public class MShoutOutsActivity extends AuthActivity {


    public static final String TAG = MShoutOutsActivity.class.getSimpleName();

    //VIEWS
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public RelativeLayout emptyLayout;
    public LottieAnimationView emptyAnimation;
    public TextView emptyText;
    public Toolbar toolbar;
    public CardView postCard;

    public LoadingDialog loadingHelper;

    public ShoutoutAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    //EVENT BUS
    public EventBus eventBus = EventBus.getDefault();


    /**
     * Built from the stored UserRealm for the login user id; buildViewItems reads its name and
     * photo, and showPostOptions reads its flags and user type.
     */
    public User user;


    /**
     * Rebuilt on every populateView call from the local store, holding only entries not marked
     * deleted.
     */
    public ArrayList<ShoutOut> shoutOuts;
    public View anchorView;
    /**
     * Country the list and all API calls are scoped to; onCreate overwrites it from the
     * "spk_country" preference and falls back to "SGP" when the preference is missing.
     */
    public String countryCode = "SGP";
    /**
     * Country JSON objects keyed by their "code" field, handed to
     * AppHelper.buildShoutOutDescription when row summary text is built.
     */
    public HashMap<String, JSONObject> countryJsonMap = new HashMap<>();
    /**
     * Set by loadShoutOuts and cleared by every path that ends a load (empty page, error,
     * exception, all pages saved), so repeated calls and pull-to-refresh do nothing while a load
     * runs.
     */
    public boolean isLoading = false;
    /**
     * Holds the paging subscription; it is cleared at the start of each load and disposed in
     * onDestroy.
     */
    public CompositeDisposable disposables;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activity_my_shoutouts);

        disposables = new CompositeDisposable();

        this.countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        // The login id is turned into a string for the lookup; if no record exists, user stays
        // null and the activity is finished.
        UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, "" + AppBase.getInstance2().getLoginUserId());
        if (userRealm != null) {
            user = ModelMapper.toUser(userRealm);
        }


        if (user == null) {
            // finish() does not return from onCreate, so the view setup below still runs.
            finish();
        }


        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(
                ContextCompat.getColor(this, ColorRes.fount_list),
                PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        this.swipeRefreshLayout = findViewById(IdRes.swipe_refresh_layout);
        this.anchorView = findViewById(IdRes.root_layout);
        this.recyclerView = findViewById(IdRes.recycler_view);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        this.emptyLayout = findViewById(IdRes.empty_layout);
        this.emptyAnimation = findViewById(IdRes.empty_animation);
        this.emptyText = findViewById(IdRes.empty_text);
        this.postCard = findViewById(IdRes.post_card);

        loadingHelper = new LoadingDialog(this);

        // load up all the countries and stash them inside a map
        try {
            // Each bad entry is caught inside the loop so the others are still stored; if the file
            // itself cannot be read, the map is left empty.
            countryJsonMap = new HashMap<>();
            JSONArray countriesJsonArray = JsonFileStore.loadCountries(getApplicationContext()).getJSONArray("countries");
            if (countriesJsonArray != null) {
                for (int i = 0; i < countriesJsonArray.length(); i++) {
                    try {
                        JSONObject countriesJsonObject = countriesJsonArray.getJSONObject(i);
                        countryJsonMap.put(countriesJsonObject.getString("code"), countriesJsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        postCard.setOnClickListener(this::onPostCardClick);


        emptyText.setOnClickListener(this::onEmptyTextClick);

        swipeRefreshLayout.setColorSchemeResources(
                ColorRes.refresh_color_first,
                ColorRes.refresh_color_second,
                ColorRes.refresh_color_third);

        swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        // The spinner is shown before anything is fetched; the load starts 200 ms later on the
        // main thread, and the load's end paths turn the spinner off.
        swipeRefreshLayout.setRefreshing(true);

        new Handler().postDelayed(this::delayedLoad, 200);
    }

    private void delayedLoad() {
        loadShoutOuts();
    }

    @Override
    public void onDestroy() {
        // Stops pending page callbacks from reaching the views after the activity is gone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        try {
            // Current-activity marker is reset to -1 while paused; "spk_last_activity" keeps the
            // value written in onResume.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity",-1);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // While paused, ShoutOutActionEvent posts are not delivered here; the isRegistered
            // checks keep repeated pause and resume cycles from registering twice.
            if(eventBus.isRegistered(this)){
                eventBus.unregister(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The same value 138 is written to both the current and the last activity preference
            // keys.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity",138);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity",138);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if(!eventBus.isRegistered(this)){
                eventBus.register(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void onPostCardClick(View view) {
        showPostOptions();
    }

    private void onEmptyTextClick(View view) {
        showPostOptions();
    }

    private void onRefreshRequested() {
        // A pull-to-refresh during a running load is ignored; the running load turns the spinner
        // off when it ends.
        if (isLoading) {
            return;
        }

        loadShoutOuts();
    }


    /**
     * Maps each ShoutOut to a row model carrying the owner's name and photo, a summary, an expired
     * flag and a view type. Any exception stops the loop and the rows built so far are returned;
     * for example, a null user fails on the first row and gives an empty list.
     */
    public final ArrayList<ShoutoutViewItem> buildViewItems(ArrayList<ShoutOut> shoutOuts) {
        ArrayList<ShoutoutViewItem> data = new ArrayList<>();

        try {
            Date date = Calendar.getInstance().getTime();
            long dateNow = date.getTime();

            for (ShoutOut so : shoutOuts) {
                ShoutoutViewItem model = new ShoutoutViewItem();
                model.setShoutOut(so);
                model.setOwner_id(AppBase.getInstance2().getLoginUserId());
                model.setOwnerProfileName(user.getFirstName());
                model.setOwnerProfileUrl(user.getProfileUrl());
                model.setSummaryText(AppHelper.buildShoutOutDescription(this, so, countryJsonMap));
                // Expiry compares epoch milliseconds; for example, expiredAt 1000 with now at 2000
                // marks the row expired.
                boolean expired = so.getExpiredAt() < dateNow ? true : false;
                model.setExpired(expired);

                // View type 8 for "PHL", 4 for "MYS", and 2 for every other code, including a null
                // one.
                if (so.getCountryCode() != null && so.getCountryCode().equals("PHL")) {
                    model.setShoutoutViewType(8);
                } else if (so.getCountryCode() != null && so.getCountryCode().equals("MYS")) {
                    model.setShoutoutViewType(4);
                } else {
                    model.setShoutoutViewType(2);
                }
                data.add(model);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }

    public final void showList() {
        this.emptyLayout.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        postCard.setVisibility(View.VISIBLE);
    }

    /**
     * Reads only the local store and never the network, so any change must already be saved there
     * before this call to show up.
     */
    public final void populateView() {
        this.shoutOuts = new ArrayList<>();

        RealmResults<ShoutOutRealm> shoutout_list = null;
        try {
            // Rows are filtered by login user id and countryCode, sorted newest createdAt first,
            // with ties ordered by later expiredAt first; a store failure leaves the result null
            // and leads to the empty state.
            shoutout_list = ShoutOutStore.getInstance().findSorted(
                    AppBase.getInstance2().getLoginUserId(),
                    countryCode,
                    new String[]{"createdAt", "expiredAt"},
                    new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
        }catch (Exception e){
            e.printStackTrace();
        }

        if (shoutout_list != null) {

            for (ShoutOutRealm shoutOutRealm : shoutout_list) {
                try {
                    ShoutOut shoutOut = ModelMapper.toShoutOut(shoutOutRealm);
                    // Every stored row is logged, including the deleted ones that are skipped
                    // next.
                    DebugLog.logError(TAG, "populateView - Shout out " + shoutOut);
                    // Deleted rows stay in the store but are left out; for example, 3 stored rows
                    // with 1 deleted give 2 list rows.
                    if (!shoutOutRealm.isDeleted()) {
                        this.shoutOuts.add(shoutOut);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if (this.shoutOuts.size() == 0) {
            showEmptyState();
        } else {
            showList();
        }

        ArrayList<ShoutoutViewItem> data = buildViewItems(shoutOuts);

        // A new adapter replaces the old rows on each call rather than updating them in place.
        adapter = new ShoutoutAdapter(this, data, AppBase.getInstance2().getLoginUserId());
        this.recyclerView.setAdapter(adapter);

        // remove the previously added item decoration
        if (this.recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }

        recyclerView.addItemDecoration(new UniformSpacingDecoration(
                getResources().getDimensionPixelSize(DimenRes.list_horizontal_margin),
                0,
                getResources().getDimensionPixelSize(DimenRes.list_horizontal_margin),
                getResources().getDimensionPixelSize(DimenRes.list_bottom_margin)));
    }

    /**
     * Guarded by isLoading and cancels any earlier subscription. The two lists are shared by the
     * asynchronous steps: the first gathers every page number requested, and the second gets one
     * entry per page saved. The store is emptied before fetching, so the rebuilt list holds only
     * what this fetch saves.
     */
    public final void loadShoutOuts() {
        if (isLoading) {
            return;
        }

        isLoading = true;
        disposables.clear();

        final ArrayList pageNumbers = new ArrayList<>();
        final ArrayList mergedPages = new ArrayList<>();

        ShoutOutStore.getInstance().deleteAllAsync(() -> {
            loadAllPages(pageNumbers, mergedPages);
        });
    }

    /**
     * Requests page 0 first, then flatMap expands that response into a merged stream of all needed
     * pages. Network work runs on the io scheduler and results arrive on the main thread. Each
     * emitted page goes to onShoutOutsPageLoaded, and an error from any page ends the stream in
     * onLoadError.
     */
    private void loadAllPages(final ArrayList pageNumbers, ArrayList mergedPages) {
        disposables.add(ShoutOutApi.getInstance().getMyShoutOuts(new WeakReference<>(this), countryCode, 0, 0L, true, AppBase.getInstance2().getToken())
                .flatMap(response -> {
                    return mergePageResponses(pageNumbers, response);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The lists are passed as (mergedPages, pageNumbers), so inside
                    // onShoutOutsPageLoaded and onAllPagesMerged the first parameter is the
                    // saved-pages list and the second is the requested page numbers.
                    onShoutOutsPageLoaded(mergedPages, pageNumbers, response);
                }, e -> {
                    onLoadError(e);
                }));
    }

    /**
     * Ends the load and rebuilds from the store, which loadShoutOuts emptied before the request,
     * so only pages saved before the failure appear, or else the empty state.
     */
    private void onLoadError(Throwable e) throws Exception {
        Toast.makeText(this, getResources().getString(StringRes.shoutouts_load_failed), Toast.LENGTH_SHORT).show();
        isLoading = false;
        swipeRefreshLayout.setRefreshing(false);
        populateView();
    }

    /**
     * A page without data ends the load at once. Otherwise its shout outs are saved asynchronously
     * tagged with countryCode, its page number is added to the first list, and the save callback
     * checks whether every requested page is done. An exception ends the load the same way as a
     * page without data.
     */
    private void onShoutOutsPageLoaded(ArrayList pageNumbers, ArrayList mergedPages, ShoutOutsMineResponse response) throws Exception{
        try {

        if (response == null || response.get_data() == null || response.get_data().getShoutouts() == null) {
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            populateView();
        } else {
            DebugLog.logError(TAG, "getAllMyShoutOuts - page returned " + response.get_data().getPagNumber());

            ShoutOutStore.getInstance().saveShoutOutsAsync(
                    response.get_data().getShoutouts(),
                    countryCode,
                    () -> {
                        onAllPagesMerged(pageNumbers, mergedPages);
                    }
            );

            // Locks the same list that onAllPagesMerged locks, so the add and the completion check
            // do not interleave.
            synchronized (pageNumbers) {
                pageNumbers.add(response.get_data().getPagNumber());
            }
        }
        }catch (Exception e){
            e.printStackTrace();
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
            populateView();

        }
    }


    /**
     * The load ends when the count of saved pages reaches the count of requested ones; for
     * example, with pages [0,1,2] requested, only the third save callback rebuilds the view, and
     * the earlier callbacks do nothing.
     */
    private void onAllPagesMerged(ArrayList pageNumbers, ArrayList mergedPages) {
        synchronized (pageNumbers) {
            if (pageNumbers.size() >= mergedPages.size()) {
                isLoading = false;
                swipeRefreshLayout.setRefreshing(false);
                populateView();
            }
        }
    }

    /**
     * Runs inside flatMap on the io thread. It records the first page's number and, if more items
     * exist, records every further page number and builds one request for each page other than the
     * first. It returns a merge of the first response, re-emitted through Observable.just, and
     * those requests.
     */
    private ObservableSource<ShoutOutsMineResponse> mergePageResponses(ArrayList pageNumbers, ShoutOutsMineResponse response) throws Exception {
        ArrayList list = new ArrayList<>();
        int pageNumberToFetch = response.get_data().getPagNumber();

        list.add(Observable.just(response));
        // Added before the success check, so an unsuccessful first response still counts as one
        // requested page and is the only one emitted.
        pageNumbers.add(pageNumberToFetch);

        DebugLog.logError(TAG, "loadMShoutouts - page returned " +  response.get_data().getPagNumber()  + " pageSize " + response.get_data().getPagSize() + " pagtotal " + response.get_data().getPagTotal());

        if (response.isSuccessful()) {
            // check if the entire result set is in the returned page
            if ((response.get_data().getPagSize()) * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                // seems like we need to get all the next page too
                pageNumberToFetch++;
                // Continuing the example: 10 < 25 adds page 1, 20 < 25 adds page 2, and 30 stops,
                // leaving [0,1,2]. With a total of 20, 10 < 20 adds page 1, and 20 < 20 fails,
                // leaving [0,1].
                while (response.get_data().getPagSize() * pageNumberToFetch < response.get_data().getPagTotal()) {
                    pageNumbers.add(pageNumberToFetch);
                    DebugLog.logError(TAG, "loadMShoutouts - need to get more page " +  pageNumberToFetch  + " expected " +  response.get_data().getPagSize() * (pageNumberToFetch + 1)+ " pagtotal " + response.get_data().getPagTotal() );
                    pageNumberToFetch++;
                }

                // Every recorded page except the one already returned gets its own request; each
                // Integer is unboxed for the comparison.
                for (Integer i: (ArrayList<Integer>) pageNumbers) {

                    if (response.get_data().getPagNumber() != i) {
                        DebugLog.logError(TAG, "loadMShoutouts - merging observable " + i + " expected " +  response.get_data().getPagSize() * pageNumberToFetch + " pagtotal " + response.get_data().getPagTotal());
                        list.add(ShoutOutApi.getInstance().getMyShoutOuts(new WeakReference<>(this), countryCode, i, 0L, true, AppBase.getInstance2().getToken()));
                    }
                }
            }
        }
        // Pages are emitted in arrival order, not page order, which is why completion is counted
        // instead of waiting for the last page number.
        return Observable.merge(list);

    }


    /**
     * Users whose flags have bit 4 set get a helpline message and no sheet. Everyone else gets a
     * bottom sheet whose mode depends on user type, and both of its options open
     * PostShoutoutActivity with request code 139.
     */
    public final void showPostOptions() {
        if (user != null && (user.getFlags() & 4) > 0) {
            String helpline = null;
            try {
                // The helpline file is chosen by country: "PHL", "MYS", or the default file for
                // any other code. A read failure leaves helpline null, and the fallback literal
                // below is used.
                if (countryCode != null && countryCode.equals("PHL")) {
                    JSONObject jsonObject = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_ph.json");
                    helpline = jsonObject.getJSONObject("misc").getString("helpline_formatted");
                } else if (countryCode != null && countryCode.equals("MYS")) {
                    JSONObject jsonObject = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_my.json");
                    helpline = jsonObject.getJSONObject("misc").getString("helpline_formatted");
                } else {
                    JSONObject jsonObject = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links.json");
                    helpline = jsonObject.getJSONObject("misc").getString("helpline_formatted");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (helpline == null) {
                helpline = "5550 0100";
            }

            showErrorDialog(this.getResources().getString(StringRes.account_restricted_call_helpline, helpline), null);

            // Returning here keeps the sheet from opening for a restricted user.
            return;
        }

        ShoutoutTypeSheetDialog bottomSheetDialog = new ShoutoutTypeSheetDialog();
        ArrayList<Integer> shoutout_post_options = new ArrayList<>();

        // Mode 2 for user types 3 and 4; mode 1 for all other types and for a null user.
        if (user != null && (user.getUserType() == 4 || user.getUserType() == 3)) {
            bottomSheetDialog.setMode(2);
        } else {
            bottomSheetDialog.setMode(1);
        }


        bottomSheetDialog.setListener(new ShoutoutTypeSheetDialog.ActionListener() {
            @Override
            public void onDismissed() {

            }

            @Override
            public void onFirstClicked() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The payload reads the "spk_country" preference directly rather than the
                    // countryCode field, so it does not get the "SGP" fallback.
                    jsonObject.put("countryCode", AppPreferences.getInstance(MShoutOutsActivity.this).getString("spk_country"));
                    jsonObject.put("shoutout_type", "for_rental");
                    jsonObject.put("source", "my_shoutouts");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppBase.getInstance2().trackEvent("post_shoutout_type_select", jsonObject, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);
                AppBase.getInstance2().trackEvent("post_shoutout_rental", jsonObject, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);

                Intent intent = new Intent(MShoutOutsActivity.this, PostShoutoutActivity.class);
                // The first option sends type 2 (tracked as for_rental) and the second sends type
                // 1 (for_buying); the result returns to onActivityResult case 139.
                intent.putExtra("intent_xtra_shout_out_type", 2);
                intent.putExtra("intent_request_code", 139);
                startActivityForResult(intent, 139);
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onSecondClicked() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("countryCode", AppPreferences.getInstance(MShoutOutsActivity.this).getString("spk_country"));
                    jsonObject.put("shoutout_type", "for_buying");
                    jsonObject.put("source", "my_shoutouts");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppBase.getInstance2().trackEvent("post_shoutout_type_select", jsonObject, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);
                AppBase.getInstance2().trackEvent("post_shoutout_buying", jsonObject, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);

                Intent intent = new Intent(MShoutOutsActivity.this, PostShoutoutActivity.class);
                intent.putExtra("intent_xtra_shout_out_type", 1);
                intent.putExtra("intent_request_code", 139);
                startActivityForResult(intent, 139);
                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.show(getSupportFragmentManager(), bottomSheetDialog.getTag());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", "my_shoutouts");
            jsonObject.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The popup event is tracked after every time the sheet is shown.
        AppBase.getInstance2().trackEvent("post_shoutout_popup", jsonObject, AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);
    }

    /**
     * Hides the list and post card and plays the animation at 0.85 speed. The empty text fades in
     * after a 1000 ms offset and opens post options when tapped. If the fade animation fails to
     * load, the text's visibility is left unchanged.
     */
    public final void showEmptyState() {
        postCard.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        emptyAnimation.setVisibility(View.VISIBLE );
        emptyAnimation.setSpeed(0.85f);
        emptyAnimation.playAnimation();

        try {
            Animation animFadeIn = AnimationUtils.loadAnimation(this, AnimRes.fade_in);
            animFadeIn.setStartOffset(1000);
            emptyText.startAnimation(animFadeIn);
            emptyText.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Codes 139 (post) and 140 (edit) reload only on RESULT_OK and show a posted or
            // updated message.
            switch (requestCode) {
                case 139:
                    if (resultCode == RESULT_OK) {
                        SnackbarUtils.showSnackbar(anchorView, getString(StringRes.shoutout_posted), null, -1);
                        swipeRefreshLayout.setRefreshing(true);
                        loadShoutOuts();
                    }
                    break;
                case 140:
                    if (resultCode == RESULT_OK) {
                        SnackbarUtils.showSnackbar(anchorView, getString(StringRes.shoutout_updated), null, -1);
                        swipeRefreshLayout.setRefreshing(true);
                        loadShoutOuts();
                    }
                    break;
                case 147:

                    // The details screen reports what it did through an action flag: 4 shows the
                    // deleted message and reloads, 3 and 5 reload silently, and a missing intent
                    // or any other flag does nothing.
                    int acton = -1;

                    if (data != null) {
                        acton = data.getIntExtra("intent_xtra_crud_action_flag", -1);
                    }

                    if (acton == 4) {
                        SnackbarUtils.showSnackbar(anchorView, getString(StringRes.shoutout_deleted), null, -1);
                        swipeRefreshLayout.setRefreshing(true);
                        loadShoutOuts();
                    } else if (acton == 3) {
                        swipeRefreshLayout.setRefreshing(true);
                        loadShoutOuts();
                    }
                    else if (acton == 5) {
                        swipeRefreshLayout.setRefreshing(true);
                        loadShoutOuts();
                    }


                    break;
            }
        }catch (Exception e){
        }

        // Handling errors are swallowed, so the superclass is still called for every result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Dispatches row actions by type: 1 opens details (147), 2 opens the edit screen (140), 4
     * reposts at once, 3 asks before calling deleteShoutOut, and 5 asks before calling
     * repostShoutOut. Any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoutOutActionEvent(ShoutOutActionEvent event) {

        try {
            switch (event.getActionType()) {
                case 1:
                    Intent intent = new Intent(MShoutOutsActivity.this, ShoutoutDetailsActivity.class);
                    intent.putExtra("intent_xtra_shout_out_id", event.getTarget().get_uid());
                    intent.putExtra("intent_xtra_shout_out", event.getTarget());
                    startActivityForResult(intent, 147);
                    break;
                case 2:
                    Intent intentEdit = new Intent(MShoutOutsActivity.this, PostShoutoutActivity.class);
                    intentEdit.putExtra("intent_xtra_shout_out_id", event.getTarget().get_uid());
                    intentEdit.putExtra("intent_xtra_shout_out", event.getTarget());
                    intentEdit.putExtra("intent_request_code", 140);
                    startActivityForResult(intentEdit, 140);
                    break;
                case 4:
                    loadingHelper.show();
                    // Reposts without a confirmation dialog; the result is handled by
                    // onRemoveResult.
                    ShoutOutApi.getInstance().repostShoutOut(new WeakReference<>(this),
                            countryCode,
                            event.getTarget().get_uid(),
                            AppBase.getInstance2().getToken(),
                            TAG, (ShoutOutResponse response, String error) -> onRemoveResult(response,error));
                    break;
                case 3:
                    MessageDialog messageDialog2 = new MessageDialog()
                            .setTitle(getString(StringRes.suspend_shoutout_title))
                            .setContent(getString(StringRes.suspend_shoutout_message))
                            .setPositive(getString(StringRes.confirm), (Dialog dialog)->{
                                onSuspendConfirmed(event, dialog);
                            })
                            .setNegative(getString(StringRes.cancel), (Dialog dialog)->{
                                dismissSuspendDialog(dialog);
                            });

                    messageDialog2.show(getSupportFragmentManager(), messageDialog2.getTag());
                    break;
                case 5:
                    MessageDialog messageDialog = new MessageDialog()
                            .setTitle(getString(StringRes.remove_shoutout_title))
                            .setContent(getString(StringRes.remove_shoutout_message))
                            .setPositive(getString(StringRes.confirm), (Dialog dialog) -> {
                                onRemoveConfirmed(event, dialog);
                            })
                            .setNegative(getString(StringRes.cancel), (Dialog dialog) -> {
                                dismissRemoveDialog(dialog);
                            });

                    messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private static void dismissSuspendDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Shows the loading dialog and sends the delete request; the confirm dialog is closed right
     * away without waiting for the response.
     */
    private void onSuspendConfirmed(ShoutOutActionEvent event, Dialog dialog) {
        loadingHelper.show();
        ShoutOutApi.getInstance().deleteShoutOut(
                new WeakReference<>(this),
                countryCode,
                event.getTarget().get_uid(),
                AppBase.getInstance2().getToken(),
                TAG,
                (ShoutOutResponse response, String error2) -> onSuspendResult(response, error2));
        dialog.dismiss();
    }

    /**
     * The loading dialog is dismissed first, so a null response, which throws on isSuccessful and
     * is caught, still hides it. Success only rebuilds from the local store without a fetch.
     */
    private void onSuspendResult(ShoutOutResponse response, String error2) {
        try{
            loadingHelper.dismissDelayed();
            if(response.isSuccessful()){
                SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.shoutout_deleted), null, -1);
                populateView();
            }
            else{
                SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.something_went_wrong), null, -1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void dismissRemoveDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Unlike the suspend path, the dialog is closed before the request is sent.
     */
    private void onRemoveConfirmed(ShoutOutActionEvent event, Dialog dialog) {

        dialog.dismiss();
        loadingHelper.show();
        ShoutOutApi.getInstance().repostShoutOut(new WeakReference<>(this),
                countryCode,
                event.getTarget().get_uid(),
                AppBase.getInstance2().getToken(),
                TAG, (ShoutOutResponse response, String error) -> onRemoveConfirmedResult(response,error));
    }

    /**
     * Handles the direct repost from action type 4. The status 0xFFFFFF84 is the int -124 and gets
     * the repost-rejected message, while other failures get a generic message.
     */
    private void onRemoveResult(ShoutOutResponse response, String error2) {
        try{
            loadingHelper.dismissDelayed();
            if(response.isSuccessful()){
                SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.shoutout_reposted), null, -1);
                populateView();
            }
            else{
                if (response.get_statusCode() == 0xFFFFFF84) {
                    SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.shoutout_repost_rejected), null, -1);
                } else {
                    SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.something_went_wrong), null, -1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Result of the confirmed path for action type 5, handled the same way: success rebuilds from
     * the local store, status -124 shows the rejected message, and other failures show the generic
     * one.
     */
    private void onRemoveConfirmedResult(ShoutOutResponse response, String error2) {
        try{
            loadingHelper.dismissDelayed();
            if(response.isSuccessful()){
                SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.shoutout_reposted), null, -1);
                populateView();
            }
            else{
                 if (response.get_statusCode() == 0xFFFFFF84) {
                    SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.shoutout_repost_rejected), null, -1);
                } else {
                    SnackbarUtils.showSnackbar(anchorView, getResources().getString(StringRes.something_went_wrong), null, -1);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
