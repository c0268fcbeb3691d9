/*
 * Runs one path through a listing's open houses against the test backend. A listing is saved for a
 * newly signed-up Malaysian user, and My listings is opened. Its first row's image card brings up
 * the manage sheet, and the intent started by the sheet's Open Houses entry is used to build
 * ScheduleActivity. On that screen, an end time before the start time is refused with a toast and
 * nothing is listed. A valid time then adds a day header and one row, and choosing the third entry
 * of that row's menu empties the list again.
 */
package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import api2.BackendTestBase;

import app.listing.ui.MyListingsAdapter;
import app.listing.ui.ScheduleAdapter;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.mainnavi.mlistings.MListingsActivity;

import dialog.ActionListDialog;
import dialog.ListBottomSheetDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util2.AppPreferences;
import util2.UserSession;

/**
 * A listing's open houses, opened from My listings' "More Actions" sheet, against the backend
 * stand-in: one ending before it starts is refused, one made is listed, then cancelled from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest extends BackendTestBase {

    @Test
    public void anOpenHouseIsMadeListedAndCancelledFromMyListings() throws Exception {
        // Resets the shared session and sets the country before signUp, so the listing and both
        // screens run for a new Malaysian user.
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("MYS");
        details.setPostalCode("50450");
        details.setAddressStreetName("Jalan Ampang");
        details.setLatitude("3.1570");
        details.setLongitude("101.7120");
        details.setAskingPrice("900000");
        details.setSize("1200");
        saveListing(details, signUp("60123456789", "secret123"), "MYS");

        // My listings: the row's "More Actions" sheet, then its "Open Houses" entry
        ActivityController<MListingsActivity> listings = Robolectric.buildActivity(MListingsActivity.class).setup();
        MListingsActivity mine = listings.get();
        // Waits for the adapter and a bound first row, which appear only once the saved listing
        // has been fetched and laid out.
        awaitTrue(() -> mine.getListingsAdapter() != null && mine.getRecyclerView().findViewHolderForAdapterPosition(0) != null, 20000);
        ((MyListingsAdapter.ListingViewHolder) mine.getRecyclerView().findViewHolderForAdapterPosition(0)).getBinding().imageCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListBottomSheetDialog sheet = (ListBottomSheetDialog) mine.getSupportFragmentManager().findFragmentByTag("manageListingsBottomSheet");
        for (BottomSheetListViewItem item : sheet.items) {
            // The entry's listener is called directly with the list as its view. Entries with any
            // other title are skipped.
            if ("Open Houses".equals(item.getTitle())) item.getOnClickListener().onClick(mine.getRecyclerView());
        }
        // Captured before the listings screen is destroyed. The same intent then builds the
        // schedule screen with the listing it carries.
        Intent opened = shadowOf(mine).getNextStartedActivity();
        listings.destroy();

        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class, opened).setup();
        ScheduleActivity screen = controller.get();
        // Waits until the listing's street is shown and the adapter exists, so the inputs are
        // filled only after the screen has loaded.
        awaitTrue(() -> "Jalan Ampang".equals(screen.listingView.addressView.getText().toString()) && screen.adapter != null, 20000);
        // Tomorrow's date in dd/MM/yyyy form. Adding 86400000 ms, one day, to now keeps the date
        // out of the past.
        String tomorrow = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400000L));
        screen.dateInput.setText(tomorrow);
        screen.startInput.setText("10:15");
        screen.endInput.setText("09:00");
        screen.scheduleButton.performClick();
        // With an end of 09:00 before a start of 10:15, the screen shows this toast. The count
        // below confirms no row was added.
        awaitTrue(() -> "The open house must end after it starts".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000);
        assertEquals(0, screen.adapter.getItemCount());

        screen.endInput.setText("12:00");
        screen.scheduleButton.performClick();
        // a header for the day, then the open house
        awaitTrue(() -> screen.adapter.getItemCount() == 2 && screen.recyclerView.findViewHolderForAdapterPosition(1) != null, 20000);
        ScheduleAdapter.AttendeesViewHolder row = (ScheduleAdapter.AttendeesViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("For sale", row.statusView.getText().toString());
        // The 10:15 start is shown in 12-hour form with AM attached and no space.
        assertEquals("10:15AM", row.timeView.getText().toString());

        // the row's menu, then "Cancel open house"
        row.contentLayout.performClick();
        // A one-slot array lets the lambda below keep the dialog it finds, since a captured local
        // must be effectively final.
        ActionListDialog[] menu = new ActionListDialog[1];
        awaitTrue(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ActionListDialog) menu[0] = (ActionListDialog) f;
            }
            // The wait ends only when the dialog's own list has bound its third entry, at position
            // 2, which is tapped next.
            return menu[0] != null && menu[0].recyclerView.findViewHolderForAdapterPosition(2) != null;
        }, 5000);
        menu[0].recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A count of zero means both the open house and its day header are gone, and the empty
        // view is then shown.
        awaitTrue(() -> screen.adapter.getItemCount() == 0 && screen.emptyView.getVisibility() == View.VISIBLE, 20000);
        controller.destroy();
    }
}
