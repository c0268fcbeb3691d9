package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import api2.BackendTestBase;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.listing.ListingDetailsActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** A listing favourited on its details screen is listed in Favourites. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesActivityTest extends BackendTestBase {

    @Before
    public void freshSession() {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
    }

    @Test
    public void theHeartOnTheDetailsScreenPutsTheListingInFavourites() throws Exception {
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "800000", "1000");
        String uid = saveListing(details, signUp("6591234567", "secret123"), "SGP").get_uid();
        UserSession.instance = null;
        signUp("6598765432", "secret456");

        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra("intent_xtra_listing_id", uid);
        ActivityController<ListingDetailsActivity> detailsScreen = Robolectric.buildActivity(ListingDetailsActivity.class, intent).setup();
        ListingDetailsActivity listing = detailsScreen.get();
        awaitTrue(() -> listing.listing != null && listing.listing.getUser() != null, 15000);
        listing.favouriteButton.performClick();
        awaitTrue(() -> !listing.favouriteInFlight && listing.isFavourited(uid), 15000);
        detailsScreen.destroy();

        ActivityController<FavouritesActivity> controller = Robolectric.buildActivity(FavouritesActivity.class).setup();
        FavouritesActivity favourites = controller.get();
        try {
            awaitTrue(() -> favourites.sgpAdapter != null && favourites.sgpAdapter.getItemCount() == 1, 20000);
            assertEquals(uid, favourites.sgpAdapter.listings.get(0).getListingUid());
        } finally {
            controller.destroy();
        }
    }
}
