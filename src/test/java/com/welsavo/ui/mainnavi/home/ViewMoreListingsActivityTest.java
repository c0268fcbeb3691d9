/*
 * Opens ViewMoreListingsActivity with the extras a home page row gives it and checks two cases. In
 * the first, the listings URL returns nothing and the empty view shows its text. In the second,
 * the activity only provides a context. A PhilippinesListingAdapter is built by hand, and one view
 * holder is bound first to a lot with a land size, then to a lot with no details. The test checks
 * that neither the land size text nor a tap on the row carries over from the first bind. words
 * reads every text under a view.
 */
package com.welsavo.ui.mainnavi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.listing.ui.PhilippinesListingAdapter;
import app.resources.IdRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.ListingViewItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home page's "View all" of its Singapore "Homes for sale" row, as the row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ViewMoreListingsActivityTest extends BackendTestBase {

    @Test
    public void noListingsForSaleShowsItsWords() throws Exception {
        Intent viewAll = new Intent(context, ViewMoreListingsActivity.class)
                .putExtra("intent_xtra_url", "home/v1/listings?types=1")
                .putExtra("intent_xtra_is_using_signed_api", false)
                .putExtra("intent_xtra_title", "Homes for sale");
        ActivityController<ViewMoreListingsActivity> more = Robolectric.buildActivity(ViewMoreListingsActivity.class, viewAll).setup();
        try {
            ViewMoreListingsActivity screen = more.get();
            // Waits for the empty view to become visible once the request has come back with no
            // listings.
            awaitTrue(() -> screen.emptyView.getVisibility() == View.VISIBLE, 20000);
            assertEquals("No listings found", words(screen.emptyView));
        } finally {
            more.destroy();
        }
    }

    @Test
    public void aLotWithoutDetailsInARowThatShowedALotKeepsNoneOfThatLot() throws Exception {
        ActivityController<ViewMoreListingsActivity> more = Robolectric.buildActivity(ViewMoreListingsActivity.class,
                new Intent(context, ViewMoreListingsActivity.class).putExtra("intent_xtra_url", "home/v1/listings?types=1")).setup();
        try {
            ListingViewItem lot = new ListingViewItem(), bare = new ListingViewItem();
            lot.setPropertyType(10);
            lot.setListingParcelable(new ListingParcelable());
            lot.getListingParcelable().setLandSize("120");
            bare.setPropertyType(10);
            PhilippinesListingAdapter adapter = new PhilippinesListingAdapter(more.get(), new ArrayList<>(Arrays.asList(lot, bare)), "test", "test", "test");
            // One holder is reused for both positions, as a recycling list would, so the second
            // bind must overwrite what the first one set.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(more.get()), 0);
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            // The bare lot has no parcel, so binding it must clear the 120 shown for the first
            // lot.
            assertEquals("", words(row.itemView.findViewById(IdRes.land_size_text)));
            // Drains any start left over from the activity, so the assertNull below sees only the
            // effect of the tap.
            shadowOf(more.get()).getNextStartedActivity();
            SystemClock.sleep(2000); // past the adapter's tap throttle
            row.itemView.findViewById(IdRes.container).performClick();
            // The tap on the bare lot's row must start no activity.
            assertNull(shadowOf(more.get()).getNextStartedActivity());
        } finally {
            more.destroy();
        }
    }

    private static String words(View view) {
        // A TextView gives its own text. A group gives its children's words joined in order with
        // nothing between them, so TextViews reading No and listings give Nolistings. Any other
        // view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
