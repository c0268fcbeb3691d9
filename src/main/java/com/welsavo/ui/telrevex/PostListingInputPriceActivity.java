/*
 * Collects the asking price for a listing that is being posted or edited, and for Singapore sale
 * listings also shows a suggested price and nearby resale records. onCreate reads the listing
 * parcel and the country. It sets field lengths, hints and currency prefixes by listing type and
 * country, and it may start the valuation service and a resale-records request. The page keeps two
 * price fields, one in the body and one in the toolbar, and swaps which one is live as the app bar
 * collapses; submitPrice reads whichever is visible. Valuation results arrive as event-bus events,
 * and each pause writes a draft of the parcel to preferences until the listing is created.
 */
package com.welsavo.ui.telrevex;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welsavo.custom.view.CustomTypefaceSpan;
import com.welsavo.custom.view.PrefixEditText;
import com.welsavo.models.eventbus.ValuationCompletedEvent;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.pojo.ResaleTransaction;
import com.welsavo.models.pojo.User;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.services.ValuationService;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.listing.ListingDetailsPHActivity;
import com.welsavo.ui.services.ServiceUpsellActivity;

import api2.ListingApi;
import api2.ResaleTransactionsApi;

import app.analytics.ListingEvents;
import app.callback2.DebouncedClickListener;
import app.featureflag.FeatureFlags;
import app.listing.ui.PostListingResaleTransactionAdapter;
import app.pin.LoadingDialog;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.FontRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.MessageDialog;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ListingKeys;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnOffsetChangedListener so that the app bar's collapse fraction decides which of the
 * two price fields is shown and focused.
 */
public class PostListingInputPriceActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Serves as the log tag and the request tag, and is stored as the dropout-step value whenever
     * saveDraft writes a draft.
     */
    public static String activityTag = "PostListingInputPriceActivity";
    /**
     * onListingCreated compares a failed response's status code with this value; a match shows a
     * fixed error string instead of the server's message.
     */
    public static int errorStatusCode = -142;
    /**
     * Read from the launching intent and handed on to the status screens that navigateToNextScreen
     * opens.
     */
    public String screenSource;
    /**
     * Set once the save succeeds, so that saveDraft stops writing a draft after clearListingDraft
     * has removed it.
     */
    public boolean listingCreated;
    /**
     * Resolved through Koin when the activity is constructed; its document-upload flag selects one
     * of the two branch sets in navigateToNextScreen.
     */
    public final FeatureFlags featureFlags = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();
    public Toolbar toolbar;
    public PrefixEditText priceEditText;
    public PrefixEditText toolbarPriceInput;
    public View toolbarDivider;
    /**
     * True while the body field is the live input. updatePriceFieldsForOffset flips it, and
     * submitPrice and saveDraft read it to choose which field's text to use.
     */
    public boolean priceInputVisible = true;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Comes from preferences and falls back to SGP in onCreate. bindViews and most branches call
     * equals on it, so it has to be set before bindViews runs.
     */
    public String countryCode;
    public TextView titleText;
    public TextView valuationText;
    public RecyclerView resaleRecyclerView;
    public LinearLayoutManager resaleLayoutManager;
    public PostListingResaleTransactionAdapter resaleAdapter;
    public ArrayList<ResaleTransaction> resaleTransactions;
    public NestedScrollView scrollView;
    public LinearLayout resaleContainer;
    public ListingParcelable listingParcel;
    /**
     * Layout params of the collapsing toolbar. Scroll flags of 0 keep the app bar fixed, and
     * showResaleTransactions replaces them so the bar can collapse over the records.
     */
    public AppBarLayout.LayoutParams collapseParams;

    public TextView submitLabel;
    public FrameLayout nextContainer;
    public FrameLayout priceContainer;
    public View loadingView;
    public LottieAnimationView loadingAnimation;
    public LinearLayout associationDuesLayout;
    public RadioGroup associationDuesGroup;
    /**
     * A value of 188 relabels the button as save and makes submitPrice return the parcel to the
     * caller instead of creating the listing.
     */
    public int requestCode13; //request code to determine navigation
    public long lastAmount = 0;
    /**
     * Stays -1 until a valuation produces a suggestion; submitPrice compares the entered price
     * with it to tag the analytics event.
     */
    public long suggestedPrice = -1;
    /**
     * Set when the suggestion fills an empty field while the loader is still showing;
     * dismissLoadingAfterDelay then shows the deferred snackbar once it hides the loader.
     */
    public boolean suggestionApplied = false;
    public LoadingDialog progressHelper;
    /**
     * Holds the pending save request; createListing clears it before each new save and onDestroy
     * disposes it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables;

    public FirebaseAnalytics analytics;

    public boolean resaleVisible = false;

    /**
     * Epoch milliseconds at which showValuationLoading showed the loader, used to keep the loader
     * up for a minimum time.
     */
    public long valuationStartTime = 0;
    public ListingEvents listingTracker;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this runs before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // Keeps the keyboard hidden on entry; the keyboard is only requested when the price
        // container is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(ResourceIdsPrimary.activity_post_listing_input_price);

        screenSource = getIntent().getStringExtra("intent_xtra_screen_source");
        this.listingTracker = ((AppBase) this.getApplication()).getListingEvents();
        progressHelper = new LoadingDialog(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();

        // requestCode13 is -1 when the caller passed no request code.
        listingParcel = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        requestCode13 = getIntent().getIntExtra("intent_request_code", -1);

        // Guarded by its own null check because it runs before the missing-parcel exit below.
        if (AppPreferences.getInstance(this).getString("spk_country").equalsIgnoreCase("SGP") && listingParcel != null) {
            this.listingTracker.trackPostPrice(listingParcel.isVerified());
        }

        // Any exception here leaves countryCode null, and the SGP default further down covers that
        // case.
        try {
            countryCode = AppPreferences.getInstance(this).getString("spk_country");
        } catch (Exception e) {
        }

        // With no parcel there is nothing to price: a toast is shown and the activity finishes,
        // and the return keeps the view setup below from touching a null parcel.
        if (listingParcel == null) {
            Toast.makeText(this, getString(StringRes.listing_not_found), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // This default has to come before bindViews, which calls countryCode.equals without a null
        // check.
        if (countryCode == null) countryCode = "SGP";

        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        // The toolbar field and divider live inside the toolbar. They are looked up before
        // bindViews because bindViews sets the toolbar field's currency tag.
        toolbarPriceInput = toolbar.findViewById(IdRes.toolbar_price_input);
        toolbarDivider = toolbar.findViewById(IdRes.toolbar_divider);

        CollapsingToolbarLayout collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(IdRes.app_bar_layout);
        // Registers this activity so that onOffsetChanged receives the app bar's vertical offsets.
        appBarLayout.addOnOffsetChangedListener(this);

        bindViews();
        // Tapping anywhere in the price area focuses the body field and asks the input method to
        // show the keyboard, if the service is available.
        priceContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                getPriceInput(PostListingInputPriceActivity.this).requestFocus();
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(getPriceInput(PostListingInputPriceActivity.this), InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Zero-length fades that keep their end state hide the toolbar field and divider at once,
        // matching the initial true value of priceInputVisible.
        fadeView(toolbarPriceInput, 0, View.INVISIBLE);
        fadeView(toolbarDivider, 0, View.INVISIBLE);

        SnackbarUtils.setupAmountInput(priceEditText);
        SnackbarUtils.setupAmountInput(toolbarPriceInput);

        // Flags of 0 keep the app bar fixed; only showResaleTransactions enables scrolling, and it
        // only runs once resale records arrive.
        collapseParams = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        collapseParams.setScrollFlags(0);

        // Type 1 gets the sale title. It is also the only type that may start a valuation or load
        // resale records, and the only one with the 100000 hint.
        if (listingParcel.getType() == 1) {
            titleText.setText(getString(StringRes.price_title_sale));

            // A valuation needs property type 1 or 3, a postal code, floor, unit and size, and the
            // SGP country; if any is missing, no suggestion is shown.
            if ((listingParcel.getPropertyType() == 1 || listingParcel.getPropertyType() == 3)
                    && listingParcel.getPostalCode() != null && listingParcel.getAddressFloor() != null && listingParcel.getAddressUnit() != null
                    && listingParcel.getSize() != null && AppPreferences.getInstance(this).getString("spk_country").equals("SGP")) {
                showValuation();
            }

            // Resale records are only requested for SGP, so elsewhere the resale views keep their
            // layout visibility and the app bar stays fixed.
            if (AppPreferences.getInstance(this).getString("spk_country").equals("SGP"))
            loadResaleTransactions();

             // support bigger number on my, ph
            if (AppPreferences.getInstance(this).getString("spk_country").equals("MYS")){
                // setFilters replaces the whole filter array, so a MYS sale field is capped at 11
                // characters, including any separators.
                toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            }

            // The PHL sale fields allow up to 15 characters.
            if (AppPreferences.getInstance(this).getString("spk_country").equals("PHL")){
                toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
            }

            // The hint formats 100000 in the device locale, for example as "100,000" in an English
            // locale, which matches the minimum sale price that submitPrice enforces.
            priceEditText.setHint(NumberFormat.getNumberInstance(Locale.getDefault()).format(100000));
            toolbarPriceInput.setHint(NumberFormat.getNumberInstance(Locale.getDefault()).format(100000));

        } else if (listingParcel.getType() == 2) {
            titleText.setText(getString(StringRes.price_title_rent));
            collapseParams.setScrollFlags(0);
            toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            priceEditText.setHint("500");
            toolbarPriceInput.setHint("500");
            if (countryCode != null && countryCode.equals("PHL")) {
                toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                setupAssociationDues();
            }

        } else if (listingParcel.getType() == 3) {
            // Type 3 gets the room title, a 6-character cap and a hint of 100. As with type 2, PHL
            // raises the cap to 8 and adds the association-dues choice.
            titleText.setText(getString(StringRes.price_title_room));
            collapseParams.setScrollFlags(0);
            toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            priceEditText.setHint("100");
            toolbarPriceInput.setHint("100");
            if (countryCode != null && countryCode.equals("PHL")) {
                toolbarPriceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                setupAssociationDues();
            }
        }

        // The list is set up for every listing type. Nested scrolling is turned off so the list
        // moves with the enclosing NestedScrollView rather than scrolling on its own.
        resaleLayoutManager = new LinearLayoutManager(this);
        resaleRecyclerView.setLayoutManager(resaleLayoutManager);
        resaleRecyclerView.setNestedScrollingEnabled(false);

        // Request code 188 shows the save label; any other value, including the default of -1,
        // shows the post label.
        if (requestCode13 == 188) { submitLabel.setText(getString(StringRes.save_price)); } else submitLabel.setText(getString(StringRes.post_listing));

        nextContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onPriceNext(PostListingInputPriceActivity.this);
            }
        });

        // Pre-fills both fields with the existing asking price, parsed as a double and truncated;
        // for example, "750000.0" becomes "750000". A value that cannot be parsed is logged and
        // leaves the fields empty.
        if (listingParcel != null && listingParcel.getAskingPrice() != null) {
            try {
                priceEditText.setText("" + Double.valueOf(listingParcel.getAskingPrice()).longValue());
                toolbarPriceInput.setText("" + Double.valueOf(listingParcel.getAskingPrice()).longValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Logs a page-view event carrying the country code; a JSON failure is logged and the event
        // is still sent.
        JSONObject data = new JSONObject();
        try {
            data.put("countryCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppBase.getInstance2().trackEvent("post_listing_price_page", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

        // Firebase Analytics is only created when Play services are available; otherwise analytics
        // stays null, and onListingCreated checks the same condition before it logs.
        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears the menu and then inflates the services_empty resource into it.
        menu.clear();
        getMenuInflater().inflate(MenuResources.services_empty, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home arrow behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Disposing the pending save keeps its callbacks from running after the activity is
        // destroyed.
        if(disposables != null && !disposables.isDisposed()){
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume marks 187 as both the current and the last activity in preferences; onPause
        // resets the current marker to -1. Each write is wrapped on its own so that one failure
        // does not skip the other.
        try {
            AppPreferences.getInstance(this).putInt("spk_curr_activity", 187);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(this).putInt("spk_last_activity", 187);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // restoreDraft only acts when no parcel is held.
        restoreDraft();
    }

    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(this).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The draft is written before super.onPause, while the fields still hold the user's input.
        saveDraft();
        super.onPause();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The fraction collapsed is the offset size divided by the total scroll range; for
        // example, a range of 300 and an offset of -180 give 0.6, which shows the toolbar field. A
        // range of 0 with an offset of 0 gives NaN, which fails the above-0.5 test and keeps the
        // body field.
        final int maxScroll = appBarLayout.getTotalScrollRange();
        final float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        updatePriceFieldsForOffset(percentage);
    }

    /**
     * Finds the page views and sets each price field's tag to the currency symbol for the country.
     * It also records the currency type on the parcel: 3 for PHL, 2 for MYS and 1 for any other
     * country. countryCode must already be non-null.
     */
    public final void bindViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(IdRes.coordinator_layout);
        priceContainer = findViewById(IdRes.price_container);
        priceEditText = findViewById(IdRes.price_input);
        titleText = findViewById(IdRes.title_text);
        valuationText = findViewById(IdRes.valuation_text);
        resaleRecyclerView = findViewById(IdRes.resale_recycler_view);
        scrollView = findViewById(IdRes.resale_scroll_view);
        resaleContainer = findViewById(IdRes.resale_container);
        nextContainer = findViewById(IdRes.next_button);
        submitLabel = findViewById(IdRes.next_button_text);
        loadingView = findViewById(IdRes.loading_view);
        // The Lottie view is looked up inside the loading overlay rather than in the whole layout.
        loadingAnimation = loadingView.findViewById(IdRes.loading_animation);
        associationDuesLayout = findViewById(IdRes.association_dues_layout);
        associationDuesGroup = findViewById(IdRes.association_dues_group);

        if (countryCode.equals("PHL")) {
            priceEditText.setTag("\u20b1");
            toolbarPriceInput.setTag("\u20b1");
            listingParcel.setAmountCurrencyType(3);
        } else if (countryCode.equals("MYS")) {
            priceEditText.setTag("RM ");
            toolbarPriceInput.setTag("RM ");
            listingParcel.setAmountCurrencyType(2);
        } else {
            priceEditText.setTag("$");
            toolbarPriceInput.setTag("$");
            listingParcel.setAmountCurrencyType(1);
        }
    }

    /**
     * Shows the association-dues choice and checks the radio button that matches the parcel's
     * flag; any exception while checking it is ignored.
     */
    public final void setupAssociationDues() {
        associationDuesLayout.setVisibility(View.VISIBLE);
        try {
            if (listingParcel.isAssociationDuesIncluded()) {
                ((RadioButton)associationDuesGroup.findViewById(IdRes.association_dues_included)).setChecked(true);
            } else {
                ((RadioButton)associationDuesGroup.findViewById(IdRes.association_dues_excluded)).setChecked(true);
            }
        } catch (Exception e) {
        }
        // The listener is attached after the initial check, so that check does not call
        // onAssociationDuesChanged.
        associationDuesGroup.setOnCheckedChangeListener((radioGroup, id) -> onAssociationDuesChanged(radioGroup, id));
    }

    /**
     * Animates alpha from 0 to 1 when the target is VISIBLE and from 1 to 0 otherwise. fillAfter
     * keeps the final alpha, and the view's visibility property itself is not changed.
     */
    public static void fadeView(View v, long duration, int visibility) { //fade a view in or out
        Animation anim = new AlphaAnimation(visibility == View.VISIBLE ? 0f : 1f, visibility == View.VISIBLE ? 1f : 0f);

        anim.setDuration(duration);
        anim.setFillAfter(true);
        v.startAnimation(anim);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When the screen opened with request code 188 returns OK, this activity passes OK back to
        // its own caller and finishes; the returned data is not forwarded.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {

            setResult(Activity.RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An offset of 0 starts a fresh list copied from the records and a new adapter. Any other
     * offset appends through the existing adapter, so resaleAdapter must already exist by then.
     * loadResaleTransactions always passes 0.
     */
    public void showResaleTransactions(final ArrayList<ResaleTransaction> records, int offset) {
        resaleContainer.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        // Replaces the zero flags set in onCreate so the app bar can respond to scrolling now that
        // the records are shown.
        collapseParams.setScrollFlags(19);
        if (offset == 0) {
            resaleTransactions = new ArrayList<>();

            if (records != null) {
                for (ResaleTransaction record : records) {
                    resaleTransactions.add(record);
                }
            }

            resaleAdapter = new PostListingResaleTransactionAdapter(this, resaleTransactions);
            resaleAdapter.notifyDataSetChanged();
            resaleRecyclerView.setAdapter(resaleAdapter);
        } else {
            if (records != null) {
                for (ResaleTransaction record : records) {
                    resaleAdapter.addTransaction(record); //add those new ones
                }
            }
        }
    }

    /**
     * Past half collapsed, the toolbar field takes over; at half or below, the body field does.
     * priceInputVisible makes the fades, the focus move and the text copy run once per crossing,
     * and the copy keeps both fields holding the same text.
     */
    public final void updatePriceFieldsForOffset(float offset) {

        if (offset > 0.5) {

            if (priceInputVisible) {
                fadeView(priceEditText, 200, View.INVISIBLE);
                fadeView(toolbarPriceInput, 200, View.VISIBLE);
                fadeView(toolbarDivider, 200, View.VISIBLE);
                priceInputVisible = false;

                priceEditText.clearFocus();
                toolbarPriceInput.requestFocus();

                toolbarPriceInput.setText(priceEditText.getText());
            }

        } else {
            if (!priceInputVisible) {
                fadeView(priceEditText, 200, View.VISIBLE);
                fadeView(toolbarPriceInput, 200, View.INVISIBLE);
                fadeView(toolbarDivider, 200, View.INVISIBLE);
                priceInputVisible = true;

                toolbarPriceInput.clearFocus();
                priceEditText.requestFocus();

                priceEditText.setText(toolbarPriceInput.getText());
            }
        }
    }


    //////////
    //Listener

    public static PrefixEditText getPriceInput(PostListingInputPriceActivity activity) {
        return activity.priceEditText;
    }

    private void onAssociationDuesChanged(RadioGroup radioGroup, int id) {
        // Only the two known button ids change the parcel; any other id leaves the flag as it was.
        if (id == IdRes.association_dues_included) {
            listingParcel.setAssociationDuesIncluded(true);
        } else if (id == IdRes.association_dues_excluded) {
            listingParcel.setAssociationDuesIncluded(false);
        }
    }

    /**
     * Run from a delayed handler so that the failure snackbar appears when the loader hides.
     */
    private void showFailureMessage() {
        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.valuation_failed), null, Snackbar.LENGTH_SHORT);
    }

    ///////////////
    //valuation

    // keeps the loading animation on screen for at least 3 seconds; returns the remaining delay
    public final int dismissLoadingAfterDelay() {
        boolean less = new Date().getTime() - valuationStartTime < 3000L;

        if(less){
            new Handler().postDelayed(() -> onDelayedDismiss(), 3000L);
            return 3000;
        } else {
            loadingView.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();

            // A suggestion applied while the loader was visible gets its snackbar here, once, and
            // the flag is reset.
            if(suggestionApplied) {
                suggestionApplied = false;
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.suggested_price_applied), null, Snackbar.LENGTH_LONG);
            }
            return 0;
        }
    }

    /**
     * Runs from the posted handler to repeat the elapsed-time check.
     */
    private void onDelayedDismiss() {
        dismissLoadingAfterDelay();
    }

    /**
     * Uses the valuation cached in preferences when it was computed for the same inputs.
     * Otherwise, or when the cache is missing, it shows the loader and starts the service. A
     * cached status of 1 gives a suggestion; for any status other than 1 or -1, nothing changes.
     */
    public final void showValuation() {

        String valuation = null;

        String valuationObjJson = AppPreferences.getInstance(this).getString("spk_valuation_completed");

        if (valuationObjJson == null || valuationObjJson.isEmpty()) {
            showValuationLoading();
            startValuationService(listingParcel);
        } else {
            ValuationCompletedEvent event = ValuationCompletedEvent.create(valuationObjJson);
            ValuationInputs cachedInputs = event.getValuationInputs();
            // Built from the same six parcel fields that startValuationService sends, so equal
            // inputs mean the cache belongs to this address and size.
            ValuationInputs currentInputs = new ValuationInputs(listingParcel.getPropertyType(),
                                                                listingParcel.getSubPropertyType(), listingParcel.getPostalCode(),
                                                                listingParcel.getAddressFloor(), listingParcel.getAddressUnit(),
                                                                listingParcel.getSize());

            if (! cachedInputs.equals(currentInputs)) { //inputs have changed since valuation was executed
                showValuationLoading();
                startValuationService(listingParcel);
            } else {
                if ((int) event.getStatus() == 1) {
                    valuation = event.getValuationResult().getValuation();
                }
                // Status -1 shows the loader and asks the service again, which sends nothing new
                // while that request still runs in this process; a completion event hides the loader.
                if ((int) event.getStatus() == -1) {
                    showValuationLoading();
                    startValuationService(listingParcel);
                }
            }
        }

        if (valuation != null) {
            // The suggestion is derived from the valuation through SnackbarUtils.toSuggestedPrice
            // and kept for the comparison in submitPrice.
            suggestedPrice = SnackbarUtils.toSuggestedPrice(Double.valueOf(valuation));

            // The suggestion only fills an empty field, so a typed or pre-filled price is never
            // overwritten. If the loader is still up, the snackbar waits for
            // dismissLoadingAfterDelay.
            if (priceEditText.getText().length() == 0) {
                suggestionApplied = true;
                priceEditText.setText("" + suggestedPrice);
                if (loadingView.getVisibility() != View.VISIBLE) {
                    suggestionApplied = false;
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.suggested_price_applied), null, Snackbar.LENGTH_LONG);
                }
            }

            valuationText.setVisibility(View.VISIBLE);
            try {
                String V1 = getString(StringRes.valuation_label);
                // The valuation is truncated and formatted in the device locale with a fixed "$";
                // for example, "1234567.8" becomes " $1,234,567" in an English locale.
                String V2 = " $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(valuation).longValue());
                String V3 = " " + getResources().getString(StringRes.valuation_suffix);
                String V4 = V1 + V2 + V3;

                Typeface robotoReg = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.roboto_regular);
                Typeface robotoBold = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.roboto_bold);
                Typeface robotoLightItalic = androidx.core.content.res.ResourcesCompat.getFont(this, FontRes.roboto_light_italic);
                CustomTypefaceSpan robotoRegSpan = new CustomTypefaceSpan("", robotoReg);
                CustomTypefaceSpan robotoBoldSpan = new CustomTypefaceSpan("", robotoBold);
                CustomTypefaceSpan robotoLightItalicSpan = new CustomTypefaceSpan("", robotoLightItalic);

                SpannableStringBuilder text = new SpannableStringBuilder(V4);
                // The label is regular, the amount and suffix are bold, and the final character
                // also gets the light-italic span; the offsets come from the lengths of the parts.
                text.setSpan(robotoRegSpan, 0, V1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(robotoBoldSpan, V1.length(), V4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text.setSpan(robotoLightItalicSpan, V4.length() - 1, V4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                valuationText.setText(text);
                valuationText.setMovementMethod(LinkMovementMethod.getInstance());

            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the start time that dismissLoadingAfterDelay measures from, and loops the animation
     * at 1.25 times speed until it is cancelled.
     */
    public final void showValuationLoading() {
        valuationStartTime = new Date().getTime();

        loadingView.setVisibility(View.VISIBLE);
        loadingAnimation.setSpeed(1.25f);
        loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimation.playAnimation();
    }

    /**
     * Only type 1 listings start a valuation. The six inputs travel in the intent extra, and from
     * API 26 on the service is started with startForegroundService.
     */
    public final void startValuationService(ListingParcelable listing) {
        if (listing.getType() == 1) { //execute valuation
            Intent intent = new Intent(this, ValuationService.class);
            ValuationInputs inputs = new ValuationInputs();
            inputs.setPropertyType(listing.getPropertyType());
            inputs.setSubpropertyType(listing.getSubPropertyType());
            inputs.setPostalCode(listing.getPostalCode());
            inputs.setFloor(listing.getAddressFloor());
            inputs.setUnit(listing.getAddressUnit());
            inputs.setArea(listing.getSize());
            intent.putExtra("intent_xtra_valuation_inputs", inputs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    /**
     * Requests resale records near the listing's coordinates, sending the auth token when a user
     * is signed in. A successful response with records shows them from offset 0; a successful
     * empty response hides the resale views and fixes the app bar again. An unsuccessful response
     * changes nothing.
     */
    public final void loadResaleTransactions() {
        ResaleTransactionsApi.getInstance()
                .fetchResaleTransactions(new WeakReference<>(this), listingParcel.getType(), listingParcel.getRoomType(), 1,
                        listingParcel.getAddress().getLatitude(), listingParcel.getAddress().getLongitude(),
                        200, 0, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                        countryCode, activityTag, (response, message) -> {
                            if (response.isSuccessful()) {
                                if (response.get_data().getRecords() != null && response.get_data().getRecords().size() > 0) {
                                    this.showResaleTransactions(response.get_data().getRecords(), 0);
                                } else {
                                    collapseParams.setScrollFlags(0);
                                    resaleContainer.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.GONE);
                                }
                            }
                        });
    }




    /**
     * Chooses the screen that follows a successful save; the first matching condition wins, and
     * every branch sets RESULT_OK and finishes. The two halves differ only in their first branch,
     * which opens the status screen when the flag is on and the upload-disabled screen when it is
     * off.
     */
    public final void navigateToNextScreen(Listing listing) {
        if (featureFlags.isDocumentUploadEnabled()) {
            // First branch: the listing is not Verified, a user is signed in, hasUserFlag8 is
            // false for that user, and the country is SGP.
            if (listing.getVerifyStatus() != PostListingStatus.Verified && AppBase.getInstance2().refreshUser() != null
                    && AppBase.getInstance2().refreshUser().getUser() != null  && !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())
                    && countryCode.equalsIgnoreCase("SGP")) {


                startActivity(PostListingStatusActivity.Launcher.createIntent(this, screenSource, new ListingParcelable(listing)));

                setResult(Activity.RESULT_OK);
                finish();
            } else if ((listing.isVerified() && listing.getVerifySource() == null || listing.getVerifySource() == PostListingSource.SINGPASS && listing.getVerifyStatus() == PostListingStatus.Verified) && countryCode.equalsIgnoreCase("SGP") && !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                startActivity(PostListingSuccessActivity.Companion.createIntent(this, listing.getUser(),
                        listing.get_uid(), listingParcel));

                setResult(Activity.RESULT_OK);
                finish();
            } else if (listing.getType() == 1 && countryCode.equalsIgnoreCase("SGP") &&
                        (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) &&
                        !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                // Sale listings in SGP go to the upsell screen. Only type 1 reaches this branch,
                // so the intention extra is always 1 here.
                Intent intent = new Intent(this, ServiceUpsellActivity.class);
                intent.putExtra("intent_xtra_obj_id", listing.get_uid());
                intent.putExtra("intent_xtra_intention", listing.getType() == 1 ? 1 : 2);
                intent.putExtra("intent_xtra_parcelable", listingParcel);
                startActivity(intent);

                setResult(Activity.RESULT_OK);
                finish();
            } else if ((listing.getType() == 1 || listing.getType() == 2) && countryCode.equalsIgnoreCase("PHL") &&
                    ( AppBase.getInstance2().refreshUser() != null &&   AppBase.getInstance2().refreshUser().getUser() != null) &&
                    !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                // PHL sale and rent listings also go to the upsell screen, with the use-config
                // extra set; intention is 1 for sale and 2 for rent.
                Intent intent = new Intent(this, ServiceUpsellActivity.class);
                intent.putExtra("intent_xtra_use_config", true);
                intent.putExtra("intent_xtra_obj_id", listing.get_uid());
                intent.putExtra("intent_xtra_intention", listing.getType() == 1 ? 1 : 2);
                intent.putExtra("intent_xtra_parcelable", listingParcel);
                startActivity(intent);

                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // The fallback opens listing details, the PH variant for PHL, and passes the
                // posted-message text for display.
                final Intent intent = new Intent(this, countryCode != null && countryCode.equalsIgnoreCase("PHL") ? ListingDetailsPHActivity.class : ListingDetailsActivity.class);
                intent.putExtra("intent_xtra_listing_id", listing.get_uid());
                intent.putExtra("intent_xtra_listing_parc", listingParcel);
                intent.putExtra("intent_xtra_sb_msg", getResources().getString(StringRes.listing_posted_message));
                startActivity(intent);

                setResult(Activity.RESULT_OK);
                finish();
            }

        } else if (!featureFlags.isDocumentUploadEnabled()) { // flag is disabled
            if (listing.getVerifyStatus() != PostListingStatus.Verified && AppBase.getInstance2().refreshUser() != null &&
                    AppBase.getInstance2().refreshUser().getUser() != null && !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser()) &&
                    countryCode.equalsIgnoreCase("SGP")) {

                // This variant passes the property type rather than the parcel.
                startActivity(PostListingDocUploadDisabledActivity.Companion.createIntent(this, screenSource, listing.getPropertyType()));

                setResult(Activity.RESULT_OK);
                finish();
            } else if ((listing.isVerified() && listing.getVerifySource() == null || listing.getVerifySource() == PostListingSource.SINGPASS && listing.getVerifyStatus() == PostListingStatus.Verified) && countryCode.equalsIgnoreCase("SGP") && !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                startActivity(PostListingSuccessActivity.Companion.createIntent(this, listing.getUser(),
                        listing.get_uid(), listingParcel));
                setResult(Activity.RESULT_OK);
                finish();
            } else if (listing.getType() == 1 && countryCode.equalsIgnoreCase("SGP") &&
                    (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) &&
                    !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                Intent intent = new Intent(this, ServiceUpsellActivity.class);
                intent.putExtra("intent_xtra_obj_id", listing.get_uid());
                intent.putExtra("intent_xtra_intention", listing.getType() == 1 ? 1 : 2);
                intent.putExtra("intent_xtra_parcelable", listingParcel);
                startActivity(intent);

                setResult(Activity.RESULT_OK);
                finish();
            } else if ((listing.getType() == 1 || listing.getType() == 2) && countryCode.equalsIgnoreCase("PHL") &&
                    ( AppBase.getInstance2().refreshUser() != null &&   AppBase.getInstance2().refreshUser().getUser() != null) &&
                    !AppHelper.hasUserFlag8(AppBase.getInstance2().refreshUser().getUser())) {
                Intent intent = new Intent(this, ServiceUpsellActivity.class);
                intent.putExtra("intent_xtra_use_config", true);
                intent.putExtra("intent_xtra_obj_id", listing.get_uid());
                intent.putExtra("intent_xtra_intention", listing.getType() == 1 ? 1 : 2);
                intent.putExtra("intent_xtra_parcelable", listingParcel);
                startActivity(intent);

                setResult(Activity.RESULT_OK);
                finish();
            } else {
                final Intent intent = new Intent(this, countryCode != null && countryCode.equalsIgnoreCase("PHL") ? ListingDetailsPHActivity.class : ListingDetailsActivity.class);
                intent.putExtra("intent_xtra_listing_id", listing.get_uid());
                intent.putExtra("intent_xtra_listing_parc", listingParcel);
                intent.putExtra("intent_xtra_sb_msg", getResources().getString(StringRes.listing_posted_message));
                startActivity(intent);
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Called from the dialog's cancel listener; it only navigates when the caller asked for
     * navigation.
     */
    private void onVideoDialogConfirm(boolean navigate, Listing listing, Dialog dialog) {
        if (navigate) {
            navigateToNextScreen(listing);
        }
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * The positive button only dismisses the dialog; navigation is attached to the cancel listener
     * through onVideoDialogConfirm.
     */
    public final void showVideoDialog(Listing listing, boolean navigate) {
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(StringRes.video_dialog_title))
                .setContent(getString(StringRes.video_dialog_message))
                .setPositive(getString(StringRes.video_dialog_button), PostListingInputPriceActivity::dismissDialog)
                .setCancelListener(d -> onVideoDialogConfirm(navigate, listing, d));
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Listings with video show the video dialog before moving on; others navigate straight away.
     * Nothing happens when navigate is false.
     */
    private void navigateAfterUpload(boolean navigate, Listing listing) {
        if (navigate) {
            if(listing.hasVideo()) {
                showVideoDialog(listing, true);
            } else {
                navigateToNextScreen(listing);
            }
        }
    }

    /**
     * Stores the saved listing through the repository under its owner's id; navigation waits for
     * the insert's completion callback.
     */
    public final void handleListingAssets(Listing listing, boolean navigate) {
        ListingRepository.getInstance().insertListingAsync(null, listing, listing.getUser().get_id(), () -> navigateAfterUpload(navigate, listing));
    }

    /**
     * Handles the save result on the main thread. On success it marks the listing created, clears
     * the draft, stores the listing and navigates, then logs analytics. On failure it shows a
     * snackbar and returns. Any exception in that part shows the generic failure message, and
     * analytics errors are ignored.
     */
    private void onListingCreated(ListingResponse res) throws Exception {
        try {
            DebugLog.logError(activityTag, "createListing res " + res);

            progressHelper.dismissDelayed();

            if (res != null && res.isSuccessful() && res.get_data() != null && res.get_data().getListing() != null) {
                // Set before the draft is cleared, so a pause triggered by the navigation below
                // does not write the draft back.
                listingCreated = true;
                clearListingDraft();
                handleListingAssets(res.get_data().getListing(), true);

                JSONObject data = new JSONObject();
                try {
                    // Event properties map the numeric listing and property types to keys through
                    // ListingKeys.
                    data.put("countryCode", countryCode); data.put("listing_type", ListingKeys.getListingTypeKey(res.get_data().getListing().getType()));
                    data.put("property_type", ListingKeys.getPropertyTypeKey(res.get_data().getListing().getPropertyType()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AppBase.getInstance2().trackEvent("post_listing_success", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } else {
                // The known status code gets a fixed string; any other failure shows the server's
                // message.
                if(res.get_statusCode() == errorStatusCode) {
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.create_listing_status_error), null, Snackbar.LENGTH_SHORT);
                } else {
                    SnackbarUtils.showSnackbar(coordinatorLayout, res.get_message(), null, Snackbar.LENGTH_SHORT);
                }
                return;
            }

        } catch (Exception e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.create_listing_failed), null, Snackbar.LENGTH_SHORT);
            return;
        }

        //Firebase analytics
        try {
            // The Firebase event repeats the listing id, type, property type, price, user, user
            // type and country.
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "" + res.get_data().getListing().get_id());
            bundle.putString("listing_type", "" + res.get_data().getListing().getType());
            bundle.putString("property_type", ListingKeys.getPropertyTypeKey(res.get_data().getListing().getPropertyType()));
            bundle.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
            bundle.putString("price", res.get_data().getListing().getAmount());
            bundle.putString("content_type", "listing");
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null)
                bundle.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
            bundle.putString("country_code", countryCode);

            if (AppHelper.isGooglePlayAvailable(this))
                analytics.logEvent("listing_created", bundle);

        } catch (Exception e) {
        }
    }

    /**
     * Shows the error snackbar and hides the progress dialog when the save call itself fails.
     */
    private void onListingError(Throwable err) throws Exception {
        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.create_listing_error), null, Snackbar.LENGTH_SHORT);
        progressHelper.dismissDelayed();
    }

    /**
     * submitPrice calls this with ignoreAlert false, so a signed-in user with a blank mobile
     * number also gets openUpdateMobile.
     */
    public final void createListing(boolean ignoreAlert) {
        try {
            User user = AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getUser() : null;
            if (!ignoreAlert && user != null && (user.getMobile() == null || user.getMobile().trim().equals("")) ) {
                openUpdateMobile();
            }
            progressHelper.show();
            // Clearing earlier subscriptions leaves only this save's callbacks active.
            disposables.clear();

            // Sends the parcel as a ListingUpdate with its attachment list copied in, runs the
            // call on the IO scheduler and delivers the result on the main thread.
            ListingUpdate listingUpdate = new ListingUpdate(listingParcel);
            listingUpdate.setAttachmentsFromListAttachment(listingParcel.getListingAttachments());

            disposables.add(ListingApi.getInstance()
                    .saveListing(new WeakReference<>(this), listingUpdate, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                            AppPreferences.getInstance(this).getString("spk_country"))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onListingCreated, this::onListingError));


        } catch (Exception e) {
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.create_listing_error), null, Snackbar.LENGTH_SHORT);
            progressHelper.dismissDelayed();
        }
    }


    /**
     * Delivered on the main thread. It first runs the minimum-display check; on success,
     * showValuation rereads the cached result from preferences.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onValuationCompleted(ValuationCompletedEvent event) {
        int delay = dismissLoadingAfterDelay();
        if ((int) event.getStatus() == 1) {
            showValuation();
        } else {
            // If the loader is being held, the failure message is delayed by the same amount so
            // that it appears as the loader hides.
            if(delay > 0) {
                new Handler().postDelayed(() -> showFailureMessage(), delay); //show valuation error at same time
            } else {
                SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.valuation_failed), null, Snackbar.LENGTH_SHORT);
            }
        }
    }

    /**
     * Static entry point used by the submit button's listener.
     */
    public static void onPriceNext(PostListingInputPriceActivity activity) {
        activity.submitPrice();
    }

    /**
     * Validates the price from the visible field after stripping commas, "$" and "RM". Any check
     * that shows a message sets alreadyShown, which stops submission, and a parse exception is
     * caught below, so an empty field shows its message and stops there.
     */
    public final void submitPrice() {
        JSONObject data = new JSONObject();
        boolean alreadyShown = false;
        String price = "";
        try {
            price = priceInputVisible ? priceEditText.getText().toString().replace(",", "").replace("$", "").replace("RM", "").trim() :
                    toolbarPriceInput.getText().toString().replace(",", "").replace("$", "").replace("RM", "").trim();

            // Rent has a minimum of 500 in SGP and 100 elsewhere; room listings use 100 in every
            // country.
            long minPrice = AppPreferences.getInstance(this).getString("spk_country").equals("SGP") ? 500 : 100;

            if (listingParcel.getType() == 3 || listingParcel.getType() == 2) {

                if (price.isEmpty()) {
                    alreadyShown = true;
                    String errorText = listingParcel.getType() == 2 ? getString(StringRes.min_price_error, NumberFormat.getNumberInstance(Locale.getDefault()).format(minPrice)) :
                            getString(StringRes.min_price_error, NumberFormat.getNumberInstance(Locale.getDefault()).format(100));

                    SnackbarUtils.showSnackbar(coordinatorLayout, errorText, null);
                }

                // The 99999 rent and room ceiling is only enforced for SGP.
                if (Double.valueOf(price).longValue() > 99999) {

                    if (countryCode.equals("SGP")) {
                        alreadyShown = true;
                        SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.max_rent_error), null);
                    }
                }

                if (Double.valueOf(price).longValue() < 100 && listingParcel.getType() == 3) {
                    alreadyShown = true;
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.min_price_error, NumberFormat.getNumberInstance(Locale.getDefault()).format(100)), null);
                }

                // For example, "450" for an SGP rent fails here because 450 is below 500, while
                // the same value passes for MYS.
                if (Double.valueOf(price).longValue() < minPrice && listingParcel.getType() == 2) {
                    alreadyShown = true;
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.min_price_error, NumberFormat.getNumberInstance(Locale.getDefault()).format(minPrice)), null);
                }
            } else {

                if (price.isEmpty()) {
                    alreadyShown = true;
                    String errorText = getString(StringRes.min_price_error,
                            NumberFormat.getNumberInstance(Locale.getDefault()).format(100000));
                    SnackbarUtils.showSnackbar(coordinatorLayout, errorText, null);
                }

                // Sale prices must parse as whole numbers. A parse failure sets alreadyShown and
                // rethrows, so the outer catch ends validation without submitting.
                long salePrice;
                try {
                    salePrice = Long.valueOf(price);
                } catch (NumberFormatException e) {
                    alreadyShown = true;
                    throw e;
                }
                // For example, "99,999" is cleaned to "99999", which is below 100000 and shows the
                // minimum-price message.
                if (salePrice < 100000) {
                    alreadyShown = true;
                    SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.min_price_error, NumberFormat.getNumberInstance(Locale.getDefault()).format(100000)), null);
                }
            }

            // The cleaned string is stored as the asking price even when a message was shown, so a
            // later saveDraft keeps what the user typed.
            listingParcel.setAskingPrice("" + price);

            // Tags the event as the suggested amount only when the entered price equals
            // suggestedPrice exactly.
            if (suggestedPrice == Long.valueOf(price) ) {
                data.put("price_input", "zoom_suggested_amt");
            } else
                data.put("price_input", "custom_amt");

            data.put("countryCode", countryCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Submission only continues when no message was shown: it tracks the price, then either
        // returns the parcel with OK for request code 188 or saves the listing.
        if (!alreadyShown) {

            if (AppPreferences.getInstance(this).getString("spk_country").equalsIgnoreCase("SGP")) {
                this.listingTracker.trackPostPriceSubmit(price);
            }

            AppBase.getInstance2().trackEvent("post_listing_price_next", data, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

            if (requestCode13 == 188) {
                Intent intent = new Intent();
                intent.putExtra("intent_xtra_listing_parc", listingParcel);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                createListing(false);
            }
        }
    }

    // clear draft if listing is created
    public final void clearListingDraft () {

        // Nulls the same country-specific draft and dropout-step keys that saveDraft writes.
        if (countryCode != null && countryCode.equals("PHL")) {
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_ph",
                    null);
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_ph",
                    null);
        } else if (countryCode != null && countryCode.equals("MYS")) {
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_my",
                    null);
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_my",
                    null);
        } else {
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft",
                    null);
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step",
                    null);
        }
    }

    /**
     * Drafts are kept only for listings without a server id that have not been created here. The
     * visible price is truncated before storing; for example, "1250.75" is saved as "1250".
     */
    public final void saveDraft() {
        if( listingParcel.getId() <= 0 && !listingCreated) {

            try {
                String price = priceInputVisible ? priceEditText.getText().toString().replace(",", "").replace("$", "").replace("RM", "").trim() :
                        toolbarPriceInput.getText().toString().replace(",", "").replace("$", "").replace("RM", "").trim();
                if (price != null && !price.isEmpty()) {
                    long rounded = Double.valueOf(price).longValue();
                    listingParcel.setAskingPrice("" + rounded);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The whole parcel is serialized with Gson under the country's draft key, and
            // activityTag is recorded as the step where the user left.
            String json = new Gson().toJson(listingParcel);
            if (countryCode != null && countryCode.equals("PHL")) {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_ph", json);
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_ph",
                        activityTag);
            } else if (countryCode != null && countryCode.equals("MYS")) {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_my", json);
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_my",
                        activityTag);
            } else {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", json);
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step",
                        activityTag);
            }
        }
    }

    /**
     * When no parcel is held and the country is MYS, rebuilds the parcel from the MYS draft JSON;
     * a parse failure is logged and leaves the parcel null.
     */
    public final void restoreDraft() {
        if (listingParcel == null) {
            if (countryCode != null && countryCode.equals("MYS")) {
                try {
                    listingParcel = new com.google.gson.GsonBuilder().create()
                            .fromJson(AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_local_listing_draft_my"), ListingParcelable.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
