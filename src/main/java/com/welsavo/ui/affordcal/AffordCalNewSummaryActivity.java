/*
 * Shows the active user's latest saved affordability result. It displays the maximum loan, its
 * term, and the property price that loan would cover at 80%. It also quotes a monthly payment from
 * the first bank rate the server returns, and shows a horizontal row of listings priced within
 * that budget. onCreate requests bank rates first, then reads the saved record, closing with a
 * toast when none exists. updateLoanSummary fills the loan views and starts the listings request,
 * whose RxJava result reaches handleListingsResponse and showListings on the main thread. The
 * rates callback stores the loaded rate in defaultInterestRate, which onClick reuses when opening
 * the monthly rates screen.
 */
package com.welsavo.ui.affordcal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.HorizontalEdgeSpacingDecoration;
import app.listing.ui.AffordabilityListingsAdapter;
import app.repository.CalculatorRealmRepository;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.searchlistings.BaseSearchListingsActivity;

import api2.CalculatorApi;
import api2.ListingApi;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;
import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.calculator.AffordabilityResult;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SGMonthlyPaymentCalBankRatesResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;

import app.featureflag.FeatureFlags;

import com.bumptech.glide.Glide;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.ModelMapper;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class AffordCalNewSummaryActivity extends AuthActivity
        implements CalculatorApi.MonthlyRatesListener,
        View.OnClickListener {

    public Toolbar toolbar;

    /**
     * Percent rate used by onClick for the monthly loan it passes on; stays 3.5 until
     * onMonthlyRatesResult replaces it with the first bank's first rate.
     */
    public double defaultInterestRate = 3.5;

    /**
     * Built in onCreate from the saved record and null until then; read by updateLoanSummary, the
     * rates callback and onClick.
     */
    public AffordabilityResult affordabilityResult;
    public LinearLayout resultsLayout;

    public Button viewRatesButton;
    public CardView calculatorCard;

    public TextView maxLoanText;
    public TextView altLoanText;
    public TextView loanTermText;

    public TextView monthlyPaymentText;
    public ImageView bankLogo;
    public TextView bankNameText;
    public TextView interestRateText;

    public View resultsDivider;
    public View monthlyRatesView;

    public String journeyUid;
    public static final String TAG3 = "AffordCalNewSummaryActivity";

    public RecyclerView recyclerView;
    public TextView listingsHeader;
    public View listingsDivider;

    /**
     * Country code sent with both the rates and listings requests; onCreate replaces it with the
     * stored preference, falling back to SGP when none is stored.
     */
    public String country2 = "SGP";

    /**
     * Holds the listings subscription so onDestroy can dispose it and no response reaches this
     * activity's views after it is gone.
     */
    private final io.reactivex.disposables.CompositeDisposable listingsDisposables =
            new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy() {
        // Clearing before super.onDestroy disposes a pending listings request, so
        // handleListingsResponse is not called for a destroyed screen.
        listingsDisposables.clear();
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_afford_cal_new_summary);

        country2 =
                AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (country2 == null) {
            country2 = "SGP";
        }

        toolbar = findViewById(IdRes.toolbar_new_summary);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        maxLoanText = findViewById(IdRes.text_max_loan_amount);
        loanTermText = findViewById(IdRes.text_max_loan_term);
        recyclerView = findViewById(IdRes.recycler_listings);
        viewRatesButton = findViewById(IdRes.button_view_rates);
        bankLogo = findViewById(IdRes.image_bank_logo);
        monthlyRatesView = findViewById(IdRes.layout_monthly_rates);
        calculatorCard = findViewById(IdRes.card_recalculate);
        resultsLayout = findViewById(IdRes.layout_property_price);

        resultsDivider = findViewById(IdRes.divider_property_price);
        altLoanText = findViewById(IdRes.text_property_price);
        listingsDivider = findViewById(IdRes.divider_listings);
        listingsHeader = findViewById(IdRes.text_listings_header);
        monthlyPaymentText = findViewById(IdRes.text_monthly_payment);
        bankNameText = findViewById(IdRes.text_bank_name);
        interestRateText = findViewById(IdRes.text_interest_rate);

        journeyUid = getIntent().getStringExtra("intent_user_journey_uid");

        // The rates request goes out before the saved result is read; onMonthlyRatesResult reads
        // affordabilityResult, so it expects the code below to have set it, and any exception
        // there only hides the rates section.
        CalculatorApi.getInstance().getMonthlyPaymentBankRates(
                new WeakReference<android.content.Context>(AffordCalNewSummaryActivity.this),
                country2, null, 0, AppBase.getInstance2().getToken(),
                TAG3,
                this);

        AffordabilityUserCalRealm latestAffordability =
                CalculatorRealmRepository.getInstance().findActiveUserAffordability();

        // Without a saved record there is nothing to show, so the screen closes before any loan
        // view is filled or any click listener is set.
        if (latestAffordability == null) {
            Toast.makeText(this, "Result not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Only the max loan amount and the tenure in years are carried from the record into the
        // summary.
        affordabilityResult = new AffordabilityResult(latestAffordability.getMaxLoanAmount(), latestAffordability
                .getMaxLoanTenureYears());
        updateLoanSummary();

        // All three clickable views share onClick, which tells them apart by view id.
        calculatorCard.setOnClickListener(this);
        viewRatesButton.setOnClickListener(this);
        monthlyRatesView.setOnClickListener(this);
    }

    /**
     * Runs on the main thread for each listings response; an unsuccessful response or a missing
     * data or list is ignored, leaving the listings views as laid out.
     */
    private void handleListingsResponse(ObjectsResponse response) throws Exception {
        if (response.isSuccessful()) {
            if (response.get_data() != null && response.get_data().getList() != null) {
                showListings(response.get_data().getList());
            }
        }
    }

    /**
     * Builds the listings row from a server list; handleListingsResponse only calls it with a
     * non-null list, so the hiding branch runs only when another caller passes null.
     */
    public final void showListings(ArrayList<ListObject> objectList) {
        if (objectList != null) {
            final ArrayList<ListingViewItem> dataSource = new ArrayList<>();
            // Only entries whose type is "listing" are kept; each carries its listing as JSON in
            // getObj, which Gson parses before it is mapped to a view item.
            for (ListObject object : objectList) {
                if (object.getType().equals("listing")) {
                    Listing listing = new Gson().fromJson(
                            object.getObj(),
                            Listing.class
                    );

                    dataSource.add(ModelMapper.toListingViewItem(
                            listing,
                            true,
                            false
                    ));
                }

            }
            // Horizontal row with nested scrolling off so it stays out of the outer scroll; the
            // snap helper centres cards and the decoration adds edge spacing from
            // listing_card_spacing.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);

            com.github.rubensousa.gravitysnaphelper.GravitySnapHelper snapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.CENTER);
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.addItemDecoration(new HorizontalEdgeSpacingDecoration(getResources().getDimensionPixelSize(DimenRes.listing_card_spacing)));

            // The adapter gets the search-listings tag, the current token and the feature flags
            // held in appConfig.
            final AffordabilityListingsAdapter adapter = new AffordabilityListingsAdapter(
                    AffordCalNewSummaryActivity.this,
                    dataSource,
                    BaseSearchListingsActivity.TAG55,
                    AppBase.getInstance2().getToken(),
                    "", appConfig
            );

            recyclerView.setAdapter(adapter);

            recyclerView.setOnFlingListener(null);
        } else {
            // A null list hides the row together with its header and divider.
            recyclerView.setVisibility(View.GONE);
            listingsHeader.setVisibility(View.GONE);
            listingsDivider.setVisibility(View.GONE);
        }
    }

    public final void updateLoanSummary() {
        // maxLoan stays 0 when there is no result or its max loan is not positive, which sends the
        // code below into the not-applicable branch.
        double maxLoan = 0;
        if (affordabilityResult != null) {
            // Both fields are read while holding the result object's lock, so they are read
            // together with respect to any other code locking on it.
            synchronized (affordabilityResult) {
                if (affordabilityResult.getMaxLoan() > 0) {
                    // Rounded up to a whole amount: 412,345.6 becomes 412,346.
                    maxLoan = (int) Math.ceil(affordabilityResult.getMaxLoan());
                }

                // The term is shown whenever a result exists, even when the loan amount is not
                // positive.
                loanTermText.setText(getString(StringRes.max_loan_term_format,affordabilityResult.getMaxLoanTerm()));
            }
        }

        if (maxLoan > 0) {
            // The listings budget is the property price the loan covers: 412,346 / 0.8 =
            // 515,432.5, rounded up to 515,433.
            loadListings(propertyPriceFromLoan(maxLoan));

            // Formatted with the device locale's digit grouping inside the amount_format string.
            maxLoanText.setText(getString(StringRes.amount_format, NumberFormat.getNumberInstance(Locale.getDefault())
                    .format(maxLoan)));

            resultsLayout.setVisibility(View.VISIBLE);
            resultsDivider.setVisibility(View.VISIBLE);
            altLoanText.setText(getString(StringRes.amount_format,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(propertyPriceFromLoan(maxLoan))));

        } else {
            // A non-positive loan shows not applicable, hides the property price row and its
            // divider, and requests no listings.
            maxLoanText.setText(getString(StringRes.not_applicable));
            resultsLayout.setVisibility(View.GONE);
            resultsDivider.setVisibility(View.GONE);
            altLoanText.setText(getString(StringRes.not_applicable));
        }

    }

    /**
     * Receives the bank rates requested in onCreate. Only the first bank and its first rate are
     * used. The rate string is a percent, so "3.5" becomes 0.035 for CashProceedsCalculator, and
     * the monthly payment is rounded up to a whole amount. A null rates list hides the rates
     * title, panel, button and divider; an unsuccessful response changes nothing.
     */
    @Override
    public void onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse response,
                                           String requestTag) {
        try {
            if (response.isSuccessful()) {
                if (response.get_data().getSgMonthlyPaymentCalculatorBankRates() != null) {
                    ArrayList<BankLoanRate> bankLoanRates = response.get_data().getSgMonthlyPaymentCalculatorBankRates();

                    MonthlyLoanResult monthlyLoanResult = CashProceedsCalculator.calculateMonthlyLoan(
                            propertyPriceFromLoan((int) affordabilityResult.getMaxLoan()),
                            (int) affordabilityResult.getMaxLoan(),
                            affordabilityResult.getMaxLoanTerm(),
                            Double.valueOf(bankLoanRates.get(0).getInterestRates().get(0)) / 100.0);

                    // Kept so onClick computes the monthly loan with the same rate this screen
                    // shows.
                    defaultInterestRate = Double.valueOf(bankLoanRates.get(0).getInterestRates().get(0));

                    monthlyPaymentText.setText(getString(StringRes.monthly_payment_format,
                            (int) Math.ceil(monthlyLoanResult.getMonthlyLoan())));

                    bankNameText.setText(bankLoanRates.get(0).getBankName());
                    interestRateText.setText(getString(StringRes.interest_rate_format,
                            bankLoanRates.get(0).getInterestRates().get(0)) + "%");

                    // The logo URL is sized to the bank_logo dimensions; Glide caches it on disk
                    // and shows the placeholder colour if loading fails.
                    String bankImgUrl = AppHelper.buildImageUrl(
                            bankLoanRates.get(0).getBankImageUrl(),
                            getResources().getDimensionPixelSize(DimenRes.bank_logo_width),
                            getResources().getDimensionPixelSize(DimenRes.bank_logo_height));

                    Glide.with(this)
                            .load(bankImgUrl)
                            .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                                    .error(ColorRes.image_placeholder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate())
                            .into(bankLogo);
                } else {
                    ((TextView) findViewById(IdRes.text_monthly_rates_title)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(IdRes.layout_monthly_rates)).setVisibility(View.GONE);
                    ((Button) findViewById(IdRes.button_view_rates)).setVisibility(View.GONE);
                    (findViewById(IdRes.divider_monthly_rates)).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure above, such as an empty bank list or rate list, hides the same rates
            // views that a null list does.
            e.printStackTrace();
            (findViewById(IdRes.text_monthly_rates_title)).setVisibility(View.GONE);
            (findViewById(IdRes.layout_monthly_rates)).setVisibility(View.GONE);
            (findViewById(IdRes.button_view_rates)).setVisibility(View.GONE);
            (findViewById(IdRes.divider_monthly_rates)).setVisibility(View.GONE);
        }
    }

    // Hides the soft keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View view = getCurrentFocus();

            // Acts only on up and move events while an EditText holds focus, excluding
            // WebView-backed inputs.
            if (view != null && (ev.getAction() == MotionEvent.ACTION_UP ||
                    ev.getAction() == MotionEvent.ACTION_MOVE) &&
                    view instanceof EditText &&
                    !view.getClass().getName()
                            .startsWith("android.webkit.")) {

                int[] scrcoords = new int[2];
                view.getLocationOnScreen(scrcoords);

                // Moves the raw screen point into the view's parent coordinates so it can be
                // compared with getLeft to getBottom; with the view's left at 20 and its screen x
                // at 50, a touch at raw x 40 gives 40 + 20 - 50 = 10, left of 20 and so outside.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    ((InputMethodManager) AffordCalNewSummaryActivity.this.getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(AffordCalNewSummaryActivity.this.getWindow().getDecorView()
                                            .getApplicationWindowToken()
                                    , 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The event always continues to normal dispatch, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * No-op handlers for the listings subscription in loadListings, so an error or completion
     * leaves the listings views untouched.
     */
    public static void ignoreError(final Throwable throwable) throws Exception {
    }

    public static void ignoreComplete() throws Exception {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 128 is the calculator opened from the recalculate card; when it returns OK this
        // summary closes rather than keep showing the result it was opened with.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == IdRes.card_recalculate) {
            Intent intent = new Intent(this, AffordCalculatorActivity.class);

            startActivityForResult(intent, 128);
        } else if (id == IdRes.button_view_rates || id == IdRes.layout_monthly_rates) {
            try {
                Intent intent = new Intent(this, MonthlyLoanRatesActivity.class);

                // Built with defaultInterestRate, which holds the bank rate shown once it has loaded.
                // onActivityResult acts only on 128, so request 125 returns get no handling.
                MonthlyLoanResult monthlyLoanResult = CashProceedsCalculator.calculateMonthlyLoan(
                        propertyPriceFromLoan((int) affordabilityResult.getMaxLoan()),
                        (int) affordabilityResult.getMaxLoan(),
                        affordabilityResult.getMaxLoanTerm(),
                        defaultInterestRate / 100.0);
                intent.putExtra(
                        "intent_xtra_monthly_loan_result",
                        monthlyLoanResult);

                startActivityForResult(intent, 125);
            } catch (Exception ex) {
                // Any failure while building the loan extra leaves the user on this screen without
                // opening the rates screen.
                ex.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow acts like back.
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Writes -1 under spk_curr_activity while paused; onResume writes 129 back.
        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context)
                    .putInt("spk_curr_activity",
                            -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each preference write has its own try, so a failure in one does not stop the other or
        // the rest of onResume.
        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context)
                    .putInt("spk_curr_activity",
                            129);

            // Closes any keyboard still open for the focused view when the screen comes back.
            if (this.getCurrentFocus() != null) {
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken()
                                , 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context).putInt("spk_last_activity",
                    129);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Property price for which the loan amount covers 80%.
    public final int propertyPriceFromLoan(double loanAmount) {
        // Rounded up to a whole amount: 300,001 / 0.8 = 375,001.25, which becomes 375,002.
        return (int) Math.ceil(loanAmount / 0.80);
    }

    public final void loadListings(int budget) {
        // The budget goes with fixed request arguments; the auth token comes from refreshUser,
        // called twice, or is null when refreshUser returns null.
        io.reactivex.Observable<ObjectsResponse> call = ListingApi.getInstance().getObjectsByTypes(
                new WeakReference<android.content.Context>(AffordCalNewSummaryActivity.this),
                new int[]{1}, budget,
                1, 0,
                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, country2
        );

        // A null observable means no request was made, so nothing is subscribed.
        if (call != null) {
            // Network work runs on the io scheduler and the result arrives on the main thread,
            // because handleListingsResponse touches views.
            listingsDisposables.add(call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleListingsResponse,
                            ignored -> ignoreError(ignored),
                            () -> ignoreComplete()));
        }
    }

    /**
     * Resolved from Koin when the activity object is constructed, before onCreate, so it is ready
     * for the listings adapter.
     */
    public final FeatureFlags appConfig = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
}
