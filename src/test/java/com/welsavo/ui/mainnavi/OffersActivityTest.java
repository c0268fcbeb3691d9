/*
 * Exercises the offers screens against the test backend with two users. Setup signs up a buyer and
 * then an owner, saving each session from preferences, posts a listing as the owner, and sends the
 * buyer's 900000 offer straight to the listing/offer endpoint. One test syncs the owner's listings
 * into the local repository, accepts the offer through the row's bottom sheet and confirmation
 * dialog, and waits for the rebuilt list to show it as accepted. The other switches to the buyer's
 * session, opens the offer details, and checks that an amount of 0 is refused with a toast while
 * 950000 updates the shown price.
 */
package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.InitApisHandler;

import app.listing.ui.ExpandableOfferAdapter;
import app.repository.ListingRepository;
import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.chat.OfferDetailActivity;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util2.AppPreferences;
import util2.UserSession;

/** Offers against the backend stand-in: another user's offer on my listing accepted; my offer's amount changed. */
@RunWith(RobolectricTestRunner.class)
public class OffersActivityTest extends BackendTestBase {

    /**
     * Each array holds the three SESSION_KEYS values in that key order, with the JWT first.
     */
    private String[] buyer;
    private String[] owner;
    /**
     * Its uid goes into the offer body, and its id is what the sync wait looks up.
     */
    private Listing listing;

    @Before
    public void anOfferOnTheOwnersListing() throws Exception {
        UserSession.instance = null;
        // the in-memory Realm outlives a test: an earlier test's users and listings would be found under the same ids
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // session() is read right after each sign-up, because the second sign-up overwrites the
        // first user's preference values.
        signUp("6581110001", "secret123");
        buyer = session();
        signUp("6581110002", "secret123");
        owner = session();
        String ownerJwt = owner[0];
        ListingParcelable details = bedokListing(2, "460211", "1.3290", "1000000", "1200");
        listing = saveListing(details, ownerJwt, "SGP");
        // the buyer's offer, as the chat's offer form would send it (the chat area is not in the build)
        String body = "{\"listingUid\":\"" + listing.get_uid() + "\",\"amount\":\"900000\"}";
        // The buyer's JWT authorises the offer, so the offer belongs to the buyer;
        // try-with-resources closes the response.
        try (Response made = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "listing/offer")
                .header("Authorization", "Bearer " + buyer[0])
                .post(RequestBody.create(body, MediaType.get("application/json"))).build()).execute()) {
            assertEquals(200, made.code());
        }
        // the owner's session (the session object would keep the buyer's token across the second sign-up)
        useSession(owner);
    }

    /**
     * A measure and layout pass at 1000×4000 creates view holders, so
     * findViewHolderForAdapterPosition finds rows. The adapter returned may still be null before
     * the screen sets it.
     */
    private static ExpandableOfferAdapter rows(OffersActivity screen) {
        RecyclerView list = screen.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return (ExpandableOfferAdapter) list.getAdapter();
    }

    /** The header of the first listing expanded, and its first offer row tapped. */
    private static ExpandableOfferAdapter.OfferViewHolder openFirstOffer(OffersActivity screen) throws Exception {
        awaitTrue(() -> rows(screen) != null && rows(screen).getItemCount() > 0, 20000);
        RecyclerView list = screen.recyclerView;
        // Position 0 is the listing header; clicking it expands the listing, so its first offer
        // sits at position 1.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A fresh layout binds the rows that the expansion added before position 1 is read.
        rows(screen);
        return (ExpandableOfferAdapter.OfferViewHolder) list.findViewHolderForAdapterPosition(1);
    }

    private static void tapSheetItem(OffersActivity screen, String title) {
        // Idling the main looper lets the bottom sheet's fragment be added before it is searched;
        // the second idle runs whatever the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListBottomSheetDialog) {
                for (BottomSheetListViewItem item : ((ListBottomSheetDialog) f).items) {
                    // The listener is called directly, with the list standing as the clicked view,
                    // for each item whose title matches.
                    if (title.equals(item.getTitle())) item.getOnClickListener().onClick(screen.recyclerView);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theOwnerAcceptsAnotherUsersOffer() throws Exception {
        // the owner's listings, as the log-in's data sync keeps them on the device
        InitApisHandler sync = InitApisHandler.getInstance().setCountry("SGP").setUserToken(owner[0]);
        // Loads the owner's listings into the local repository that the offers screen reads; the
        // wait checks for this listing by its id.
        sync.start(new WeakReference<>(context), sync.FLAG_LISTINGS, false);
        awaitTrue(() -> ListingRepository.getInstance().getListingById(null, listing.get_id()) != null, 20000);

        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class).setup();
        OffersActivity screen = controller.get();
        ExpandableOfferAdapter.OfferViewHolder offer = openFirstOffer(screen);
        // the listing is a rental (type 2)
        assertEquals("Offers on your rental", ((ExpandableOfferAdapter.HeaderViewHolder) screen.recyclerView
                .findViewHolderForAdapterPosition(0)).titleView.getText().toString());
        assertEquals("Open", offer.statusView.getText().toString());
        assertEquals("S$ 900,000", offer.priceView.getText().toString());

        // Tapping the offer row opens the sheet of actions for that offer.
        offer.itemLayout.performClick();
        tapSheetItem(screen, "Accept offer");
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Presses the positive button of each confirmation dialog shown.
            if (f instanceof MessageDialog) ((MessageDialog) f).getDialog().findViewById(IdRes.messagePositiveContainer).performClick();
        }

        // the list is rebuilt from the stored offer, which the accept reply updated
        awaitTrue(() -> rows(screen).getItemCount() > 0 && rows(screen).getItem(0).getType() == 1
                && !rows(screen).isExpanded("" + listing.get_id()), 20000);
        // This check is reached only after the list has been rebuilt with a header (type 1) first
        // and collapsed, so openFirstOffer expands it again to read the status.
        assertEquals("Accepted", openFirstOffer(screen).statusView.getText().toString());
        controller.destroy();
    }

    @Test
    public void theBuyerChangesTheAmountOfTheOfferAndAZeroAmountIsRefused() throws Exception {
        // Setup ended in the owner's session, so the buyer's values are written back first.
        useSession(buyer);
        ActivityController<OffersActivity> controller = Robolectric.buildActivity(OffersActivity.class).setup();
        OffersActivity screen = controller.get();
        openFirstOffer(screen).itemLayout.performClick();
        tapSheetItem(screen, "Offer details");
        // The "Offer details" item records a start request, and its intent is replayed to build
        // the detail screen.
        Intent detailIntent = shadowOf(screen).getNextStartedActivity();
        ActivityController<OfferDetailActivity> detailController =
                Robolectric.buildActivity(OfferDetailActivity.class, detailIntent).setup();
        OfferDetailActivity detail = detailController.get();
        // The test waits for the offer to load before editing, because the checks compare against
        // the price that it shows.
        awaitTrue(() -> detail.offer != null, 20000);

        detail.amountInput.setText("0");
        detail.updateButton.performClick();
        // String.valueOf turns a missing toast into "null", so the comparison never throws while
        // polling.
        awaitTrue(() -> "Enter an offer amount".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000);
        // The price is captured after the refusal, so the next wait detects only the accepted
        // change.
        String before = detail.priceView.getText().toString();

        detail.amountInput.setText("950000");
        detail.updateButton.performClick();
        awaitTrue(() -> !before.equals(detail.priceView.getText().toString()), 20000);
        // The shown price must contain the new amount grouped with commas.
        assertEquals(true, detail.priceView.getText().toString().contains("950,000"));
        detailController.destroy();
        controller.destroy();
    }

    /**
     * session() and useSession index both arrays by the same position, so this order fixes the
     * layout of buyer and owner.
     */
    private static final String[] SESSION_KEYS = {"spk_user_jwt", "spk_login_user", "spk_login_user_uid"};

    /** The signed-in session as a log-in keeps it in preferences: JWT, user id and uid. */
    private String[] session() {
        String[] values = new String[SESSION_KEYS.length];
        // Each value is read under its key in order; a key with nothing stored gives whatever
        // getString returns for it.
        for (int i = 0; i < values.length; i++) values[i] = AppPreferences.getInstance(context).getString(SESSION_KEYS[i]);
        return values;
    }

    private void useSession(String[] values) {
        for (int i = 0; i < values.length; i++) AppPreferences.getInstance(context).putString(SESSION_KEYS[i], values[i]);
        // Nulling the instance makes the next session use read the values just written instead of
        // the previous user's.
        UserSession.instance = null;
    }
}
