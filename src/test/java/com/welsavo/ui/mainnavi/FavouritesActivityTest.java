/*
 * A listing is posted by one user, the session is cleared, and a buyer signs up on the login
 * screen, so every heart tap below belongs to the buyer. tapHeart builds the details activity,
 * flips the favourite state and destroys the activity. favourites builds the Favourites screen,
 * waits until its SGP list holds an exact count and destroys it. Because each helper builds its
 * own activity, each check reads the state after the previous step has finished. The first tap
 * must add the listing to Favourites and the second must empty the list.
 */
package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import api2.BackendTestBase;

import app.listing.ui.SingaporeListingAdapter;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.auth.LoginNewPagesActivityTest;
import com.welsavo.ui.listing.ListingDetailsActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** A listing favourited on its details screen is listed in Favourites; un-hearted, it leaves them. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest extends BackendTestBase {

    @Before
    public void freshSession() {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
    }

    /** Taps the heart on the listing's details screen and waits until the tap has flipped it. */
    private void tapHeart(String uid) throws Exception {
        // The listing is opened by uid under the same extra key that the other tests use.
        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra("intent_xtra_listing_id", uid);
        ActivityController<ListingDetailsActivity> detailsScreen = Robolectric.buildActivity(ListingDetailsActivity.class, intent).setup();
        ListingDetailsActivity listing = detailsScreen.get();
        // The heart state is read only after both the listing and its user have loaded.
        awaitTrue(() -> listing.listing != null && listing.listing.getUser() != null, 15000);
        // The state before the click is kept, so that the wait below works for both adding and
        // removing.
        boolean was = listing.isFavourited(uid);
        listing.favouriteButton.performClick();
        // The wait needs the request to be finished as well as the state flipped, so nothing is
        // still pending when the screen is destroyed.
        awaitTrue(() -> !listing.favouriteInFlight && listing.isFavourited(uid) != was, 15000);
        detailsScreen.destroy();
    }

    /** The Favourites screen's SGP list once its refresh from the stand-in holds count listings. */
    private SingaporeListingAdapter favourites(int count) throws Exception {
        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        FavouritesActivity favourites = controller.get();
        try {
            // The count is part of the condition, so favourites(0) waits for the list to empty
            // instead of returning a list that has not refreshed yet. The adapter is returned
            // after its activity has been destroyed.
            awaitTrue(() -> !favourites.swipeRefreshLayout.isRefreshing() && favourites.sgpAdapter != null
                    && favourites.sgpAdapter.getItemCount() == count, 20000);
            return favourites.sgpAdapter;
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void theHeartOnTheDetailsScreenPutsTheListingInFavouritesAndTakesItOut() throws Exception {
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "800000", "1000");
        String uid = saveListing(details, signUp("6591234567", "secret123"), "SGP").get_uid();
        // the owner logs out; a new buyer signs up on the login screen
        UserSession.instance = null;
        // Clearing these three keys and the session logs the owner out before the buyer signs up.
        for (String key : new String[] {"spk_login_user", "spk_login_user_uid", "spk_user_jwt"}) AppPreferences.getInstance(context).putString(key, null);
        LoginNewPagesActivityTest.signUpOnTheLoginScreen(backend, "98765432", "6598765432").pause();

        tapHeart(uid);
        // The single favourite must be the listing that was just hearted.
        assertEquals(uid, favourites(1).listings.get(0).getListingUid());
        tapHeart(uid);
        // No assertion follows, because the check is the wait inside favourites(0) for an empty
        // list.
        favourites(0);
    }
}
