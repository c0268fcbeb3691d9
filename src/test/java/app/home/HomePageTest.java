/*
 * Opens the main screen on the home page against the local backend. It checks the rows and banners
 * the page builds, what their buttons and view-all links open, and how the page changes with
 * country and sign-in state. Before each test a seller posts a Singapore listing and a buyer posts
 * a shout-out, then the stored login is wiped so a guest sees the page. Rows fill in as replies
 * arrive, so tests wait with awaitTrue and find each row by the tag on its view. Every activity a
 * test builds is destroyed in a finally block.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ShoutOutApi;

import app.listing.ui.BusinessPackageAdapter;
import app.listing.ui.MalaysiaHomeListingAdapter;
import app.listing.ui.SingaporeListingAdapter;
import app.listing.ui.SingaporeHomeListingAdapter;
import app.listing.ui.ListingCardAdapter;
import app.listing.ui.ServicePackageAdapter;
import app.listing.ui.ShoutoutAdapter;
import app.shoutout.ShoutOutsFragment;

import com.google.gson.JsonObject;

import com.welsavo.R;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.ui.projectdetails.BookingFormFreeRideActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.mainnavi.home.HomepageServiceFragment;
import com.welsavo.ui.mainnavi.home.ViewMoreListingsActivity;
import com.welsavo.ui.mainnavi.home.ViewMorePackageGroupsActivity;
import com.welsavo.ui.misc.WebViewActivity;
import com.welsavo.ui.services.PackageGroupsActivity;
import com.welsavo.ui.services.ServiceDetailsActivity;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/**
 * The home page in the main screen: the frag-to-show extra opens it on the rows of the country's
 * home page config (data/config/page_homepage_v3@SGP.json, fed by the stand-in's HomeFeeds).
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends BackendTestBase {

    /**
     * Uid of the listing posted in setup; the Singapore tests expect it as the only latest-sale
     * card.
     */
    private String listingUid;

    /** A seller's listing for sale and a buyer's shout-out, seen by a guest. */
    @Before
    public void postListingAndShoutOut() throws Exception {
        // The cached session is dropped so that no user from an earlier test carries over.
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "800000", "1000");
        // The listing and the shout-out come from two separate sign-ups, so seller and buyer are
        // different users.
        listingUid = saveListing(details, signUp("6591234567", "secret123"), "SGP").get_uid();
        ShoutOutParams wanted = new ShoutOutParams();
        wanted.setType(1);
        wanted.setBudget("900000");
        wanted.setDescription("4-room in Bedok");
        ShoutOutApi.getInstance().saveShoutOut(new WeakReference<>(context), "SGP", wanted, signUp("6598765432", "secret456")).blockingFirst();
        // Each signUp leaves its user stored, so the guest state is restored last.
        asGuest();
    }

    /** Forgets the signed-up user, so the home page is seen by a guest. */
    private void asGuest() {
        // Nulling these three keys and the cached session is what these tests use as signing out.
        for (String key : new String[]{"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) {
            AppPreferences.getInstance(context).putString(key, null);
        }
        UserSession.instance = null;
    }

    private static ActivityController<MainNewActivity> openHome() {
        // The extra names HomeFragment's tag as the page to show.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("intent_xtra_main_activity_frag_to_show", HomeFragment.TAG);
        // setup drives the activity through create, start and resume, so its views and fragments
        // exist when this returns.
        return Robolectric.buildActivity(MainNewActivity.class, intent).setup();
    }

    private static RecyclerView row(MainNewActivity activity, String identifier) {
        // Returns the row's item list, or null while no view carries that tag yet, so wait
        // conditions can poll it without throwing.
        View row = activity.findViewById(R.id.header_container).findViewWithTag(identifier);
        return row == null ? null : row.findViewById(R.id.rvItems);
    }

    @Test
    public void theHomePageShowsItsRowsAndViewAllOpensTheListings() throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.header_container);
            assertTrue(page instanceof HomeFragment);
            // The wait checks the adapter type, exactly one listing, and that listing being
            // loaded, since an item can be present before it is loaded.
            awaitTrue(() -> row(activity, "latest_sale") != null && row(activity, "latest_sale").getAdapter() instanceof SingaporeHomeListingAdapter
                    && ((SingaporeHomeListingAdapter) row(activity, "latest_sale").getAdapter()).listings.size() == 1
                    && ((SingaporeHomeListingAdapter) row(activity, "latest_sale").getAdapter()).listings.get(0).isLoaded(), 20000);
            assertEquals(listingUid, ((SingaporeHomeListingAdapter) row(activity, "latest_sale").getAdapter()).listings.get(0).getListingUid());
            awaitTrue(() -> row(activity, "shoutouts") != null && row(activity, "shoutouts").getAdapter().getItemCount() == 1, 20000);

            // tvAction is the row's view-all link. The intent it starts is recorded on the
            // application, where getNextStartedActivity reads it.
            activity.findViewById(R.id.header_container).findViewWithTag("latest_sale").findViewById(R.id.tvAction).performClick();
            Intent viewAll = shadowOf((Application) context).getNextStartedActivity();
            assertEquals(ViewMoreListingsActivity.class.getName(), viewAll.getComponent().getClassName());
            // The recorded intent is replayed into a new activity, so the view-all screen is built
            // with the extras the home page put in.
            ActivityController<ViewMoreListingsActivity> more = Robolectric.buildActivity(ViewMoreListingsActivity.class, viewAll).setup();
            try {
                ViewMoreListingsActivity screen = more.get();
                awaitTrue(() -> screen.adapter instanceof SingaporeListingAdapter && ((SingaporeListingAdapter) screen.adapter).listings.size() == 1, 20000);
                assertEquals(listingUid, ((SingaporeListingAdapter) screen.adapter).listings.get(0).getListingUid());
            } finally {
                more.destroy();
            }
        } finally {
            main.destroy();
        }
    }

    /** The tags of the home page's rows and banners (a banner's is its type), in their order. */
    private static List<Object> shown(MainNewActivity activity) {
        // linearContainer holds the rows and banners, so its children's tags, in order, describe
        // the page layout.
        ViewGroup rows = ((HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.header_container)).getBinding().linearContainer;
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) tags.add(rows.getChildAt(i).getTag());
        return tags;
    }

    @Test
    public void aGuestSeesTheBannersItsRulesAllowAmongTheRowsAndLogInOpensTheSheet() throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            // injWebLink is the last entry expected, so waiting for it means the list is complete
            // before the order is compared.
            awaitTrue(() -> shown(activity).contains("injWebLink"), 20000);
            // Tags starting with inj are banners interleaved with the config rows; for a guest the
            // login banner comes first.
            assertEquals(List.of("injLogin", "latest_sale", "injRideBooking", "latest_rent", "new_launches", "injPostListing", "shoutouts",
                    "injSearchListings", "service_groups", "business_packages", "injWebLink"), shown(activity));
            activity.findViewById(R.id.header_container).findViewWithTag("injLogin").findViewById(R.id.card_banner_1_button).performClick();
            // Idling runs the fragment commit, after which the auth bottom sheet is expected to be
            // added.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getAuthBottomSheet().isAdded());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void theBookARideBannersFormKeepsTheRide() throws Exception {
        syncCountries();
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            awaitTrue(() -> shown(activity).contains("injRideBooking"), 20000);
            activity.findViewById(R.id.header_container).findViewWithTag("injRideBooking").findViewById(R.id.promotional_card_full_button).performClick();
            // This click starts the form from the activity, so the intent is read from the
            // activity's shadow rather than the application's.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(BookingFormFreeRideActivity.class.getName(), opened.getComponent().getClassName());
            Activity ride = Robolectric.buildActivity(BookingFormFreeRideActivity.class, opened).setup().get();
            ((EditText) ride.findViewById(R.id.toolbar_screen_note_input)).setText("Tan Mei Ling");
            ((EditText) ride.findViewById(R.id.toolbar_screen_search_input)).setText("91234567");
            tap(ride.findViewById(R.id.toolbar_screen_info_card));
            // The submitted form reaches the backend asynchronously, so the test polls the
            // recorded booking forms.
            awaitTrue(() -> !backend.bookingForms().isEmpty(), 20000);
            JsonObject booked = backend.bookingForms().get(0);
            // The 8 digits typed are expected to reach the backend with the 65 prefix added:
            // 91234567 becomes 6591234567, and the country is SGP.
            assertEquals(List.of("Tan Mei Ling", "6591234567", "SGP"), List.of(booked.get("name").getAsString(),
                    booked.get("mobile").getAsString(), booked.get("countryCode").getAsString()));
            // After submitting, the form is expected to start another screen.
            awaitTrue(() -> shadowOf(ride).getNextStartedActivity() != null, 20000);
        } finally {
            main.destroy();
        }
    }

    @Test
    public void aSignedInUserNoLongerSeesTheLogInBanner() throws Exception {
        // signUp leaves the new user stored, so this page is seen signed in.
        signUp("6590001111", "secret777");
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            // The absence of a banner cannot be waited for, so the test waits for a later banner
            // and only then checks that injLogin is missing.
            awaitTrue(() -> shown(activity).contains("injRideBooking"), 20000);
            assertFalse(shown(activity).contains("injLogin"));
        } finally {
            main.destroy();
        }
    }

    @Test
    public void aMalaysianUsersHomePageIsTheMalaysianFeed() throws Exception {
        ListingParcelable details = ampangSale();
        // Unlike the other Malaysian test, this listing gets a size, so only the price is checked
        // on its card.
        details.setSize("100");
        // This user stays signed in, since asGuest is not called here.
        String jwt = signUp("60123456789", "secret789");
        String uid = saveListing(details, jwt, "MYS").get_uid();
        ShoutOutParams wanted = new ShoutOutParams();
        wanted.setType(1);
        wanted.setBudget("500000");
        ShoutOutApi.getInstance().saveShoutOut(new WeakReference<>(context), "MYS", wanted, jwt).blockingFirst();
        // The country preference is what makes the main screen pick the Malaysian home fragment
        // checked below.
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.header_container) instanceof MainHomeBelowFoldMYFragment);
            MalaysiaHomeListingAdapter.ListingViewHolder card = firstSaleCard(activity);
            assertEquals(uid, ((MalaysiaHomeListingAdapter) row(activity, "latest_sale").getAdapter()).getItems().get(0).getListingUid());
            assertEquals(1, row(activity, "latest_sale").getAdapter().getItemCount());
            // The price gains the RM prefix and thousands separators: 650000 is shown as RM
            // 650,000.
            assertEquals("RM 650,000", card.getPriceView().getText().toString());
            awaitTrue(() -> row(activity, "shoutouts") != null && row(activity, "shoutouts").getAdapter() instanceof ShoutoutAdapter
                    && row(activity, "shoutouts").getAdapter().getItemCount() == 1
                    && ((ShoutoutAdapter) row(activity, "shoutouts").getAdapter()).items.get(0).isLoaded(), 20000);
            RecyclerView shoutOuts = row(activity, "shoutouts");
            // Laying the list out at 1080 by 1000 by hand makes its view holders exist, so the
            // holder at position 0 can be read.
            shoutOuts.measure(0, 0);
            shoutOuts.layout(0, 0, 1080, 1000);
            assertEquals("Budget RM 500,000", ((ShoutoutAdapter.FlexRoomHolder) shoutOuts.findViewHolderForAdapterPosition(0)).budgetText.getText().toString());
            // For Malaysia the business packages row is expected to appear with two items.
            awaitTrue(() -> row(activity, "business_packages") != null && row(activity, "business_packages").getAdapter() instanceof BusinessPackageAdapter
                    && row(activity, "business_packages").getAdapter().getItemCount() == 2, 20000);
        } finally {
            main.destroy();
        }
    }

    /** A Kuala Lumpur flat for sale at RM 650,000, with no size. */
    private static ListingParcelable ampangSale() {
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("MYS");
        details.setPostalCode("50450");
        details.setAddressStreetName("Jalan Ampang");
        details.setLatitude("3.1600");
        details.setLongitude("101.7100");
        details.setAskingPrice("650000");
        return details;
    }

    /** The home page's first latest-sale card, once its listing has loaded, laid out. */
    private static MalaysiaHomeListingAdapter.ListingViewHolder firstSaleCard(MainNewActivity activity) throws InterruptedException {
        // The wait requires a loaded first item before the row is laid out, so the returned card
        // shows real listing data.
        awaitTrue(() -> row(activity, "latest_sale") != null && row(activity, "latest_sale").getAdapter() instanceof MalaysiaHomeListingAdapter
                && ((MalaysiaHomeListingAdapter) row(activity, "latest_sale").getAdapter()).getItems().get(0).isLoaded(), 20000);
        RecyclerView cards = row(activity, "latest_sale");
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1000);
        return (MalaysiaHomeListingAdapter.ListingViewHolder) cards.findViewHolderForAdapterPosition(0);
    }

    /** A Malaysian listing for sale posted without its size shows no price per area on its card. */
    @Test
    public void aMalaysianSaleListingWithoutSizeShowsNoPricePerArea() throws Exception {
        saveListing(ampangSale(), signUp("60123456789", "secret789"), "MYS");
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            MalaysiaHomeListingAdapter.ListingViewHolder card = firstSaleCard(activity);
            assertEquals("RM 650,000", card.getPriceView().getText().toString());
            // With no size to divide by, the price-per-area view is expected to be gone.
            assertEquals(View.GONE, card.getPsftView().getVisibility());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void aPhilippineUsersHomePageIsThePhilippineFeed() throws Exception {
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("PHL");
        details.setPostalCode("1226");
        details.setAddressStreetName("Ayala Avenue");
        details.setLatitude("14.5547");
        details.setLongitude("121.0244");
        details.setAskingPrice("12000000");
        details.setSize("80");
        // Property type 8 and a size of 80 are sent as set; the test checks only that the listing
        // appears in the Philippine feed.
        details.setPropertyType(8);
        String uid = saveListing(details, signUp("639171234567", "secret321"), "PHL").get_uid();
        // Signing out again means a guest sees the Philippine page.
        asGuest();
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.header_container) instanceof MainHomeBelowFoldPHFragment);
            awaitTrue(() -> row(activity, "latest_sale") != null && row(activity, "latest_sale").getAdapter() instanceof ListingCardAdapter
                    && ((ListingCardAdapter) row(activity, "latest_sale").getAdapter()).getItemsList().get(0).isLoaded(), 20000);
            assertEquals(1, row(activity, "latest_sale").getAdapter().getItemCount());
            assertEquals(uid, ((ListingCardAdapter) row(activity, "latest_sale").getAdapter()).getItemsList().get(0).getListingUid());
            // a tile of its service grid opens its page at the stand-in
            HomepageServiceFragment grid = (HomepageServiceFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.header_container).getChildFragmentManager().findFragmentById(R.id.homepageServiceContainer);
            // until its config arrives the grid shows 4 placeholder tiles, which open nothing
            awaitTrue(() -> grid.getGridLayout().getChildCount() == 4 && hasText(grid.getGridLayout().getChildAt(2), "Home financing"), 20000);
            // Tile index 2 is the third of the four tiles; the wait above confirmed it reads Home
            // financing.
            grid.getGridLayout().getChildAt(2).performClick(); // Home financing
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
            // Opening the URL and expecting HTTP 200 checks that the linked page actually answers,
            // not only that a web view was started.
            assertEquals(200, ((HttpURLConnection) new URL(opened.getStringExtra("intent_xtra_url")).openConnection()).getResponseCode());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void theShoutOutsRowsViewAllOpensTheShoutOutsPageOfItsType() throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            awaitTrue(() -> row(activity, "shoutouts") != null && row(activity, "shoutouts").getAdapter().getItemCount() == 1, 20000);
            activity.findViewById(R.id.header_container).findViewWithTag("shoutouts").findViewById(R.id.tvAction).performClick();
            Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.header_container);
            assertTrue(page instanceof ShoutOutsFragment);
            // The shout-outs page receives its filter as a parcelable argument named filter. Its
            // types hold "1", the type the setup's shout-out was posted with.
            ShoutoutFilterSortParams filters = page.getArguments().getParcelable("filter");
            assertEquals(List.of("1"), filters.getTypes());
        } finally {
            main.destroy();
        }
    }

    @Test
    public void theServicesRowShowsThePackageGroupsAndViewAllOpensThem() throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            awaitTrue(() -> row(activity, "service_groups") != null && row(activity, "service_groups").getAdapter() instanceof ServicePackageAdapter
                    && "Moving in".equals(((ServicePackageAdapter) row(activity, "service_groups").getAdapter()).packageGroups.get(1).getName()), 20000);
            // A count of 5, against the 2 groups passed to the view-all screen below, shows the
            // row adds entries of its own beyond the package groups.
            assertEquals(5, row(activity, "service_groups").getAdapter().getItemCount()); // and the valuation, calculators and loan rates

            activity.findViewById(R.id.header_container).findViewWithTag("service_groups").findViewById(R.id.tvAction).performClick();
            Intent viewAll = shadowOf((Application) context).getNextStartedActivity();
            assertEquals(ViewMorePackageGroupsActivity.class.getName(), viewAll.getComponent().getClassName());
            // Only the package groups travel in the intent, yet the view-all screen is expected to
            // reach 5 items on its own.
            assertEquals(2, viewAll.getParcelableArrayExtra("intent_xtra_services_hflow").length);
            ActivityController<ViewMorePackageGroupsActivity> more = Robolectric.buildActivity(ViewMorePackageGroupsActivity.class, viewAll).setup();
            try {
                awaitTrue(() -> more.get().adapter.getItemCount() == 5, 20000);
                // On the view-all screen position 0 is Home financing, while on the home row
                // position 1 is Moving in.
                assertEquals("Home financing", more.get().adapter.packageGroups.get(0).getName());
            } finally {
                more.destroy();
            }
        } finally {
            main.destroy();
        }
    }

    @Test
    public void movingInsRenovationOpensItsServicePage() throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            HomeFragment page = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.header_container);
            // Waiting for the services data and for a holder at position 1 ensures the click lands
            // on a bound item.
            awaitTrue(() -> page.getServicesViewModel().getServicesFlow().getValue() != null && page.getServicesViewModel().getServicesFlow().getValue().getData() != null
                    && row(activity, "service_groups") != null && row(activity, "service_groups").findViewHolderForAdapterPosition(1) != null, 20000);
            row(activity, "service_groups").findViewHolderForAdapterPosition(1).itemView.performClick(); // Moving in
            Intent group = shadowOf(activity).getNextStartedActivity();
            assertEquals(PackageGroupsActivity.class.getName(), group.getComponent().getClassName());
            ActivityController<PackageGroupsActivity> packages = Robolectric.buildActivity(PackageGroupsActivity.class, group).setup();
            try {
                // The holder at position 1 must exist before it can be clicked, so the test waits
                // for the group list to bind.
                awaitTrue(() -> packages.get().recyclerView.findViewHolderForAdapterPosition(1) != null, 20000);
                packages.get().recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick(); // Renovation
                Intent opened = shadowOf(packages.get()).getNextStartedActivity();
                assertEquals(ServiceDetailsActivity.class.getName(), opened.getComponent().getClassName());
                ActivityController<ServiceDetailsActivity> service = Robolectric.buildActivity(ServiceDetailsActivity.class, opened).setup();
                try {
                    // Both the service title and the provider's name must appear, showing that the
                    // page loaded the service's details.
                    awaitTrue(() -> hasText(service.get().findViewById(R.id.activity_service_detail_ll), "Home renovation")
                            && hasText(service.get().findViewById(R.id.activity_service_detail_ll), "Brightline Interiors"), 20000);
                } finally {
                    service.destroy();
                }
            } finally {
                packages.destroy();
            }
        } finally {
            main.destroy();
        }
    }

    @Test
    public void aServiceOfTheGridOpensItsPage() throws Exception {
        // The Singapore case; the given text is expected only on that country's service page.
        gridsHomeFinancingShows("Harbour Bank");
    }

    @Test
    public void aMalaysianServiceOfTheGridOpensItsMalaysianPage() throws Exception {
        // Switching the country before the page opens gives the Malaysian grid, whose service page
        // is expected to mention ringgit.
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        gridsHomeFinancingShows("in ringgit");
    }

    /** The home grid's four tiles share its width and show their pictures; its "Home financing" opens a service page showing the text. */
    private void gridsHomeFinancingShows(String text) throws Exception {
        ActivityController<MainNewActivity> main = openHome();
        try {
            MainNewActivity activity = main.get();
            HomepageServiceFragment grid = (HomepageServiceFragment) activity.getSupportFragmentManager()
                    .findFragmentById(R.id.header_container).getChildFragmentManager().findFragmentById(R.id.homepage_service_fragment);
            // The service tree must be present as well as four tiles, because placeholder tiles
            // appear before the config arrives and open nothing.
            awaitTrue(() -> grid.getServicePackagesTree() != null && grid.getGridLayout().getChildCount() == 4
                    && hasText(grid.getGridLayout().getChildAt(2), "Home financing"), 20000);
            // An extra idle lets the grid finish layout, so the widths read below are final.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup tiles = grid.getGridLayout();
            // Each tile's expected width is the inner width split four ways with integer division,
            // and each tile may differ by 1. For example, 1000 wide with 20 padding on each side
            // gives 240.
            int share = (tiles.getWidth() - tiles.getPaddingLeft() - tiles.getPaddingRight()) / 4;
            // A zero share would mean the grid was never laid out, which would let every width
            // check pass with zero-width tiles.
            assertTrue(share > 0);
            for (int i = 0; i < 4; i++) {
                assertEquals(share, tiles.getChildAt(i).getWidth(), 1);
                assertEquals(View.VISIBLE, tiles.getChildAt(i).findViewById(R.id.serviceIcon).getVisibility());
            }
            grid.getGridLayout().getChildAt(2).performClick(); // Home financing
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(ServiceDetailsActivity.class.getName(), opened.getComponent().getClassName());
            ActivityController<ServiceDetailsActivity> page = Robolectric.buildActivity(ServiceDetailsActivity.class, opened).setup();
            try {
                // The service details arrive after the page opens, so the test waits for the loan
                // text before checking the country-specific text once.
                awaitTrue(() -> hasText(page.get().findViewById(R.id.activity_service_detail_ll), "Fixed-rate home loan"), 20000);
                assertTrue(hasText(page.get().findViewById(R.id.activity_service_detail_ll), text));
            } finally {
                page.destroy();
            }
        } finally {
            main.destroy();
        }
    }
}
