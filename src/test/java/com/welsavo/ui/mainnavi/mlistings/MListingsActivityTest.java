/*
 * Drives My listings and the screens it opens against the test backend. Each test signs up, saves
 * listings through post or saveListing, opens MListingsActivity, and waits through rows until the
 * list shows the expected count. Row menus are reached through menu, which taps a row's image card
 * and clicks the chosen sheet item. next builds whatever activity a screen starts, and handBack
 * returns a finished screen's result to its starter, so a chain of screens is walked by hand. The
 * backend is also queried directly for flags or shout-outs to confirm what the screens sent.
 * Feature flags can come from a JSON file named by a system property, which dropFlags clears after
 * each test.
 */
package com.welsavo.ui.mainnavi.mlistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ListingApi;
import api2.ShoutOutApi;
import api2.UserService;

import app.binding.ItemDetailBinding;
import app.listing.ui.MyListingsAdapter;
import app.resources.AppBase;
import io.realm.Realm;
import app.resources.IdRes;
import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutSuggestListingsActivity;
import com.welsavo.ui.singpass.AddressConflictActivity;
import com.welsavo.ui.singpass.PropertyVerificationWebViewActivity;
import com.welsavo.ui.singpass.SingpassIntroVerifyListingActivity;
import com.welsavo.ui.singpass.SingpassRedirectActivity;
import com.welsavo.ui.telrevex.ComposeScreen;
import com.welsavo.ui.telrevex.PostListingDocUploadDisabledActivity;
import com.welsavo.ui.telrevex.PostListingSuccessVerifyActivity;

import dialog.ListBottomSheetDialog;

import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/**
 * My listings: the owner's listings from the backend, marked sold from a row's menu, then filtered;
 * an HDB listing verified with Singpass from its row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MListingsActivityTest extends BackendTestBase {

    @Before
    public void freshSession() {
        // Clears the shared session so the next signUp starts with no user.
        UserSession.instance = null;
        // listings an earlier test stored for a user of the same id would fill the list before the fetch
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
    }

    @After
    public void dropFlags() {
        // Only the manual verification test sets this. Clearing it after every test keeps that
        // flag file from reaching later tests.
        System.clearProperty("flagservice.data");
    }

    /**
     * Saves a listing of the given type at postal code 50450 with the given street, asking 900000
     * for size 1200, and returns the uid the backend gave it.
     */
    private String post(String jwt, String street, int type) {
        ListingParcelable details = new ListingParcelable();
        details.setType(type);
        details.setCountryCode("MYS");
        details.setPostalCode("50450");
        details.setAddressStreetName(street);
        details.setLatitude("3.1570");
        details.setLongitude("101.7120");
        details.setAskingPrice("900000");
        details.setSize("1200");
        return saveListing(details, jwt, "MYS").get_uid();
    }

    /**
     * Fetches the listing from the backend and blocks for the first emission, so a test reads the
     * flags the server holds rather than what the screen shows.
     */
    private int flags(String uid, String jwt) {
        return ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, "MYS")
                .blockingFirst().get_data().getListing().getFlags();
    }

    private static ItemDetailBinding row(RecyclerView list, int position) {
        // The cast and getBinding fail if no holder is bound at that position, so callers lay the
        // list out first.
        return ((MyListingsAdapter.ListingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // measure(0, 0) followed by a 1000 by 4000 layout gives the list room to bind rows.
        // Without it the list has no holders to find.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** Taps the first row's menu button with a finger, then its item titled title, which the sheet shows. */
    private static void menu(MListingsActivity screen, RecyclerView list, String title) {
        list.requestLayout(); // laid out again by its window, where a finger finds it
        shadowOf(Looper.getMainLooper()).idle();
        // A touch within the card's bounds, which is why the list is laid out again in its window
        // just before.
        tapInView(row(list, 0).imageCard);
        ListBottomSheetDialog sheet = (ListBottomSheetDialog) screen.getSupportFragmentManager()
                .findFragmentByTag("manageListingsBottomSheet");
        // Checks the title is actually drawn in the sheet's window, not merely present among its
        // items.
        assertTrue(shows(sheet.requireDialog().getWindow().getDecorView(), title));
        for (BottomSheetListViewItem item : sheet.items) {
            // Every item with that title is clicked, with the list as its view. Nothing is clicked
            // if none matches.
            if (title.equals(item.getTitle())) item.getOnClickListener().onClick(list);
        }
    }

    /** The screen that from started next, of type, started as the system starts it. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        // A one-slot array lets the lambda record the intent it found while waiting. Each
        // getNextStartedActivity call removes the intent it returns.
        Intent[] started = new Intent[1];
        awaitTrue(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 20000);
        // A start of any other activity fails here, before anything is built.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The finished screen's result, handed to the screen that started it. */
    private static void handBack(ActivityController<?> finished, Activity starter) {
        // The finished screen's own intent identifies the request, and its result code and data
        // are delivered to the starter as the system would.
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished.get()).getResultCode(),
                shadowOf(finished.get()).getResultIntent());
    }

    private static int rows(MListingsActivity screen) {
        MyListingsAdapter adapter = screen.getListingsAdapter();
        // Counts zero while the adapter is missing or the list is hidden, so waiting for a count
        // also waits for the list to be shown.
        return adapter == null || screen.getRecyclerView().getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
    }

    @Test
    public void theDrawersMyListingsShowsItsPopUpOnTheFirstOpenInSingapore() throws Exception {
        // Overrides the Malaysian country set in freshSession, because this test expects the
        // pop-up in Singapore.
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        signUp("6581234567", "secret123");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.navigation_view);
        // Runs the drawer's My listings item as a tap would. The activity it starts is then built
        // from its intent.
        nav.getMenu().performIdentifierAction(R.id.main_nav_my_listings, 0);
        ActivityController<MListingsActivity> controller = Robolectric.buildActivity(MListingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        try {
            // The pop-up is a fragment tagged ListingPopUpDialog. The idle afterwards lets its
            // dialog show before isShowing is read.
            awaitTrue(() -> controller.get().getSupportFragmentManager().findFragmentByTag("ListingPopUpDialog") != null, 20000);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(((DialogFragment) controller.get().getSupportFragmentManager()
                    .findFragmentByTag("ListingPopUpDialog")).getDialog().isShowing());
        } finally {
            controller.destroy();
            main.destroy();
        }
    }

    @Test
    public void aListingMarkedSoldLeavesTheListWhenTheFilterDropsSold() throws Exception {
        String jwt = signUp("60123456789", "secret123");
        String ampang = post(jwt, "Jalan Ampang", 1);
        String tunRazak = post(jwt, "Jalan Tun Razak", 1);

        ActivityController<MListingsActivity> controller = Robolectric.buildActivity(MListingsActivity.class).setup();
        MListingsActivity screen = controller.get();
        try {
            // Both listings must be listed and visible before any row is touched.
            awaitTrue(() -> rows(screen) == 2, 20000);

            // the row's menu, then its "Mark as sold" item
            RecyclerView list = laidOut(screen.getRecyclerView());
            // the row shows its texts, its price among them
            assertTrue(row(list, 0).priceText.isShown());
            // The 900000 asking price is shown with an RM prefix and a thousands separator.
            assertEquals("RM 900,000", row(list, 0).priceText.getText().toString());
            // reviewCountText holds the row's street here. Row order is not fixed, so the street
            // in row 0 decides which listing is marked sold.
            String soldStreet = row(list, 0).reviewCountText.getText().toString();
            menu(screen, list, "Mark as sold");
            // Maps that street back to the uid returned by post, so the flags of the right listing
            // are checked on the server.
            String soldUid = soldStreet.equals("Jalan Ampang") ? ampang : tunRazak;
            // The wait ends only once the server's copy of that listing has bit 2 set in its
            // flags.
            awaitTrue(() -> (flags(soldUid, jwt) & 2) != 0, 20000);

            // the filter screen without "Sold": only the other listing stays
            screen.findViewById(IdRes.toolbarFilterButton).performClick();
            Intent filterIntent = shadowOf(screen).getNextStartedActivity();
            ActivityController<MListingsFilterActivity> filterController =
                    Robolectric.buildActivity(MListingsFilterActivity.class, filterIntent).setup();
            MListingsFilterActivity filter = filterController.get();
            filter.findViewById(IdRes.filterOptionTwoRow).performClick();
            filter.findViewById(IdRes.filterApplyButton).performClick();
            // The filter screen must report RESULT_OK before its result is handed back.
            assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
            // The filter's result reaches My listings with the intent that started it, as the
            // system would deliver it.
            shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            filterController.destroy();

            awaitTrue(() -> rows(screen) == 1, 20000);
            // The list is laid out again because its rows were rebound after filtering. The one
            // street left must be the listing that was not sold.
            String left = row(laidOut(list), 0).reviewCountText.getText().toString();
            assertEquals(soldStreet.equals("Jalan Ampang") ? "Jalan Tun Razak" : "Jalan Ampang", left);
        } finally {
            controller.destroy();
        }
    }

    /** "Mark as rented" on a rental's row: the row then reads Rented, not Sold. */
    @Test
    public void aRentalMarkedRentedReadsRented() throws Exception {
        post(signUp("60123456780", "secret123"), "Jalan Ampang", 2);
        ActivityController<MListingsActivity> controller = Robolectric.buildActivity(MListingsActivity.class).setup();
        MListingsActivity screen = controller.get();
        try {
            awaitTrue(() -> rows(screen) == 1, 20000);
            menu(screen, laidOut(screen.getRecyclerView()), "Mark as rented");
            // The list is laid out again on every check so the rebound row can be found, and its
            // status is read from hoursText.
            awaitTrue(() -> "Rented".equals(row(laidOut(screen.getRecyclerView()), 0).hoursText.getText().toString()), 20000);
        } finally {
            controller.destroy();
        }
    }

    /**
     * "Verify with Singpass" on an HDB listing's row: signed in on the Singpass stand-in's page and
     * back through the app's callback, the flat MyInfo gives replaces the listing's address; the
     * listing shows verified with Singpass and is offered to a Singapore shout-out.
     */
    @Test
    public void anHdbListingVerifiedWithSingpassCanBeSuggestedToAShoutOut() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // My listings' one-time pop-up was shown before, as the app marks it after a first show
        AppPreferences.getInstance(context).putInt("spk_listing_popup_shown", 1);
        ShoutOutParams wanted = new ShoutOutParams();
        wanted.setType(1);
        wanted.setBudget("700000");
        wanted.setPropertyTypes(new ArrayList<>(List.of(1)));
        // A shout-out from a different account, type 1, with a 700000 budget and property type 1.
        // It is the one the verified listing is offered to at the end.
        String shoutOutUid = ShoutOutApi.getInstance().saveShoutOut(new WeakReference<>(context), "SGP", wanted,
                signUp("6598765432", "secret123")).blockingFirst().get_data().getShoutout().get_uid();
        String jwt = signUp("6591234567", "secret123");
        // Puts the new token on the app's current user, so the screens act for this account and
        // not for the shout-out's author.
        AppBase.getInstance2().refreshUser().setAuthToken(jwt);
        // the account's record, as the app's data sync keeps it after a log-in
        CompletableFuture<UserResponse> synced = new CompletableFuture<>();
        UserService.getInstance().fetchUserBasic(new WeakReference<>(context), "SGP", AppBase.getInstance2().getUid(), jwt, "test",
                (response, tag) -> synced.complete(response));
        awaitTrue(synced::isDone, 20000);
        ListingParcelable flat = bedokListing(1, "469001", "1.3240", "650000", "1000");
        // Property type 1 with sub type 11 and a floor and unit, saved before My listings opens.
        flat.setPropertyType(1);
        flat.setSubPropertyType(11);
        flat.setAddressFloor("07");
        flat.setAddressUnit("123");
        saveListing(flat, jwt, "SGP");
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);

        MListingsActivity screen = Robolectric.buildActivity(MListingsActivity.class).setup().get();
        awaitTrue(() -> rows(screen) == 1, 20000);
        RecyclerView list = laidOut(screen.getRecyclerView());
        menu(screen, list, "Verify with Singpass");
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Singpass in this sheet starts the intro screen, whose button in turn starts the
        // web view screen.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VerificationTypeSelectionDialog");
        ComposeScreen.click(sheet.requireDialog().getWindow().getDecorView(), screen.getString(StringRes.singpass_verification));
        ActivityController<SingpassIntroVerifyListingActivity> intro = next(screen, SingpassIntroVerifyListingActivity.class);
        ComposeScreen.click(intro.get(), intro.get().getString(StringRes.singpass_verify));
        ActivityController<PropertyVerificationWebViewActivity> web = next(intro.get(), PropertyVerificationWebViewActivity.class);

        // the tab shows the stand-in's page: signed in there, it leads back to the app's callback
        Uri page = shadowOf(web.get()).getNextStartedActivity().getData();
        // The sign-in is done over HTTP with the mobile added as a query parameter. The Location
        // header of the response is taken as the app's callback URI.
        Request signIn = new Request.Builder().url(page.buildUpon().appendQueryParameter("mobile", "6591234567").build().toString()).build();
        String callback;
        try (Response back = new OkHttpClient().newCall(signIn).execute()) {
            callback = back.header("Location");
        }
        // The callback arrives at SingpassRedirectActivity as a VIEW intent, and that activity
        // starts the waiting web view screen again.
        SingpassRedirectActivity redirect = Robolectric.buildActivity(SingpassRedirectActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(callback))).setup().get();
        // CLEAR_TOP and SINGLE_TOP: the waiting screen takes it as a new intent
        web.newIntent(shadowOf(redirect).getNextStartedActivity());
        awaitTrue(() -> web.get().isFinishing(), 20000);
        // Once the web view finishes, its result goes to the intro screen, which then starts the
        // address conflict screen.
        handBack(web, intro.get());

        // the flat from MyInfo beside the listing: its address replaces the listing's, which is verified
        ActivityController<AddressConflictActivity> conflict = next(intro.get(), AddressConflictActivity.class);
        ComposeScreen.click(conflict.get(), conflict.get().getString(StringRes.replace_existing_address_action_text));
        ActivityController<PostListingSuccessVerifyActivity> success = next(conflict.get(), PostListingSuccessVerifyActivity.class);
        ComposeScreen.click(success.get(), success.get().getString(StringRes.onboardingPostListingSuccessButtonOk));
        // Results are handed back innermost first: success to conflict, conflict to intro, then
        // intro to My listings, the order in which the screens close.
        handBack(success, conflict.get());
        handBack(conflict, intro.get());
        handBack(intro, screen);
        String verified = screen.getString(StringRes.verify_label_singpass);
        // The list is laid out again on every check until the first row's title shows the Singpass
        // verified label.
        awaitTrue(() -> laidOut(list).findViewHolderForAdapterPosition(0) != null
                && verified.equals(row(list, 0).includedItem.titleView.getText().toString()), 20000);

        // Reads the shout-out list without a token and takes the first entry's object to pass to
        // the suggestion screen.
        ShoutOut shoutOut = ShoutOutApi.getInstance().getShoutOuts(new WeakReference<>(context), "SGP",
                new ShoutoutFilterSortParams(), null).blockingFirst().get_data().getList().get(0).getObj();
        Intent open = new Intent(context, ShoutoutSuggestListingsActivity.class)
                .putExtra("intent_xtra_shout_out_id", shoutOutUid).putExtra("intent_xtra_shout_out", shoutOut);
        RecyclerView offered = Robolectric.buildActivity(ShoutoutSuggestListingsActivity.class, open).setup().get()
                .findViewById(IdRes.shoutout_suggest_recycler);
        // Exactly one listing must be offered. A missing adapter counts as none.
        assertEquals(1, offered.getAdapter() == null ? 0 : offered.getAdapter().getItemCount());
    }

    /** With document upload off, "Manual verification" from a row's verify menu opens the screen saying so; its button closes it. */
    @Test
    public void manualVerificationWithDocumentUploadOffOpensItsScreen() throws Exception {
        // A temporary flag file turns document upload off. The system property points to it until
        // dropFlags clears it.
        Path flags = Files.createTempFile("flags", ".json");
        Files.writeString(flags, "{\"flagValues\": {\"post_listing_document_upload_enabled\": false}}");
        System.setProperty("flagservice.data", flags.toString());
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        AppPreferences.getInstance(context).putInt("spk_listing_popup_shown", 1);
        String jwt = signUp("6591234568", "secret123");
        ListingParcelable flat = bedokListing(1, "469001", "1.3240", "650000", "1000");
        flat.setPropertyType(1);
        saveListing(flat, jwt, "SGP");

        MListingsActivity screen = Robolectric.buildActivity(MListingsActivity.class).setup().get();
        awaitTrue(() -> rows(screen) == 1, 20000);
        RecyclerView list = laidOut(screen.getRecyclerView());
        menu(screen, list, "Verify with Singpass");
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("VerificationTypeSelectionDialog");
        // Choosing manual verification in the same sheet, with upload off, must start the screen
        // that says so.
        ComposeScreen.click(sheet.requireDialog().getWindow().getDecorView(), screen.getString(StringRes.manual_verification));
        ActivityController<PostListingDocUploadDisabledActivity> disabled = next(screen, PostListingDocUploadDisabledActivity.class);
        ComposeScreen.click(disabled.get(), disabled.get().getString(StringRes.docUploadDisabledAction));
        // Its action button finishes the screen.
        assertTrue(disabled.get().isFinishing());
    }
}
