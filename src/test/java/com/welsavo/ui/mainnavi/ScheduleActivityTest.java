package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.listing.ui.ScheduleAdapter;

import com.welsavo.models.parcelable.ListingParcelable;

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

/** A listing's open houses against the backend stand-in: one ending before it starts is refused, one scheduled is listed. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest extends BackendTestBase {

    @Test
    public void anOpenHouseIsScheduledAndListedAndOneEndingBeforeItStartsIsRefused() throws Exception {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        String jwt = signUp("6581110003", "secret123");
        ListingParcelable details = bedokListing(2, "460211", "1.3290", "1000000", "1200");
        String uid = saveListing(details, jwt, "SGP").get_uid();

        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(context, ScheduleActivity.class).putExtra("intent_xtra_listing_uid", uid)).setup();
        ScheduleActivity screen = controller.get();
        awaitTrue(() -> "Bedok North Road".equals(screen.listingView.addressView.getText().toString()) && screen.adapter != null, 20000);
        String tomorrow = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 86400000L));

        screen.dateInput.setText(tomorrow);
        screen.startInput.setText("10:00");
        screen.endInput.setText("09:00");
        screen.scheduleButton.performClick();
        awaitTrue(() -> "The open house must end after it starts".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 20000);
        assertEquals(0, screen.adapter.getItemCount());

        screen.endInput.setText("12:00");
        screen.scheduleButton.performClick();
        // a header for the day, then the open house
        awaitTrue(() -> screen.adapter.getItemCount() == 2, 20000);
        RecyclerView list = screen.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ScheduleAdapter.AttendeesViewHolder row = (ScheduleAdapter.AttendeesViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("Bedok North Road", row.addressView.getText().toString());
        assertEquals("10:00AM", row.timeView.getText().toString());
        controller.destroy();
    }
}
