package com.welsavo.ui.calculators;

import api2.BackendTestBase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.repository.CalculatorRealmRepository;
import app.resources.AppBase;
import app.resources.IdRes;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import util2.AppPreferences;
import util2.UserSession;

/**
 * The cash proceeds calculator as CalculatorsAdapter opens it for a signed-up user with nothing
 * stored: the four steps filled in, the result page that the app works out on the device, then
 * the save and the summary of what was saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CashProceedsCalculatorActivityTest extends BackendTestBase {

    private ActivityController<CashProceedsCalculatorActivity> screen;
    private CashProceedsCalculatorActivity activity;

    /** The screen leaves the EventBus, which outlives the test. */
    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Application app = ApplicationProvider.getApplicationContext();
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        UserSession.instance = null;
        signUp("6591234567", "secret123");
        screen = Robolectric.buildActivity(CashProceedsCalculatorActivity.class,
                new Intent(app, CashProceedsCalculatorActivity.class)).setup();
        activity = screen.get();
    }

    @Test
    public void filledStepsShowTheProceedsAfterCostsAndTheSummaryAfterTheSaveShowsThem() throws Exception {
        View step1 = page(0);
        // the step's title in its plain words
        assertEquals("Selling price", activity.titleText.getText().toString());
        // the pager shares the column with the step indicator and keeps the height
        assertTrue(activity.viewPager.getHeight() > 0);
        // an empty price stays on the step and says why
        step1.findViewById(IdRes.cashProceedsCard).performClick();
        TextView priceError = step1.findViewById(IdRes.sellingPriceError);
        assertEquals(View.VISIBLE, priceError.getVisibility());
        assertEquals("Enter the selling price", priceError.getText().toString());
        assertEquals(0, activity.viewPager.getCurrentItem());

        step1.<TextView>findViewById(IdRes.sellingPriceInput).setText("500,000");
        step1.findViewById(IdRes.cashProceedsCard).performClick();

        View step2 = page(1);
        step2.<CompoundButton>findViewById(IdRes.step2_loan_switch).setChecked(true);
        step2.findViewById(IdRes.step2_type1_container).performClick();
        step2.<TextView>findViewById(IdRes.step2_amount_input).setText("300,000");
        step2.findViewById(IdRes.step2_info_card).performClick();

        View step3 = page(2);
        step3.<TextView>findViewById(IdRes.input_row0).setText("60,000");
        step3.findViewById(IdRes.info_card).performClick();

        // legal fees typed in; no agent; the admin fee of the flat type the page preselects (80)
        View step4 = page(3);
        // the agent fee for a 500,000 sale, in dollars
        assertEquals("$4888", step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_prof_fees_1_title).getText().toString());
        // the agent fee options show only while the agent fees switch is on
        assertFalse(step4.findViewById(IdRes.cal_cash_proceeds_step4_prof_fees_1_title).isShown());
        // each legal fee option says what it is, in the row that selects it
        assertEquals("Legal fee based on the price", ((TextView) step4.<ViewGroup>findViewById(
                IdRes.cal_cash_proceeds_step4_legal_option_1_row).getChildAt(0)).getText().toString());
        assertEquals("Fixed legal fee", ((TextView) step4.<ViewGroup>findViewById(
                IdRes.cal_cash_proceeds_step4_legal_option_2_row).getChildAt(0)).getText().toString());
        step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_legal_option_1_input).setText("2,000");
        // the amount typed for the first option is in dollars
        assertEquals("Legal fee in $", step4.<TextView>findViewById(
                IdRes.cal_cash_proceeds_step4_legal_option_1_percentage_label).getText().toString());
        step4.findViewById(IdRes.cal_cash_proceeds_step4_info_card).performClick();

        View result = page(4);
        // 500,000 - 300,000 loan - 60,000 CPF refund = 140,000, less the 2,080 outlay
        assertEquals("$137,920", result.<TextView>findViewById(IdRes.proceedsAmount).getText().toString());
        // from 50,000 on half is kept, the other half goes to the next purchase
        assertEquals("$70,000", result.<TextView>findViewById(IdRes.nextPurchaseAmount).getText().toString());

        // the save closes the calculator; the summary then opened shows the figures saved
        result.findViewById(IdRes.nextPurchaseCard).performClick();
        BackendTestBase.awaitTrue(activity::isFinishing, 10000);
        CashProceedsCalSummaryActivity summary = Robolectric.buildActivity(CashProceedsCalSummaryActivity.class,
                new Intent(context, CashProceedsCalSummaryActivity.class)).setup().get();
        assertEquals("$500,000", summary.<TextView>findViewById(IdRes.sellingPriceValue).getText().toString());
        assertEquals("$137,920", summary.<TextView>findViewById(IdRes.netProceedsValue).getText().toString());

        // right after the save, a tap on "Open the calculator" opens it with the saved price
        TextView openCalculator = (TextView) summary.recalculateContainer.getChildAt(0);
        assertEquals("Open the calculator", openCalculator.getText().toString());
        tap(openCalculator);
        reopen(shadowOf(summary).getNextStartedActivityForResult().intent);
        assertEquals("500,000", page(0).<TextView>findViewById(IdRes.sellingPriceInput).getText().toString());
        // a tap on the loan row's words opens the calculator at the loan step
        tap(summary.loanLabel);
        reopen(shadowOf(summary).getNextStartedActivityForResult().intent);
        assertEquals("300,000", page(1).<TextView>findViewById(IdRes.step2_amount_input).getText().toString());

        // the calculators page loads it; the summary's resale levy row reopens its costs step, still without an agent
        Robolectric.buildActivity(CalculatorsActivity.class).setup();
        BackendTestBase.awaitTrue(() -> CalculatorRealmRepository.getInstance().findActiveCashProceeds2() != null, 10000);
        summary.resaleLevyRow.performClick();
        reopen(shadowOf(summary).getNextStartedActivityForResult().intent);
        assertFalse(page(3).<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_prof_fees_switch).isChecked());
    }

    @Test
    public void aRecalculationFromTheSummaryShowsTheNewFiguresOnTheSummary() throws Exception {
        page(0).<TextView>findViewById(IdRes.sellingPriceInput).setText("500,000");
        page(0).findViewById(IdRes.cashProceedsCard).performClick();
        page(1).<CompoundButton>findViewById(IdRes.step2_loan_switch).setChecked(true);
        page(1).findViewById(IdRes.step2_type1_container).performClick();
        page(1).<TextView>findViewById(IdRes.step2_amount_input).setText("300,000");
        page(1).findViewById(IdRes.step2_info_card).performClick();
        page(2).<TextView>findViewById(IdRes.input_row0).setText("60,000");
        page(2).findViewById(IdRes.info_card).performClick();
        page(3).<TextView>findViewById(IdRes.cal_cash_proceeds_step4_legal_option_1_input).setText("2,000");
        page(3).findViewById(IdRes.cal_cash_proceeds_step4_info_card).performClick();
        page(4).findViewById(IdRes.nextPurchaseCard).performClick();
        BackendTestBase.awaitTrue(activity::isFinishing, 10000);
        CashProceedsCalSummaryActivity summary = Robolectric.buildActivity(CashProceedsCalSummaryActivity.class,
                new Intent(context, CashProceedsCalSummaryActivity.class)).setup().get();
        // the calculators page loads this save as the active calculation
        Robolectric.buildActivity(CalculatorsActivity.class).setup();
        BackendTestBase.awaitTrue(() -> CalculatorRealmRepository.getInstance().findActiveCashProceeds2() != null, 10000);

        // "Open the calculator", the loan lowered to 280,000, saved again
        tap(summary.recalculateContainer.getChildAt(0));
        Intent started = shadowOf(summary).getNextStartedActivityForResult().intent;
        reopen(started);
        page(0).findViewById(IdRes.cashProceedsCard).performClick();
        page(1).<TextView>findViewById(IdRes.step2_amount_input).setText("280,000");
        page(1).findViewById(IdRes.step2_info_card).performClick();
        page(2).findViewById(IdRes.info_card).performClick();
        page(3).findViewById(IdRes.cal_cash_proceeds_step4_info_card).performClick();
        page(4).findViewById(IdRes.nextPurchaseCard).performClick();
        BackendTestBase.awaitTrue(activity::isFinishing, 10000);
        shadowOf(summary).receiveResult(started, android.app.Activity.RESULT_OK, null);

        // 500,000 - 280,000 - 60,000 = 160,000, less the 2,080 outlay
        assertEquals("$157,920", summary.<TextView>findViewById(IdRes.netProceedsValue).getText().toString());
        // and the calculator opened again shows the new loan
        tap(summary.loanLabel);
        reopen(shadowOf(summary).getNextStartedActivityForResult().intent);
        assertEquals("280,000", page(1).<TextView>findViewById(IdRes.step2_amount_input).getText().toString());
    }

    @Test
    public void aReopenedSavedCalculationKeepsItsUpgradingAndResaleLevy() throws Exception {
        View step4 = toStep4WithUpgradingAndResaleLevy();
        step4.findViewById(IdRes.cal_cash_proceeds_step4_info_card).performClick();
        // "Put part towards my next home" on, then saved
        page(4).<CompoundButton>findViewById(IdRes.nextPurchaseSwitch).setChecked(true);
        page(4).findViewById(IdRes.nextPurchaseCard).performClick();
        BackendTestBase.awaitTrue(activity::isFinishing, 10000);

        CashProceedsCalSummaryActivity summary = Robolectric.buildActivity(CashProceedsCalSummaryActivity.class,
                new Intent(context, CashProceedsCalSummaryActivity.class)).setup().get();
        assertTrue(summary.breakdownLayout.isShown());
        tap(summary.recalculateContainer.getChildAt(0));
        reopen(shadowOf(summary).getNextStartedActivityForResult().intent);
        page(0).findViewById(IdRes.cashProceedsCard).performClick();
        page(1).findViewById(IdRes.step2_info_card).performClick();
        page(2).findViewById(IdRes.info_card).performClick();
        step4 = page(3);
        assertTrue(step4.<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_upgrading_fees_switch).isChecked());
        assertEquals("2,150", step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_upgrading_fees_input).getText().toString());
        assertTrue(step4.<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_resale_levy_switch).isChecked());
        assertEquals("12,500", step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_resale_levy_input).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onASmallScreenWithEveryCostOnTheCalculateCardScrollsIntoViewAndCalculates() throws Exception {
        View step4 = toStep4WithUpgradingAndResaleLevy();
        step4.<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_prof_fees_switch).setChecked(true);
        step4.findViewById(IdRes.cal_cash_proceeds_step4_prof_fees_1_row).performClick();
        // the pager's slide to the page ends at the frame that draws it, which Robolectric does not draw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.viewPager.computeScroll();
        // the page scrolls the card fully into view, as a focus moving to it does
        tapInView(step4.findViewById(IdRes.cal_cash_proceeds_step4_info_card));
        // 500,000 - 60,000 CPF refund, less the 4,888 agent fee, 80 admin fee, 2,150 upgrading and 12,500 levy
        assertEquals("$420,382", page(4).<TextView>findViewById(IdRes.proceedsAmount).getText().toString());
    }

    /** Selling price 500,000 and CPF 60,000 through steps 1-3; step 4 with upgrading 2,150 and resale levy 12,500 on. */
    private View toStep4WithUpgradingAndResaleLevy() throws InterruptedException {
        page(0).<TextView>findViewById(IdRes.sellingPriceInput).setText("500,000");
        page(0).findViewById(IdRes.cashProceedsCard).performClick();
        page(1).findViewById(IdRes.step2_info_card).performClick();
        page(2).<TextView>findViewById(IdRes.input_row0).setText("60,000");
        page(2).findViewById(IdRes.info_card).performClick();
        View step4 = page(3);
        step4.<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_upgrading_fees_switch).setChecked(true);
        step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_upgrading_fees_input).setText("2,150");
        step4.<CompoundButton>findViewById(IdRes.cal_cash_proceeds_step4_resale_levy_switch).setChecked(true);
        step4.<TextView>findViewById(IdRes.cal_cash_proceeds_step4_resale_levy_input).setText("12,500");
        return step4;
    }

    /** The calculator the summary started, in place of the one shown. */
    private void reopen(Intent intent) {
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(CashProceedsCalculatorActivity.class, intent).setup();
        activity = screen.get();
    }

    /** Idles until the pager shows the page with its view, and returns that view. */
    private View page(int index) throws InterruptedException {
        BackendTestBase.awaitTrue(() -> activity.viewPager.getCurrentItem() == index
                && activity.pagerAdapter.getCount() > index
                && activity.pagerAdapter.getItem(index).isResumed()
                && activity.pagerAdapter.getItem(index).getView() != null, 5000);
        return activity.pagerAdapter.getItem(index).getView();
    }

}
