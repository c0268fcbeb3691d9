/*
 * Shows the result of an affordability calculation: the maximum loan and term, the property price
 * that loan covers at 80%, an estimated monthly payment at the first bank rate the calculator API
 * returns, and a horizontal row of listings requested with that price. newInstance packs page,
 * result and type into the arguments, and onCreate reads them back. onCreateView then reads the
 * country, starts the bank-rates request with this fragment as listener, and fills the loan
 * summary, which starts the listings request. The rates response sets interestRate, which the
 * monthly-rates click later uses. The listings subscription is kept so onDestroyView can dispose
 * it.
 */
package com.welsavo.ui.affordcal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.calculator.AffordabilityResult;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SGMonthlyPaymentCalBankRatesResponse;
import com.welsavo.models.view.ListingViewItem;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;

import api2.CalculatorApi;
import api2.ListingApi;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.ModelMapper;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.resources.AppBase;
import com.welsavo.R;

import app.listing.ui.ListingAdapter;

import app.callback2.HorizontalEdgeSpacingDecoration;

import app.searchlistings.BaseSearchListingsActivity;

import dialog.MessageDialog;

import app.featureflag.FeatureFlags;

/**
 * Both requests are asynchronous; their callbacks write into views found in onCreateView, so these
 * fields must be bound before any response arrives.
 */
public class AffordabilityResultFragment extends Fragment implements CalculatorApi.MonthlyRatesListener,  View.OnClickListener {

    /**
     * Sent as the source tag with the bank-rates request and with every calculator event posted
     * from here.
     */
    public static final String SOURCE_TAG = "c";

    /**
     * Read from the arguments in onCreate, defaulting to 2 when the key is absent, and passed back
     * in each calculator event.
     */
    public int page;

    public LinearLayout resultLayout;
    public View resultDivider;

    public Button actionButton;

    public ImageView bankLogoView;
    public View monthlyRatesView;
    public TextView monthlyPaymentText, bankNameText, interestRateText;
    public TextView loanAmountText, loanTermText, purchasePriceText;
    public TextView listingsTitle;
    public View listingsDivider;
    public RecyclerView listingsRecycler;

    public TextView actionText;
    public CardView calculatorCard;

    public AffordabilityResult result;
    public String affordabilityType;
    /**
     * Annual rate in percent, so 3.5 means 3.5% and is divided by 100 before use. It is replaced
     * by the first bank's first rate once that loads.
     */
    public double interestRate = 3.5;

    /**
     * Kept so onDestroyView can dispose the listings subscription before its callback touches
     * views that no longer exist.
     */
    private io.reactivex.disposables.Disposable listingsDisposable;

    public static String ARG_PAGE = "page";
    public static String ARG_RESULT = "result";
    public static String ARG_AFFORDABILITY_TYPE = "affordability_type";

    /**
     * Overwritten in onCreateView from preferences, before either request uses it.
     */
    public String country = "SGP";

    /**
     * Resolved through Koin when the fragment is constructed, and handed to the listings adapter.
     */
    public final FeatureFlags featureFlags = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();

    public AffordabilityResultFragment() {
        // Required empty public constructor
    }

    /**
     * Values go into the arguments bundle instead of fields, so the framework restores them when
     * it recreates the fragment with the empty constructor.
     */
    public static AffordabilityResultFragment newInstance(int page,  AffordabilityResult result,  String affordabilityType) {
        AffordabilityResultFragment fragment = new AffordabilityResultFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putParcelable(ARG_RESULT, result);
        args.putString(ARG_AFFORDABILITY_TYPE, affordabilityType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, result stays null: the summary then shows "not available", and a
        // monthly-rates click throws, which the click handler's catch prints.
        if (getArguments() != null) {
            page = getArguments().getInt(ARG_PAGE, 2);
            result = getArguments().getParcelable(ARG_RESULT);
            affordabilityType = getArguments().getString(ARG_AFFORDABILITY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String spkCountry = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");

        // Falls back to "SGP" when no country preference is stored; the same value goes to the
        // rates and listings requests.
        country = spkCountry != null ? spkCountry : "SGP";


        View rootView = inflater.inflate(R.layout.fragment_affordability_result, container, false);
        loanAmountText = rootView.findViewById(R.id.tv_max_loan);
        loanTermText = rootView.findViewById(R.id.tv_loan_term);
        resultLayout = rootView.findViewById(R.id.layout_result);
        resultDivider = rootView.findViewById(R.id.view_result_divider);
        purchasePriceText = rootView.findViewById(R.id.tv_property_price);
        listingsTitle = rootView.findViewById(R.id.tv_listings_title);
        listingsDivider = rootView.findViewById(R.id.view_listings_divider);
        // The listings header stays hidden until showListings finds at least one listing.
        listingsTitle.setVisibility(View.GONE);
        listingsDivider.setVisibility(View.GONE);
        listingsRecycler = rootView.findViewById(R.id.rv_listings);
        actionButton = rootView.findViewById(R.id.btn_monthly_rates);
        bankLogoView = rootView.findViewById(R.id.iv_bank_logo);
        monthlyRatesView = rootView.findViewById(R.id.layout_monthly_rates);
        monthlyPaymentText = rootView.findViewById(R.id.tv_monthly_payment);
        bankNameText = rootView.findViewById(R.id.tv_bank_name);
        interestRateText = rootView.findViewById(R.id.tv_interest_rate);


        calculatorCard = rootView.findViewById(R.id.card_calculator);
        actionText = rootView.findViewById(R.id.tv_action);

        // The empty string and 0 are passed as they stand. This fragment is the listener, so the
        // reply arrives in onMonthlyRatesResult, possibly after the summary below is filled.
        CalculatorApi.getInstance().getMonthlyPaymentBankRates(new WeakReference<>(getActivity()), country,
                "", 0, AppBase.getInstance().getToken(),
                SOURCE_TAG, this);

        // Must run after the views are bound, since it writes to them and may start the listings
        // request.
        updateLoanSummary();

        calculatorCard.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        monthlyRatesView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        if (listingsDisposable != null) {
            listingsDisposable.dispose();
        }
        super.onDestroyView();
    }

    // Property price for which the loan covers 80%
    public final int calculatePropertyPrice(double loanAmount) {
        return (int) Math.ceil(loanAmount / 0.8);
    }

    @Override
    public void onClick(View v) {
        // Each branch catches its own exceptions and only prints them, so a failed click leaves
        // the screen unchanged.
        switch (v.getId()) {
            case R.id.card_calculator:
                try {
                    // With a token the event is posted with false; without one the login prompt
                    // decides, and its positive button posts the same event with true.
                    if (AppBase.getInstance().getToken() != null) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new AffordCalculatorActivity.AffordCalculatorEvent(page,false, SOURCE_TAG));
                    } else {
                        showLoginPrompt();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.btn_monthly_rates:
            case R.id.layout_monthly_rates:
                try {
                    // This uses the interestRate field, 3.5 becoming 0.035 until the bank rate
                    // shown on screen has loaded. The max loan is truncated to a whole number before the
                    // price is derived.
                    MonthlyLoanResult loanResult = CashProceedsCalculator.calculateMonthlyLoan(calculatePropertyPrice((int) result.getMaxLoan()), (int) result.getMaxLoan(), result.getMaxLoanTerm(), interestRate /100);
                    Intent intent = new Intent(getActivity(), MonthlyLoanRatesActivity.class);
                    intent.putExtra("intent_xtra_monthly_loan_result", loanResult);
                    // Request code 125 tags the result of the rates screen.
                    startActivityForResult(intent, 125);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onMonthlyRatesResult( SGMonthlyPaymentCalBankRatesResponse response, String tag) {
        try {
            // A null activity means the fragment is detached, and the response is dropped.
            if (getActivity() != null && response.isSuccessful()) {
                // Only the first bank and its first rate are used. Example: a rate string "2.6" is
                // parsed to 2.6, and 0.026 is passed to the calculator.
                if (response.get_data().getSgMonthlyPaymentCalculatorBankRates() != null && response.get_data().getSgMonthlyPaymentCalculatorBankRates().size() > 0) {

                    ArrayList<BankLoanRate> bankLoanRates = response.get_data().getSgMonthlyPaymentCalculatorBankRates();

                    MonthlyLoanResult loanResult = CashProceedsCalculator.calculateMonthlyLoan(calculatePropertyPrice((int) result.getMaxLoan()), (int) result.getMaxLoan(),
                            result.getMaxLoanTerm(),
                            Double.valueOf(bankLoanRates.get(0).getInterestRates().get(0)) / 100);

                    // Stored so a later monthly-rates click opens the rates screen with this
                    // bank's rate instead of the 3.5 default.
                    interestRate = Double.valueOf(bankLoanRates.get(0).getInterestRates().get(0));

                    // The payment is rounded up, so 1834.2 is shown as 1835.
                    monthlyPaymentText.setText(getString(R.string.monthly_payment_format, (int) Math.ceil(loanResult.getMonthlyLoan())));
                    bankNameText.setText(bankLoanRates.get(0).getBankName());
                    interestRateText.setText(getString(R.string.interest_rate_format, bankLoanRates.get(0).getInterestRates().get(0)) + getString(R.string.interest_rate_suffix));

                    final String imageUrl = AppHelper.buildImageUrl(bankLoanRates.get(0).getBankImageUrl(),
                            getResources().getDimensionPixelSize(R.dimen.bank_logo_width),
                            getResources().getDimensionPixelSize(R.dimen.bank_logo_height));

                    com.bumptech.glide.Glide.with(getContext()).load(imageUrl).apply((com.bumptech.glide.request.RequestOptions.centerCropTransform().error(R.color.image_placeholder)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                            .dontAnimate()).into(bankLogoView);

                } else {
                    // With no bank rates the whole monthly-rates section is hidden. The views are
                    // looked up through the activity, not this fragment's root view.
                    getActivity().findViewById(R.id.monthly_rates_section).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.layout_monthly_rates).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.btn_monthly_rates).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.monthly_rates_divider).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the max loan and term from result, shows the loan and derived price, starts the
     * listings request and picks the action text.
     */
    public final void updateLoanSummary() {
        double maxLoan = 0;
        if (result != null) {
            synchronized (result) {
                // Any fraction is cut off, so 399999.7 becomes 399999. Zero, negative or missing
                // loans become 0 and take the "not available" branch.
                maxLoan = result.getMaxLoan() > 0 ? (int) result.getMaxLoan() : 0;
                loanTermText.setText(getString(R.string.loan_term_format, result.getMaxLoanTerm()));
            }
        }

        if (maxLoan > 0) {
            // Listings are only requested when there is a positive loan. Example: a 400000 loan
            // requests listings at price 500000.
            requestListings(calculatePropertyPrice(maxLoan));

            // Formatted with grouping separators for the default locale, for example 400,000 in an
            // English locale.
            loanAmountText.setText(getString(R.string.amount_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(maxLoan)));
            resultLayout.setVisibility(View.VISIBLE);
            resultDivider.setVisibility(View.VISIBLE);
            purchasePriceText.setText(getString(R.string.amount_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(calculatePropertyPrice(maxLoan))));

        } else {
            loanAmountText.setText(getString(R.string.amount_not_available));
            resultLayout.setVisibility(View.GONE);
            resultDivider.setVisibility(View.GONE);
            purchasePriceText.setText(getString(R.string.amount_not_available));
        }

        // Matched case-insensitively, so "USERJOURNEY" also selects the user-journey text.
        if (affordabilityType != null && affordabilityType.equalsIgnoreCase("userJourney")) {
            actionText.setText(R.string.action_user_journey);
        } else {
            actionText.setText(R.string.action_default);
        }
    }

    @SuppressLint("CheckResult")
    public final void requestListings(int propertyPrice) {
        // The auth token is taken from refreshUser and is null when it returns null. The int array
        // and the two numbers are passed as they stand.
        io.reactivex.Observable<ObjectsResponse> call = ListingApi.getInstance().getObjectsByTypes(new WeakReference<>(getActivity()),
                new int[]{1},
                propertyPrice,
                1, 0, AppBase.getInstance().refreshUser() != null ? AppBase.getInstance().refreshUser().getAuthToken() : null, country
        );

        if (call != null) {
            // The request runs on the IO scheduler and results are delivered on the main thread,
            // so onListingsLoaded can update views directly.
            listingsDisposable = call.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> onListingsLoaded(response), e -> onLoadError(e), () -> onLoadComplete());
        }
    }

    private void onListingsLoaded(ObjectsResponse response) throws Exception {
        try {
            // Nothing changes on a failed or empty response; the listings header stays as it was,
            // hidden on first load.
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getList() != null) {
                showListings(response.get_data().getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error and completion callbacks do nothing, so a failed listings request leaves the section
     * hidden.
     */
    public static void onLoadError(Throwable t) throws Exception {

    }

    public static void onLoadComplete() throws Exception {

    }

    /**
     * Builds view items from the response and shows them in a horizontal, center-snapping row, or
     * hides the listings section when none remain.
     */
    public final void showListings(ArrayList<ListObject> list) {
        ArrayList<ListingViewItem> listingViewItems = new ArrayList<>();
        if (list != null) {
            for (ListObject o : list) {
                // Only objects typed "listing" are kept; their JSON payload is parsed with Gson
                // into a Listing before mapping. Other types are skipped.
                if (o.getType().equals("listing")) {
                    listingViewItems.add(ModelMapper.toListingViewItem(new Gson().fromJson(o.getObj(), Listing.class), true, false));
                }
            }
        }

        // A non-empty input with no "listing" objects still counts as empty and hides the section.
        if (listingViewItems.size() > 0) {
            listingsTitle.setVisibility(View.VISIBLE);
            listingsDivider.setVisibility(View.VISIBLE);
            listingsRecycler.setVisibility(View.VISIBLE);

            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            listingsRecycler.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off so the horizontal row does not take part in the
            // parent's scrolling.
            listingsRecycler.setNestedScrollingEnabled(false);

            com.github.rubensousa.gravitysnaphelper.GravitySnapHelper snapHelper = new com.github.rubensousa.gravitysnaphelper.GravitySnapHelper(Gravity.CENTER);
            snapHelper.attachToRecyclerView(listingsRecycler);

            // Spacing at the card edges
            listingsRecycler.addItemDecoration(new HorizontalEdgeSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.listing_card_spacing)));

            ListingAdapter listingAdapter = new ListingAdapter(getActivity(), listingViewItems, featureFlags, BaseSearchListingsActivity.TAG55);
            listingsRecycler.setAdapter(listingAdapter);
            // Clears the fling listener the snap helper installed. A later call can then attach a
            // new snap helper, because attaching to a recycler that already has one throws.
            listingsRecycler.setOnFlingListener(null);
        } else {
            listingsTitle.setVisibility(View.GONE);
            listingsDivider.setVisibility(View.GONE);
            listingsRecycler.setVisibility(View.GONE);
        }


    }

    /**
     * Shown only from the calculator card when no token is held. Negative dismisses, positive
     * dismisses and posts the calculator event with true, and cancel calls the empty
     * onDialogCreated.
     */
    public final void showLoginPrompt() {

        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(R.string.login_prompt_title))
                .setCancelListener(dialog1 -> onDialogCreated(dialog1))
                .setContent(getString(R.string.login_prompt_message))
                .setNegative(getString(R.string.login_prompt_negative), new MessageDialog.NegativeListener() {
                    @Override
                    public void onNegativeClicked(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).setPositive(getString(R.string.login_prompt_positive), dialog12 -> dismissAndOpenCalculator(dialog12));

        dialog.show(getFragmentManager(), dialog.getTag());
    }

    public static void onDialogCreated(Dialog dialog) {

    }

    /**
     * The dialog is dismissed before the event is posted, so it is gone before the calculator
     * screen reacts.
     */
    private void dismissAndOpenCalculator(Dialog dialog) {
        dialog.dismiss();
        org.greenrobot.eventbus.EventBus.getDefault().post(new AffordCalculatorActivity.AffordCalculatorEvent(page, true, SOURCE_TAG));
    }
}
