package com.welsavo.ui.affordcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.ui.calculators.CalculatorsActivity;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;

import io.realm.Realm;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import util2.AppHelper;
import util2.UserSession;

/** The affordability calculator as CalculatorsAdapter opens it (for a guest with nothing stored, but where a test signs up). */
@RunWith(RobolectricTestRunner.class)
public class AffordCalculatorActivityTest extends BackendTestBase {

    private ActivityController<AffordCalculatorActivity> screen;

    /** The screen leaves the EventBus, which outlives the test. */
    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** The calculator opened with nothing saved, its first step shown. */
    private AffordCalculatorActivity firstStep() throws Exception {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        screen = Robolectric.buildActivity(AffordCalculatorActivity.class,
                new Intent(context, AffordCalculatorActivity.class)).setup();
        AffordCalculatorActivity activity = screen.get();
        awaitTrue(() -> activity.pagerAdapter.getItem(0).getView() != null, 5000);
        return activity;
    }

    /** The owners page, reached from the first step with a joint purchase picked. */
    private AffordCalculatorActivity ownersPage() throws Exception {
        AffordCalculatorActivity activity = firstStep();
        activity.pagerAdapter.getItem(0).getView().findViewById(IdRes.option_two_layout).performClick();
        activity.pagerAdapter.getItem(0).getView().findViewById(IdRes.calculate_card).performClick();
        awaitTrue(() -> activity.pagerAdapter.getCount() == 2 && activity.pagerAdapter.getItem(1).getView() != null, 5000);
        return activity;
    }

    /** The owner's page of activity's calculator, reached from its first step with its options as they are. */
    public static OwnerParticularsFragment ownerPage(AffordCalculatorActivity activity) throws InterruptedException {
        awaitTrue(() -> activity.pagerAdapter.getItem(0).getView() != null, 5000);
        activity.pagerAdapter.getItem(0).getView().findViewById(IdRes.calculate_card).performClick();
        awaitTrue(() -> activity.pagerAdapter.getCount() == 2 && activity.pagerAdapter.getItem(1).getView() != null, 5000);
        return (OwnerParticularsFragment) activity.pagerAdapter.getItem(1);
    }

    /** The result page, once owner's page is submitted. */
    public static AffordabilityResultFragment resultPage(AffordCalculatorActivity activity, OwnerParticularsFragment owner) throws InterruptedException {
        owner.submitCard.performClick();
        awaitTrue(() -> activity.pagerAdapter.getCount() == 3 && activity.pagerAdapter.getItem(2).getView() != null, 10000);
        return (AffordabilityResultFragment) activity.pagerAdapter.getItem(2);
    }

    @Test
    public void firstStepGetsThePagersHeight() throws Exception {
        AffordCalculatorActivity activity = firstStep();
        // the step indicator beside it takes only its weighted share of the bar's width
        assertTrue(activity.viewPager.getHeight() > 0);
        assertTrue(activity.pagerAdapter.getItem(0).getView().getHeight() > 0);
    }

    @Test
    public void aJointPurchasesSecondOwnerHasItsOwnTitle() throws Exception {
        AffordCalculatorActivity activity = ownersPage();
        activity.pagerAdapter.getItem(1).getView().findViewById(IdRes.owner_two_layout).performClick();
        awaitTrue(() -> activity.pagerAdapter.getCount() == 3 && activity.pagerAdapter.getItem(2).getView() != null, 5000);
        assertEquals("Owner 2", activity.pagerAdapter.getItem(2).getView().<TextView>findViewById(IdRes.nameLabel).getText().toString());
    }

    @Test
    public void theOwnersPagesAddAndRemoveSayWhatTheyDo() throws Exception {
        AffordCalculatorActivity activity = ownersPage();
        OwnersFragment owners = (OwnersFragment) activity.pagerAdapter.getItem(1);
        int count = owners.owners.size();
        assertEquals("Add owner", owners.addOwnerText.getText().toString());
        owners.addOwnerText.performClick();
        assertEquals(count + 1, owners.owners.size());
        assertEquals("Remove owner", owners.removeOwnerText.getText().toString());
        owners.removeOwnerText.performClick();
        assertEquals(count, owners.owners.size());
    }

    @Test
    public void theFirstStepsOptionsSayWhoBuysAndTheResultsTermIsInYears() throws Exception {
        AffordCalculatorActivity activity = firstStep();
        View start = activity.pagerAdapter.getItem(0).getView();
        assertEquals("I'm buying alone", this.<TextView>firstChild(start, IdRes.option_one_layout).getText().toString());
        assertEquals("I'm buying with others (up to 4 owners)", this.<TextView>firstChild(start, IdRes.option_two_layout).getText().toString());
        // a first-time HDB buyer, the default, neither takes a second loan nor has CPF to refund
        assertFalse(start.findViewById(IdRes.second_loan_switch).isShown());
        // buying alone, the default, leads to the owner's page and from it to the result
        OwnerParticularsFragment owner = ownerPage(activity);
        assertFalse(owner.cpfRefundInput.isShown());
        // the loan toggle shows the loan rows; a tapped row enables its amount
        assertFalse(owner.carLoanInput.isShown());
        owner.loanToggle.setChecked(true);
        owner.carLoanRow.performClick();
        assertTrue(owner.carLoanInput.isShown() && owner.carLoanInput.isEnabled());
        owner.ageInput.setText("35");
        owner.earnInput.setText("6000");
        AffordabilityResultFragment result = resultPage(activity, owner);
        assertEquals("30 years", result.loanTermText.getText().toString());
        // the first bank's monthly payment on the loan, under its heading
        awaitTrue(() -> result.monthlyPaymentText.length() > 0, 10000);
        assertEquals("Your monthly payment on this loan", result.requireView().<TextView>findViewById(IdRes.monthly_rates_section).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onASmallScreenTheResultsViewRatesAndSaveAndTheSavedSummarysRecalculateScrollIntoViewAndKeepTheLoans() throws Exception {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        UserSession.instance = null;
        signUp("6591234567", "secret123");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openCalculators(caller);
        CalculatorsActivity calculators = Robolectric.buildActivity(CalculatorsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = calculators.findViewById(IdRes.recycler_view);
        awaitTrue(() -> rowShowing(list, "Affordability calculator") != null, 5000);
        rowShowing(list, "Affordability calculator").findViewById(IdRes.openContainer).performClick();
        Intent opened = shadowOf(calculators).getNextStartedActivityForResult().intent;
        screen = Robolectric.buildActivity(AffordCalculatorActivity.class, opened).setup();
        AffordCalculatorActivity activity = screen.get();
        // buying alone, the default
        OwnerParticularsFragment owner = ownerPage(activity);
        owner.ageInput.setText("36");
        owner.earnInput.setText("7860");
        owner.loanToggle.setChecked(true);
        owner.carLoanRow.performClick();
        owner.carLoanInput.setText("420");
        owner.otherLoanRow.performClick();
        owner.otherLoanInput.setText("115");
        AffordabilityResultFragment result = resultPage(activity, owner);
        // the bank's rate shown and the result's first save answered
        awaitTrue(() -> result.monthlyPaymentText.length() > 0 && activity.calculator != null, 10000);
        // the pager's slide to the page ends at the frame that draws it, which Robolectric does not draw
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.viewPager.computeScroll();

        tapInView(result.actionButton);
        assertEquals(MonthlyLoanRatesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tapInView(result.calculatorCard);
        awaitTrue(activity::isFinishing, 10000);

        // back on the calculators page, the row of the affordability saved at the backend opens its summary
        shadowOf(calculators).receiveResult(opened, Activity.RESULT_OK, null);
        awaitTrue(() -> rowShowing(list, "Affordability calculator").findViewById(IdRes.priceView).isShown(), 10000);
        rowShowing(list, "Affordability calculator").findViewById(IdRes.openContainer).performClick();
        Intent summaryIntent = shadowOf(calculators).getNextStartedActivityForResult().intent;
        assertEquals(AffordCalNewSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
        AffordCalNewSummaryActivity summary = Robolectric.buildActivity(AffordCalNewSummaryActivity.class, summaryIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.60%", summary.<TextView>findViewById(IdRes.text_interest_rate).getText().toString());
        tapInView(summary.findViewById(IdRes.card_recalculate));
        Intent recalculate = shadowOf(summary).getNextStartedActivityForResult().intent;
        assertEquals(AffordCalculatorActivity.class.getName(), recalculate.getComponent().getClassName());
        // the recalculation's owner page has the saved loans on
        closeScreen();
        screen = Robolectric.buildActivity(AffordCalculatorActivity.class, recalculate).setup();
        OwnerParticularsFragment saved = ownerPage(screen.get());
        assertEquals("36", saved.ageInput.getText().toString());
        assertTrue(saved.loanToggle.isChecked());
        assertEquals("420", saved.carLoanInput.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T firstChild(View page, int id) {
        return (T) ((ViewGroup) page.findViewById(id)).getChildAt(0);
    }
}
