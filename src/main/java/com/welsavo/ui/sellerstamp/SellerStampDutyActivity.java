/*
 * Runs the seller stamp duty calculator as a two-page pager with swiping turned off. The form page
 * posts a StepEvent on the default EventBus, and the handler keeps the calculator, appends a
 * summary page and moves to it. For a signed-in user the result goes to the server as an update
 * when the local store already holds a record, or as a create otherwise. A successful reply is
 * saved back to the store. After a successful login, the user's records are listed and stored
 * before that sync runs, and every RxJava call shares one CompositeDisposable that onDestroy
 * disposes.
 */
package com.welsavo.ui.sellerstamp;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welsavo.custom.view.CustomViewPager;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorsResponse;
import com.welsavo.ui.AuthActivity;

import api2.StampDutyRemote;

import app.listing.ui.TitledFragmentAdapter;
import app.pin.LoadingDialog;
import app.repository.CalculatorRealmStore;
import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Host of the seller stamp duty flow, shaped like TenancyStampDutyActivity: page 0 is
 * StampDutyCalculatorFragment, page 1 the StampDutySummaryFragment that a step 0 StepEvent adds.
 * A signed-in user's result is synced to the server and stored locally.
 */
public class SellerStampDutyActivity extends AuthActivity {
    public static final String TAG = "SellerStampDutyActivity";
    public CustomViewPager viewPager;
    public TitledFragmentAdapter titledPagerAdapter;
    public EventBus eventBus = EventBus.getDefault();
    public LoadingDialog loadingDialog;
    public SGSellerStampDutyCalculator calculator;
    public CompositeDisposable compositeDisposable;
    /**
     * Mirrors the selected pager index and is only written by the page change listener, so it
     * starts at 0 on the form page.
     */
    public int currentStep;
    /**
     * Default used until onCreate reads the stored country preference, and kept when that
     * preference is null.
     */
    public String currentCountryCode = "SGP";

    @Override
    public void onBackPressed() {
        // On the form page the normal back handling applies; on any later page back moves one page
        // left instead.
        if (currentStep == 0) {
            super.onBackPressed();
        } else {
            // The current page is taken before moving back, then removed if it is the summary, so
            // the adapter holds only the form again before a later result adds a new summary.
            final Fragment childFragment = titledPagerAdapter.getItem(currentStep);
            viewPager.setCurrentItem(currentStep - 1);
            if (childFragment instanceof StampDutySummaryFragment) {
                titledPagerAdapter.removeFragment(childFragment, StampDutySummaryFragment.TAG);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, so this comes ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_seller_stamp_duty);

        currentCountryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (currentCountryCode == null) {
            currentCountryCode = "SGP";
        }

        viewPager = (CustomViewPager) findViewById(IdRes.main_view_pager);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        LinearLayout resetButton = (LinearLayout) toolbar.findViewById(IdRes.toolbar_action_layout);
        TextView title = (TextView) toolbar.findViewById(IdRes.toolbar_title);
        TextView subTitle = (TextView) toolbar.findViewById(IdRes.toolbar_subtitle);
        // The subtitle carries the reset label; the page listener hides it on the summary page.
        resetButton.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(getString(StringRes.reset));
        resetButton.setOnClickListener(v -> resetForm());

        loadingDialog = new LoadingDialog(this);
        compositeDisposable = new CompositeDisposable();
        // onResume checks isRegistered before registering, because EventBus rejects registering
        // the same subscriber twice.
        eventBus.register(this);

        titledPagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager());
        titledPagerAdapter.addFragment(StampDutyCalculatorFragment.newInstance(), StampDutyCalculatorFragment.TAG);
        viewPager.setAdapter(titledPagerAdapter);
        viewPager.setCurrentItem(0);
        // With swiping off, pages change only through setCurrentItem calls in this class.
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                currentStep = i;
                // The reset action belongs to the form page only.
                subTitle.setVisibility(i == 1 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /** Clears the form when it is the first page. */
    public final void resetForm() {
        // Always takes page 0, so the form is cleared whichever page is showing.
        Fragment childFragment = titledPagerAdapter.getItem(0);
        if (childFragment instanceof StampDutyCalculatorFragment) {
            ((StampDutyCalculatorFragment) childFragment).resetForm();
        }
    }

    @Override
    public void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            // Disposing cancels pending network calls so their callbacks do not run after the
            // activity is gone.
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        try {
            // Events are not delivered while paused; an exception here is printed so that pausing
            // still completes.
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * MAIN delivery lets the handler change the adapter and pager directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepComplete(StepEvent event) {
        switch (event.getStep()) {
            case 0:
                // Kept in a field because a sync after a later login reuses this same result.
                calculator = event.getCalculator();
                // Without a token nothing is sent; the summary is still shown and can start a
                // login.
                if (AppBase.getInstance2().getAuthToken() != null) {
                    syncCalculator();
                }
                // The sync runs in the background, so the summary appears without waiting for the
                // server.
                titledPagerAdapter.addFragment(StampDutySummaryFragment.newInstance(calculator), StampDutySummaryFragment.TAG);
                titledPagerAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(1);
                break;
            case 1:
                // true comes from the summary's login dialog, false from a signed-in proceed.
                if (event.isRetry()) {
                    openLogin(null);
                } else {
                    finish();
                }
                break;
        }
    }

    /** Updates the stored calculator's server record when there is one, else creates a record. */
    public final void syncCalculator() {
        // Dismisses the loader that fetchCalculators shows, since both its success and failure
        // paths end here.
        hideLoader();
        SGSellerStampDutyCalculatorRealm calculatorRealm = CalculatorRealmStore.getInstance().getSellerStampDutyCalculator();
        if (calculatorRealm != null) {
            // Copying the stored id and uid makes the server treat the call as an update of that
            // record rather than a new one.
            calculator.set_id(calculatorRealm.get_id());
            calculator.set_uid(calculatorRealm.get_uid());
            compositeDisposable.add(StampDutyRemote.getInstance().recalculateSellerStampDuty(
                    new WeakReference<>(this), currentCountryCode, calculator, AppBase.getInstance2().getAuthToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> storeCalculator(response), error -> {
                        DebugLog.logError(TAG, "update failed");
                        Toast.makeText(this, "Unable to update calculator", Toast.LENGTH_SHORT).show();
                    }));
        } else {
            // With no stored record this is a create; storeCalculator then saves the reply so the
            // next sync takes the update branch.
            compositeDisposable.add(StampDutyRemote.getInstance().calculateSellerStampDuty(
                    new WeakReference<>(this), currentCountryCode, calculator, AppBase.getInstance2().getAuthToken())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> storeCalculator(response), error -> {
                        DebugLog.logError(TAG, "create failed");
                        Toast.makeText(this, "Unable to save calculator", Toast.LENGTH_SHORT).show();
                    }));
        }
    }

    /** The server's copy is stored, so the next sync updates it instead of creating another. */
    private void storeCalculator(SGSellerStampDutyCalculatorResponse response) {
        // Anything short of a successful reply with a nested calculator saves nothing and shows
        // nothing to the user.
        if (response.isSuccessful() && response.get_data() != null
                && response.get_data().getSgSellerStampDutyCalculator() != null) {
            ArrayList<SGSellerStampDutyCalculator> calculators = new ArrayList<>();
            calculators.add(response.get_data().getSgSellerStampDutyCalculator());
            CalculatorRealmStore.getInstance().saveSellerStampDutyCalculators(calculators);
        }
    }

    /**
     * Shown only by fetchCalculators; syncCalculator dismisses it.
     */
    public void showLoader() {
        loadingDialog.show();
    }

    public void hideLoader() {
        loadingDialog.dismissDelayed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow follows the same page-back rules as the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login (1100) the user's stored calculators are loaded before the result syncs.
        if (requestCode == 1100 && resultCode == RESULT_OK) {
            fetchCalculators();
        }
    }

    public final void fetchCalculators() {
        showLoader();
        // Lists the records for the signed-in uid so the store knows whether an update or a create
        // is needed.
        compositeDisposable.add(StampDutyRemote.getInstance().listSellerStampDuties(
                new WeakReference<>(this), currentCountryCode, 0, AppBase.getInstance2().getUid(),
                AppBase.getInstance2().getAuthToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCalculators(response), error -> syncCalculator()));
    }

    private void handleCalculators(SGSellerStampDutyCalculatorsResponse response) {
        if (response.isSuccessful() && response.get_data() != null
                && response.get_data().getSgSellerStampDutyCalculators() != null) {
            // The sync waits for the save callback so its store lookup sees the listed records,
            // for example turning a would-be create into an update of the user's existing record.
            CalculatorRealmStore.getInstance().saveSellerStampDutyCalculators(
                    response.get_data().getSgSellerStampDutyCalculators(), () -> syncCalculator());
        } else {
            // An empty or failed listing skips the store and syncs at once.
            syncCalculator();
        }
    }

    /**
     * Step 0 carries the calculated result, step 1 only the retry (login) flag. tag names the
     * posting fragment.
     */
    public static class StepEvent {
        public int step;
        public boolean retry;
        public SGSellerStampDutyCalculator calculator;
        public String tag;

        /**
         * Step 0 constructor, which leaves retry false.
         */
        public StepEvent(int step, SGSellerStampDutyCalculator calculator, String tag) {
            this.step = step;
            this.calculator = calculator;
            this.tag = tag;
        }

        /**
         * Step 1 constructor, which leaves calculator null; onStepComplete only reads retry for
         * this step.
         */
        public StepEvent(int step, boolean retry, String tag) {
            this.step = step;
            this.retry = retry;
            this.tag = tag;
        }

        public int getStep() {
            return step;
        }

        public boolean isRetry() {
            return retry;
        }

        public SGSellerStampDutyCalculator getCalculator() {
            return calculator;
        }
    }
}
