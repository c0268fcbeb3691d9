/*
 * Shows a summary of a cash-proceeds calculation and sends the user back into the calculator
 * screen to change it. onCreate binds the views and loads a stored calculation from the calculator
 * repository: first by journey uid, then findUserCashProceeds, then findActiveCashProceeds2. It
 * passes that calculation to showCalculation, which computes the result and fills the rows using a
 * profit, loss or zero layout. Tapping Start/Re-calculate or a summary row opens the calculator
 * with request code 124, and onActivityResult reloads and redraws after RESULT_OK. Back collapses
 * an expanded sliding panel first; otherwise it finishes, returning RESULT_OK once a redraw has
 * happened.
 */
package com.welsavo.ui.calculators;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welsavo.models.pojo.calculator.CashProceedsResult;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.models.realm.CashProceedsCalRealm;
import com.welsavo.ui.AuthActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.repository.CalculatorRealmRepository;

import androidx.core.content.ContextCompat;

import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import util2.AppPreferences;
import util2.ModelMapper;
import util2.CashProceedsCalculator;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * All view references and calculation state are public fields that are filled in onCreate.
 * showCalculation must not run before they are bound.
 */
public class CashProceedsCalSummaryActivity extends AuthActivity {


    /**
     * Tag passed to DebugLog when onCreate logs the journey lookup.
     */
    public static final String TAG = CashProceedsCalSummaryActivity.class.getSimpleName();

    public Toolbar toolbar;
    public FrameLayout recalculateContainer;
    public TextView recalculateButton;
    public RelativeLayout sellingPriceRow;
    public TextView sellingPriceLabel;
    public TextView sellingPriceValue;
    public RelativeLayout loanRow;
    public TextView loanLabel;
    public TextView loanValue;
    public RelativeLayout feesRow;
    public TextView feesLabel;
    public TextView feesValue;
    public RelativeLayout resaleLevyRow;
    public TextView resaleLevyLabel;
    public TextView resaleLevyValue;
    public RelativeLayout cpfRow;
    public TextView cpfLabel;
    public TextView cashOutlayValue;
    public TextView messageText;
    public TextView subtitleText;
    public TextView hintText;
    public TextView netProceedsLabel;
    public TextView netProceedsValue;
    public RelativeLayout breakdownContainer;
    public LinearLayout breakdownLayout;
    public TextView breakdownTitle;

    public TextView cashProceedsLabel;
    public TextView cashProceedsValue;

    public TextView cpfProceedsValue;

    // loss views
    public RelativeLayout lossContainer;
    public TextView lossLabel;
    public TextView lossValue;
    public TextView lossHint;

    public LinearLayout lossBreakdownLayout;
    public TextView lossCashOutlayValue;
    public TextView lossCpfValue;


    public SlidingUpPanelLayout slidingPanel;
    public ImageView expandedIcon;
    public TextView collapsedHint;

    /**
     * Journey uid taken from the launching intent. It may be null, and both onCreate and
     * onActivityResult choose their repository lookup on it.
     */
    public String userJourneyUid;
    /**
     * Calculation currently displayed. It is replaced by each lookup in onCreate and by each
     * successful reload in onActivityResult.
     */
    public UserCashProceedsCalculator calculator;
    /**
     * Set only after onActivityResult has redrawn a reloaded calculation. onBackPressed reads it
     * to decide whether to return RESULT_OK.
     */
    public boolean resultShown = false;




    /**
     * Opens the calculator without a page extra, unlike the row handlers. It uses the same request
     * code 124 that onActivityResult listens for.
     */
    private void onRecalculateClicked(View view) {


        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        startActivityForResult(intent, 124);


    }

    /**
     * Each row handler passes the journey uid plus a page index under intent_xtra_cpc_page.
     * Selling price is page 0, loan is 1, fees is 2 and resale levy is 3.
     */
    private void onSellingPriceClicked(View view) {

        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        intent.putExtra("intent_xtra_cpc_page", 0);
        startActivityForResult(intent, 124);


    }

    private void onLoanClicked(View view) {

        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        intent.putExtra("intent_xtra_cpc_page", 1);
        startActivityForResult(intent, 124);

    }

    private void onFeesClicked(View view) {
        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        intent.putExtra("intent_xtra_cpc_page", 2);
        startActivityForResult(intent, 124);


    }

    private void onResaleLevyClicked(View view) {

        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        intent.putExtra("intent_xtra_cpc_page", 3);
        startActivityForResult(intent, 124);


    }

    /**
     * Sends page index 3, so it opens the same page as the resale levy row.
     */
    private void onCpfClicked(View view) {

        Intent intent = new Intent(this, CashProceedsCalculatorActivity.class);
        intent.putExtra("intent_user_journey_uid", userJourneyUid);
        intent.putExtra("intent_xtra_cpc_page", 3);
        startActivityForResult(intent, 124);


    }



    /**
     * Computes the result once and paints every summary row from the calculator and that result. A
     * null calculator instead switches to a greyed "Start" state with the rows unclickable.
     * Colours, texts and visibilities are all reset here, so it can be called again after a reload
     * without leaving stale state.
     */
    @SuppressLint("SetTextI18n")
    public final void showCalculation(UserCashProceedsCalculator calculator) {


        if (calculator != null) {

            // The same result object supplies the cash outlay, net cash proceeds and CPF loss used
            // below.
            CashProceedsResult calculationResult = CashProceedsCalculator.calculateCashProceeds(calculator);


            // Colours are set back to active here because the null branch greys them, and a redraw
            // after a first empty state must undo that.
            sellingPriceLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            sellingPriceValue.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            loanLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            loanValue.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            feesLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            feesValue.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            resaleLevyValue.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            resaleLevyLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            cpfLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            cashOutlayValue.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            netProceedsLabel.setTextColor(ContextCompat.getColor(this, ColorRes.activeText));
            netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));
            // Parsed values are truncated with intValue before formatting with the device locale.
            // For example, 500000.75 shows as "$500,000" in a locale that groups with commas.
            sellingPriceValue.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(SnackbarUtils.parseNumber(calculator.getSellingPrice()).intValue()));
            // A missing loan amount is shown as "- $0" rather than being parsed.
            loanValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(calculator.getLoanAmount() != null ? SnackbarUtils.parseNumber(calculator.getLoanAmount()).intValue() : 0L));


            // Holds the parsed entries of the owners' CPF refund list, which are summed into the
            // fees row.
            ArrayList<Integer> totalFees = new ArrayList<>();


            // The outer catch covers a failure of the whole loop, such as a null list throwing
            // NullPointerException. In that case the total stays 0.
            try {
                for (String cpfAllocation : calculator.getOwnersCPFRefund()) {
                    // Each entry has its own try, so one entry that fails to parse is skipped
                    // while the others still count.
                    try {

                        // Blank or whitespace-only entries are skipped. For example, ["1000", " ",
                        // "2500"] adds 1000 and 2500.
                        if (!cpfAllocation.trim().equals("")) {
                            totalFees.add(SnackbarUtils.parseNumber(cpfAllocation.trim()).intValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Sum of the collected entries. With the example above this gives 3500, shown as "-
            // $3,500".
            int totalFee = 0;

            for (int fee : totalFees) {
                totalFee += fee;
            }

            feesValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(totalFee));


            // The resale levy row is shown for loan types 0 and 1, whose proceeds the levy
            // reduces. For other types it is part of the cash outlay.
            if (calculator.getLoanType() == 1 || calculator.getLoanType() == 0) {
                // The levy amount is parsed and truncated in the same way as the selling price.
                resaleLevyRow.setVisibility(View.VISIBLE);
                resaleLevyValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(SnackbarUtils.parseNumber(calculator.getResaleLevyAmount()).intValue()));

            } else {
                resaleLevyRow.setVisibility(View.GONE);
            }

            // The cash outlay comes straight from the computed result and is always shown as a
            // deduction.
            cashOutlayValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(calculationResult.getCashOutlay()));
            // The button reads "Start" until a calculation exists.
            recalculateButton.setText("Re-calculate");

            // Default layout before choosing a case: breakdown container shown, per-split
            // breakdown hidden unless flag 0x10 is set, and the loss views hidden.
            breakdownContainer.setVisibility(View.VISIBLE);
            breakdownLayout.setVisibility(View.GONE);

            lossBreakdownLayout.setVisibility(View.GONE);
            lossContainer.setVisibility(View.GONE);


            lossHint.setVisibility(View.GONE);




            // Net proceeds is the net cash proceeds minus the cash outlay. It drives the sign and
            // colour of the headline amount.
            int netCashProceeds = calculationResult.getNetCashProceeds();
            int netProceeds = netCashProceeds - calculationResult.getCashOutlay();


            // Positive net cash proceeds can still give a negative net result once the outlay is
            // taken off. For example, 50,000 proceeds with a 60,000 outlay gives -10,000.
            if (netCashProceeds > 0) {
                // we have positive cash proceeds
                netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));

                // With the example above, this shows the low-proceeds message and a red "-
                // $10,000".
                if (netProceeds < 0) {
                    messageText.setText(SnackbarUtils.fromHtml("Looks like you won\u2019t receive much cash proceeds from this sale."));
                    netProceedsLabel.setText("Estimated Net\nCash Proceeds");
                    breakdownTitle.setText("Breakdown");

                    netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.negativeAmount));
                    netProceedsValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.abs(netProceeds)));
                } else {
                    messageText.setText(SnackbarUtils.fromHtml("Congratulations!<br>This is the estimated net cash proceeds you\u2019ll receive."));

                    netProceedsLabel.setText("Estimated Net\nCash Proceeds");
                    breakdownTitle.setText("Breakdown");

                    netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));
                    // For example, 80,000 proceeds with a 30,000 outlay shows "$50,000" with the
                    // congratulation message.
                    netProceedsValue.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(netProceeds));
                }


                // Bit 0x10 of the calculator flags turns on the split of net cash proceeds into a
                // cash part and a CPF part.
                if ((calculator.getFlags() & 0x10) > 0) {
                    breakdownLayout.setVisibility(View.VISIBLE);
                    // The helper picks the part of the proceeds kept as cash, and the remainder is
                    // the CPF part. If it returned 30,000 for 50,000, the CPF part would be
                    // 20,000. With a 10,000 outlay, the cash line would then be 20,000.
                    int keepProceedCal = CashProceedsCalculator.adjustProceedsToKeep(netCashProceeds);

                    int cpfProceeds = netCashProceeds - keepProceedCal;
                    int result = keepProceedCal - calculationResult.getCashOutlay();

                    // A negative cash part is shown in red under the label "Cash". It also
                    // replaces any congratulation message set above with the low-proceeds message.
                    if (result < 0) {
                        cashProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.negativeAmount));
                        cashProceedsValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.abs(result)));
                        cashProceedsLabel.setText("Cash");
                        messageText.setText(SnackbarUtils.fromHtml("Looks like you won\u2019t receive much cash proceeds from this sale."));
                    } else {
                        cashProceedsLabel.setText("Cash Proceeds");
                        cashProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));
                        cashProceedsValue.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(result));
                    }


                    // The CPF part is always shown in green with no sign handling.
                    cpfProceedsValue.setText("$" + NumberFormat.getNumberInstance(Locale.getDefault()).format(cpfProceeds));
                    cpfProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));
                }





            } else if (netCashProceeds < 0) {
                // we have negative cash proceeds
                breakdownContainer.setVisibility(View.GONE);

                // In the loss case the normal breakdown is hidden and the loss container shows the
                // whole deficit. For example, -5,000 net cash proceeds with a 3,000 outlay shows
                // "- $8,000".
                messageText.setText("Looks like you have no cash proceeds from this sale.");
                lossContainer.setVisibility(View.VISIBLE);

                lossLabel.setText("Estimated Net\nCash Proceeds");
                lossValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.abs(netProceeds)));

                lossBreakdownLayout.setVisibility(View.VISIBLE);
                lossCashOutlayValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(calculationResult.getCashOutlay()));
                // The CPF loss is shown by its absolute value, so it reads as a deduction whatever
                // its sign.
                lossCpfValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.abs(calculationResult.getCpfLoss())));

                lossCashOutlayValue.setTextColor(ContextCompat.getColor(this, ColorRes.negativeAmount));
                lossCpfValue.setTextColor(ContextCompat.getColor(this, ColorRes.negativeAmount));

                lossHint.setVisibility(View.GONE);

            } else {

                // Zero net cash proceeds: the headline is "$0" only when the outlay is also zero.
                // A 2,000 outlay, for instance, shows a red "- $2,000".
                messageText.setText("Looks like you have no cash proceeds from this sale.");
                if (netProceeds == 0) {
                    netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.positiveAmount));
                    netProceedsValue.setText("$0");
                } else {
                    netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.negativeAmount));
                    netProceedsValue.setText("- $" + NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.abs(netProceeds)));
                }
            }


            // Only reached with a calculation. Here the hint is hidden, and it is shown again in
            // the null branch.
            subtitleText.setText(SnackbarUtils.fromHtml("Here's a summary of your <br>calculations:"));
            hintText.setVisibility(View.GONE);


            // Listeners are set on every redraw, each replacing the one before. That is safe
            // because the lambdas only read current fields.
            sellingPriceRow.setOnClickListener(v -> onSellingPriceClicked(v));
            loanRow.setOnClickListener(v -> onLoanClicked(v));
            feesRow.setOnClickListener(v -> onFeesClicked(v));
            resaleLevyRow.setOnClickListener(v -> onResaleLevyClicked(v));
            cpfRow.setOnClickListener(v -> onCpfClicked(v));


        } else {


            // no calculation yet

            sellingPriceLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            // No calculation: labels and values are greyed so the placeholder rows read as
            // inactive.
            sellingPriceValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            loanLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            loanValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            feesLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            feesValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            resaleLevyLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            resaleLevyValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            cpfLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            cashOutlayValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            netProceedsLabel.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveText));
            netProceedsValue.setTextColor(ContextCompat.getColor(this, ColorRes.inactiveAmount));

            // The same button starts the calculator through onRecalculateClicked, whose label is
            // changed to "Re-calculate" once results exist.
            recalculateButton.setText("Start");
            messageText.setText("Let's see how much cash you'll make!");
            subtitleText.setText("We'll be calculating using your sale price, loan, CPF and other fees.");
            hintText.setVisibility(View.VISIBLE);

            // Removes the row listeners so the rows cannot be tapped before a calculation exists.
            sellingPriceRow.setOnClickListener(null);
            loanRow.setOnClickListener(null);
            feesRow.setOnClickListener(null);
            cpfRow.setOnClickListener(null);


        }


    }


    /**
     * Hides the soft keyboard when a touch ends or moves outside the focused EditText.
     * WebView-family views are excluded. The event is always passed on to the normal dispatch
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        // KeyBoard hiding when touching EditText Outside
        try {
            View view = getCurrentFocus();
            // Only finger-up and move events are checked, and only when an EditText (not an
            // android.webkit class) holds focus.
            if (view != null && (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_MOVE) && view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
                int[] eCoordinates = new int[2];
                view.getLocationOnScreen(eCoordinates);
                // Converts the raw screen touch point into the focused view's parent coordinates,
                // so it can be compared with getLeft/getRight/getTop/getBottom. For example, with
                // left 20, screen x 20 and a raw x of 300, x = 300. If right is 220, the keyboard
                // is hidden.
                float x = motionEvent.getRawX() + view.getLeft() - eCoordinates[0];
                float y = motionEvent.getRawY() + view.getTop() - eCoordinates[1];
                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The touch is dispatched normally whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(motionEvent);
    }


    /**
     * Reloads the stored calculation from the repository after the calculator screen reports
     * RESULT_OK. This reflects whatever that screen saved. Other request codes or results leave
     * the display unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // 124: request code of the calculator screen
        if (requestCode == 124) {

            if (resultCode == RESULT_OK) {

                try {

                    // With a journey uid the reload looks only at that journey's record. Without
                    // one it follows the same fallback order as onCreate.
                    if (userJourneyUid != null) {

                        CashProceedsCalRealm cashProceedsCalRealm = CalculatorRealmRepository.getInstance().findCashProceedsByJourneyUid(
                                userJourneyUid
                        );


                        // The mapped calculator replaces the field before drawing. A null mapping
                        // leaves the screen as it was but still overwrites the field.
                        calculator = ModelMapper.toUserCashProceedsCalculatorFromRealm(cashProceedsCalRealm);
                        if (calculator != null) {

                            showCalculation(calculator);
                            // Marks that a fresh result was shown, so going back reports RESULT_OK
                            // to the caller.
                            resultShown = true;

                        }


                    } else {

                        // the one the save stored first, as onCreate looks it up
                        CashProceedsCalRealm saved = CalculatorRealmRepository.getInstance().findUserCashProceeds();
                        calculator = saved != null ? ModelMapper.toUserCashProceedsCalculatorFromRealm(saved)
                                : ModelMapper.toUserCashProceedsCalculator(CalculatorRealmRepository.getInstance().findActiveCashProceeds2());
                        if (calculator != null) {
                            showCalculation(calculator);
                            resultShown = true;
                        }

                    }

                } catch (Exception e) {
                    // Any failure during lookup or redraw is only printed, and the previous
                    // display stays.
                    e.printStackTrace();
                }


            }
        }


        // Called for every request, including 124, after local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Back first collapses an expanded sliding panel and stays on this screen. Only a second back
     * leaves.
     */
    @Override
    public void onBackPressed() {

        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }


        // RESULT_OK is returned only if onActivityResult redrew a reloaded calculation. Otherwise
        // the activity finishes with the default result.
        if (resultShown) {
            setResult(RESULT_OK);

        }
        finish();


    }


    /**
     * Order matters here. The calculation is looked up first, every view is bound next, and only
     * then is showCalculation called, because it writes to all those fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.cashProceedsSummary);

        toolbar = findViewById(IdRes.toolbar);
        TextView tvTitle = toolbar.findViewById(IdRes.toolbarTitle);
        tvTitle.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        // The action bar exists at this point because setSupportActionBar was just given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");


        // The uid may be absent, in which case it stays null and is still passed to the journey
        // lookup below.
        userJourneyUid = getIntent().getStringExtra("intent_user_journey_uid");
        DebugLog.logError(TAG, "userJourney_uid " + userJourneyUid);
        // The first choice is the record tied to this journey.
        CashProceedsCalRealm cashProceedsCalRealm = CalculatorRealmRepository.getInstance().findCashProceedsByJourneyUid(
                userJourneyUid
        );

        if (cashProceedsCalRealm != null) {
            DebugLog.logError(TAG, "found cashproceeds " + cashProceedsCalRealm.getUid());

            calculator = ModelMapper.toUserCashProceedsCalculatorFromRealm(cashProceedsCalRealm);

        }

        // or the one the calculator saved outside a journey, before the calculators page loads the active one
        CashProceedsCalRealm saved = calculator == null ? CalculatorRealmRepository.getInstance().findUserCashProceeds() : null;
        // The second lookup runs only when the journey lookup gave no calculator.
        if (saved != null) {
            calculator = ModelMapper.toUserCashProceedsCalculatorFromRealm(saved);
        }

        // fall back to the active calculation when none belongs to this journey
        if (calculator == null) {

            // Last fallback. If this also maps to null, showCalculation draws the empty "Start"
            // state.
            calculator = ModelMapper.toUserCashProceedsCalculator(CalculatorRealmRepository.getInstance().findActiveCashProceeds2());
        }


        // Binds every view that showCalculation touches. A missing id here would surface as a
        // NullPointerException in showCalculation.
        recalculateContainer = findViewById(IdRes.recalculateContainer);
        recalculateButton = findViewById(IdRes.recalculateButton);
        sellingPriceRow = findViewById(IdRes.sellingPriceRow);
        sellingPriceLabel = findViewById(IdRes.sellingPriceLabel);
        sellingPriceValue = findViewById(IdRes.sellingPriceValue);
        loanRow = findViewById(IdRes.loanRow);
        loanLabel = findViewById(IdRes.loanLabel);
        loanValue = findViewById(IdRes.loanValue);
        feesRow = findViewById(IdRes.feesRow);
        feesLabel = findViewById(IdRes.feesLabel);
        feesValue = findViewById(IdRes.feesValue);
        resaleLevyRow = findViewById(IdRes.resaleLevyRow);
        resaleLevyLabel = findViewById(IdRes.resaleLevyLabel);
        resaleLevyValue = findViewById(IdRes.resaleLevyValue);
        cpfRow = findViewById(IdRes.cpfRow);
        cpfLabel = findViewById(IdRes.cpfLabel);
        cashOutlayValue = findViewById(IdRes.cashOutlayValue);
        messageText = findViewById(IdRes.messageText);
        subtitleText = findViewById(IdRes.subtitleText);
        hintText = findViewById(IdRes.hintText);
        netProceedsLabel = findViewById(IdRes.netProceedsLabel);
        netProceedsValue = findViewById(IdRes.netProceedsValue);
        breakdownContainer = findViewById(IdRes.breakdownContainer);
        breakdownLayout = findViewById(IdRes.breakdownLayout);
        breakdownTitle = findViewById(IdRes.breakdownTitle);
        cashProceedsLabel = findViewById(IdRes.cashProceedsLabel);
        cashProceedsValue = findViewById(IdRes.cashProceedsValue);
        cpfProceedsValue = findViewById(IdRes.cpfProceedsValue);

        lossLabel = findViewById(IdRes.lossLabel);
        lossValue = findViewById(IdRes.lossValue);

        lossContainer = findViewById(IdRes.lossContainer);
        lossHint = findViewById(IdRes.lossHint);


        lossBreakdownLayout = findViewById(IdRes.lossBreakdownLayout);
        lossCashOutlayValue = findViewById(IdRes.lossCashOutlayValue);
        lossCpfValue = findViewById(IdRes.lossCpfValue);

        slidingPanel = findViewById(IdRes.slidingPanel);
        expandedIcon = findViewById(IdRes.expandedIcon);
        collapsedHint = findViewById(IdRes.collapsedHint);


        // Toggles the expanded icon and the collapsed hint as the panel settles into its expanded
        // or collapsed state. Intermediate states and slide offsets are ignored.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    expandedIcon.setVisibility(View.VISIBLE);
                    collapsedHint.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    collapsedHint.setVisibility(View.VISIBLE);
                    expandedIcon.setVisibility(View.GONE);


                }


            }


        });


        // Tapping the container, not only the button text, opens the calculator.
        recalculateContainer.setOnClickListener((view) -> onRecalculateClicked(view));


        // Draws the first state: either the loaded calculation or, when every lookup failed, the
        // empty placeholder.
        showCalculation(calculator);


    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it also collapses the panel first and
     * keeps the RESULT_OK rule.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the current-screen preference to -1 while this screen is not in the foreground.
     * Failures are only printed.
     */
    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Records this screen as both the current and the last screen in the preferences. It also
     * hides any keyboard left open by a focused view.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 123: screen id of this activity
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 123);
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Written in its own try, so a failure in the block above does not stop the
            // last-screen value being stored.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 123);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
