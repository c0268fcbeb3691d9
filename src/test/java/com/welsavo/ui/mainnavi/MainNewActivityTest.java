/*
 * Checks MainNewActivity's routing: events posted on the default EventBus with MainNewActivity.TAG
 * and a numeric action must start particular activities, and a project deep link must start the
 * project page with its id. Each assertion reads the recorded start request right after the post,
 * with no wait, so each event has to be handled before post returns. The two cash-proceeds tests
 * first empty the Realm; whether a calculation is saved afterwards decides whether action 3 opens
 * the calculator or its summary. The last test clears the login preferences and AuthActivity's
 * state so the drawer is built for a guest.
 */
package com.welsavo.ui.mainnavi;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.ui.help.HelpActivity;
import com.welsavo.ui.projectdetailspage.ProjectDetailsPageActivity;
import com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivity;
import com.welsavo.ui.valuation.ValuationLocationActivity;

import com.welsavo.models.eventbus.LocalTriggerActionEvent;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity;
import com.welsavo.ui.calculators.CalculatorsActivity;
import com.welsavo.ui.calculators.CashProceedsCalSummaryActivity;
import com.welsavo.ui.calculators.CashProceedsCalculatorActivity;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.ui.searchlistings.SearchSuggestionsActivity;
import com.welsavo.ui.services.MonthlyLoanRatesActivity;

import app.repository.CalculatorRealmRepository;
import app.resources.AppBase;
import app.resources.IdRes;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core2.DeepLinkParser;
import util2.AppPreferences;
import util2.UserSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main screen opens the screens that others ask for through its trigger actions. */
@RunWith(RobolectricTestRunner.class)
public class MainNewActivityTest {

    @Test
    public void triggerActionsOpenTheirScreens() {
        // The application context supplies both the shadow that records started activities and the
        // preferences.
        Application app = ApplicationProvider.getApplicationContext();
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            // A journey's "rent" search carries only its search type: the suggestions get it as
            // the listing type and no filters, so they apply that type's defaults.
            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 1, 2, null, null, null));
            // getNextStartedActivity takes the recorded intent, so each check below sees only the
            // start caused by the event just posted.
            Intent search = shadowOf(app).getNextStartedActivity();
            assertEquals(SearchSuggestionsActivity.class.getName(), search.getComponent().getClassName());
            // With a default of 0, a missing extra fails this check instead of matching by chance.
            assertEquals(2, search.getIntExtra("intent_xtra_listing_type_flag", 0));
            // The event's later arguments are null, so no filters may be passed on.
            assertNull(search.getParcelableExtra("intent_search_filters"));

            // Actions 7, 11 and 13 carry no argument, so only their target screens are checked.
            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 7, null, null, null, null));
            assertEquals(MonthlyLoanRatesActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 11, null, null, null, null));
            assertEquals(CalculatorsActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 13, null, null, null, null));
            assertEquals(BuyerStampDutyActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void projectLinkOpensItsPage() {
        Application app = ApplicationProvider.getApplicationContext();
        // The path's last segment "2" must arrive as the "ProjectId" string extra.
        Intent link = new Intent(app, MainNewActivity.class)
                .putExtra(DeepLinkParser.extraDeepLinkData, Uri.parse("https://property-sg.example/projects/2"));
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class, link).setup();
        try {
            // The start is recorded during setup, so it is read without waiting.
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(ProjectDetailsPageActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("2", page.getStringExtra("ProjectId"));
        } finally {
            main.destroy();
        }
    }

    /** A journey step's "calculate cash proceeds" with no calculation saved opens the calculator, not its summary. */
    @Test
    public void cashProceedsActionWithNothingSavedOpensTheCalculator() {
        Application app = ApplicationProvider.getApplicationContext();
        // The Realm outlives a test, so deleting everything ensures that no calculation saved by
        // another test is found.
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            // With nothing stored, action 3 must fall back to the calculator.
            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 3, null, null, null, null));
            assertEquals(CashProceedsCalculatorActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.destroy();
        }
    }

    /** Right after the calculator saves a calculation (as its save stores it), action 3 opens the summary of it. */
    @Test
    public void cashProceedsActionAfterASaveOpensTheSummary() {
        Application app = ApplicationProvider.getApplicationContext();
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        // A login is set and the session reset before the save; the finally block undoes both so
        // later tests start logged out.
        AppPreferences.getInstance(app).putString("spk_user_jwt", "jwt-of-a-user");
        UserSession.instance = null;
        UserCashProceedsCalculator saved = new UserCashProceedsCalculator();
        saved.set_uid("cash-proceeds-1");
        saved.setSellingPrice("500000");
        // Only the record stored in Realm is relied on; the second argument is null.
        CalculatorRealmRepository.getInstance().saveCashProceedsCalculator(saved, null);
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 3, null, null, null, null));
            Intent summary = shadowOf(app).getNextStartedActivity();
            assertEquals(CashProceedsCalSummaryActivity.class.getName(), summary.getComponent().getClassName());
            // The summary intent is replayed to build the summary screen, which must show the
            // saved price 500000 as "$500,000".
            CashProceedsCalSummaryActivity screen = Robolectric.buildActivity(CashProceedsCalSummaryActivity.class, summary).setup().get();
            assertEquals("$500,000", screen.<TextView>findViewById(IdRes.sellingPriceValue).getText().toString());
        } finally {
            main.destroy();
            // Restores the logged-out state that this test changed.
            AppPreferences.getInstance(app).putString("spk_user_jwt", null);
            UserSession.instance = null;
        }
    }

    /** A guest sees the login in the drawer's header; each entry opens its screen or tab. */
    @Test
    public void navigationEntriesOpenTheirScreens() {
        Application app = ApplicationProvider.getApplicationContext();
        // a guest: no login kept from an earlier test
        for (String key : new String[] {"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) {
            // Clearing each key leaves no JWT or user for the activity to load.
            AppPreferences.getInstance(app).putString(key, null);
        }
        // Reset after the keys are cleared, so the header is built for a guest.
        AuthActivity.resetCachedState();
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            MainNewActivity activity = main.get();
            NavigationView nav = activity.findViewById(R.id.navigation_view);
            assertEquals(View.VISIBLE, nav.getHeaderView(0).findViewById(R.id.nav_header_login).getVisibility());

            ViewPager pager = activity.findViewById(R.id.header_view_pager);
            // Post switches the pager to page 1 instead of starting an activity.
            nav.getMenu().performIdentifierAction(R.id.main_nav_post, 0);
            assertEquals(1, pager.getCurrentItem());

            nav.getMenu().performIdentifierAction(R.id.main_nav_calculators, 0);
            // The remaining entries each start an activity, and each check takes the next recorded
            // intent, so each action is paired with the check that follows it.
            assertEquals(CalculatorsActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            nav.getMenu().performIdentifierAction(R.id.main_nav_country, 0);
            assertEquals(ChooseCountryActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            nav.getMenu().performIdentifierAction(R.id.main_nav_valuation, 0);
            assertEquals(ValuationLocationActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            nav.getMenu().performIdentifierAction(R.id.main_nav_projects, 0);
            assertEquals(DiscoverProjectsActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            nav.getMenu().performIdentifierAction(R.id.main_nav_help, 0);
            assertEquals(HelpActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.destroy();
        }
    }
}
