package app.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.listing.ui.JourneyStepAdapter;
import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.ui.affordcal.AffordCalSummaryActivity;
import com.welsavo.ui.affordcal.AffordCalculatorActivity;
import com.welsavo.ui.affordcal.AffordCalculatorActivityTest;
import com.welsavo.ui.affordcal.AffordabilityResultFragment;
import com.welsavo.ui.affordcal.OwnerParticularsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;

/** The journeys page (JourneyFragment, hosted as the main screen hosts it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JourneyFragmentTest extends BackendTestBase {

    /** Clicks row position of the list in the bottom sheet shown under tag. */
    public static void pick(FragmentManager fm, String tag, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotNull(tag, sheet);
        RecyclerView list = sheet.getDialog().findViewById(IdRes.itemsList);
        clickRow(list, position);
    }

    /** Binds row position of list's adapter and clicks it, as a tap on that row does. */
    public static void clickRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
    }

    /** Logs out as the app does, so no later test starts with this one's login (the singletons outlive a test). */
    @After
    public void logOut() {
        for (String key : new String[]{"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) {
            AppPreferences.getInstance(context).putString(key, null);
        }
        AppBase.getInstance2().refreshUser().setUser(null);
        AppBase.getInstance2().refreshUser().setAuthToken(null);
    }

    /** Back from the back stack, the page builds its view again. */
    @Test
    public void thePageComesBackAfterItsViewIsRecreated() {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentManager fm = host.get().getSupportFragmentManager();
        JourneyFragment page = JourneyFragment.Companion.newInstance();
        fm.beginTransaction().add(android.R.id.content, page).commitNow();
        fm.beginTransaction().detach(page).commitNow();
        fm.beginTransaction().attach(page).commitNow();
        assertNotNull(page.getBinding());
        host.destroy();
    }

    @Test
    public void aCreatedJourneysStepIsMarkedDoneAndItsSavedAffordabilityOpensTheSummary() throws Exception {
        // the session outlives a test's Application: it takes the new account's token
        AppBase.getInstance2().refreshUser().setAuthToken(signUp("6591234567", "secret123"));
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = host.get();
        JourneyFragment page = JourneyFragment.Companion.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        try {
            // a new account has no journey: the page offers to start one
            awaitTrue(() -> page.getBinding().linearInfo.getVisibility() == View.VISIBLE, 15000);
            page.getBinding().titleText.performClick();
            pick(page.getParentFragmentManager(), "create_journey_user_type", 0);        // buyer
            pick(activity.getSupportFragmentManager(), "create_journey_property_type", 0); // HDB
            awaitTrue(() -> "HDB Buyer's Journey".contentEquals(page.getBinding().textBadge.getText()), 15000);

            // its steps come from the journey's config; the first step's row marks it done
            UserJourneyFragment steps = page.getPopupFragment();
            RecyclerView list = steps.requireView().findViewById(IdRes.fabListRecyclerList);
            awaitTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 4, 15000);
            JourneyStepAdapter adapter = (JourneyStepAdapter) list.getAdapter();
            int first = -1;
            for (int i = 0; i < adapter.getItemCount() && first < 0; i++) {
                if (adapter.getItemViewType(i) == 2) {
                    first = i;
                }
            }
            assertTrue(first > 0);
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 2);
            adapter.bindViewHolder(row, first);
            row.itemView.findViewById(IdRes.idStepTopRow).performClick();
            // the done step reaches the backend and the page's progress: 1 of the 4 steps
            awaitTrue(() -> "25%".contentEquals(page.getBinding().textTertiary.getText()), 15000);
            assertEquals(25, page.getBinding().progressBar.getProgress());

            // the step's button reads on its background, and opens the calculator it names (a journey step's trigger action)
            TextView label = row.itemView.findViewById(IdRes.idActionButtonText);
            assertNotEquals(((ColorDrawable) label.getBackground()).getColor(), label.getCurrentTextColor());
            ((View) row.itemView.findViewById(IdRes.idActionButtonText).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent calculator = shadowOf(activity).getNextStartedActivity();
            assertEquals(AffordCalculatorActivity.class.getName(), calculator.getComponent().getClassName());
            String journeyUid = calculator.getStringExtra("intent_user_journey_uid");
            assertNotNull(journeyUid);

            // the calculator's result saved to the journey
            ActivityController<AffordCalculatorActivity> afford = Robolectric.buildActivity(AffordCalculatorActivity.class, calculator).setup();
            AffordCalculatorActivity affordCalculator = afford.get();
            OwnerParticularsFragment owner = AffordCalculatorActivityTest.ownerPage(affordCalculator);
            owner.ageInput.setText("47");
            owner.earnInput.setText("6340");
            owner.loanToggle.setChecked(true);
            owner.homeLoanRow.performClick();
            owner.homeLoanInput.setText("1020");
            AffordabilityResultFragment result = AffordCalculatorActivityTest.resultPage(affordCalculator, owner);
            assertEquals("Save to my journey", result.actionText.getText().toString());
            String maxLoan = result.loanAmountText.getText().toString();
            result.calculatorCard.performClick();
            awaitTrue(affordCalculator::isFinishing, 10000);
            afford.pause().stop().destroy();

            // the step's button now opens the saved result's summary, whose Recalculate reopens the journey's calculator
            ((View) row.itemView.findViewById(IdRes.idActionButtonText).getParent()).performClick();
            Intent summaryIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(AffordCalSummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
            AffordCalSummaryActivity summary = Robolectric.buildActivity(AffordCalSummaryActivity.class, summaryIntent).setup().get();
            assertTrue(summary.maxLoanText.getText().toString().endsWith(maxLoan));
            summary.editButton.performClick();
            Intent recalculate = shadowOf(summary).getNextStartedActivity();
            assertEquals(AffordCalculatorActivity.class.getName(), recalculate.getComponent().getClassName());
            assertEquals(journeyUid, recalculate.getStringExtra("intent_user_journey_uid"));
        } finally {
            host.destroy();
        }
    }
}
