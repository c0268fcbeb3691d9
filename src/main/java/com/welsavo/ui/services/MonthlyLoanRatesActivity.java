/*
 * Shows a list of bank loan rates, fetched page by page from CalculatorApi, priced against a loan
 * the caller passes in the launching intent. onCreate copies that loan into a working
 * MonthlyLoanResult, hands the working copy and the shared bankLoanRates list to a
 * BankLoanRateAdapter, and requests the first page; onMonthlyRatesResult appends each page and
 * asks for the next while the server reports more. A calculator dialog, or a result with request
 * code 126, changes price, loan amount and tenure on the working copy in place, and refreshRates
 * then redraws the rows. The original loan is never changed here and is the source for the
 * dialog's reset button.
 */
package com.welsavo.ui.services;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.models.responses.SGMonthlyPaymentCalBankRatesResponse;
import com.welsavo.ui.AuthActivity;

import api2.CalculatorApi;

import util2.SnackbarUtils;
import util2.DebugLog;
import util2.AppPreferences;

import io.intercom.android.sdk.Intercom;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.ui.BankLoanRateAdapter;

import app.callback2.VerticalEdgeSpacingDecoration;

import androidx.core.content.ContextCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives rate pages through CalculatorApi.MonthlyRatesListener; every request passes this
 * activity both as a weak reference and as the listener.
 */
public class MonthlyLoanRatesActivity extends AuthActivity implements CalculatorApi.MonthlyRatesListener {
    public static final String TAG = "MonthlyLoanRatesActivity";
    /**
     * Starts as "SGP" and is replaced in onCreate by the "spk_country" preference when that is
     * set; it is sent with every rates request, including the follow-up page requests.
     */
    public String countryCode = "SGP";
    /**
     * Read from the intent in onCreate and -1 when the extra is absent; it is only passed on to
     * the adapter.
     */
    public long listingId;

    public Toolbar toolbar;
    public TextView titleView;
    public RecyclerView recyclerView;

    /**
     * Built in onCreate over bankLoanRates and loanResult, so edits to either show up after
     * notifyDataSetChanged without building a new adapter.
     */
    public BankLoanRateAdapter ratesAdapter;
    /**
     * Working loan that the dialog and onActivityResult edit field by field; the object itself is
     * never replaced after onCreate because the adapter holds this same reference.
     */
    public MonthlyLoanResult loanResult;
    /**
     * Loan exactly as received in the intent; it is read by the reset button and by
     * resetWorkingLoanResult but never written here.
     */
    public MonthlyLoanResult originalLoanResult;

    /**
     * Collects the non-deleted rates of all pages received so far; its size is compared with the
     * server's total to decide whether to fetch another page.
     */
    public ArrayList<BankLoanRate> bankLoanRates;

    /**
     * Runs when the dialog closes by any route; the dialog argument is not used, and the keyboard
     * is hidden through the activity's decor window and SnackbarUtils, with any exception only
     * logged.
     */
    private void hideKeyboardOnDismiss(final DialogInterface dialog) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            SnackbarUtils.hideKeyboard(MonthlyLoanRatesActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog on each call, pre-filled from loanResult; nothing is written back
     * until the calculate button is pressed, so closing the dialog discards its edits.
     */
    public final void showCalculatorDialog() {
        final View loanDialogView = this.getLayoutInflater().inflate(ResourceIdsPrimary.sg_mortgage_details_dialog, null);
        final Dialog mortgageCalculatorDialog = new Dialog(this);

        // Window features must be requested before the content view is set, so this call has to
        // stay ahead of setContentView.
        mortgageCalculatorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mortgageCalculatorDialog.setContentView(loanDialogView);
        mortgageCalculatorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboardOnDismiss(dialog);
            }
        });

        ImageView dismissButton = loanDialogView.findViewById(IdRes.dialog_close_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mortgageCalculatorDialog.dismiss();
            }
        });

        View mortgageInputPanel = loanDialogView.findViewById(IdRes.input_panel);

        final EditText propertyPriceInput = mortgageInputPanel.findViewById(IdRes.property_price_edt);
        final EditText loanNeededInput = mortgageInputPanel.findViewById(IdRes.loan_needed_edt);
        final TextView TENURE_5 = mortgageInputPanel.findViewById(IdRes.five_tenure);
        final TextView TENURE_10 = mortgageInputPanel.findViewById(IdRes.ten_tenure);
        final TextView TENURE_15 = mortgageInputPanel.findViewById(IdRes.fifteen_tenure);
        final TextView TENURE_20 = mortgageInputPanel.findViewById(IdRes.twenty_tenure);
        final TextView TENURE_25 = mortgageInputPanel.findViewById(IdRes.twentyfive_tenure);
        final LinearLayout tenureLayout = mortgageInputPanel.findViewById(IdRes.loan_tenure_linear_layout);

        // The tenure row is hidden, yet its buttons still get selected by performClick below and
        // are read on calculate, so the tenure of loanResult survives a recalculation unchanged.
        tenureLayout.setVisibility(View.GONE);

        TextView mortgageCalculateButton = loanDialogView.findViewById(IdRes.submit_btn);
        TextView mortgageResetButton = loanDialogView.findViewById(IdRes.reset_btn);

        SnackbarUtils.setupAmountInput(propertyPriceInput);
        SnackbarUtils.setupAmountInput(loanNeededInput);

        // Each of the five tenure handlers highlights its own button, resets the other four to the
        // normal look and sets the selected flags so that exactly one is selected; the calculate
        // handler reads only those flags, not the colours.
        TENURE_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TENURE_5.setBackgroundResource(ResourceIds.loan_tenure_selected_bg);
                TENURE_5.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_selected_text));
                TENURE_25.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_25.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_20.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_20.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_15.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_15.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_10.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_10.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));

                TENURE_5.setSelected(true);
                TENURE_10.setSelected(false);
                TENURE_15.setSelected(false);
                TENURE_20.setSelected(false);
                TENURE_25.setSelected(false);
            }
        });
        TENURE_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TENURE_10.setBackgroundResource(ResourceIds.loan_tenure_selected_bg);
                TENURE_10.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_selected_text));
                TENURE_25.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_25.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_20.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_20.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_15.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_15.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_5.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_5.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));

                TENURE_5.setSelected(false);
                TENURE_10.setSelected(true);
                TENURE_15.setSelected(false);
                TENURE_20.setSelected(false);
                TENURE_25.setSelected(false);
            }
        });

        TENURE_15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TENURE_15.setBackgroundResource(ResourceIds.loan_tenure_selected_bg);
                TENURE_15.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_selected_text));
                TENURE_25.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_25.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_20.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_20.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_10.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_10.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_5.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_5.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));

                TENURE_5.setSelected(false);
                TENURE_10.setSelected(false);
                TENURE_15.setSelected(true);
                TENURE_20.setSelected(false);
                TENURE_25.setSelected(false);
            }
        });

        TENURE_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TENURE_20.setBackgroundResource(ResourceIds.loan_tenure_selected_bg);
                TENURE_20.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_selected_text));
                TENURE_25.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_25.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_15.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_15.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_10.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_10.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_5.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_5.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));

                TENURE_5.setSelected(false);
                TENURE_10.setSelected(false);
                TENURE_15.setSelected(false);
                TENURE_20.setSelected(true);
                TENURE_25.setSelected(false);
            }
        });

        TENURE_25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TENURE_25.setBackgroundResource(ResourceIds.loan_tenure_selected_bg);
                TENURE_25.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_selected_text));
                TENURE_20.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_20.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_15.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_15.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_10.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_10.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));
                TENURE_5.setBackgroundResource(ResourceIds.loan_tenure_bg);
                TENURE_5.setTextColor(ContextCompat.getColor(MonthlyLoanRatesActivity.this, ColorRes.loan_tenure_text));

                TENURE_5.setSelected(false);
                TENURE_10.setSelected(false);
                TENURE_15.setSelected(false);
                TENURE_20.setSelected(false);
                TENURE_25.setSelected(true);
            }
        });

        // The price is filled before the watcher is attached, so this first value does not
        // overwrite the loan field with a suggested amount.
        propertyPriceInput.setText(String.valueOf(this.loanResult.getPropertyPrice()));
        propertyPriceInput.addTextChangedListener(new TextWatcher() {
            // Holds the last parsed price; when a change parses to the same whole number, for
            // example "500000" becoming "500,000", the watcher returns early and the loan field is
            // left as the user typed it.
            int previousValue = 0;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    try {
                        // Commas and dollar signs are removed before parsing and the fraction is
                        // dropped: "$1,200,000.50" gives 1200000.
                        int newValue = Double.valueOf(s.toString().trim().replace(",", "").replace("$", "")).intValue();
                        if (previousValue != newValue) {
                            previousValue = newValue;
                        } else {
                            return;
                        }
                    } catch (Exception e) {
                        // Text that cannot be parsed, like an empty field, counts as a price of 0,
                        // so the loan field is then set to "0".
                        previousValue = 0;
                    }
                } else {
                    previousValue = 0;
                }

                // Suggested loan amount is 75% of the property price
                loanNeededInput.setText(String.valueOf((int)(previousValue * 0.75)));
            }
        });

        // Shows the working loan amount itself rather than the 75% suggestion, since the watcher
        // only reacts to later price edits.
        loanNeededInput.setText(String.valueOf(loanResult.getLoanAmt()));

        // A tenure other than 5, 10, 15, 20 or 25 selects no button, and calculate then keeps the
        // tenure already in loanResult.
        switch (loanResult.getTenureYears()) {
            case 5:
                TENURE_5.performClick();
                break;
            case 10:
                TENURE_10.performClick();
                break;
            case 15:
                TENURE_15.performClick();
                break;
            case 20:
                TENURE_20.performClick();
                break;
            case 25:
                TENURE_25.performClick();
                break;
        }

        mortgageCalculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks loanResult, the same object resetWorkingLoanResult locks first, while the
                // three fields are rewritten.
                synchronized (loanResult) {
                    int propertyPrice = 0;
                    int loanNeeded = 0;

                    try {
                        // An empty or unparseable price leaves propertyPrice at 0, and that 0 is
                        // still written to loanResult below.
                        String pp = propertyPriceInput.getText().toString().trim();
                        if (pp.length() > 0) {
                            propertyPrice = Double.valueOf(pp.replace(",", "").replace("$", "")).intValue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The comparison has to run before setPropertyPrice, otherwise the two
                        // values would always match; the preference is written only when the price
                        // actually changed, and a failed write is only logged.
                        if (loanResult.getPropertyPrice() != propertyPrice) {
                            AppPreferences.getInstance(MonthlyLoanRatesActivity.this).putInt("spk_mortgage_cal_prop_price", propertyPrice);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loanResult.setPropertyPrice(propertyPrice);

                    try {
                        String lN = loanNeededInput.getText().toString().trim();
                        if (lN.length() > 0) {
                            loanNeeded = Double.valueOf(lN.replace(",", "").replace("$", "")).intValue();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same parsing as the price: an empty or unparseable field sets a loan amount
                    // of 0.
                    loanResult.setLoanAmt(loanNeeded);

                    // Starts from the current tenure so that, when no button is selected, the
                    // working tenure stays as it was.
                    int loanTenure = loanResult.getTenureYears();
                    if (TENURE_5.isSelected()) {
                        loanTenure = 5;
                    } else if (TENURE_10.isSelected()) {
                        loanTenure = 10;
                    } else if (TENURE_15.isSelected()) {
                        loanTenure = 15;
                    } else if (TENURE_20.isSelected()) {
                        loanTenure = 20;
                    } else if (TENURE_25.isSelected()) {
                        loanTenure = 25;
                    }

                    loanResult.setTenureYears(loanTenure);
                    // Only redraws the rows from the updated loanResult; no new rates are
                    // requested from the server.
                    refreshRates();
                    mortgageCalculatorDialog.dismiss();
                }
            }
        });

        mortgageResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills only the dialog fields from the original loan; loanResult itself changes
                // only if calculate is pressed afterwards.
                synchronized (originalLoanResult) {
                    propertyPriceInput.setText(String.valueOf(originalLoanResult.getPropertyPrice()));
                    // Setting the price above can make the watcher write a 75% suggestion into the
                    // loan field, so the original loan amount must be set after it to win.
                    loanNeededInput.setText(String.valueOf(originalLoanResult.getLoanAmt()));

                    // If the original tenure matches no button, whichever button was selected
                    // before stays selected.
                    int loanTenure = originalLoanResult.getTenureYears();
                    switch (loanTenure) {
                        case 5:
                            TENURE_5.performClick();
                            break;
                        case 10:
                            TENURE_10.performClick();
                            break;
                        case 15:
                            TENURE_15.performClick();
                            break;
                        case 20:
                            TENURE_20.performClick();
                            break;
                        case 25:
                            TENURE_25.performClick();
                            break;
                    }
                }
            }
        });

        propertyPriceInput.requestFocus();
        // Asks for the keyboard to be visible with the price field focused as soon as the dialog
        // opens.
        mortgageCalculatorDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mortgageCalculatorDialog.show();
    }

    /**
     * Called after loanResult is edited in place; the adapter reads the new values when it rebinds
     * its rows.
     */
    public final void refreshRates() {
        ratesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse retrievedBankLoanRates, String requestTag) {
        DebugLog.logError(TAG, "retrievedBankLoanRates " + retrievedBankLoanRates);
        if (retrievedBankLoanRates.isSuccessful() && retrievedBankLoanRates.get_data() != null
                && retrievedBankLoanRates.get_data().getSgMonthlyPaymentCalculatorBankRates() != null) {
            if (retrievedBankLoanRates.get_data().getSgMonthlyPaymentCalculatorBankRates().size() > 0) {
                synchronized (bankLoanRates) {
                    for (BankLoanRate rate : retrievedBankLoanRates.get_data().getSgMonthlyPaymentCalculatorBankRates()) {
                        // Rates flagged deleted are skipped, so they are neither shown nor counted
                        // against the server total.
                        if (!rate.get_deleted()) {
                            bankLoanRates.add(rate);
                        }
                    }

                    // Builds the adapter here only if it does not exist yet; otherwise the adapter
                    // already wraps this same list.
                    if (ratesAdapter == null) {
                        ratesAdapter = new BankLoanRateAdapter(listingId, MonthlyLoanRatesActivity.this, bankLoanRates, loanResult);
                    }
                    ratesAdapter.notifyDataSetChanged();
                    // Sets the same adapter again after every page, which also rebinds the list
                    // view.
                    recyclerView.setAdapter(ratesAdapter);
                    // Fetch the next page while more rates remain on the server
                    if ( retrievedBankLoanRates.get_data().getPagTotal() > bankLoanRates.size()) {
                        CalculatorApi.getInstance().getMonthlyPaymentBankRates(new WeakReference<>(MonthlyLoanRatesActivity.this),
                                countryCode, retrievedBankLoanRates.get_data().getHash(), retrievedBankLoanRates.get_data().getPagNumber() + 1,
                                AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, TAG,
                                MonthlyLoanRatesActivity.this);
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            View view = getCurrentFocus();
            if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int[] scrcoords = new int[2];
                view.getLocationOnScreen(scrcoords);
                float x = event.getRawX() + view.getLeft() - scrcoords[0];
                float y = event.getRawY() + view.getTop() - scrcoords[1];
                // Hide the keyboard when touching outside the focused input
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The event is always passed on to the normal dispatch, so hiding the keyboard never
        // consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 126 with RESULT_OK and a loan extra is handled; just price, loan
        // amount and tenure are copied in place, so interest and monthly values on loanResult stay
        // as they were.
        if (requestCode == 126) {
            if (resultCode == RESULT_OK && data != null && data.getParcelableExtra("intent_xtra_monthly_loan_result") != null) {
                MonthlyLoanResult loanResultFromCalculator = (MonthlyLoanResult) data.getParcelableExtra("intent_xtra_monthly_loan_result");

                loanResult.setPropertyPrice(loanResultFromCalculator.getPropertyPrice());
                loanResult.setLoanAmt(loanResultFromCalculator.getLoanAmt());
                loanResult.setTenureYears(loanResultFromCalculator.getTenureYears());

                refreshRates();
            }
        }
        // Reached for every result, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.md_monthly_loan_rates_activity);

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            this.countryCode = "SGP";
        }
        listingId = getIntent().getLongExtra("intent_xtra_listing_id", -1L);

        boolean showCalculator = getIntent().getBooleanExtra("intent_xtra_show_bank_rates_popup", false);
        bankLoanRates = new ArrayList<BankLoanRate>();

        // The first request asks for page 0 with a null hash; later pages reuse the hash the
        // server returns.
        CalculatorApi.getInstance().getMonthlyPaymentBankRates(new WeakReference<>(this),
                countryCode, null, 0, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null, TAG, this);

        originalLoanResult = (MonthlyLoanResult) getIntent().getParcelableExtra("intent_xtra_monthly_loan_result");
        // Without the loan extra a generic error is shown and the activity closes; the return
        // skips the rest of setup, so loanResult and the adapter are not created.
        if (originalLoanResult == null) {
            Toast.makeText(this, getString(StringRes.general_err_msg), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A separate object, so dialog edits never reach originalLoanResult; it must exist before
        // resetWorkingLoanResult, which locks it.
        loanResult = new MonthlyLoanResult();
        resetWorkingLoanResult();

        toolbar = findViewById(IdRes.toolbar);
        TextView toolbarTitle = toolbar.findViewById(IdRes.title);
        RelativeLayout calculatorImageLayout = toolbar.findViewById(IdRes.calculatorImageLayout);
        calculatorImageLayout.setVisibility(View.VISIBLE);
        titleView = toolbar.findViewById(IdRes.calculator_icon);
        // The calculator icon in the toolbar is the button that opens the dialog, wired below.
        titleView.setText(StringRes.fa_calculator_ready);
        toolbarTitle.setText("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        recyclerView = findViewById(IdRes.recyclerView);
        ratesAdapter = new BankLoanRateAdapter(listingId, this, bankLoanRates, loanResult);
        recyclerView.setAdapter(ratesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds spacing of 4 between rows through VerticalEdgeSpacingDecoration.
        recyclerView.addItemDecoration(new VerticalEdgeSpacingDecoration(4));

        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalculatorDialog();
            }
        });

        // An intent flag can open the dialog right away, after the list and adapter already exist.
        if(showCalculator) {
            showCalculatorDialog();
        }

        Intercom.client().logEvent(getString(StringRes.i_mortgage));
        JSONObject g = new JSONObject();
        try {
            // Sends the raw "spk_country" preference rather than the defaulted countryCode; a JSON
            // error is only logged and the event is still tracked.
            g.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppBase.getInstance2().trackEvent("bank_loanpackages_page", g,
                AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Sets the current-activity key to -1 on pause; onResume sets it to 115, so from this
            // class it holds 115 only while the activity is resumed.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 115);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Unlike the current-activity key, this one is not cleared on pause and keeps 115
            // afterwards.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 115);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Intercom launcher is made visible each time the activity resumes.
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
    }

    /**
     * Copies all seven loan fields from the original into the working copy, locking loanResult
     * then originalLoanResult, the same order the calculate handler uses for its first lock; both
     * objects must already be non-null.
     */
    public final void resetWorkingLoanResult() {
        synchronized (loanResult) {
            synchronized (originalLoanResult) {
                loanResult.setPropertyPrice(originalLoanResult.getPropertyPrice());
                loanResult.setLoanAmt(originalLoanResult.getLoanAmt());
                loanResult.setTenureYears(originalLoanResult.getTenureYears());
                loanResult.setInterest(originalLoanResult.getInterest());
                loanResult.setInterestRate(originalLoanResult.getInterestRate());
                loanResult.setPrincipal(originalLoanResult.getPrincipal());
                loanResult.setMonthlyLoan(originalLoanResult.getMonthlyLoan());
            }
        }
    }
}
