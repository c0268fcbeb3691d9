/*
 * Posts one Singapore listing under a new user's token, opens its details screen, taps the
 * past-transactions entry and checks the resale records that the started screen loads. Before each
 * test the cached UserSession is dropped and the country preference is set to SGP, which matches
 * the country the listing is saved under. The details activity and the past-transactions activity
 * are both built by hand from intents, and the second is built from the intent that the first
 * recorded.
 */
package com.welsavo.ui.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.BackendTestBase;

import app.resources.IdRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ResaleTransaction;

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

/** Listing details' past transactions: the resale records the backend holds around the listing's address. */
@RunWith(RobolectricTestRunner.class)
public class PastTransactionsActivityTest extends BackendTestBase {

    /**
     * Runs before each test so that UserSession is rebuilt from preferences instead of being
     * reused from an earlier test.
     */
    @Before
    public void freshSession() {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
    }

    /**
     * Takes the caller's JWT and signs nobody up; the returned Listing carries the uid that the
     * details screen is opened with.
     */
    private Listing post(String jwt) {
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "500000", "1000");
        return saveListing(details, jwt, "SGP");
    }

    @Test
    public void detailsOpensThePastTransactionsAroundTheListingsAddressNewestFirst() throws Exception {
        String uid = post(signUp("6591234567", "secret123")).get_uid();
        Intent open = new Intent(context, ListingDetailsActivity.class).putExtra("intent_xtra_listing_id", uid);
        ActivityController<ListingDetailsActivity> details = Robolectric.buildActivity(ListingDetailsActivity.class, open).setup();
        ActivityController<PastTransactionsActivity> screen = null;
        try {
            ListingDetailsActivity d = details.get();
            // The details load asynchronously and the tap below needs the listing's address, so
            // the test waits up to 15 s until both are set.
            awaitTrue(() -> d.listing != null && d.listing.getAddress() != null, 15000);
            d.findViewById(IdRes.listing_past_transactions).performClick();
            // Under Robolectric the click only records a start request, and that recorded intent
            // is used to build the next activity.
            Intent next = shadowOf(d).getNextStartedActivity();
            assertEquals(PastTransactionsActivity.class.getName(), next.getComponent().getClassName());

            screen = Robolectric.buildActivity(PastTransactionsActivity.class, next).setup();
            PastTransactionsActivity past = screen.get();
            // Both conditions are needed, because the list may be assigned before loading has
            // finished.
            awaitTrue(() -> past.transactions != null && !past.loading, 15000);
            List<String> blocks = new ArrayList<>();
            for (ResaleTransaction tx : past.transactions) {
                blocks.add(tx.getBlock());
            }
            // the five shipped records within 200 m of Bedok North Road, newest first; Tampines and Kembangan are farther
            assertEquals(List.of("101", "103", "105", "107", "109"), blocks);
            // The adapter must hold the same five rows, not only the field.
            assertEquals(5, past.recyclerView.getAdapter().getItemCount());
            assertTrue(past.addressText.getText().toString().contains("BEDOK NORTH ROAD"));
        } finally {
            // The screen stays null if a check failed before it was built, so it is destroyed only
            // when set, and before the details screen.
            if (screen != null) screen.destroy();
            details.destroy();
        }
    }
}
