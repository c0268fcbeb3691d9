/*
 * Drives MainNewActivity for a signed-up user through three inputs: its navigation drawer,
 * trigger-action events on the default EventBus, and deep-link URIs passed as intent extras. Pages
 * shown inside the main screen are found through shownPage, which reads the fragment in
 * header_container. Screens that run in their own activities are read from Robolectric's record of
 * start requests, on the application or on the started-from activity. An @After step clears the
 * login keys and AuthActivity's cached state, because preferences and singletons persist between
 * tests.
 */
package com.welsavo.ui.mainnavi;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.ui.mainnavi.account.AccountSettingsActivity;
import com.welsavo.ui.mainnavi.mlistings.MListingsActivity;
import com.welsavo.models.eventbus.LocalTriggerActionEvent;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.shoutouts.MShoutOutsActivity;
import com.welsavo.ui.services.CompanyServicesActivity;
import com.welsavo.ui.services.ServiceDetailsActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import api2.BackendTestBase;
import app.core2.DeepLinkParser;
import app.journey.JourneyFragment;
import app.shoutout.ShoutOutsFragment;
import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pages that the main screen hosts beside its tabs, for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainNewActivityPagesTest extends BackendTestBase {

    /** Logs out as the app does, so no later test starts with this one's login (the singletons outlive a test). */
    @After
    public void logOut() {
        // These are the same three keys that the other tests clear to log out; setting each to
        // null leaves the next test as a guest.
        for (String key : new String[]{"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) {
            AppPreferences.getInstance(context).putString(key, null);
        }
        // Only preferences are cleared above, so AuthActivity's cached state is reset separately
        // to drop this test's login.
        AuthActivity.resetCachedState();
    }

    @Test
    public void drawerOpensThePagesAndTheUsersScreens() throws Exception {
        // The sign-up leaves a logged-in session that the drawer header reads when the activity is
        // set up.
        signUp("6591230001", "secret123");
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            MainNewActivity activity = main.get();
            NavigationView nav = activity.findViewById(R.id.navigation_view);
            View header = nav.getHeaderView(0);
            assertEquals("Ann Tan", ((TextView) header.findViewById(R.id.nav_header_name)).getText().toString());
            // For a signed-in user the header's login entry is hidden, while the guest test
            // expects it to be visible.
            assertEquals(View.GONE, header.findViewById(R.id.nav_header_login).getVisibility());

            // performIdentifierAction runs the menu item's handler directly, without opening the
            // drawer.
            nav.getMenu().performIdentifierAction(R.id.main_nav_shoutouts, 0);
            assertTrue(shownPage(activity) instanceof ShoutOutsFragment);
            // While a drawer page fills header_container, the tabbed pager is hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.header_view_pager).getVisibility());

            nav.getMenu().performIdentifierAction(R.id.main_nav_journeys, 0);
            assertTrue(shownPage(activity) instanceof JourneyFragment);

            nav.getMenu().performIdentifierAction(R.id.main_nav_my_shoutouts, 0);
            // This start is recorded on the application shadow, not on the activity's shadow.
            assertEquals(MShoutOutsActivity.class.getName(),
                    shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
            // the user's own screens
            int[] entries = {R.id.main_nav_my_listings, R.id.main_nav_favourites, R.id.main_nav_saved_searches,
                    R.id.main_nav_account, R.id.main_nav_settings};
            Class<?>[] screens = {MListingsActivity.class, FavouritesActivity.class, SavedSearchActivity.class,
                    AccountSettingsActivity.class, SettingsActivity.class};
            // entries and screens are parallel arrays, so entry i must open screens[i]. Each
            // getNextStartedActivity takes one recorded intent, so each check sees only its own
            // start.
            for (int i = 0; i < entries.length; i++) {
                nav.getMenu().performIdentifierAction(entries[i], 0);
                assertEquals(screens[i].getName(),
                        shadowOf((Application) context).getNextStartedActivity().getComponent().getClassName());
            }

            // a journey's "view shout-outs (renting)" step: the page of that shout-out type
            EventBus.getDefault().post(new LocalTriggerActionEvent(MainNewActivity.TAG, 15, 2, null, null, null));
            // Action 15 with argument 2 must replace the page with one whose "filter" argument
            // lists only type "2".
            Fragment page = shownPage(activity);
            ShoutoutFilterSortParams filters = page.getArguments().getParcelable("filter");
            assertEquals(List.of("2"), filters.getTypes());

            nav.getMenu().performIdentifierAction(R.id.main_nav_search, 0);
            // Search brings the tabbed view back: the pager is shown again and header_container is
            // hidden.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.header_view_pager).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.header_container).getVisibility());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void shoutoutsLinkOpensTheShoutoutsPage() {
        // The link goes in as an extra under DeepLinkParser's key, not as the intent's data.
        Intent link = new Intent(context, MainNewActivity.class)
                .putExtra(DeepLinkParser.extraDeepLinkData, Uri.parse("https://property-sg.example/shoutouts"));
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class, link).setup();
        try {
            // The page is checked right after setup with no wait, so the link must be handled
            // while the activity is being created.
            assertTrue(shownPage(main.get()) instanceof ShoutOutsFragment);
            assertEquals(View.GONE, main.get().findViewById(R.id.header_view_pager).getVisibility());
        } finally {
            main.destroy();
        }
    }

    /** A services link opens the service's companies; a tap on a company opens its page. */
    @Test
    public void aCompanyOfAServicesLinkOpensItsPage() throws Exception {
        Intent link = new Intent(context, MainNewActivity.class)
                .putExtra(DeepLinkParser.extraDeepLinkData, Uri.parse("https://property-sg.example/services?service=21"));
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class, link).setup();
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent that it found. The test polls up
        // to 20 s, because the companies screen is not started immediately.
        awaitTrue(() -> (opened[0] = shadowOf(main.get()).getNextStartedActivity()) != null, 20000);
        ActivityController<CompanyServicesActivity> companies = Robolectric.buildActivity(CompanyServicesActivity.class, opened[0]).setup();
        try {
            // The test waits for the loaded company name to appear before tapping, so the list has
            // rows.
            awaitTrue(() -> hasText(companies.get().getWindow().getDecorView(), "Harbour Bank"), 20000);
            // The first child of the scv list is the first company row, and tapping it must start
            // that company's details screen.
            tap(((RecyclerView) companies.get().findViewById(R.id.scv)).getChildAt(0));
            Intent page = shadowOf(companies.get()).getNextStartedActivity();
            assertEquals(ServiceDetailsActivity.class.getName(), page.getComponent().getClassName());
            ActivityController<ServiceDetailsActivity> details = Robolectric.buildActivity(ServiceDetailsActivity.class, page).setup();
            try {
                // The details screen must show the same company that was tapped.
                awaitTrue(() -> hasText(details.get().getWindow().getDecorView(), "Harbour Bank"), 20000);
            } finally {
                details.destroy();
            }
        } finally {
            // These are destroyed after the details screen, which has its own finally block.
            companies.destroy();
            main.destroy();
        }
    }

    /**
     * Returns the fragment now placed in header_container, or null if that container holds none.
     */
    private static Fragment shownPage(MainNewActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.header_container);
    }
}
