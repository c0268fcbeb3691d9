/*
 * Runs one path per country. A listing saved for a new user becomes the only row in My listings,
 * and tapping the row's image opens a bottom sheet whose "Edit Listing" item starts that country's
 * summary screen. From the summary, the address "Edit" must start the country's address screen,
 * and the price text starts the price screen. The price screen's result is handed back by hand,
 * the summary must show the new price in local format, and "Update listing" must save it, which is
 * checked by reading the listing back. next builds every activity another one starts from the
 * intent Robolectric recorded.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ListingApi;

import app.listing.ui.MyListingsAdapter;
import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.R;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.mainnavi.mlistings.MListingsActivity;

import dialog.ListBottomSheetDialog;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/**
 * My listings, a row's "Edit Listing": the listing's summary in each country; the address part's
 * "Edit" opens the address screen, and a changed price goes out with "Update listing".
 */
@RunWith(RobolectricTestRunner.class)
public class EditListingSummaryTest extends BackendTestBase {

    @Before
    public void freshSession() {
        // Clears the shared session object so one left by an earlier test does not carry into this
        // one.
        UserSession.instance = null;
        // listings an earlier test stored for a user of the same id would fill the list before the fetch
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
    }

    @Test
    public void singapore() throws Exception {
        editFromMyListings("SGP", "6591234567", PostListingSummaryActivity.class, PostListingAddressDetailsActivity.class,
                IdRes.summary_address_status, IdRes.summary_price_text, IdRes.summary_submit_text, "$950,000");
    }

    @Test
    public void malaysia() throws Exception {
        editFromMyListings("MYS", "60123456789", PostListingSummaryMYActivity.class, PostListingAddressDetailsMYActivity.class,
                R.id.tv_img_address, R.id.tv_price, R.id.tv_submit_text, "RM 950,000");
    }

    @Test
    public void philippines() throws Exception {
        editFromMyListings("PHL", "639171234567", PostListingSummaryPHActivity.class, PostListingAddressDetailsPHActivity.class,
                IdRes.summary_address_status, IdRes.summary_price_text, IdRes.summary_submit_text, "₱950,000");
    }

    private void editFromMyListings(String country, String mobile, Class<? extends Activity> summaryScreen,
                                    Class<? extends Activity> addressScreen, int addressWords, int priceWords,
                                    int submitWords, String shownPrice) throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", country);
        AppPreferences.getInstance(context).putInt("spk_listing_popup_shown", 1);
        String jwt = signUp(mobile, "secret123");
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "900000", "1000");
        details.setCountryCode(country);
        details.setPropertyType(2);
        details.setSubPropertyType(5);
        // The uid is kept for the final read-back of the saved amount.
        String uid = saveListing(details, jwt, country).get_uid();

        MListingsActivity myListings = Robolectric.buildActivity(MListingsActivity.class).setup().get();
        // Waits for exactly one row, the listing just saved, since freshSession emptied the local
        // store.
        awaitTrue(() -> myListings.getListingsAdapter() != null && myListings.getListingsAdapter().getItemCount() == 1, 20000);
        RecyclerView list = myListings.getRecyclerView();
        // Laying out the list creates the view holder for position 0; without it, the cast line
        // after this would get null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ((MyListingsAdapter.ListingViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().imageCard.performClick();
        // Idles so the bottom sheet fragment is added before findFragmentByTag looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ListBottomSheetDialog menu = (ListBottomSheetDialog) myListings.getSupportFragmentManager()
                .findFragmentByTag("manageListingsBottomSheet");
        // Calls the item's listener directly, passing the list as its view; if no item is titled
        // "Edit Listing", nothing starts and next times out.
        for (BottomSheetListViewItem item : menu.items) {
            if ("Edit Listing".equals(item.getTitle())) item.getOnClickListener().onClick(list);
        }
        ActivityController<? extends Activity> summary = next(myListings, summaryScreen);

        // the address part's "Edit", where it shows
        TextView edit = summary.get().findViewById(addressWords);
        assertEquals("Edit", edit.getText().toString());
        scrollAndTap(edit);
        // The address screen is only checked to have started, then it is torn down.
        next(summary.get(), addressScreen).pause().stop().destroy();

        // the price, changed on the price screen
        scrollAndTap(summary.get().findViewById(priceWords));
        ActivityController<PostListingInputPriceActivity> price = next(summary.get(), PostListingInputPriceActivity.class);
        // The price is typed straight into the field, and nextContainer submits it.
        price.get().priceEditText.setText("950000");
        price.get().nextContainer.performClick();
        awaitTrue(() -> price.get().isFinishing(), 20000);
        // The two activities were built separately, so the price screen's result code and intent
        // are handed to the summary by hand, as its activity result.
        shadowOf(summary.get()).receiveResult(price.getIntent(), shadowOf(price.get()).getResultCode(),
                shadowOf(price.get()).getResultIntent());
        // Worked: the typed 950000 shows as "$950,000", "RM 950,000" or "₱950,000", depending on
        // the country.
        assertEquals(shownPrice, summary.get().<TextView>findViewById(priceWords).getText().toString());

        TextView update = summary.get().findViewById(submitWords);
        assertEquals("Update listing", update.getText().toString());
        scrollAndTap(update);
        awaitTrue(() -> summary.get().isFinishing(), 20000);
        // The backend returns the amount as the unformatted string "950000".
        assertEquals("950000", ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, country)
                .blockingFirst().get_data().getListing().getAmount());
    }

    /** The screen that from started next, of type, started as the system starts it. */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) throws InterruptedException {
        Intent[] started = new Intent[1];
        awaitTrue(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, 20000);
        // Comparing the component class makes a wrong screen fail here with its name, instead of
        // failing later inside setup.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The page scrolled to view, then a finger's tap on its middle (BackendTestBase.tap). */
    private static void scrollAndTap(View view) {
        // Lets posted main-looper work run before the view is scrolled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // twice: past the summary the sticky summary shows above the page, which moves it down
        for (int i = 0; i < 2; i++) {
            // With immediate set to true, the parents are asked to scroll the view's full bounds
            // into sight at once.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        tap(view);
    }
}
