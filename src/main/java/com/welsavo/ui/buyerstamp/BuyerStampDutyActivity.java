/*
 * Runs a buyer stamp duty flow in a swipe-locked pager that starts with the input form and gains a
 * result page when a step 0 event arrives over EventBus. That step stores the params and, given a
 * token, syncs them: syncCalculator recalculates the locally stored calculator if one exists, else
 * creates one, and saves the reply through CalculatorRealmStore. loadCalculators pulls the user's
 * calculators into the store page by page, then syncs unless the first request fails. params is
 * shared state that create, update and sync all read. Requests run on the io scheduler, reply on
 * the main thread and are disposed in onDestroy.
 */
package com.welsavo.ui.buyerstamp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.custom.view.CustomViewPager;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorsResponse;
import com.welsavo.ui.AuthActivity;

import api2.StampDutyRemote;

import app.listing.ui.TitledFragmentAdapter;
import app.pin.LoadingDialog;
import app.repository.CalculatorRealmStore;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.schedulers.Schedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class BuyerStampDutyActivity extends AuthActivity implements View.OnClickListener {

    public static final String TAG = "BuyerStampDutyActivity";

    /**
     * Swiping is turned off in onCreate; page 0 is the form and page 1, when present, is the
     * result.
     */
    public CustomViewPager            viewPager;
    public TitledFragmentAdapter pagerAdapter;
    public LoadingDialog loadingDialog;

    /**
     * Index of the selected page, kept by the page-change listener; back handling and the Clear
     * visibility read it.
     */
    public int            currentPage    = 0;
    /**
     * Sent with every request; onCreate replaces it with the stored preference when one exists.
     */
    public String         countryCode    = "SGP";
    /**
     * Stays null when Google Play is unavailable; each logEvent call repeats that availability
     * check first.
     */
    public FirebaseAnalytics analytics;
    public CompositeDisposable disposables;
    /**
     * Default bus; registered in onCreate, re-registered in onResume only if needed, and
     * unregistered in onPause.
     */
    public EventBus            eventBus4 = EventBus.getDefault();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, otherwise Android throws,
        // so this precedes super.onCreate and setContentView.
        getWindow().requestFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_buyer_stamp_duty);

        // A missing preference falls back to the default SGP.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).
                getString("spk_country");
        if (countryCode == null)
            countryCode = "SGP";

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        toolbar.getNavigationIcon().setColorFilter(
                ContextCompat.getColor(this, ColorRes.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // Reuses the toolbar action slot as a Clear button: the title is hidden and the whole
        // container takes the click.
        LinearLayout profileContainer = (LinearLayout) toolbar.findViewById(IdRes.layout_toolbar_action);
        TextView tvTitle = ((TextView) toolbar.findViewById(IdRes.tv_toolbar_title));
        TextView tvClear = ((TextView) toolbar.findViewById(IdRes.tv_toolbar_action));
        profileContainer.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
        tvClear.setVisibility(View.VISIBLE);
        tvClear.setText("Clear");
        // Clear resets the form through refreshCurrentFragment.
        profileContainer.setOnClickListener(this::onClearClicked);

        loadingDialog = new LoadingDialog(this);
        disposables = new CompositeDisposable();

        // Registered before the first onResume, which then sees it registered and skips a second
        // register call.
        eventBus4.register(this);

        viewPager = (CustomViewPager) findViewById(IdRes.view_pager);
        // Only the form page is added now; the result page is appended later by step 0 of
        // onStepComplete.
        BuyerStampDutyFragment sellerStampDutyIframe = BuyerStampDutyFragment.newInstance(null);
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(sellerStampDutyIframe, BuyerStampDutyFragment.TAG);
        if (viewPager == null) {
            DebugLog.logError(TAG, "main VP is null");
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // With swiping disabled, pages change only through setCurrentItem in onStepComplete and
        // onBackPressed.
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int i) {
                // Clear is hidden on the result page (index 1) and shown on the form.
                setCurrentPage(i);
                if (getCurrentPage() == 1) {
                    tvClear.setVisibility(View.GONE);
                } else {
                    tvClear.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });

        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    private void onClearClicked(View view) {
        refreshCurrentFragment();
    }

    @Override
    public void onClick(View view) {
        // The id is read but no view is handled here; the Clear container uses its own listener.
        int id = view.getId();
    }

    private int getCurrentPage() {
        return currentPage;
    }

    private void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismissDelayed();
    }

    public final void refreshCurrentFragment() {
        // Takes the first fragment the manager holds, not the selected page, and resets it only if
        // it is the form; at least one fragment must be attached.
        Fragment fragment = getSupportFragmentManager().getFragments().get(0);
        if (fragment instanceof BuyerStampDutyFragment) {
            ((BuyerStampDutyFragment) fragment).resetForm();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        getMenuInflater().inflate(MenuResources.menu_buyer_stamp_duty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves like the back key, so it also steps back from the result
        // page.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK starts a full reload and sync; any other result is
        // left to the superclass.
        if (requestCode == 0xa5 && resultCode == Activity.RESULT_OK) {
            loadCalculators();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: on the result page (1), back selects page 0 and removes the result fragment, so
        // the next step 0 appends a fresh one at index 1.
        if (currentPage == 0) {
            super.onBackPressed();
        } else {
            Fragment frag = pagerAdapter.getItem(currentPage);
            viewPager.setCurrentItem(currentPage - 1);
            if (frag instanceof BuyerStampDutyFragment) {
                pagerAdapter.removeFragment(frag, BuyerStampDutyFragment.TAG);
            } else if (frag instanceof BuyerStampDutyResultFragment) {
                pagerAdapter.removeFragment(frag, BuyerStampDutyResultFragment.TAG);
            }
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");
        // Disposing stops the pending requests from delivering to handlers that touch this
        // activity's views after destroy.
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();
        super.onDestroy();
    }

    // ____________________________________________________________________________________ //
    //
    //
    //      CALCULATE BUYER STAMP DUTY
    //
    //
    // ____________________________________________________________________________________ //

    public final void createCalculator() {
        DebugLog.logError(TAG, "createBuyerStampDutyCalculator");
        // Sends the current params with the auth token, so params must already be set, normally by
        // step 0 of onStepComplete; the reply is handled on the main thread where views can be
        // touched.
        disposables.add(
                StampDutyRemote.getInstance().calculateBuyerStampDuty(
                    new WeakReference<>(this),
                    this.countryCode,
                    params,
                    AppBase.getInstance2().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                r -> this.onCreateResponse(r),
                e -> onCreateError(e)));
    }

    private void onCreateResponse(SGBuyerStampDutyCalculatorResponse response) throws Exception {
        DebugLog.logError(TAG, response.toString());

        // Three outcomes: unsuccessful shows the "Unable to obtain data" snackbar, successful
        // without a calculator shows the generic error, otherwise analytics may be logged and the
        // calculator is stored.
        if (response.isSuccessful()) {
            if (response.isSuccessful() && response.get_data().getSgBuyerStampDutyCalculator() != null) {

                // Analytics fire only for a new calculator, one whose params carried no id or a
                // non-positive id.
                if (params.get_id() == null || params.get_id() <= 0) {
                    // Any exception while building or logging the event is printed and dropped so
                    // the save below still runs.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, response
                                .get_data()
                                .getSgBuyerStampDutyCalculator()
                                .get_id() + "");
                        bundle.putString("user_id", AppBase.getInstance2().
                                getUserId() + "");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "buyer_stamp_duty");
                        // user_type is added only when a refreshed user and its user object are
                        // both present.
                        if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                            bundle.putString("user_type", AppBase.getInstance2().refreshUser().getUser().getUserType() + "");
                        bundle.putString("country_code", countryCode);
                        if(AppHelper.isGooglePlayAvailable(this)){
                            analytics.logEvent("buyer_stamp_duty_created", bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Stores the single returned calculator so the next syncCalculator finds it and
                // updates instead of creating; the callback does nothing on completion.
                CalculatorRealmStore
                        .getInstance()
                        .saveBuyerStampDutyCalculators(
                                java.util.Collections.singletonList(response.get_data().getSgBuyerStampDutyCalculator()),
                                new BuyerStampDutyActivity$CreateCallback(this));

            } else {
                SnackbarUtils.showSnackbar(
                        viewPager.getRootView(),
                        "An error has occurred. Please try again.",
                        null,
                        Snackbar.LENGTH_SHORT);
            }
        } else {
            SnackbarUtils.showSnackbar(viewPager.getRootView(),
                "Unable to obtain data. Please try again.",
                null,
                Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Request failures show a snackbar; no retry follows.
     */
    public void onCreateError(Throwable error) throws Exception {
        SnackbarUtils.showSnackbar(viewPager.getRootView(),
            "Unable to obtain data. Please try again.",
            null,
            Snackbar.LENGTH_SHORT);
    }

    public final void updateCalculator() {
        DebugLog.logError(TAG, "updateSGBuyerStampDutyCalculator");

        // Same request flow as createCalculator but through the recalculate call; syncCalculator
        // has already copied the stored id and uid into params.
        disposables.add(
                StampDutyRemote.getInstance().recalculateBuyerStampDuty(
                new WeakReference<>(this),
                this.countryCode,
                params,
                AppBase.getInstance2().getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            r -> this.onUpdateResponse(r),
            e -> onUpdateError(e)));
    }

    private void onUpdateResponse(SGBuyerStampDutyCalculatorResponse response) throws Exception {
        DebugLog.logError(TAG, response.toString());

        // Mirrors onCreateResponse, including the creation event name, but saves with
        // UpdateCallback.
        if (response.isSuccessful()) {
            if (response.isSuccessful() && response.get_data().getSgBuyerStampDutyCalculator() != null) {

                // Because updateCalculator is reached only through syncCalculator, this branch
                // runs only when the stored calculator's id was null or not positive.
                if (params.get_id() == null || params.get_id() <= 0) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, response
                                .get_data()
                                .getSgBuyerStampDutyCalculator()
                                .get_id() + "");
                        bundle.putString("user_id", AppBase.getInstance2().
                                getUserId() + "");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "buyer_stamp_duty");
                        if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                            bundle.putString("user_type", AppBase.getInstance2().refreshUser().getUser().getUserType() + "");
                        bundle.putString("country_code", countryCode);
                        if(AppHelper.isGooglePlayAvailable(this)){
                            analytics.logEvent("buyer_stamp_duty_created", bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                CalculatorRealmStore
                        .getInstance()
                        .saveBuyerStampDutyCalculators(
                                java.util.Collections.singletonList(response.get_data().getSgBuyerStampDutyCalculator()),
                                new BuyerStampDutyActivity$UpdateCallback(this));

            } else {
                SnackbarUtils.showSnackbar(
                        viewPager.getRootView(),
                        "An error has occurred. Please try again.",
                        null,
                        Snackbar.LENGTH_SHORT);
            }
        } else {
            SnackbarUtils.showSnackbar(viewPager.getRootView(),
                "Unable to obtain data. Please try again.",
                null,
                Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Request failures show the same snackbar as a failed create; no retry follows.
     */
    public void onUpdateError(Throwable t) throws Exception {
        onCreateError(t);
    }

    // ____________________________________________________________________________________ //
    //
    //
    //      SYNC CALCULATOR WITH SERVER
    //
    //
    // ____________________________________________________________________________________ //

    public final void loadCalculators() {
        // The dialog is later hidden by onCalculatorsError, by a failed first page, or inside
        // syncCalculator.
        showLoading();
        // Requests page 0 of this user's calculators for the current country.
        disposables.add(
                StampDutyRemote.getInstance().listBuyerStampDuties(
                    new WeakReference<>(this),
                    this.countryCode, 0,
                    AppBase.getInstance2().getUid(),
                    AppBase.getInstance2().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                r -> this.onCalculatorsResponse(r),
                e -> this.onCalculatorsError(e)));
    }

    private void onCalculatorsResponse(SGBuyerStampDutyCalculatorsResponse response) throws Exception {
        // A failed or empty reply skips the store and syncs straight away from what is already
        // stored.
        if (response.isSuccessful() && response.get_data() != null
                && response.get_data().getSgBuyerStampDutyCalculators() != null) {
            ArrayList<Integer> pages = new ArrayList<>();
            // collect the numbers of the pages that follow the first one
            if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1)
                    < response.get_data().getPagTotal()) {
                // Example: size 10, number 0, total 35 passes the check since 10 < 35; the loop
                // adds 1, 2, 3 and stops at 4 because 40 >= 35, giving pages [1, 2, 3]. With total
                // 10 the check fails and pages stays empty.
                int page = 0;
                while (true) {
                    int pageSize = response.get_data().getPagSize();
                    page++;
                    if (pageSize * page >= response.get_data().getPagTotal()) {
                        break;
                    }
                    pages.add(page);
                }
                // The remaining pages are requested now, without waiting for the first page's save
                // below.
                loadRemainingPages(pages);
            }
            // When pages is empty this save's callback syncs; otherwise the last remaining page to
            // finish does.
            CalculatorRealmStore
                    .getInstance()
                    .saveBuyerStampDutyCalculators(
                            response.get_data().getSgBuyerStampDutyCalculators(),
                            () -> onFirstPageSaved(pages));
        } else {
            hideLoading();
            syncCalculator();
        }
    }

    /**
     * A failed first request only hides the dialog; no sync follows.
     */
    private void onCalculatorsError(Throwable error) throws Exception {
        hideLoading();
    }

    private void onFirstPageSaved(ArrayList<Integer> pages) {
        if (pages.isEmpty()) {
            syncCalculator();
        }
    }

    public final void loadRemainingPages(ArrayList<Integer> pages) {
        // Shared by every request started here, it counts finished pages, whether saved, rejected
        // or failed; the one that brings the count to pages.size() runs syncCalculator.
        ArrayList<Integer> loadedPages = new ArrayList<>();
        // Each request's handlers capture their own page number, so each outcome records the right
        // page.
        for (Integer page : pages) {
            disposables.add(
                    StampDutyRemote.getInstance().listBuyerStampDuties(
                        new WeakReference<>(this),
                        this.countryCode, page,
                        AppBase.getInstance2().getUid(),
                        AppBase.getInstance2().getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                    r -> this.onPageResponse(loadedPages, page, pages, r),
                    e -> this.onPageError(loadedPages, page, pages, e)));
        }
    }

    private void onPageResponse(ArrayList<Integer> loadedPages, Integer page, ArrayList<Integer> pages,
                                SGBuyerStampDutyCalculatorsResponse response) throws Exception {
        if (response.isSuccessful() && response.get_data() != null
                && response.get_data().getSgBuyerStampDutyCalculators() != null) {
            CalculatorRealmStore
                    .getInstance()
                    .saveBuyerStampDutyCalculators(
                            response.get_data().getSgBuyerStampDutyCalculators(),
                            () -> onPageSaved(loadedPages, page, pages));
        } else {
            // A rejected page still counts as finished so the sync is not held back.
            synchronized (loadedPages) {
                loadedPages.add(page);
                if (loadedPages.size() >= pages.size()) {
                    syncCalculator();
                }
            }
        }
    }

    private void onPageError(ArrayList<Integer> loadedPages, Integer page, ArrayList<Integer> pages,
                             Throwable error) throws Exception {
        // Errors count as finished too; the lock keeps this count consistent with the store
        // callbacks, whose thread is not set here.
        synchronized (loadedPages) {
            loadedPages.add(page);
            if (loadedPages.size() >= pages.size()) {
                syncCalculator();
            }
        }
    }

    private void onPageSaved(ArrayList<Integer> loadedPages, Integer page, ArrayList<Integer> pages) {
        // Example: with pages [1, 2, 3], whichever page records itself third, in any order, brings
        // the size to 3 and runs the sync.
        synchronized (loadedPages) {
            loadedPages.add(page);
            if (loadedPages.size() >= pages.size()) {
                syncCalculator();
            }
        }
    }

    /**
     * Chooses between update and create from the locally stored calculator, and writes into
     * params, so params must already be set.
     */
    public final void syncCalculator() {
        // Hidden first, since the create or update that follows does not show the dialog.
        hideLoading();
        SGBuyerStampDutyCalculatorRealm calculatorRealm = CalculatorRealmStore
                .getInstance()
                .getBuyerStampDutyCalculator();
        if (calculatorRealm != null) {
            // Copying the stored id and uid makes the recalculate request refer to the stored
            // calculator.
            params.set_id(calculatorRealm.get_id());
            params.set_uid(calculatorRealm.get_uid());

            updateCalculator();
        } else {
            createCalculator();
        }
    }




    // ____________________________________________________________________________________ //
    //
    //
    //      EVENT BUS FOR FRAGMENT/ACTIVITY COMMUNICATION
    //
    //
    // ____________________________________________________________________________________ //

    public SGBuyerStampDutyCalculatorParams params;

    /**
     * Marks no activity as current and stops event delivery, so events posted while paused don't
     * reach this activity.
     */
    @Override
    public void onPause() {
        try {
            AppPreferences
                    .getInstance(getApplicationContext())
                    .putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            eventBus4.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The check avoids registering twice after onCreate, which EventBus rejects.
            if (!eventBus4.isRegistered(this)) {
                eventBus4.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Records this screen's code as both current and last activity; onPause resets only the
        // current one to -1.
        try {
            AppPreferences
                    .getInstance(getApplicationContext())
                    .putInt("spk_curr_activity",
                    194);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences
                    .getInstance(getApplicationContext())
                    .putInt("spk_last_activity",
                    194);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Delivered on the main thread, so the pager and views can be changed here; any exception is
     * printed and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepComplete(StepEvent stepEvent) {
        try {
            switch (stepEvent.getStep()) {
                case 0:
                    // Stored before syncing, since create and update read params.
                    params = stepEvent.getParams();
                    // Without a token the server sync is skipped, but the result page still opens.
                    if (AppBase.getInstance2().getToken() != null) {
                        DebugLog.logError(TAG, "updateSGBuyerStampDutyCalculator() -- from onStepComplete");
                        syncCalculator();
                    }
                    BuyerStampDutyResultFragment buyerStampDutyResultFragment = BuyerStampDutyResultFragment
                            .newInstance(stepEvent.getParams());
                    // Appended as page 1 and selected; onBackPressed removes it again.
                    pagerAdapter.addFragment(buyerStampDutyResultFragment, BuyerStampDutyResultFragment.TAG);
                    pagerAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(1);
                    break;

                case 1:
                    // Step 1 either opens the login sheet or closes the screen.
                    if (stepEvent.getShouldOpenLogin())
                        showAuthBottomSheet(null);
                    else
                        finish();

                    break;

                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Event read by onStepComplete: step 0 carries the form params, step 1 a login choice.
     */
    public static class StepEvent {

        /**
         * Params form; shouldOpenLogin stays false.
         */
        public StepEvent(int step, SGBuyerStampDutyCalculatorParams params, String tag) {
            this.step = step;
            this.tag = tag;
            this.params = params;
        }

        /**
         * Login form; params stays null.
         */
        public StepEvent(int step, boolean shouldOpenLogin, String tag) {
            this.step = step;
            this.tag = tag;
            this.shouldOpenLogin = shouldOpenLogin;
        }

        public int step;
        public SGBuyerStampDutyCalculatorParams params;
        public String tag;
        public boolean shouldOpenLogin;

        public SGBuyerStampDutyCalculatorParams getParams() {
            return params;
        }

        public int getStep() {
            return step;
        }

        public boolean getShouldOpenLogin() {
            return shouldOpenLogin;
        }

        @Override
        public String toString() {
            return "SellerStampDutyClickEvent{"
                   + "step="
                   + step
                   + ", tag='"
                   + tag
                   + '\''
                   + ", shouldOpenLogin="
                   + shouldOpenLogin
                   + '}';
        }
    }

}
