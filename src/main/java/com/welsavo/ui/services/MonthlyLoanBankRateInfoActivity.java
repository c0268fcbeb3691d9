/*
 * Shows one bank's loan package beside the user's loan figures, lets the user edit those figures,
 * and hands them back to the caller. onCreate reads the listing id, the BankLoanRate and the
 * starting MonthlyLoanResult from the intent. It copies the result into editedResult, fills the
 * header views, wires the contact button, then renders through updateLoanViews. The edit dialog
 * writes price, loan amount and tenure into editedResult and re-renders through updateLoanViews,
 * while originalResult is only read, as the source for resets. On back or home, editedResult goes
 * back to the caller in the result intent.
 */
package com.welsavo.ui.services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.ui.AuthActivity;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.Locale;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import org.json.JSONObject;

/**
 * View fields are filled by initViews and data fields by onCreate. initViews must run before
 * updateLoanViews, which writes into the view fields without null checks of its own beyond its
 * catch-all.
 */
public class MonthlyLoanBankRateInfoActivity extends AuthActivity {

    public Toolbar toolbar;

    /**
     * Defaults to -1 when the intent carries no listing id. It is only passed on, unchanged, to
     * the bank form screen.
     */
    public long                listingId;
    public BankLoanRate        bankLoanRate;
    /**
     * The figures received from the caller. Code here reads them for resets but never writes to
     * them.
     */
    public MonthlyLoanResult   originalResult;
    /**
     * The working copy that is shown on screen, returned in onBackPressed and sent to the form
     * screen. onCreate creates it fresh and fills it from originalResult.
     */
    public MonthlyLoanResult   editedResult;

    public ImageView   bankLogo;
    public TextView    rateName;
    public TextView    interestRateText;

    public TextView    monthlyPaymentText;

    public View        summaryLayout;
    public View        principalBar;
    public View        interestBar;
    public TextView    principalText;
    public TextView    interestText;

    public TextView    rateTypeText;
    public TextView    lockInText;
    public TextView    totalRepaymentText;
    public LinearLayout    headerContainer;
    public LinearLayout rateListContainer;
    public TextView    contactButton;

    /*
    * Show dialog to edit monthly loan
    * */
    public final void showEditDialog() {

        View                        vDialog = getLayoutInflater().inflate(ResourceIdsPrimary.editLoanDialog, null);
        final Dialog                dialog  = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(vDialog);
        // Hides the keyboard however the dialog closes. A failure there is only logged, so
        // dismissal itself is never blocked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    SnackbarUtils.hideKeyboard(MonthlyLoanBankRateInfoActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ImageView dialogClose = vDialog.findViewById(IdRes.dialogClose);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        /*
        * property selection form
        * */
        final View                                  vPropertySelection  = vDialog.findViewById(IdRes.dialogForm);
        final EditText                               propertyPriceInput  = vPropertySelection.findViewById(IdRes.propertyPriceInput);
        final EditText                               loanAmtInput        = vPropertySelection.findViewById(IdRes.loanAmtInput);
        final TextView                               tenure5Btn            = vPropertySelection.findViewById(IdRes.tenure5);
        final TextView                               tenure10Btn            = vPropertySelection.findViewById(IdRes.tenure10);
        final TextView                               tenure15Btn            = vPropertySelection.findViewById(IdRes.tenure15);
        final TextView                               tenure20Btn            = vPropertySelection.findViewById(IdRes.tenure20);
        final TextView                               tenure25Btn            = vPropertySelection.findViewById(IdRes.tenure25);
        // This error layout is hidden at setup and nothing in this method shows it again.
        final LinearLayout                           errorMsgText        = vPropertySelection.findViewById(IdRes.formErrorLayout);

        TextView saveBtn        = vDialog.findViewById(IdRes.dialogSave);
        TextView resetBtn       = vDialog.findViewById(IdRes.dialogReset);

        errorMsgText.setVisibility(View.GONE);

        // Both inputs get amount formatting, which is why every parse below strips commas and
        // dollar signs before reading the number.
        SnackbarUtils.setupAmountInput(propertyPriceInput);
        SnackbarUtils.setupAmountInput(loanAmtInput);

        // Each tenure handler paints its own button as selected, paints the other four as
        // unselected, and sets the selected flags so that exactly one of the five is selected.
        // Save reads these flags, not the colours.
        tenure5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenure5Btn.setBackgroundResource(ResourceIds.tenureSelected);
                tenure5Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.light));

                tenure25Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure25Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure20Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure20Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure15Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure15Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure10Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure10Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));

                tenure5Btn.setSelected(true);
                tenure10Btn.setSelected(false);
                tenure15Btn.setSelected(false);
                tenure20Btn.setSelected(false);
                tenure25Btn.setSelected(false);
            }
        });
        tenure10Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenure10Btn.setBackgroundResource(ResourceIds.tenureSelected);
                tenure10Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.light));

                tenure25Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure25Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure20Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure20Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure15Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure15Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure5Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure5Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));

                tenure5Btn.setSelected(false);
                tenure10Btn.setSelected(true);
                tenure15Btn.setSelected(false);
                tenure20Btn.setSelected(false);
                tenure25Btn.setSelected(false);
            }
        });
        tenure15Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenure15Btn.setBackgroundResource(ResourceIds.tenureSelected);
                tenure15Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.light));

                tenure25Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure25Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure20Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure20Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure10Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure10Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure5Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure5Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));

                tenure5Btn.setSelected(false);
                tenure10Btn.setSelected(false);
                tenure15Btn.setSelected(true);
                tenure20Btn.setSelected(false);
                tenure25Btn.setSelected(false);
            }
        });
        tenure20Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenure20Btn.setBackgroundResource(ResourceIds.tenureSelected);
                tenure20Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.light));

                tenure25Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure25Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure15Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure15Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure10Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure10Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure5Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure5Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));

                tenure5Btn.setSelected(false);
                tenure10Btn.setSelected(false);
                tenure15Btn.setSelected(false);
                tenure20Btn.setSelected(true);
                tenure25Btn.setSelected(false);
            }
        });
        tenure25Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tenure25Btn.setBackgroundResource(ResourceIds.tenureSelected);
                tenure25Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.light));

                tenure20Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure20Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure15Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure15Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure10Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure10Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));
                tenure5Btn.setBackgroundResource(ResourceIds.tenureUnselected);
                tenure5Btn.setTextColor(ContextCompat.getColor(MonthlyLoanBankRateInfoActivity.this, ColorRes.accent));

                tenure5Btn.setSelected(false);
                tenure10Btn.setSelected(false);
                tenure15Btn.setSelected(false);
                tenure20Btn.setSelected(false);
                tenure25Btn.setSelected(true);
            }
        });

        // The price is set before the watcher is attached, so this first value does not trigger
        // the 75% rule and overwrite the loan amount. The loan amount is then loaded from
        // editedResult after the watcher is in place.
        propertyPriceInput.setText(String.valueOf(editedResult.getPropertyPrice()));

        propertyPriceInput.addTextChangedListener(new TextWatcher() {
            // Holds the last parsed price. An edit that parses to the same whole number returns
            // early, so extra formatting characters leave a hand-typed loan amount untouched.
            private int     tempPropertyPrice   = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence textChanged, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {

                String          text    = editable.toString().trim();

                if(text.length() > 0){
                    try {
                        // Commas and dollar signs are removed, the text is parsed as a double and
                        // truncated to an int, e.g. "$1,250,000.90" becomes 1250000. Text that
                        // cannot be parsed sets the price to 0 and continues, so the loan amount
                        // becomes "0".
                        int propertyPrice = Double.valueOf(editable.toString().trim().replace(",", "").replace("$", "")).intValue();
                        if(tempPropertyPrice == propertyPrice) {
                            return;
                        }
                        tempPropertyPrice   = propertyPrice;

                    } catch (Exception e) {

                        tempPropertyPrice   = 0;
                    }
                }else{

                    tempPropertyPrice   = 0;
                }

                //Update loan amt
                double  loanAmtPercent  = 0.75;
                // Whenever the parsed price changes, the loan amount is rewritten to 75% of it and
                // truncated, e.g. 800000 gives "600000". Any loan amount the user typed by hand is
                // replaced.
                loanAmtInput.setText(String.valueOf((int)(tempPropertyPrice * loanAmtPercent)));

            }
        });
        loanAmtInput.setText(String.valueOf(editedResult.getLoanAmt()));
        // Only tenures of 5, 10, 15, 20 and 25 years preselect a button. Any other value leaves
        // none selected, and Save then keeps the existing tenure.
        switch (editedResult.getTenureYears()){
            case 5:
                tenure5Btn.performClick();
                break;
            case 10:
                tenure10Btn.performClick();
                break;
            case 15:
                tenure15Btn.performClick();
                break;
            case 20:
                tenure20Btn.performClick();
                break;
            case 25:
                tenure25Btn.performClick();
                break;
        }

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This holds the same monitor that resetEditedResult takes first, so the two never
                // interleave their writes to editedResult.
                synchronized (editedResult) {
                    //Input property price
                    int     inputPropertyPrice  = 0;
                    try {
                        String  sPropertyValue  = propertyPriceInput.getText().toString().trim();
                        if(sPropertyValue.length() > 0) {
                            // An empty field or text that cannot be parsed leaves 0, and that 0 is
                            // still stored as the price. The loan amount below follows the same
                            // rule.
                            inputPropertyPrice  = Double.valueOf(sPropertyValue.replace(",", "").replace("$", "")).intValue();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    editedResult.setPropertyPrice(inputPropertyPrice);

                    //Input loan amt
                    int     inputLoanAmt        = 0;
                    try {
                        String  sLoanValue      = loanAmtInput.getText().toString().trim();
                        if(sLoanValue.length() > 0) {
                            inputLoanAmt  = Double.valueOf(sLoanValue.replace(",", "").replace("$", "")).intValue();
                        }

                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    editedResult.setLoanAmt(inputLoanAmt);

                    //Input tenure
                    int         inputLockinPeriod   = editedResult.getTenureYears();
                    if(tenure5Btn.isSelected()){
                        inputLockinPeriod = 5;
                    }else if(tenure10Btn.isSelected()){
                        inputLockinPeriod = 10;
                    }else if(tenure15Btn.isSelected()){
                        inputLockinPeriod = 15;
                    }else if(tenure20Btn.isSelected()){
                        inputLockinPeriod = 20;
                    }else if(tenure25Btn.isSelected()){
                        inputLockinPeriod = 25;
                    }
                    editedResult.setTenureYears(inputLockinPeriod);

                    // The views are recomputed from the new figures before the dialog closes.
                    updateLoanViews();
                    dialog.dismiss();
                }
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset restores only the dialog's inputs from originalResult. editedResult is
                // changed only if the user then presses Save.
                synchronized (originalResult) {

                    //Reinit the original value
                    propertyPriceInput.setText(String.valueOf(originalResult.getPropertyPrice()));
                    // This must come after the price is set. Setting the price fires the watcher,
                    // which replaces the loan amount with 75% of the price, and this line then
                    // puts the original loan amount back.
                    loanAmtInput.setText(String.valueOf(originalResult.getLoanAmt()));
                    switch (originalResult.getTenureYears()){
                        case 5:
                            tenure5Btn.performClick();
                            break;
                        case 10:
                            tenure10Btn.performClick();
                            break;
                        case 15:
                            tenure15Btn.performClick();
                            break;
                        case 20:
                            tenure20Btn.performClick();
                            break;
                        case 25:
                            tenure25Btn.performClick();
                            break;
                    }
                }
            }
        });

        // Focuses the price field and asks for the keyboard to be visible when the dialog opens.
        propertyPriceInput.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    public final void initViews() {

        // The principal and interest bars and texts are looked up inside the summary layout, not
        // the whole activity. This must run before updateLoanViews uses these fields.
        bankLogo            = findViewById(IdRes.bankLogo);
        rateName            = findViewById(IdRes.rateName);
        interestRateText    = findViewById(IdRes.interestRate);

        monthlyPaymentText  = findViewById(IdRes.monthlyPayment);

        summaryLayout       = findViewById(IdRes.loanSummary);
        principalBar        = summaryLayout.findViewById(IdRes.principalBar);
        interestBar         = summaryLayout.findViewById(IdRes.interestBar);
        principalText       = summaryLayout.findViewById(IdRes.principalText);
        interestText        = summaryLayout.findViewById(IdRes.interestText);

        rateTypeText        = findViewById(IdRes.rateType);
        lockInText          = findViewById(IdRes.lockIn);
        totalRepaymentText  = findViewById(IdRes.totalRepayment);

        headerContainer     = findViewById(IdRes.headerContainer);
        rateListContainer   = findViewById(IdRes.rateList);

        contactButton       = findViewById(IdRes.contactButton);
    }

    /*
    * Set edited result to original value
    * */
    public final void resetEditedResult(){

        // Copies the seven loan fields from originalResult into editedResult, locking editedResult
        // first and then originalResult. Any exception is swallowed, such as one thrown when
        // originalResult is null, and editedResult then keeps whatever values it already had.
        try {
            synchronized (editedResult) {
                synchronized (originalResult) {
                    editedResult.setPropertyPrice(originalResult.getPropertyPrice());
                    editedResult.setLoanAmt(originalResult.getLoanAmt());
                    editedResult.setTenureYears(originalResult.getTenureYears());
                    editedResult.setInterest(originalResult.getInterest());
                    editedResult.setInterestRate(originalResult.getInterestRate());
                    editedResult.setPrincipal(originalResult.getPrincipal());
                    editedResult.setMonthlyLoan(originalResult.getMonthlyLoan());
                }
            }

        } catch (Exception e) {
        }
    }

    /*
    * Update loan views based on edited value
    * */
    public final void updateLoanViews(){

        // The whole body sits in one try, so a failure stops every later update and is only
        // logged.
        try {

            //Update monthly repayment
            double primeRate = (bankLoanRate.getInterestRates() == null || bankLoanRate.getInterestRates().isEmpty()) ? 0 : Double.valueOf(bankLoanRate.getInterestRates().get(0)) / 100;
            // primeRate is the first listed rate as a fraction, e.g. "2.6" gives 0.026, or 0 when
            // no rates are listed. The headline payment and the summary bars use only this first
            // rate.
            MonthlyLoanResult result            = CashProceedsCalculator.calculateMonthlyLoan(editedResult.getPropertyPrice(),
                                                                                                                                        editedResult.getLoanAmt(),
                                                                                                                                        editedResult.getTenureYears(),
                                                                                                                                        primeRate);

            // The payment is truncated to a whole number and then grouped for the default locale,
            // e.g. 2345.9 shows as 2,345.
            monthlyPaymentText.setText(getString(StringRes.monthlyPaymentFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)result.getMonthlyLoan())));

            //Update monthly summary
            float percent               = (float) (result.getPrincipal() / result.getMonthlyLoan());
            // percent is the principal's share of the monthly payment. For example, a principal of
            // 1500 out of 2000 gives 0.75, so the bars are 75% and 25% wide. The two widths always
            // add up to 1.
            ConstraintLayout.LayoutParams layoutParams   = (ConstraintLayout.LayoutParams) principalBar.getLayoutParams();
            layoutParams.matchConstraintPercentWidth = percent;
            principalBar.setLayoutParams(layoutParams);

            layoutParams                = (ConstraintLayout.LayoutParams) interestBar.getLayoutParams();
            layoutParams.matchConstraintPercentWidth = (1 - percent);
            interestBar.setLayoutParams(layoutParams);

            principalText.setText(getString(StringRes.principalFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)result.getPrincipal())));
            interestText.setText(getString(StringRes.interestFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)result.getInterest())));

            //Total repayment
            double      totalMonthlyRepayment   = 0;

            //Update monthly rate list
            int         lockInPeriod            = editedResult.getTenureYears();

            LayoutInflater  inflater    = LayoutInflater.from(this);
            View        vRow            = null;

            TextView    rateTenure      = null;
            TextView    rateValue       = null;
            TextView    monthlyRepayment= null;

            // Old rows are removed first so that repeated calls after edits do not stack up
            // duplicate rows.
            rateListContainer.removeAllViews();

            // Three layouts: a hint when no rates exist, two rows for a single rate, or one row
            // per rate otherwise.
            if(bankLoanRate.getInterestRates() == null || bankLoanRate.getInterestRates().size() == 0){

                // The hint's text size and padding come from dimension resources in pixels. The
                // total repayment stays 0 in this case.
                TextView    rateHint    = new TextView(this);
                rateHint.setText(getString(StringRes.noRatesMessage));
                int paddingV    = getResources().getDimensionPixelSize(DimenRes.paddingVertical);
                int paddingH    = getResources().getDimensionPixelSize(DimenRes.paddingHorizontal);
                rateHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(DimenRes.hintTextSize));
                rateHint.setPadding(paddingH, paddingV, paddingH, paddingV);
                rateHint.setTextColor(ContextCompat.getColor(this, ColorRes.hintText));
                rateListContainer.addView(rateHint);


            }else if(bankLoanRate.getInterestRates().size() == 1){

                // These are the same inputs and the same rate as the headline result above, so
                // this gives the same monthly figure.
                double      monthlyPrimeRate       = CashProceedsCalculator.calculateMonthlyLoan(editedResult.getPropertyPrice(),
                                                                                                                                                editedResult.getLoanAmt(),
                                                                                                                                                editedResult.getTenureYears(),
                                                                                                                                                primeRate).getMonthlyLoan();
                //Level 1 loan
                vRow                = (LinearLayout) inflater.inflate(ResourceIdsPrimary.rateRow, null);

                rateTenure          = vRow.findViewById(IdRes.rateRowTenure);
                rateValue           = vRow.findViewById(IdRes.rateRowValue);
                monthlyRepayment    = vRow.findViewById(IdRes.rateRowMonthly);

                // With one rate, both the "first" row and the "thereafter" row show that rate and
                // the same payment. The first row is shaded and the second is light.
                rateTenure.setText(getString(StringRes.firstRateLabel));

                // Two decimals are used, e.g. "2.6" gives "2.60%". The first detail is appended in
                // brackets when one exists.
                String      sRateVal    = String.format("%.2f",Double.valueOf(bankLoanRate.getInterestRates().get(0))) + "%";
                if(bankLoanRate.getInterestRatesDetails() != null && bankLoanRate.getInterestRatesDetails().size() > 0){

                    sRateVal    += " (" + bankLoanRate.getInterestRatesDetails().get(0) + ")";
                }
                rateValue.setText(sRateVal);
                monthlyRepayment.setText(getString(StringRes.amountFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)monthlyPrimeRate)));

                vRow.setBackgroundColor(ContextCompat.getColor(this, ColorRes.rowShaded));
                rateListContainer.addView(vRow);

                //Level 2 loan
                vRow                = (LinearLayout) inflater.inflate(ResourceIdsPrimary.rateRow, null);

                rateTenure          = vRow.findViewById(IdRes.rateRowTenure);
                rateValue           = vRow.findViewById(IdRes.rateRowValue);
                monthlyRepayment    = vRow.findViewById(IdRes.rateRowMonthly);

                rateTenure.setText(getString(StringRes.thereafterRateLabel));

                rateValue.setText(sRateVal);//Same with prior level
                monthlyRepayment.setText(getString(StringRes.amountFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)monthlyPrimeRate)));

                vRow.setBackgroundColor(ContextCompat.getColor(this, ColorRes.light));
                rateListContainer.addView(vRow);

                // The single rate covers the whole tenure, e.g. 2000 × 12 × 25 years gives 600000.
                // It is added once, not once per row.
                totalMonthlyRepayment   += monthlyPrimeRate * 12 * lockInPeriod;//Level 1
            }else{
                //Display rate list
                for(int index = 0;index < bankLoanRate.getInterestRates().size() ;index++ ){

                    try {
                        vRow = (LinearLayout) inflater.inflate(ResourceIdsPrimary.rateRow, null);

                        rateTenure = vRow.findViewById(IdRes.rateRowTenure);
                        rateValue = vRow.findViewById(IdRes.rateRowValue);
                        monthlyRepayment = vRow.findViewById(IdRes.rateRowMonthly);

                        //Rate name
                        if(index == bankLoanRate.getInterestRates().size() - 1){

                            rateTenure.setText(getString(StringRes.thereafterRateLabel));

                        }else{
                            switch (index){
                                case 0:
                                    rateTenure.setText((index + 1) + "st");
                                    break;
                                case 1:
                                    rateTenure.setText((index + 1) + "nd");
                                    break;
                                case 2:
                                    rateTenure.setText((index + 1) + "rd");
                                    break;
                                default:
                                    rateTenure.setText((index + 1) + "th");
                            }
                        }

                        String sRateVal = String.format("%.2f",Double.valueOf(bankLoanRate.getInterestRates().get(index))) + "%";
                        // A detail is appended only when the details list is long enough to have
                        // an entry at this index.
                        if(bankLoanRate.getInterestRatesDetails() != null &&
                                bankLoanRate.getInterestRatesDetails().size() > index){

                            sRateVal += " (" +bankLoanRate.getInterestRatesDetails().get(index) + ")";
                        }
                        rateValue.setText(sRateVal);


                        //Calculate monthly pay
                        double rate = Double.valueOf(bankLoanRate.getInterestRates().get(index)) / 100;
                        // Every row uses its own rate with the same price, loan amount and tenure.
                        MonthlyLoanResult result1 = CashProceedsCalculator.calculateMonthlyLoan(editedResult.getPropertyPrice(),
                                editedResult.getLoanAmt(),
                                editedResult.getTenureYears(),
                                rate);

                        double monthly = result1.getMonthlyLoan();
                        monthlyRepayment.setText(getString(StringRes.amountFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) monthly)));

                        // Rows alternate: even indexes are light and odd indexes are shaded.
                        if(index % 2 == 1) {
                            vRow.setBackgroundColor(ContextCompat.getColor(this, ColorRes.rowShaded));
                        }else{
                            vRow.setBackgroundColor(ContextCompat.getColor(this, ColorRes.light));
                        }
                        rateListContainer.addView(vRow);

                        // Each rate before the last counts for one year of payments and uses up
                        // one year of tenure, and the last rate covers the years left over. For
                        // example, with 25 years and payments of 1800, 1900 and 2000, the total is
                        // 1800×12 + 1900×12 + 23×12×2000 = 596400. Once the tenure left reaches 0,
                        // later rows add nothing.
                        if(lockInPeriod > 0){

                            if(index == bankLoanRate.getInterestRates().size() - 1) {

                                totalMonthlyRepayment   += lockInPeriod * 12.0 * monthly;

                            }else{

                                totalMonthlyRepayment += monthly * 12;
                                lockInPeriod--;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // The total is truncated to a whole number and grouped for the default locale.
            totalRepaymentText.setText(MonthlyLoanBankRateInfoActivity.this.getString(StringRes.amountFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format((int)totalMonthlyRepayment)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // When an EditText has focus and a touch lifts or moves, the touch is converted into the
        // view's parent coordinates. A point outside the view's bounds hides the keyboard.
        // Web-based edit views are skipped by their class name. Every event still reaches the
        // normal touch handling below.
        try {
            View v = getCurrentFocus();

            if (v != null &&
                    (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                    v instanceof EditText &&
                    !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // For example, a view whose left edge is 20 and which sits at screen x 100 turns a
                // raw x of 150 into 70. That point is inside the view if its right edge is at
                // least 70.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {

        // The result is always OK and carries editedResult under the result key, even if nothing
        // was edited, so the caller receives the current figures.
        Intent  intent  = new Intent();
        intent.putExtra("intent_xtra_monthly_loan_result", editedResult);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityBankRateInfo);

        // Defaults to -1 when the intent has no listing id.
        listingId       = getIntent().getLongExtra("intent_xtra_listing_id", -1);
        bankLoanRate    = getIntent().getParcelableExtra("intent_xtra_monthly_loan_bank_rate");

        originalResult  = getIntent().getParcelableExtra("intent_xtra_monthly_loan_result");
        // finish does not end this method, so execution carries on and editedResult is still
        // created and reset below.
        if(originalResult == null){
            Toast.makeText(this, MonthlyLoanBankRateInfoActivity.this.getString(StringRes.loadError), Toast.LENGTH_SHORT).show();
            finish();
        }

        // The copy is made into a new object, so edits never touch originalResult.
        editedResult    = new MonthlyLoanResult();
        resetEditedResult();

        // Returns before any view setup, because everything below reads bankLoanRate.
        if(bankLoanRate == null){
            Toast.makeText(this, MonthlyLoanBankRateInfoActivity.this.getString(StringRes.loadError), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The toolbar title is cleared and its action slot is shown as an edit button that opens
        // the edit dialog.
        toolbar = findViewById(IdRes.toolbar);
        TextView                          title   = toolbar.findViewById(IdRes.toolbarTitle);
        RelativeLayout                    rLayout = toolbar.findViewById(IdRes.toolbarActionLayout);
        rLayout.setVisibility(View.VISIBLE);
        TextView actionView = toolbar.findViewById(IdRes.toolbarAction);
        actionView.setText(StringRes.editAction);
        title.setText("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showEditDialog();
            }
        });

        // The view fields must be bound before the logo, texts and rate list below are filled.
        initViews();
        // The logo URL is built for the logo's pixel size. The placeholder colour is shown while
        // loading and on error, and the image is centre-cropped.
        String      sImageUrl       = AppHelper.buildImageUrl(bankLoanRate.getBankImageUrl(),
                                                                            getResources().getDimensionPixelSize(DimenRes.bankLogoWidth),
                                                                            getResources().getDimensionPixelSize(DimenRes.bankLogoHeight));
        Glide.with(this).load(sImageUrl)
                .apply(new RequestOptions()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .centerCrop())
                .into(bankLogo);

        rateName.setText(bankLoanRate.getRateName());

        try {
            // The header shows the first listed rate to two decimals. A missing or empty list, or
            // a value that cannot be parsed, throws here and leaves the text unchanged.
            interestRateText.setText(getString(StringRes.interestRateFormat,String.format("%.2f", Double.valueOf(bankLoanRate.getInterestRates().get(0)))) + getString(StringRes.interestRateSuffix));
        } catch (Exception ignore) {
        }

        lockInText.setText(bankLoanRate.getLockInPeriod());
        rateTypeText.setText(bankLoanRate.getRateTypeName());

        contactButton.setBackgroundResource(ColorRes.accent);
        contactButton.setTextColor(ContextCompat.getColor(this, ColorRes.light));
        // Flag 2: the bank is contacted through its own link
        if((bankLoanRate.getContactMethodFlags() & 2) != 0){

            // Opens the bank's contact link with a view intent. If the link is bad or no app can
            // handle it, a toast is shown instead.
            contactButton.setText(getString(StringRes.contactBankLink));
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent  intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(bankLoanRate.getContactLink()));
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(MonthlyLoanBankRateInfoActivity.this, getString(StringRes.openLinkError), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
        }else{

            // The form path first records an analytics event with the bank name and the stored
            // country. Any failure there is ignored, so navigation still happens.
            contactButton.setText(getString(StringRes.contactBankForm));
            contactButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        JSONObject analytics = new JSONObject();
                        analytics.put("contact_bank", bankLoanRate.getBankName());
                        analytics.put("countryCode", AppPreferences.getInstance(MonthlyLoanBankRateInfoActivity.this).getString("spk_country"));
                        AppBase.getInstance2().trackEvent("bank_loanpackage_contactbank", analytics, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception ignore) {
                    }

                    // The form screen receives the listing id, the current edited figures and the
                    // rate package.
                    Intent  intent  = new Intent(MonthlyLoanBankRateInfoActivity.this, MonthlyLoanBankFormActivity.class);
                    intent.putExtra("intent_xtra_listing_id", listingId);
                    intent.putExtra("intent_xtra_monthly_loan_result", editedResult);
                    intent.putExtra("intent_xtra_monthly_loan_bank_rate", bankLoanRate);
                    MonthlyLoanBankRateInfoActivity.this.startActivityForResult(intent, 127);

                }
            });
        }

        // The first render runs only after every view is bound and the edited figures are in
        // place.
        updateLoanViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar home arrow goes through onBackPressed, so the edited figures are returned
        // exactly as with the back key.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        try {
            // Pausing clears only the current-activity key to -1. The last-activity key keeps the
            // value that onResume wrote.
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
            // Each write is in its own try, so a failure on the first key does not stop the
            // second.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 126);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 126);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
