/*
 * Runs the shout-out screens end to end. It signs accounts up and syncs them, saves shout-outs and
 * listings through the API singletons, and builds the screens as Robolectric activities. The
 * browse page is built as a fragment inside a bare AppCompatActivity. Screens are chained by
 * reading the intent each one starts and building the next screen from it. Results go back by hand
 * through receiveResult. Login state lives in preferences and singletons that outlive a test. So
 * signUpAndSync must come before any screen that needs a user, and logOut after each test clears
 * those keys, the session user and token, and the chat.host property.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ShoutOutApi;
import api2.UserService;

import app.journey.JourneyFragmentTest;
import app.listing.ui.ShoutoutSuggestListingsAdapter;
import app.listing.ui.ShoutoutAdapter;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.StringRes;
import app.shoutout.ShoutOutsFragment;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.view.ShoutoutViewItem;
import com.welsavo.ui.chat2.ListingChatTest;
import com.welsavo.ui.chat2.MChannelActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.services.ServiceUpsellActivity;
import com.welsavo.ui.services.ServiceUpsellSuccessActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import util2.AppPreferences;

/** The shout-out screens (post, my shout-outs, the browse page, its filters, suggesting a listing) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShoutOutScreensTest extends BackendTestBase {

    /**
     * Signs up and keeps the account's user record, as the app's data sync does after a log-in
     * (UserService.fetchUserBasic saves it before answering); returns the JWT.
     */
    private String signUpAndSync(String mobile, String country) throws Exception {
        // The JWT from signUp serves as the session token and as the credential for the fetch
        // below.
        String jwt = signUp(mobile, "secret123");
        // the session outlives a test's Application: it takes the new account's token
        AppBase.getInstance2().refreshUser().setAuthToken(jwt);
        AppPreferences.getInstance(context).putString("spk_country", country);
        // The fetch answers through a callback, so a future collects the response. awaitTrue waits
        // on isDone for up to 20000 ms, which means get below returns without blocking.
        CompletableFuture<UserResponse> synced = new CompletableFuture<>();
        UserService.getInstance().fetchUserBasic(new WeakReference<>(context), country, AppBase.getInstance2().getUid(), jwt, "test",
                (response, tag) -> synced.complete(response));
        awaitTrue(synced::isDone, 20000);
        // A failed sync fails the test here, before any screen runs without a user record.
        assertTrue(synced.get().isSuccessful());
        return jwt;
    }

    /**
     * Any adapter other than ShoutoutAdapter, null included, gives an empty list. A wait on the
     * size therefore keeps polling until the real adapter is set.
     */
    private static List<String> uids(RecyclerView.Adapter adapter) {
        List<String> out = new ArrayList<>();
        if (adapter instanceof ShoutoutAdapter) {
            for (ShoutoutViewItem item : ((ShoutoutAdapter) adapter).items) {
                out.add(item.getShoutOut().get_uid());
            }
        }
        return out;
    }

    /** A buyer's shout-out posted as PostShoutoutActivity posts it: type 1, a budget and a property type. */
    private String postShoutOut(String jwt, String country, String budget, int propertyType) {
        ShoutOutParams params = new ShoutOutParams();
        // This is the same type 1 that the form tests pass as intent_xtra_shout_out_type, so
        // shout-outs made through the API and through the form are alike.
        params.setType(1);
        params.setBudget(budget);
        ArrayList<Integer> types = new ArrayList<>();
        types.add(propertyType);
        params.setPropertyTypes(types);
        // blockingFirst waits for the first emission, so the uid is known before the caller builds
        // any screen. An error emission throws here and fails the test.
        return ShoutOutApi.getInstance().saveShoutOut(new WeakReference<>(context), country, params, jwt)
                .blockingFirst().get_data().getShoutout().get_uid();
    }

    /** The browse page hosted as the main screen hosts it, for the signed-in user. */
    private ShoutOutsFragment browse(AppCompatActivity host) {
        // The numeric user id becomes a String by concatenation. The token is the one
        // signUpAndSync set, so the page queries as the signed-in account.
        ShoutOutsFragment page = ShoutOutsFragment.newInstance("" + AppBase.getInstance2().getLoginUserId(),
                AppBase.getInstance2().getToken(), null);
        // commitNow attaches the fragment synchronously, so requireView works as soon as browse
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    private static RecyclerView listOf(ShoutOutsFragment page) {
        return page.requireView().findViewById(IdRes.sord_list_rv);
    }

    /** Fills the form's budget and picks its first property type (HDB), as a user does. */
    private static void fillForm(PostShoutoutActivity form, String budget) {
        // A null budget leaves the price field empty, which is how aShoutOutWithoutBudgetIsRefused
        // builds a form with no budget.
        if (budget != null) {
            ((EditText) form.findViewById(IdRes.price)).setText(budget);
        }
        form.findViewById(IdRes.custom_category).performClick();
        // Index 0 of the subPropertyTypePicker is picked. The Malaysian test shows the same index
        // labelled Bungalow there, so the first type depends on the country.
        JourneyFragmentTest.pick(form.getSupportFragmentManager(), "subPropertyTypePicker", 0);
    }

    /** Logs out as the app does, so no later test starts with this one's login (the singletons outlive a test). */
    @After
    public void logOut() {
        for (String key : new String[]{"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) {
            // Writing null to each key ends the stored login, so the next test's signUpAndSync
            // starts from a logged-out state.
            AppPreferences.getInstance(context).putString(key, null);
        }
        AppBase.getInstance2().refreshUser().setUser(null);
        AppBase.getInstance2().refreshUser().setAuthToken(null);
        // Only the suggestion test sets chat.host. clearProperty does nothing when the property is
        // absent.
        System.clearProperty("chat.host");
    }

    @Test
    public void aPostedShoutOutIsInMyShoutOutsAndOnTheBrowsePage() throws Exception {
        signUpAndSync("6591234567", "SGP");

        // Extra value 1 opens the buying form, matching the type 1 that postShoutOut sends.
        ActivityController<PostShoutoutActivity> post = Robolectric.buildActivity(PostShoutoutActivity.class,
                new Intent(context, PostShoutoutActivity.class).putExtra("intent_xtra_shout_out_type", 1)).setup();
        // the budget row is there to type into
        assertTrue(post.get().findViewById(IdRes.price).isShown());
        fillForm(post.get(), "900000");
        post.get().findViewById(IdRes.post).performClick();
        // a new buyer's shout-out in SGP goes on to the services offer
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent it pops. Each
        // getNextStartedActivity call removes the intent from the queue, so a second call would
        // return null.
        awaitTrue(() -> (next[0] = shadowOf(post.get()).getNextStartedActivity()) != null, 15000);
        assertEquals(ServiceUpsellActivity.class.getName(), next[0].getComponent().getClassName());
        // The form finishes itself as it hands over to the offer, so no stale form is left behind
        // the next screens.
        assertTrue(post.get().isFinishing());
        post.destroy();
        // the offer for a buyer, from the country's upsell config
        ActivityController<ServiceUpsellActivity> offer = Robolectric.buildActivity(ServiceUpsellActivity.class, next[0]).setup();
        // contentEquals compares the CharSequence directly, so the check holds whatever span type
        // the TextView keeps its text in.
        awaitTrue(() -> "Know your budget before you buy".contentEquals(offer.get().<TextView>findViewById(com.welsavo.R.id.footerView2).getText()), 15000);
        assertEquals("Get my estimate", offer.get().<TextView>findViewById(com.welsavo.R.id.labelView3).getText().toString());
        // taking it opens the success page, from the country's upsellSuccessData config
        offer.get().findViewById(com.welsavo.R.id.labelView3).performClick();
        awaitTrue(() -> (next[0] = shadowOf(offer.get()).getNextStartedActivity()) != null, 15000);
        offer.destroy();
        ActivityController<ServiceUpsellSuccessActivity> done = Robolectric.buildActivity(ServiceUpsellSuccessActivity.class, next[0]).setup();
        awaitTrue(() -> "Thank you, we have your request".contentEquals(done.get().binding.footerView.getText()), 15000);
        assertEquals("Go to my shout-out", done.get().binding.titleView.getText().toString());
        done.destroy();

        ActivityController<MShoutOutsActivity> mine = Robolectric.buildActivity(MShoutOutsActivity.class).setup();
        // My shout-outs lists only this new account's shout-outs. Exactly one item means the form
        // posted once.
        awaitTrue(() -> uids(mine.get().recyclerView.getAdapter()).size() == 1, 15000);
        // This item gives the uid that the browse page must then list alone, and the budget typed
        // into the form.
        ShoutOut posted = ((ShoutoutAdapter) mine.get().recyclerView.getAdapter()).items.get(0).getShoutOut();
        assertEquals("900000", posted.getBudget());
        mine.destroy();

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ShoutOutsFragment page = browse(host.get());
        awaitTrue(() -> uids(listOf(page).getAdapter()).equals(List.of(posted.get_uid())), 15000);
        // The label uses the singular for one. The main-screen test expects "0 shout-outs" when
        // there are none.
        assertEquals("1 shout-out", page.requireView().<TextView>findViewById(IdRes.sord_count_lbl).getText().toString());
        host.destroy();
    }

    /** A shout-out posted from the main screen's shout-outs page is on the page when the user is back, without a pull. */
    @Test
    public void aShoutOutPostedFromTheMainScreensPageShowsThereAtOnce() throws Exception {
        signUpAndSync("6591234567", "SGP");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.navigation_view);
        // The menu action is fired directly instead of opening the drawer. The shout-outs page
        // then sits in header_container.
        nav.getMenu().performIdentifierAction(R.id.main_nav_shoutouts, 0);
        ShoutOutsFragment page = (ShoutOutsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.header_container);
        TextView count = page.requireView().findViewById(IdRes.sord_count_lbl);
        // The new account starts with no shout-outs, so a later "1 shout-out" can only come from
        // this post.
        awaitTrue(() -> "0 shout-outs".contentEquals(count.getText()), 15000);

        main.get().findViewById(IdRes.main_fab).performClick();
        // The FAB shows a sheet tagged MainNewActivity.TAG. Idling commits it before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) main.get().getSupportFragmentManager().findFragmentByTag(MainNewActivity.TAG);
        sheet.requireDialog().findViewById(IdRes.actionFirstCard).performClick(); // buying
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        // Pausing and stopping the main screen mirrors it going behind the form, so the update
        // checked below is the one made on the way back.
        main.pause().stop();
        ActivityController<PostShoutoutActivity> post = Robolectric.buildActivity(PostShoutoutActivity.class, opened.intent).setup();
        fillForm(post.get(), "900000");
        post.get().findViewById(IdRes.post).performClick();
        // The refusal test shows the form stays open when a post is refused. Finishing here
        // therefore marks a post that went through.
        awaitTrue(() -> post.get().isFinishing(), 15000);
        // back on the main screen, as the system returns to it: restarted, the form's result, resumed
        main.restart();
        // The result is delivered between restart and resume, the order in which the system calls
        // onActivityResult before onResume.
        shadowOf(main.get()).receiveResult(opened.intent, shadowOf(post.get()).getResultCode(), shadowOf(post.get()).getResultIntent());
        main.resume();
        // The same count view is polled throughout, so no pull-to-refresh and no new fragment
        // takes part.
        awaitTrue(() -> "1 shout-out".contentEquals(count.getText()), 15000);
        post.destroy();
        main.destroy();
    }

    /** A Malaysian form's type picker names its types as the shout-out cards do (code 4 is a bungalow). */
    @Test
    public void aMalaysianFormsTypePickerNamesTheTypes() throws Exception {
        signUpAndSync("60123456789", "MYS");
        ActivityController<PostShoutoutActivity> post = Robolectric.buildActivity(PostShoutoutActivity.class,
                new Intent(context, PostShoutoutActivity.class).putExtra("intent_xtra_shout_out_type", 1)).setup();
        fillForm(post.get(), null);
        // The category label now shows the name of the type picked at index 0.
        assertEquals("Bungalow", post.get().<TextView>findViewById(IdRes.custom_category).getText().toString());
        post.destroy();
    }

    /** A Malaysian form's location picker lists the states, and a state's districts. */
    @Test
    public void aMalaysianFormsLocationPickerListsTheStatesAndTheirDistricts() throws Exception {
        signUpAndSync("60123456789", "MYS");
        ActivityController<PostShoutoutActivity> post = Robolectric.buildActivity(PostShoutoutActivity.class,
                new Intent(context, PostShoutoutActivity.class).putExtra("intent_xtra_shout_out_type", 1)).setup();
        post.get().findViewById(IdRes.location).performClick();
        // The location row starts the state list without a result request, so the plain
        // started-activity queue holds its intent.
        Intent opened = shadowOf(post.get()).getNextStartedActivity();
        assertEquals(SelectStateActivity.class.getName(), opened.getComponent().getClassName());
        SelectStateActivity states = Robolectric.buildActivity(SelectStateActivity.class, opened).setup().get();
        RecyclerView stateRows = states.findViewById(IdRes.recyclerViewId);
        View[] johor = new View[1];
        // The matching row is kept from inside the wait so that the tap below lands on that exact
        // view.
        awaitTrue(() -> (johor[0] = rowShowing(stateRows, "Johor")) != null, 15000);
        assertNotNull(rowShowing(stateRows, "Kedah"));
        tap(johor[0]);
        Intent[] next = new Intent[1];
        // The district screen opens only after the tap is handled, so its intent is awaited and
        // not read at once.
        awaitTrue(() -> (next[0] = shadowOf(states).getNextStartedActivity()) != null, 15000);
        MultiSelectDistrictActivity districts = Robolectric.buildActivity(MultiSelectDistrictActivity.class, next[0]).setup().get();
        // The district list offers an "Anywhere in Johor" row besides the state's own districts.
        assertNotNull(rowShowing(districts.binding.recyclerList, "Anywhere in Johor"));
        assertNotNull(rowShowing(districts.binding.recyclerList, "Johor Bahru"));
        post.destroy();
    }

    /** The filter screen counts the matches as it is set, and its result narrows the browse page. */
    @Test
    public void aFilterNarrowsTheBrowsePage() throws Exception {
        String jwt = signUpAndSync("6591234567", "SGP");
        // Two shout-outs with property types 1 and 3. Only the type 1 one should pass the HDB
        // filter, so its uid is kept for the final check.
        String hdb = postShoutOut(jwt, "SGP", "600000", 1);
        postShoutOut(jwt, "SGP", "2000000", 3);

        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ShoutOutsFragment page = browse(host.get());
        // Both must show before filtering, so the narrowing later is due to the filter and not to
        // a partial load.
        awaitTrue(() -> uids(listOf(page).getAdapter()).size() == 2, 15000);

        page.requireView().findViewById(IdRes.filter_ctn).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(host.get()).getNextStartedActivityForResult();
        ActivityController<ShoutOutFiltersActivity> filters = Robolectric.buildActivity(ShoutOutFiltersActivity.class, opened.intent).setup();
        ((ChipGroup) filters.get().findViewById(IdRes.firstChipGroup)).findViewWithTag("1").performClick(); // HDB
        TextView summary = filters.get().findViewById(IdRes.summaryText);
        // The summary shows the one-match string while the screen is still open, so the count
        // follows the chips as they change, before anything is applied.
        awaitTrue(() -> filters.get().getString(StringRes.result_1_match).contentEquals(summary.getText()), 15000);
        filters.get().findViewById(IdRes.summaryCard).performClick();
        // Tapping the summary card is what sets RESULT_OK, with the chosen filters in
        // intent_xtra_shoutout_filters.
        assertEquals(Activity.RESULT_OK, shadowOf(filters.get()).getResultCode());
        ShoutoutFilterSortParams chosen = shadowOf(filters.get()).getResultIntent().getParcelableExtra("intent_xtra_shoutout_filters");
        filters.destroy();

        // what the main screen does with the filter screen's result
        page.setFilterParams(chosen);
        // The filters are set first and the fetch follows, so the reloaded list uses the chosen
        // filters.
        page.resetAndFetch();
        // Comparing with List.of(hdb) checks that the one remaining item is exactly the type 1
        // shout-out.
        awaitTrue(() -> uids(listOf(page).getAdapter()).equals(List.of(hdb)), 15000);
        host.destroy();
    }

    /** A listing owner suggests a listing to another user's shout-out: the backend opens their chat channel. */
    @Test
    public void suggestingMyListingOpensTheChatWithTheShoutOutsOwner() throws Exception {
        // The chat host must point at the test backend's chat before any chat screen is built.
        // logOut clears it after the test.
        System.setProperty("chat.host", backend.chat().url());
        // The shout-out belongs to a first account that is signed up but never synced. A second,
        // synced account owns the listing, so the suggestion goes from one user to another.
        String shoutOutUid = postShoutOut(signUp("60123456789", "secret123"), "MYS", "500000", 4);
        // The shout-out is read back through the list API in the form that the suggestion screen
        // takes as its intent_xtra_shout_out extra.
        ShoutOut shoutOut = ShoutOutApi.getInstance().getShoutOuts(new WeakReference<>(context), "MYS",
                new ShoutoutFilterSortParams(), null).blockingFirst().get_data().getList().get(0).getObj();

        String jwt = signUpAndSync("60198765432", "MYS");
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("MYS");
        details.setAskingPrice("480000");
        details.setPropertyType(4);
        Listing listing = saveListing(details, jwt, "MYS");
        // the account's data sync (account/v2/listings) keeps it among the user's own listings
        ListingRepository.getInstance().insertListingsBatch(List.of(listing), true);

        Intent open = new Intent(context, ShoutoutSuggestListingsActivity.class)
                .putExtra("intent_xtra_shout_out_id", shoutOutUid)
                .putExtra("intent_xtra_shout_out", shoutOut);
        ActivityController<ShoutoutSuggestListingsActivity> screen = Robolectric.buildActivity(ShoutoutSuggestListingsActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(IdRes.shoutout_suggest_recycler);
        // The screen lists the user's own listings, so its count is exactly the one listing
        // inserted above.
        assertEquals(1, list.getAdapter().getItemCount());
        // A holder is created with view type 1 and bound to row 0 by hand, so its card can be
        // clicked without laying the list out.
        ShoutoutSuggestListingsAdapter.ListingViewHolder row = (ShoutoutSuggestListingsAdapter.ListingViewHolder) list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, 0);
        row.card.performClick();

        Intent[] chat = new Intent[1];
        // The chat screen starts only once the channel is open, so its intent is awaited.
        awaitTrue(() -> (chat[0] = shadowOf(screen.get()).getNextStartedActivity()) != null, 15000);
        assertEquals(MChannelActivity.class.getName(), chat[0].getComponent().getClassName());
        screen.destroy();
        // the chat opens with the seller's message that suggests the listing
        ActivityController<MChannelActivity> channel = Robolectric.buildActivity(MChannelActivity.class, chat[0]).setup();
        RecyclerView messages = channel.get().findViewById(com.welsavo.R.id.chat_message_list);
        // The new channel holds one message, the suggestion.
        awaitTrue(() -> messages.getAdapter().getItemCount() == 1, 20000);
        // Only the end of the rendered row is compared: the suggestion text between bars.
        assertTrue(ListingChatTest.row(messages, 0).endsWith("|Hi, I'd like to suggest my listing for your shout-out.|"));
        channel.destroy();
    }

    /** The buying form refuses a shout-out without a budget: nothing is posted. */
    @Test
    public void aShoutOutWithoutBudgetIsRefused() throws Exception {
        String jwt = signUpAndSync("6591234567", "SGP");

        ActivityController<PostShoutoutActivity> post = Robolectric.buildActivity(PostShoutoutActivity.class,
                new Intent(context, PostShoutoutActivity.class).putExtra("intent_xtra_shout_out_type", 1)).setup();
        fillForm(post.get(), null);
        post.get().findViewById(IdRes.post).performClick();
        // The condition never holds, so this only runs the looper for 1000 ms. That gives a post
        // request time to go out if the form sent one.
        idleUntil(() -> false, 1000);
        assertFalse(post.get().isFinishing());
        post.destroy();
        // The backend is asked directly, so the check sees any shout-out the form might have
        // saved. An empty list means nothing was posted.
        assertTrue(ShoutOutApi.getInstance().getMyShoutOuts(new WeakReference<>(context), "SGP", 0, 0L, true, jwt)
                .blockingFirst().get_data().getShoutouts().isEmpty());
    }
}
