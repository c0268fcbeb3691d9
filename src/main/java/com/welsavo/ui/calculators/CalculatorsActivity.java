/*
 * Shows the signed-in user's saved affordability and stamp-duty calculators as a list and keeps
 * that list in step with the server. On first resume, on pull-to-refresh and on one activity
 * result, refresh clears each calculator type's local store, fetches page 0 from the remote API,
 * fetches any remaining pages in parallel, and saves every page locally. Each finished type sets
 * one bit in loadedMask, and markLoaded rebuilds the adapter from local storage once the
 * affordability, seller, buyer and landlord bits are all set. Deletes go through a confirmation
 * dialog and a remote request built from the stored record's ids, then end in another refresh.
 * Scrolling the collapsing app bar fades the header texts and moves the title into the toolbar
 * when the bar is fully collapsed.
 */
package com.welsavo.ui.calculators;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculatorUpsertParams;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.realm.CashProceeds2CalRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGAffordabilityCalculatorResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorsResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorsResponse;
import com.welsavo.models.responses.SGCashProceedResponse;
import com.welsavo.models.responses.SGCashProceeds2Response;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorsResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorsResponse;
import com.welsavo.models.view.CalculatorViewItem;
import com.welsavo.ui.AuthActivity;

import api2.CalculatorApi;
import api2.CashProceedsCalculatorManager;
import api2.StampDutyRemote;

import app.repository.CalculatorRealmRepository;
import app.repository.CalculatorRealmStore;

import go.CompletionCallback;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.ui.CalculatorsAdapter;

import dialog.MessageDialog;

import app.pin.LoadingDialog;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Registers itself as the app bar's offset listener in onCreate, so every scroll of the collapsing
 * header calls onOffsetChanged and, through it, updateTitleVisibility.
 */
public class CalculatorsActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Log tag for this screen; it is also passed along with the affordability and cash proceeds
     * delete requests.
     */
    public static final String TAG8 = "CalculatorsActivity";
    /**
     * Filled by each buildCalculatorItems call, together with the seller, buyer and landlord
     * fields below, and null when no record of that type is stored. onDeleteConfirmed reads the
     * ids of these records, so they reflect the list as it was last built.
     */
    public AffordabilityUserCalRealm affordabilityCalRealm;
    public CashProceeds2CalRealm cashProceedsCalRealm;
    public SGBuyerStampDutyCalculatorRealm buyerStampDutyCalRealm;
    public SGSellerStampDutyCalculatorRealm sellerStampDutyCalRealm;
    public SGLandlordStampDutyCalculatorRealm landlordStampDutyCalRealm;
    public int flags = 0;

    /**
     * Holds every network subscription started by this screen, so onDestroy can dispose them all
     * at once and no callback touches the views afterwards.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public RecyclerView recyclerView;
    public CalculatorsAdapter adapter;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Guards onResume so the automatic reload runs once per activity instance and not on every
     * return to the screen.
     */
    public boolean hasLoaded = false;
    /**
     * Bitmask of calculator types whose fetch has finished in the current round; refresh resets it
     * to 0 and markLoaded ORs one flag into it per finished type.
     */
    public int loadedMask = 0;

    /**
     * The flags are distinct powers of two, so each type owns one bit of loadedMask. Example:
     * after affordability, seller and buyer finish the mask is 1|4|8 = 13, and landlord's 16
     * brings it to 29, which passes markLoaded's check; the cash proceeds bit 2 is not part of
     * that check.
     */
    public int affordabilityFlag = 1;
    public int cashProceedsFlag = 2;
    public int sellerFlag = 4;
    public int buyerFlag = 8;
    public int landlordFlag = 16;
    /**
     * Country code sent with every request; onCreate replaces it with the stored preference and
     * falls back to this same default when none is stored.
     */
    public String country3 = "SGP";

    public TextView titleText;
    public TextView subtitleText;
    /**
     * Tracks whether the header title and subtitle are currently shown, so updateTitleVisibility
     * starts a fade only when the state changes and not on every offset callback.
     */
    public boolean titleVisible = true;
    public CollapsingToolbarLayout collapsingToolbar;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code triggers a reload; results for any other code are passed to the
        // superclass and otherwise ignored here.
        switch (requestCode) {
            case 10013:
                DebugLog.logError(TAG8, "onActivityResult - REQUEST_CODE_FROM_CALCULATORS");
                refresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes ahead
        // of super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_calculators);
        // A missing preference yields null and falls back to SGP; every later request, including
        // the delete calls, uses this value.
        country3 = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (country3 == null)
            country3 = "SGP";
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(null);
        // Tints the up arrow with the toolbar icon colour so it matches the light status bar set
        // on the next line.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(CalculatorsActivity.this, true);
        new LoadingDialog(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        coordinatorLayout = (CoordinatorLayout) findViewById(IdRes.coordinator_layout);
        recyclerView = (RecyclerView) findViewById(IdRes.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The first adapter is built from whatever is already stored locally, so cached
        // calculators appear before the network reload started in onResume finishes.
        adapter = new CalculatorsAdapter(this, buildCalculatorItems());
        recyclerView.setAdapter(adapter);


        titleText = (TextView) findViewById(IdRes.title_text);
        subtitleText = (TextView) findViewById(IdRes.subtitle_text);
        titleText.setText(getString(StringRes.calculators_title));
        subtitleText.setText(getString(StringRes.calculators_subtitle));

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes.collapsing_toolbar);
        AppBarLayout appBarLayout = (AppBarLayout)findViewById(IdRes.app_bar_layout);
        // From here on each app bar scroll calls onOffsetChanged, which drives the header fade and
        // the toolbar title.
        appBarLayout.addOnOffsetChangedListener(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(IdRes.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(ColorRes.swipe_refresh_primary, ColorRes.swipe_refresh_secondary, ColorRes.swipe_refresh_accent);
        // Pull-to-refresh runs the same full reload as the first resume; the spinner stays on
        // until markLoaded or the no-token branch of fetchAllCalculators turns it off.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps items from being added twice if the menu is created again for this
        // activity.
        menu.clear();
        getMenuInflater().inflate(MenuResources.calculators_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG8, "onDestroy");
        // Disposing cancels pending fetches and deletes, so none of their main-thread callbacks
        // runs against this destroyed activity.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The collapsed fraction of the header: an offset of -150 with a range of 300 gives 0.5,
        // and a fully collapsed bar gives 1.0.
        int maxScroll = appBarLayout.getTotalScrollRange();
        // If the range is 0 the division yields NaN or Infinity, which fails both comparisons in
        // updateTitleVisibility, so the toolbar title stays off and the header texts fade out.
        float percentage = (float) Math.abs(verticalOffset) / (float)maxScroll;
        updateTitleVisibility(percentage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button; every other item goes to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // Writes -1 so the preference shows no tracked screen in front; onResume writes this
        // screen's value back. A failed write is printed and ignored, so super.onPause still runs.
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_curr_activity", -1);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();
        // The first resume after creation loads everything; later resumes rely on pull-to-refresh
        // or onActivityResult to reload.
        if (!hasLoaded) {
            hasLoaded = true;
            refresh();
        }
        // Records this screen as both the current and the last screen in preferences, each write
        // guarded on its own so one failure does not skip the other.
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_curr_activity", 111);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_last_activity",
                    111);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a full reload: shows the spinner, clears the completion mask so markLoaded waits for
     * a fresh set of bits, then fetches every calculator type.
     */
    public final void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        loadedMask = 0;
        fetchAllCalculators();
    }

    /**
     * Builds the four list rows, always in the order affordability, seller, buyer, landlord, and
     * stores each record it reads in the matching field. A row's price is -1.0 when no record is
     * stored or no token is present, 0.0 when the record has no amount, and otherwise the stored
     * amount.
     */
    public final ArrayList<CalculatorViewItem> buildCalculatorItems() {
        ArrayList<CalculatorViewItem> items = new ArrayList<>();
        this.affordabilityCalRealm = CalculatorRealmRepository.getInstance().findActiveUserAffordability();
        if (this.affordabilityCalRealm != null && AppBase.getInstance2().getToken() != null) {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            // The maximum loan amount is rounded up, so 250000.2 shows as 250001.0; an amount of
            // exactly 0 takes the 0.0 branch.
            if (affordabilityCalRealm.getMaxLoanAmount() != 0) {
                calculatorViewItem.setPropertyPrice(Math.ceil(affordabilityCalRealm.getMaxLoanAmount()));
            } else {
                calculatorViewItem.setPropertyPrice(0.0);
            }
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.affordability_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.affordability_calculator_description));
            items.add(calculatorViewItem);
        } else {
            // No stored record or no token: -1.0 keeps this case apart from a record whose amount
            // is 0 or missing, which gets 0.0.
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setPropertyPrice(-1.0);
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.affordability_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.affordability_calculator_description));
            items.add(calculatorViewItem);
        }
        sellerStampDutyCalRealm = CalculatorRealmStore.getInstance().getSellerStampDutyCalculator();
        if (sellerStampDutyCalRealm != null && AppBase.getInstance2().getToken() != null) {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.seller_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.seller_stamp_duty_calculator_description));
            // The stamp duty amount is turned into a double and truncated toward zero by intValue,
            // so 1234.9 is shown as 1234 rather than being rounded.
            if (sellerStampDutyCalRealm.getStampDutyAmount() != null) {
                calculatorViewItem.setPropertyPrice(Double.valueOf(sellerStampDutyCalRealm.getStampDutyAmount()).intValue());
            } else {
                calculatorViewItem.setPropertyPrice(0.0);
            }
            items.add(calculatorViewItem);
        } else {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setPropertyPrice(-1.0);
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.seller_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.seller_stamp_duty_calculator_description));
            items.add(calculatorViewItem);
        }
        buyerStampDutyCalRealm = CalculatorRealmStore.getInstance().getBuyerStampDutyCalculator();
        if (buyerStampDutyCalRealm != null && AppBase.getInstance2().getToken() != null) {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.buyer_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.buyer_stamp_duty_calculator_description));
            if (buyerStampDutyCalRealm.getStampDutyAmount() != null) {
                // Same truncation as the seller row: only the whole part of the buyer amount is
                // kept.
                calculatorViewItem.setPropertyPrice(Double.valueOf(buyerStampDutyCalRealm.getStampDutyAmount()).intValue());
            } else {
                calculatorViewItem.setPropertyPrice(0.0);
            }
            items.add(calculatorViewItem);
        } else {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setPropertyPrice(-1.0);
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.buyer_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.buyer_stamp_duty_calculator_description));
            items.add(calculatorViewItem);
        }

        landlordStampDutyCalRealm = CalculatorRealmStore.getInstance().getLandlordStampDutyCalculator();
        if (landlordStampDutyCalRealm != null && AppBase.getInstance2().getToken() != null) {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.landlord_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.landlord_stamp_duty_calculator_description));
            if (landlordStampDutyCalRealm.getStampDutyAmount() != null) {
                // Same truncation as the seller row: only the whole part of the landlord amount is
                // kept.
                calculatorViewItem.setPropertyPrice(Double.valueOf(landlordStampDutyCalRealm.getStampDutyAmount()).intValue());
            } else {
                calculatorViewItem.setPropertyPrice(0.0);
            }
            items.add(calculatorViewItem);
        } else {
            CalculatorViewItem calculatorViewItem = new CalculatorViewItem();
            calculatorViewItem.setPropertyPrice(-1.0);
            calculatorViewItem.setCalculatorName(getResources().getString(StringRes.landlord_stamp_duty_calculator_name));
            calculatorViewItem.setCalculatorDescription(getResources().getString(StringRes.landlord_stamp_duty_calculator_description));
            items.add(calculatorViewItem);
        }
        return items;
    }

    /**
     * Replaces the adapter instead of changing the old one, so the list always matches what is
     * stored locally at this moment.
     */
    public final void updateAdapter() {
        adapter = new CalculatorsAdapter(this, buildCalculatorItems());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each of the five types follows one path: build the page-0 request, clear that type's local
     * store asynchronously, and subscribe only inside the clear's callback, so records saved from
     * the response cannot be wiped by the clear. Without a token nothing is fetched and the
     * spinner stops at once.
     */
    public final void fetchAllCalculators() {
        if (AppBase.getInstance2().getToken() != null) {
            // Page 0 is requested first; its reply tells how many further pages the loop below
            // must fetch.
            final Observable<SGAffordabilityCalculatorsResponse> userAffordabilityCalculatorsCall = CalculatorApi.getInstance().getAffordabilityCalculators(
                    new WeakReference<>(this), country3, 0,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            CalculatorRealmRepository.getInstance().deleteAllUserAffordabilityAsync(() -> {
                disposables.add(userAffordabilityCalculatorsCall
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            // A successful page 0 is saved before deciding whether more pages
                            // exist, so a single-page result needs no further request.
                            if (response.isSuccessful() && response.get_data() != null) {
                                if (response.isSuccessful() && response.get_data() != null && response.get_data().getSgAffordabilityCalculators() != null) {
                                    CalculatorRealmRepository.getInstance().saveUserAffordabilityCalculators(response.get_data().getSgAffordabilityCalculators());
                                }
                                // More pages exist when the items covered so far, size × (number +
                                // 1), are fewer than the total. Example: size 10, number 0, total
                                // 25 gives 10 < 25, and the loop collects pages 1 and 2, stopping
                                // at 3 because 30 is not below 25. The loop needs a positive page
                                // size to stop.
                                if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                                    ArrayList<Integer> pages = new ArrayList<>();
                                    final ArrayList<Integer> completed = new ArrayList<>();
                                    // every page after the first one
                                    for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
                                        pages.add(page);
                                    }
                                    // The affordability bit is set by fetchAffordabilityPages once
                                    // every extra page has replied, so returning here keeps it
                                    // from being set early.
                                    fetchAffordabilityPages(pages, completed);
                                    return;
                                }
                                // This is reached only when the first page already covers the
                                // total. A response that is not successful, or has no data, sets
                                // the bit in the else below, as an error does.
                                markLoaded(affordabilityFlag);
                            } else {
                                markLoaded(affordabilityFlag);
                            }
                        }, (e) -> {
                            // A network error still sets the bit, so one failed type does not keep
                            // the spinner on or the list from being rebuilt.
                            markLoaded(affordabilityFlag);
                        }));
            });

            // Cash proceeds are cleared, fetched and saved like the other types, but markLoaded
            // never waits on their bit, so the list can be rebuilt before they arrive.
            final Observable<SGCashProceeds2Response> cashProceedsCalculatorsCall = CashProceedsCalculatorManager.getInstance().fetchCashProceeds2(
                    new WeakReference<>(this), country3, 0,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            CalculatorRealmRepository.getInstance().deleteAllCashProceeds2Async(() -> {
                disposables.add(cashProceedsCalculatorsCall
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            // An unsuccessful reply sets no bit for this type, unlike the other
                            // four; since markLoaded does not check this bit, the round still
                            // completes.
                            if (response.isSuccessful() && response.get_data() != null) {
                                if (response.get_data().getSgCashProceedsCalculators() != null) {
                                    CalculatorRealmRepository.getInstance().saveCashProceedsCalculators2(response.get_data().getSgCashProceedsCalculators());
                                }
                                if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                                    ArrayList<Integer> pages = new ArrayList<>();
                                    final ArrayList<Integer> completed = new ArrayList<>();
                                    for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
                                        pages.add(page);
                                    }
                                    fetchCashProceedsPages(pages, completed);
                                    return;
                                }
                                markLoaded(cashProceedsFlag);
                            }
                        }, (e) -> {
                            markLoaded(cashProceedsFlag);
                        }));
            });

            final Observable<SGSellerStampDutyCalculatorsResponse> usersellerstampDutyCalculatorsCall = StampDutyRemote.getInstance().listSellerStampDuties(
                    new WeakReference<>(this), country3, 0,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            CalculatorRealmStore.getInstance().clearSellerStampDutyCalculators(() -> {
                disposables.add(usersellerstampDutyCalculatorsCall
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            // Seller failures log the server message before the bit is set, so the
                            // round still completes.
                            if (response.isSuccessful() && response.get_data() != null) {
                                if (response.get_data().getSgSellerStampDutyCalculators() != null) {
                                    CalculatorRealmStore.getInstance().saveSellerStampDutyCalculators(response.get_data().getSgSellerStampDutyCalculators());
                                }
                                if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                                    ArrayList<Integer> pages = new ArrayList<>();
                                    final ArrayList<Integer> completed = new ArrayList<>();
                                    for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
                                        pages.add(page);
                                    }
                                    fetchSellerPages(pages, completed);
                                    return;
                                }
                                markLoaded(sellerFlag);
                            } else {
                                DebugLog.logError(TAG8, " unable to get user affordability calculators2 : " + response.get_message());
                                markLoaded(sellerFlag);
                            }
                        }, (e) -> {
                            markLoaded(sellerFlag);
                        }));
            });

            final Observable<SGBuyerStampDutyCalculatorsResponse> userbuyerstampDutyCalculatorsCall = StampDutyRemote.getInstance().listBuyerStampDuties(
                    new WeakReference<>(this), country3, 0,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            CalculatorRealmStore.getInstance().clearBuyerStampDutyCalculators(() -> {
                disposables.add(userbuyerstampDutyCalculatorsCall
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            // The buyer fetch mirrors the seller one: page 0 saved, extra pages
                            // handed to fetchBuyerPages, and every other outcome sets the buyer
                            // bit.
                            if (response.isSuccessful() && response.get_data() != null) {
                                if (response.get_data().getSgBuyerStampDutyCalculators() != null) {
                                    CalculatorRealmStore.getInstance().saveBuyerStampDutyCalculators(response.get_data().getSgBuyerStampDutyCalculators());
                                }
                                if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                                    ArrayList<Integer> pages = new ArrayList<>();
                                    final ArrayList<Integer> completed = new ArrayList<>();
                                    for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
                                        pages.add(page);
                                    }
                                    fetchBuyerPages(pages, completed);
                                    return;
                                }
                                markLoaded(buyerFlag);
                            } else {
                                markLoaded(buyerFlag);
                            }
                        }, (e) -> {
                            markLoaded(buyerFlag);
                        }));
            });

            final Observable<SGLandlordStampDutyCalculatorsResponse> userlandlordstampDutyCalculatorCall = StampDutyRemote.getInstance().listLandlordStampDuties(
                    new WeakReference<>(this), country3, 0,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            CalculatorRealmStore.getInstance().clearLandlordStampDutyCalculators(() -> {
                disposables.add(userlandlordstampDutyCalculatorCall
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((response) -> {
                            // The landlord fetch mirrors the seller one; its bit is the last of
                            // the four that markLoaded requires.
                            if (response.isSuccessful() && response.get_data() != null) {
                                if (response.get_data().getSgLandlordStampDutyCalculators() != null) {
                                    CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(response.get_data().getSgLandlordStampDutyCalculators());
                                }
                                if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
                                    ArrayList<Integer> pages = new ArrayList<>();
                                    final ArrayList<Integer> completed = new ArrayList<>();
                                    for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
                                        pages.add(page);
                                    }
                                    fetchLandlordPages(pages, completed);
                                    return;
                                }
                                markLoaded(landlordFlag);
                            } else {
                                markLoaded(landlordFlag);
                            }
                        }, (e) -> {
                            markLoaded(landlordFlag);
                        }));
            });
        } else {
            // No token: no request is sent, so the spinner started by refresh is stopped here
            // instead of in markLoaded.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    // Records a finished calculator type; once all required types are in, the list is rebuilt.
    public final void markLoaded(int key) {
        // Setting a bit that is already set changes nothing, so a repeated completion is harmless.
        // Once all four required bits are in, every later call passes the check again, so a late
        // cash proceeds completion rebuilds the list a second time.
        loadedMask |= key;
        if (((loadedMask & affordabilityFlag) > 0) && ((loadedMask & sellerFlag) > 0) && ((loadedMask & buyerFlag) > 0) && ((loadedMask & landlordFlag) > 0)) {
            swipeRefreshLayout.setRefreshing(false);
            updateAdapter();
        }
    }

    /**
     * Requests every listed page at once and counts replies in completed; each page adds itself
     * exactly once on success, failure or error, and the reply that makes completed as long as
     * pages sets the affordability bit. Example: with pages [1, 2] the bit is set on the second
     * reply, whichever page it is. The caller's check implies page 1 is listed, so pages is never
     * empty.
     */
    public final void fetchAffordabilityPages(final ArrayList<Integer> pages, final ArrayList<Integer> completed) {
        for (Integer page : pages) {
            final Observable<SGAffordabilityCalculatorsResponse> userAffordabilityCalculatorsCall = CalculatorApi.getInstance().getAffordabilityCalculators(
                    new WeakReference<>(CalculatorsActivity.this), country3, page,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            disposables.add(userAffordabilityCalculatorsCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        // Pages are saved as they arrive, in any order; a failed page is only
                        // logged, and its records stay missing until the next refresh.
                        if (response.isSuccessful() && response.get_data() != null) {
                            if (response.get_data().getSgAffordabilityCalculators() != null) {
                                CalculatorRealmRepository.getInstance().saveUserAffordabilityCalculators(response.get_data().getSgAffordabilityCalculators());
                            }
                        } else {
                            DebugLog.logError(TAG8, " unable to get user affordability calculators2 : " + response.get_message());
                        }
                        // Both callbacks run on the main thread through observeOn; the lock keeps
                        // the add-and-compare step atomic in any case.
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(affordabilityFlag);
                            }
                        }
                    }, (e) -> {
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(affordabilityFlag);
                            }
                        }
                    }));
        }
    }
    /**
     * Same counting scheme as fetchAffordabilityPages, ending with the cash proceeds bit, which
     * markLoaded does not require.
     */
    public final void fetchCashProceedsPages(final ArrayList<Integer> pages, final ArrayList<Integer> completed) {
        for (Integer page : pages) {
            final Observable<SGCashProceeds2Response> cashProceedsCalculatorsCall = CashProceedsCalculatorManager.getInstance().fetchCashProceeds2(
                    new WeakReference<>(CalculatorsActivity.this), country3, page,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            disposables.add(cashProceedsCalculatorsCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response.isSuccessful() && response.get_data() != null) {
                            if (response.get_data().getSgCashProceedsCalculators() != null) {
                                CalculatorRealmRepository.getInstance().saveCashProceedsCalculators2(response.get_data().getSgCashProceedsCalculators());
                            }
                        } else {
                            DebugLog.logError(TAG8, " unable to get user cash proceeds calculators : " + response.get_message());
                        }
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(cashProceedsFlag);
                            }
                        }
                    }, (e) -> {
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(cashProceedsFlag);
                            }
                        }
                    }));
        }
    }
    /**
     * Same counting scheme as fetchAffordabilityPages, saving into the seller store and ending
     * with the seller bit.
     */
    public final void fetchSellerPages(final ArrayList<Integer> pages, final ArrayList<Integer> completed) {
        for (Integer page : pages) {
            final Observable<SGSellerStampDutyCalculatorsResponse> usersellertampDutyCalculatorsCall = StampDutyRemote.getInstance().listSellerStampDuties(
                    new WeakReference<>(CalculatorsActivity.this), country3, page,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            disposables.add(usersellertampDutyCalculatorsCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response.isSuccessful() && response.get_data() != null) {
                            if (response.get_data().getSgSellerStampDutyCalculators() != null) {
                                CalculatorRealmStore.getInstance().saveSellerStampDutyCalculators(response.get_data().getSgSellerStampDutyCalculators());
                            }
                        } else {
                            DebugLog.logError(TAG8, " unable to get user affordability calculators2 : " + response.get_message());
                        }
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(sellerFlag);
                            }
                        }
                    }, (e) -> {
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(sellerFlag);
                            }
                        }
                    }));
        }
    }

    /**
     * Same counting scheme as fetchAffordabilityPages, saving into the buyer store and ending with
     * the buyer bit.
     */
    public final void fetchBuyerPages(final ArrayList<Integer> pages, final ArrayList<Integer> completed) {
        for (Integer page : pages) {
            final Observable<SGBuyerStampDutyCalculatorsResponse> userbuyerstampDutyCalculatorsCall = StampDutyRemote.getInstance().listBuyerStampDuties(
                    new WeakReference<>(CalculatorsActivity.this), country3, page,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            disposables.add(userbuyerstampDutyCalculatorsCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response.isSuccessful() && response.get_data() != null) {
                            if (response.get_data().getSgBuyerStampDutyCalculators() != null) {
                                CalculatorRealmStore.getInstance().saveBuyerStampDutyCalculators(response.get_data().getSgBuyerStampDutyCalculators());
                            }
                        } else {
                            DebugLog.logError(TAG8, " unable to get user affordability calculators2 : " + response.get_message());
                        }
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(buyerFlag);
                            }
                        }
                    }, (e) -> {
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(buyerFlag);
                            }
                        }
                    }));
        }
    }

    /**
     * Same counting scheme as fetchAffordabilityPages, ending with the landlord bit; a failed
     * reply here is not logged but still counts toward completion.
     */
    public final void fetchLandlordPages(final ArrayList<Integer> pages, final ArrayList<Integer> completed) {
        for (Integer page : pages) {
            final Observable<SGLandlordStampDutyCalculatorsResponse> userlandlordstampDutyCalculatorCall = StampDutyRemote.getInstance().listLandlordStampDuties(
                    new WeakReference<>(CalculatorsActivity.this), country3, page,
                    AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken());
            disposables.add(userlandlordstampDutyCalculatorCall
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((response) -> {
                        if (response.isSuccessful() && response.get_data() != null) {
                            if (response.get_data().getSgLandlordStampDutyCalculators() != null) {
                                CalculatorRealmStore.getInstance().saveLandlordStampDutyCalculators(response.get_data().getSgLandlordStampDutyCalculators());
                            }
                        }
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(landlordFlag);
                            }
                        }
                    }, (e) -> {
                        synchronized (completed) {
                            completed.add(page);
                            if (completed.size() >= pages.size()) {
                                markLoaded(landlordFlag);
                            }
                        }
                    }));
        }
    }

    /**
     * Deletes through the affordability upsert call; the request carries only the stored id and
     * uid, and the reply arrives in onAffordabilityDeleted.
     */
    public final void deleteAffordabilityCalculator(UserAffordabilityCalculator userAffordabilityCalculator) {
        CalculatorApi.getInstance().upsertAffordabilityCalculator(
                new WeakReference<>(CalculatorsActivity.this),
                country3, userAffordabilityCalculator, AppBase.getInstance2().getToken(), TAG8, this::onAffordabilityDeleted);
    }

    private void onAffordabilityDeleted(SGAffordabilityCalculatorResponse sgResponse, String uuid) {
        // On success a refresh reloads every type, which also clears the local affordability store
        // before saving the server's list; on failure only a message appears and the list is left
        // as it was.
        if(sgResponse.isSuccessful()) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_deleted), null, Snackbar.LENGTH_SHORT);
            refresh();
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
        }
    }
    /**
     * Sends id, uid and the delete flag through the manager's delete call; onCashProceedsDeleted
     * handles the reply the same way as the affordability delete.
     */
    public final void deleteCashProceedsCalculator(UserCashProceedsCalculatorUpsertParams params) {
        CashProceedsCalculatorManager.getInstance().deleteCalculator(
                new WeakReference<>(CalculatorsActivity.this),
                country3, params, AppBase.getInstance2().getToken(), TAG8, this::onCashProceedsDeleted);
    }
    private void onCashProceedsDeleted(SGCashProceedResponse sgResponse, String uuid) {
        if(sgResponse.isSuccessful()) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_deleted), null, Snackbar.LENGTH_SHORT);
            refresh();
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
        }
    }
    /**
     * Deletes by sending the recalculate request with the delete flag set. A successful reply
     * clears the local seller store before the message and refresh; an error runs
     * onSellerDeleteError and then shows the request-failed message.
     */
    public final void deleteSellerCalculator(SGSellerStampDutyCalculator sgSellerStampDutyCalculator) {
        final Observable<SGSellerStampDutyCalculatorResponse> updateCall = StampDutyRemote.getInstance().recalculateSellerStampDuty(new WeakReference<>(this), country3, sgSellerStampDutyCalculator, AppBase.getInstance2().getToken());
        disposables.add(updateCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> handleSellerDeleteResponse(response), e -> {
                    onSellerDeleteError(e);
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
                }));
    }

    /**
     * The throws clause matches RxJava's Consumer; an exception thrown while handling the reply is
     * passed to the error consumer in deleteSellerCalculator, which shows the request-failed
     * message.
     */
    private void handleSellerDeleteResponse(SGSellerStampDutyCalculatorResponse response) throws Exception {
        if (response.isSuccessful()) {
            // The message and refresh wait for the local clear to finish, so the rebuilt list
            // cannot still show the deleted record.
            CalculatorRealmStore.getInstance().clearSellerStampDutyCalculators(() -> onSellerCalculatorsCleared());
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * An error ends the seller delete with no refresh; the subscriber shows the failure message.
     */
    public static void onSellerDeleteError(Throwable e) throws Exception {
    }

    private void onSellerCalculatorsCleared() {
        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_deleted), null, Snackbar.LENGTH_SHORT);
        refresh();
    }
    /**
     * Works like deleteSellerCalculator, but the reply must also carry a buyer calculator to count
     * as deleted.
     */
    public final void deleteBuyerCalculator(SGBuyerStampDutyCalculatorParams sgBuyerStampDutyCalculator) {
        final Observable<SGBuyerStampDutyCalculatorResponse> updateCall = StampDutyRemote.getInstance().recalculateBuyerStampDuty(new WeakReference<>(this), country3, sgBuyerStampDutyCalculator, AppBase.getInstance2().getToken());
        disposables.add(updateCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    handleBuyerDeleteResponse(response);
                }, e -> {
                    onBuyerDeleteError(e);
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
                }));
    }

    /**
     * Three outcomes: success with a returned calculator clears the local buyer store and then
     * refreshes; success without one shows the delete-failed message; any other reply shows the
     * request-failed message.
     */
    private void handleBuyerDeleteResponse(SGBuyerStampDutyCalculatorResponse response) throws Exception {
        DebugLog.logError(TAG8, response.toString());
        if (response.isSuccessful()) {
            if (response.isSuccessful() && response.get_data().getSgBuyerStampDutyCalculator() != null) {
                CalculatorRealmStore.getInstance().clearBuyerStampDutyCalculators(new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_deleted), null, Snackbar.LENGTH_SHORT);
                        refresh();
                    }
                });
            } else {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_delete_failed), null, Snackbar.LENGTH_SHORT);
            }
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
        }
    }

    public static void onBuyerDeleteError(Throwable e) throws Exception {
    }

    /**
     * Works like deleteBuyerCalculator, with the landlord request and the landlord store.
     */
    public final void deleteLandlordCalculator(SGLandlordStampDutyCalculator sgLandlordStampDutyCalculator) {
        final Observable<SGLandlordStampDutyCalculatorResponse> updateCall = StampDutyRemote.getInstance().recalculateLandlordStampDuty(new WeakReference<>(this), country3, sgLandlordStampDutyCalculator, AppBase.getInstance2().getToken());
        disposables.add(updateCall
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> handleLandlordDeleteResponse(response), e -> {
                    onLandlordDeleteError(e);
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
                }));
    }

    /**
     * Same three outcomes as handleBuyerDeleteResponse: clear and refresh, delete-failed message,
     * or request-failed message.
     */
    private void handleLandlordDeleteResponse(SGLandlordStampDutyCalculatorResponse response) throws Exception {
        if (response.isSuccessful()) {
            if (response.isSuccessful() && response.get_data().getSgLandlordStampDutyCalculator() != null) {
                CalculatorRealmStore.getInstance().clearLandlordStampDutyCalculators(new CompletionCallback() {
                    @Override
                    public void onComplete() {
                        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_deleted), null, Snackbar.LENGTH_SHORT);
                        refresh();
                    }
                });

            } else {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.calculator_delete_failed), null, Snackbar.LENGTH_SHORT);
            }
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.request_failed), null, Snackbar.LENGTH_SHORT);
        }
    }

    public static void onLandlordDeleteError(Throwable e) throws Exception {
    }

    /**
     * The positive button routes to onDeleteConfirmed with the row's name, the negative one only
     * dismisses, and cancelling does nothing more.
     */
    public void showDeleteConfirmation(String calculatorName) {
        MessageDialog messageDialog = new MessageDialog()
                .setTitle(getString(StringRes.delete_dialog_title))
                .setCancelListener(dialog -> {
                })
                .setContent(getString(StringRes.delete_dialog_content))
                .setPositive(getString(StringRes.delete_dialog_positive), dialog ->
                        onDeleteConfirmed(calculatorName, dialog)
                ).setNegative(getString(StringRes.delete_dialog_negative), dialog -> {
                    dialog.dismiss();
                });
        // The dialog's own tag is used as the fragment tag, so no separate tag is chosen here.
        messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
    }

    /**
     * Picks the calculator by testing whether the row name contains each localized name, in the
     * order seller, buyer, landlord, affordability, cash proceeds; the first match wins and a name
     * matching none sends nothing. The matching record field must be non-null, which holds when
     * buildCalculatorItems found a stored record of that type.
     */
    private void onDeleteConfirmed(String calculatorName, Dialog dialog) {
        dialog.dismiss();
        if (calculatorName.contains(getResources().getString(StringRes.seller_stamp_duty_calculator_name))) {
            SGSellerStampDutyCalculator sgSellerStampDutyCalculator = new SGSellerStampDutyCalculator();
            sgSellerStampDutyCalculator.set_id(sellerStampDutyCalRealm.get_id());
            sgSellerStampDutyCalculator.set_uid(sellerStampDutyCalRealm.get_uid());
            sgSellerStampDutyCalculator.set_delete(true);
            deleteSellerCalculator(sgSellerStampDutyCalculator);
        } else if (calculatorName.contains(getResources().getString(StringRes.buyer_stamp_duty_calculator_name))) {
            SGBuyerStampDutyCalculatorParams sgBuyerStampDutyCalculator = new SGBuyerStampDutyCalculatorParams();
            sgBuyerStampDutyCalculator.set_id(buyerStampDutyCalRealm.get_id());
            sgBuyerStampDutyCalculator.set_uid(buyerStampDutyCalRealm.get_uid());
            sgBuyerStampDutyCalculator.set_delete(true);
            deleteBuyerCalculator(sgBuyerStampDutyCalculator);
        } else if (calculatorName.contains(getResources().getString(StringRes.landlord_stamp_duty_calculator_name))) {
            SGLandlordStampDutyCalculator sgLandlordStampDutyCalculator = new SGLandlordStampDutyCalculator();
            sgLandlordStampDutyCalculator.set_id(landlordStampDutyCalRealm.get_id());
            sgLandlordStampDutyCalculator.set_uid(landlordStampDutyCalRealm.get_uid());
            sgLandlordStampDutyCalculator.set_delete(true);
            deleteLandlordCalculator(sgLandlordStampDutyCalculator);
        } else if (calculatorName.contains(getResources().getString(StringRes.affordability_calculator_name))) {
            UserAffordabilityCalculator userAffordabilityCalculator = new UserAffordabilityCalculator();
            // The affordability request carries only id and uid; unlike the other branches it sets
            // no delete flag here.
            userAffordabilityCalculator.set_id(affordabilityCalRealm.getId());
            userAffordabilityCalculator.set_uid(affordabilityCalRealm.getUid());
            deleteAffordabilityCalculator(userAffordabilityCalculator);
        } else if (calculatorName.contains(getResources().getString(StringRes.cash_proceeds_calculator_name))) {
            UserCashProceedsCalculatorUpsertParams params = new UserCashProceedsCalculatorUpsertParams();
            params.set_id(cashProceedsCalRealm.getId());
            params.set_uid(cashProceedsCalRealm.getUid());
            params.set_delete(true);
            deleteCashProceedsCalculator(params);
        }
        // Reloads the record fields from local storage right away; the list itself is rebuilt only
        // when a successful delete's refresh reaches markLoaded.
        buildCalculatorItems();
    }

    /**
     * Fades from 0 to 1 for VISIBLE and from 1 to 0 for any other value, over duration
     * milliseconds after a start offset of delay milliseconds. fillAfter keeps the final alpha
     * after the animation ends, so a faded-out view stays invisible on screen though its
     * visibility property is never changed.
     */
    public static void animateVisibility(final View v, long duration, int delay, int endVisibility, final Animation.AnimationListener listener) {
        AlphaAnimation animation = null;
        if (endVisibility == View.VISIBLE) {
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }
        animation.setDuration(duration);
        animation.setStartOffset(delay);
        animation.setFillAfter(true);
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        v.startAnimation(animation);
    }

    /**
     * Runs two independent steps: the collapsing toolbar shows the title only when the bar is
     * fully collapsed, and the header texts fade out from 0.5 upward and back in below it.
     * Example: 0.49 keeps them shown, 0.5 fades them out, and 1.0 also puts the title into the
     * toolbar.
     */
    public final void updateTitleVisibility(float percentage) {
        // The exact comparison means any value short of 1.0, even 0.99, clears the toolbar title.
        if (percentage == 1f) {
            collapsingToolbar.setTitleEnabled(true);
            CharSequence title = titleText.getText();
            collapsingToolbar.setTitle(title);
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }
        if (percentage < 0.5f) {
            // titleVisible keeps the 200 ms fade from restarting on each offset callback while the
            // bar stays on one side of 0.5.
            if (!titleVisible) {
                animateVisibility(titleText, 200, 0, View.VISIBLE, null);
                animateVisibility(subtitleText, 200, 0, View.VISIBLE, null);
                titleVisible = true;
            }
        } else {
            if (titleVisible) {
                animateVisibility(titleText, 200, 0, View.INVISIBLE, null);
                animateVisibility(subtitleText, 200, 0, View.INVISIBLE, null);
                titleVisible = false;
            }
        }
    }

}
