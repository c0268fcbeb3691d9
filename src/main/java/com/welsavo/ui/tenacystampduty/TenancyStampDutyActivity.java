/*
 * Runs a two-step tenancy stamp duty flow in a pager that cannot be swiped: an input page, then a
 * result page that is added when the event bus delivers a step-0 event. Back navigation moves the
 * pager back one page and removes the page it left. When an auth token exists, the entered
 * calculator is sent to the server. If a calculator is already stored locally, its ids are copied
 * and a recalculate request is sent; otherwise a calculate request creates a new one. Each
 * returned calculator is saved to the local calculator store. After an OK result for request 1100,
 * the user's calculators are listed page by page and saved, and the sync runs once every page has
 * been accounted for.
 */
package com.welsavo.ui.tenacystampduty;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.custom.view.CustomViewPager;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorsResponse;
import com.welsavo.ui.AuthActivity;

import api2.StampDutyRemote;

import app.listing.ui.TitledFragmentAdapter;
import app.pin.LoadingDialog;
import app.repository.CalculatorRealmStore;
import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class TenancyStampDutyActivity extends AuthActivity implements View.OnClickListener {
    /**
     * Set only when Google Play is available; each later use checks availability again, so the
     * field stays null otherwise.
     */
    public FirebaseAnalytics analytics;
    public static final String TAG = "TenancyStampDutyActivity";
    public CustomViewPager viewPager;

    public TitledFragmentAdapter titledPagerAdapter;
    /**
     * Registered in onCreate and again in onResume if needed, and unregistered in onPause; it
     * delivers TenancyStampDutyClickEvent to onStepComplete.
     */
    public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    public LoadingDialog loadingDialog;
    /**
     * Set from the step-0 event; syncCalculator may overwrite its _id and _uid before it is sent
     * to the server.
     */
    public SGLandlordStampDutyCalculator calculator;
    /**
     * Collects every network subscription so onDestroy can cancel them all at once.
     */
    public io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Mirrors the pager index through onPageSelected: 0 is the input page and 1 is the result
     * page.
     */
    public int currentStep;

    /**
     * Sent with every server request and analytics event; onCreate replaces it with the stored
     * preference and falls back to "SGP" when that is null.
     */
    public String currentCountryCode = "SGP";

    @Override
    public void onBackPressed() {
        // On the input page, back leaves the activity normally.
        if (currentStep == 0) {
            super.onBackPressed();
        } else {
            DebugLog.logError(TAG, "current child " + currentStep);
            // The fragment is looked up before the pager moves, so the page being left is the one
            // removed. For example, at step 1 the result fragment is taken, the pager moves to
            // index 0, and that fragment is then dropped from the adapter.
            final Fragment childFragment = titledPagerAdapter.getItem(currentStep);

            viewPager.setCurrentItem(currentStep - 1);
            if (childFragment instanceof StampDutyInputFragment) {
                DebugLog.logError(TAG, "removing fragment TenancyStampDutyStep1Fragment");
                titledPagerAdapter.removeFragment(
                        childFragment, StampDutyInputFragment.TAG);
            } else if (childFragment instanceof StampDutyResultFragment) {
                DebugLog.logError(TAG, "removing fragment TenancyStampDutyStep2Fragment");
                titledPagerAdapter.removeFragment(childFragment, StampDutyResultFragment.TAG);
            }
        }
    }

    @Override
    public void onCreate(Bundle
                                    savedInstanceState) {
        // A window feature must be requested before any content is added, so this call comes
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activity_tenancy_stamp_duty);

        currentCountryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (currentCountryCode == null){
            currentCountryCode = "SGP";
        }

        viewPager = (CustomViewPager) findViewById(IdRes.main_view_pager);

        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Tints the navigation arrow with the toolbar icon colour; this relies on
        // setDisplayHomeAsUpEnabled above having given the toolbar a navigation icon.
        toolbar.getNavigationIcon().
                setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon),
                        PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        LinearLayout backButton = (LinearLayout)
                toolbar.findViewById(IdRes.toolbar_action_layout);
        TextView title = (TextView)
                toolbar.findViewById(IdRes.toolbar_title);
        TextView subTitle = (TextView)
                toolbar.findViewById(IdRes.toolbar_subtitle);

        // The toolbar hides its title and shows the reset text as a subtitle; tapping the action
        // layout clears the input form through refreshFirstStep.
        backButton.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(getString(StringRes.reset));

        backButton.setOnClickListener((v) -> onBackClick(v));

        loadingDialog = new
                LoadingDialog(this);
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        // onResume checks isRegistered before registering, so this early registration does not
        // lead to a second one.
        eventBus.register(this);

        StampDutyInputFragment fragment1 =
                StampDutyInputFragment.newInstance();
        // The adapter starts with only the input page; the result page is appended later, in
        // onStepComplete.
        titledPagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager());
        titledPagerAdapter.addFragment(fragment1,
                StampDutyInputFragment.TAG);

        if (viewPager == null) {
            DebugLog.logError(TAG, "main VP is null");
        }
        viewPager.setAdapter(titledPagerAdapter);
        viewPager.setCurrentItem(0);
        titledPagerAdapter.notifyDataSetChanged();
        // Swiping is disabled, so pages change only through setCurrentItem calls in this class.
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The reset subtitle is hidden on the result page and shown on any other page.
                setCurrentStep(i);
                if (getCurrentStep() == 1) {
                    subTitle.setVisibility(View.GONE);
                } else {
                    subTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
    }

    private void onBackClick(View view) {
        refreshFirstStep();
    }

    /**
     * Takes the first fragment known to the fragment manager rather than the adapter's first page,
     * and resets it only if it is the input fragment.
     */
    public final void refreshFirstStep() {
        Fragment childFragment = getSupportFragmentManager().
                getFragments().get(0);
        if (childFragment instanceof StampDutyInputFragment) {
            ((StampDutyInputFragment) childFragment).resetForm();
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");
        // Disposing cancels pending requests, so their response handlers do not run against a
        // destroyed activity.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    private int getCurrentStep() {
        return currentStep;
    }

    private void setCurrentStep(int step) {
        currentStep = step;
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so pager and adapter changes are
     * allowed here. Any exception is printed and swallowed.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepComplete(TenancyStampDutyClickEvent event) {
        try {
            switch (event.getStep()) {
                case 0:
                    calculator = event.getCalculator();
                    // Syncing happens only for a logged-in user, but the result page is shown
                    // either way, without waiting for the sync.
                    if (AppBase.getInstance2().getAuthToken() != null) {
                        syncCalculator();
                    }
                    // Each step-0 event appends a new result page; onBackPressed removes it again
                    // when the user steps back.
                    StampDutyResultFragment step2Fragment = StampDutyResultFragment.newInstance(calculator);
                    titledPagerAdapter.addFragment(step2Fragment, StampDutyResultFragment.TAG);
                    titledPagerAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(1);
                    break;
                case 1:
                    if (event.isRetry()) {
                        // A step-1 event with retry set opens login; any other step-1 event closes
                        // the activity.
                        openLogin(null);
                    } else {
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void syncCalculator() {
        // Dismisses the loader that fetchCalculators shows, because every fetch path that succeeds
        // ends by calling this method.
        hideLoader();

        // If a calculator is already stored, its server _id and _uid are copied onto the entered
        // one so the recalculate request targets that record; with nothing stored, a new record is
        // created.
        SGLandlordStampDutyCalculatorRealm calculatorRealm = CalculatorRealmStore.getInstance().getLandlordStampDutyCalculator();
        if (calculatorRealm != null) {
            calculator.set_id(calculatorRealm.get_id());
            calculator.set_uid(calculatorRealm.get_uid());
            updateCalculator();
        } else {
            createCalculator();
        }
    }

    public final void createCalculator() {
        DebugLog.logError(TAG, TAG + "createSGRentalStampDutyCalculator()");

        // The request runs on the IO scheduler and its result is handled on the main thread; the
        // activity is passed only as a weak reference.
        compositeDisposable.add(
                StampDutyRemote.getInstance().calculateLandlordStampDuty(
                        new WeakReference<>(this),
                        currentCountryCode, calculator,
                        AppBase.getInstance2().getAuthToken()).
                        subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe((response) -> handleCreateResponse(response),
                                (error) -> handleCreateError(error))

        );
    }

    private void handleCreateResponse(
            SGLandlordStampDutyCalculatorResponse
                    calculatorResponse) throws
            Exception {
        if (calculatorResponse.isSuccessful() &&
                calculatorResponse.get_data() != null) {
            if (calculatorResponse.isSuccessful()) {
                if (calculatorResponse.get_data().getSgLandlordStampDutyCalculator() != null) {
                    // The created event is logged only when the local calculator has no positive
                    // id. For example, an id of null or 0 logs the event, while an id of 42 skips
                    // it.
                    if (calculator == null || calculator.get_id() == null
                            || calculator.get_id() <= 0) {
                        // Analytics failures are swallowed so that they cannot stop the save
                        // below.
                        try {
                            Bundle params = new Bundle();
                            params.putString("item_id", "" + calculatorResponse.get_data().getSgLandlordStampDutyCalculator().get_id());
                            params.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
                            params.putString("content_type", "tenancy_stamp_duty");
                            // user_type is added only when both the refreshed user data and its
                            // inner user are present.
                            if (AppBase.getInstance2().refreshUser() != null){
                                if (AppBase.getInstance2().refreshUser().getUser()  != null){
                                    params.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
                                }

                            }
                            params.putString("country_code", currentCountryCode);
                            if (AppHelper.isGooglePlayAvailable(this)) {
                                analytics.logEvent("tenancy_stamp_duty_created", params);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // The calculator returned by the server, not the local one, is saved to the
                    // store as a one-element list.
                    CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(
                            java.util.Collections.singletonList(calculatorResponse.get_data().getSgLandlordStampDutyCalculator()),
                            new CreateDoneCallback(this));
                }
            }
        }
    }

    private void handleCreateError(
            Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "create calculator failed: " + throwable);
        // Failure only logs and shows a toast; nothing retries the request.
        Toast.makeText(this, "Unable to save calculator", Toast.LENGTH_SHORT).show();
    }

    public final void updateCalculator() {
        DebugLog.logError(TAG, TAG + "updateSGRentalStampDutyCalculator()");

        // Works like createCalculator, but calls the recalculate endpoint and routes results to
        // the update handlers.
        compositeDisposable.add(
                StampDutyRemote.getInstance().recalculateLandlordStampDuty(
                        new WeakReference<>(this),
                        currentCountryCode, calculator,
                        AppBase.getInstance2().getAuthToken()).
                        subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe((response) -> handleUpdateResponse(response),
                                (error) -> handleUpdateError(error))

        );
    }

    private void handleUpdateResponse(
            SGLandlordStampDutyCalculatorResponse
                    calculatorResponse) throws Exception {
        if (calculatorResponse.isSuccessful() &&
                calculatorResponse.get_data() != null) {
            if (calculatorResponse.isSuccessful()) {
                if (calculatorResponse.get_data().getSgLandlordStampDutyCalculator() != null) {
                    // Uses the same condition and event name as the create path. Here the ids were
                    // just copied from the stored record, so the event is logged only when that
                    // stored id is null or not positive.
                    if (calculator == null || calculator.get_id() == null
                            || calculator.get_id() <= 0) {
                        try {
                            Bundle params = new Bundle();
                            params.putString("item_id", "" + calculatorResponse.get_data().getSgLandlordStampDutyCalculator().get_id());
                            params.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
                            params.putString("content_type", "tenancy_stamp_duty");
                            if (AppBase.getInstance2().refreshUser() != null){
                                if (AppBase.getInstance2().refreshUser().getUser()  != null){
                                    params.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
                                }

                            }
                            params.putString("country_code", currentCountryCode);
                            if (AppHelper.isGooglePlayAvailable(this)) {
                                analytics.logEvent("tenancy_stamp_duty_created", params);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // Saving here passes UpdateDoneCallback instead of CreateDoneCallback.
                    CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(
                            java.util.Collections.singletonList(calculatorResponse.get_data().getSgLandlordStampDutyCalculator()),
                            new UpdateDoneCallback(this));
                }
            }
        }
    }

    private void handleUpdateError(
            Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "update calculator failed: " + throwable);
        Toast.makeText(this, "Unable to update calculator", Toast.LENGTH_SHORT).show();
    }

    public void showLoader() {
        loadingDialog.show();
    }

    public void hideLoader() {
        loadingDialog.dismissDelayed();
    }

    @Override
    public void onPause() {

        try {
            // The current-activity preference is set to -1 on pause and to 197 on resume. Each
            // write has its own try, so one failure does not skip the steps after it.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Unregistering while paused stops step events from reaching a paused activity;
            // onResume registers again.
            eventBus.unregister(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // EventBus throws if a subscriber registers twice, and onCreate has already registered
            // before the first onResume.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 197);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 197);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so that repeated calls do not add the same items again.
        menu.clear();
        getMenuInflater().inflate(MenuResources.tenancy_stamp_duty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so on the result page it steps back
        // one page instead of finishing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On an OK result for request 1100 the stored calculators are reloaded from the server
            // before syncing.
            case 1100:
                if (resultCode == RESULT_OK) {
                    fetchCalculators();
                }
                break;
        }
    }

    public final void fetchCalculators() {
        // The loader stays up until syncCalculator or handleCalculatorsError dismisses it.
        showLoader();

        // Always asks for page 0 first; the paging math in handleCalculatorsResponse relies on
        // this.
        compositeDisposable.add(
                StampDutyRemote.getInstance().listLandlordStampDuties(
                        new WeakReference<>(this),
                        currentCountryCode, 0, AppBase.getInstance2().getUid(),
                        AppBase.getInstance2().getAuthToken()).
                        subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe((response) -> handleCalculatorsResponse(response),
                                (error) -> handleCalculatorsError(error))

        );
    }

    private void handleCalculatorsResponse(
            SGLandlordStampDutyCalculatorsResponse
                    calculatorsResponse) throws
            Exception {
        // A missing list or an unsuccessful response falls through to the else branch, which still
        // syncs against whatever is already stored.
        if (calculatorsResponse.isSuccessful() &&
                calculatorsResponse.get_data() != null &&
                calculatorsResponse.get_data().getSgLandlordStampDutyCalculators() != null) {
            final ArrayList<Integer> pageIds = new ArrayList<>();
            // Queue the remaining pages when the total exceeds the pages loaded so far
            if ((calculatorsResponse.get_data().getPagNumber() + 1) * calculatorsResponse.get_data().getPagSize() < calculatorsResponse.get_data().getPagTotal()) {
                // Pages are numbered from 0. For example, with size 10 and total 25: index 0 gives
                // 10 < 25 and adds page 1, index 1 gives 20 < 25 and adds page 2, and index 2
                // gives 30 < 25, which ends the loop, leaving [1, 2].
                for (int index = 0; (index + 1) * calculatorsResponse.get_data().getPagSize() < calculatorsResponse.get_data().getPagTotal(); index++) {
                    pageIds.add(index + 1);
                }
                fetchPages(pageIds);
            }

            // When no extra pages were queued, the sync runs after this save completes. Otherwise
            // the completion handler does nothing, and the sync waits until every queued page has
            // been counted. For example, with total 8 and size 10 the list is empty and the sync
            // runs here.
            CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(calculatorsResponse.get_data().getSgLandlordStampDutyCalculators(),
                    () -> finishPagesLoad(pageIds));
        } else {
            // Dismisses the loader before syncing; syncCalculator also dismisses it.
            hideLoader();
            syncCalculator();
        }
    }

    private void finishPagesLoad(ArrayList<Integer> pageIds) {
        if (pageIds.isEmpty()) {
            syncCalculator();
        }
    }

    public final void fetchPages(ArrayList<Integer> pageIds) {
        // All page requests share this list. Each page adds its id once it is handled, whether the
        // request succeeded, returned an unsuccessful response or failed. When the count reaches
        // the number of pages, the sync runs. For pages [1, 2], it runs after the second page is
        // counted.
        final ArrayList<Integer> sucessPageIds = new ArrayList<>();
        for (Integer pageId : pageIds) {
            compositeDisposable.add(
                    StampDutyRemote.getInstance().listLandlordStampDuties(
                            new WeakReference<>(this),
                            currentCountryCode, pageId, AppBase.getInstance2().getUid(),
                            AppBase.getInstance2().getAuthToken()).
                            subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                            subscribe((response) -> handlePageResponse(sucessPageIds, pageId, pageIds, response),
                                    (error) -> handlePageError(sucessPageIds, pageId, pageIds, error))

            );
        }
    }

    private void handlePageResponse(ArrayList<Integer> sucessPageIds, Integer pageId, ArrayList<Integer> pageIds, SGLandlordStampDutyCalculatorsResponse
            calculatorsResponse) throws
            Exception {
        if (calculatorsResponse.isSuccessful() &&
                calculatorsResponse.get_data() != null &&
                calculatorsResponse.get_data().getSgLandlordStampDutyCalculators() != null) {
            CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(calculatorsResponse.get_data().getSgLandlordStampDutyCalculators(),
                    () -> markPageDone(sucessPageIds, pageId, pageIds));
        } else {
            // An unsuccessful page is still counted, so one bad page cannot keep the sync from
            // running.
            synchronized (sucessPageIds) {
                sucessPageIds.add(pageId);
                if (sucessPageIds.size() >= pageIds.size()) {
                    syncCalculator();
                }
            }
        }
    }

    private void markPageDone(ArrayList<Integer> sucessPageIds, Integer pageId, ArrayList<Integer> pageIds) {
        // Holding the lock on the shared list keeps each add and its count check together; this is
        // where a successfully saved page is counted.
        synchronized (sucessPageIds) {
            sucessPageIds.add(pageId);
            if (sucessPageIds.size() >= pageIds.size()) {
                syncCalculator();
            }
        }
    }

    private void handlePageError(ArrayList<Integer> sucessPageIds,
                                 Integer pageId, ArrayList<Integer> pageIds, Throwable error) throws
            Exception {
        synchronized (sucessPageIds) {
            // A failed request is counted just like a success, so the sync still runs once every
            // page has finished.
            sucessPageIds.add(pageId);
            if (sucessPageIds.size() >= pageIds.size()) {
                syncCalculator();
            }
        }
    }

    private void handleCalculatorsError(Throwable error) throws
            Exception {
        // A failed first-page request only dismisses the loader and does not sync, unlike an
        // unsuccessful response.
        hideLoader();
    }

    /**
     * Step-0 events are built with the calculator constructor and step-1 events with the retry
     * constructor; onStepComplete reads only the field that matches the step.
     */
    public static class TenancyStampDutyClickEvent {
        public boolean retry;
        public int step;

        public SGLandlordStampDutyCalculator calculator;

        public SGLandlordStampDutyCalculator getCalculator() {
            return calculator;
        }

        public boolean isRetry() {
            return retry;
        }

        public String tag;

        public int getStep() {
            return step;
        }

        public TenancyStampDutyClickEvent(int step,
                                          SGLandlordStampDutyCalculator landlordStampDutyCalculator,
                                          String tag) {
            this.step = step;
            this.tag = tag;
            this.calculator = landlordStampDutyCalculator;
        }

        /**
         * The calculator stays null here, which is fine because step-1 handling never reads it.
         */
        public TenancyStampDutyClickEvent(int step,
                                          boolean retry,
                                          String tag) {
            this.step = step;
            this.tag = tag;
            this.retry = retry;
        }

        @Override
        public String toString() {
            return "TenancyStampDutyClickEvent{" +
                    "step=" + step +
                    ", tag='" + tag + '\'' +
                    ", landlordStampDutyCalculator=" + calculator +
                    '}';
        }
    }
}
