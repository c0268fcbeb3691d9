package com.welsavo.ui.mainnavi.mlistings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ListingApi;

import app.binding.ItemDetailBinding;
import app.listing.ui.ListingAdapter11;
import app.resources.IdRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.mainnavi.MainNewActivity;

import dialog.ListBottomSheetDialog;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** My listings: the owner's listings from the backend, marked sold from a row's menu, then filtered. */
@RunWith(RobolectricTestRunner.class)
public class MListingsActivityTest extends BackendTestBase {

    @Before
    public void freshSession() {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
    }

    private String post(String jwt, String street) {
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("MYS");
        details.setPostalCode("50450");
        details.setAddressStreetName(street);
        details.setLatitude("3.1570");
        details.setLongitude("101.7120");
        details.setAskingPrice("900000");
        details.setSize("1200");
        return saveListing(details, jwt, "MYS").get_uid();
    }

    private int flags(String uid, String jwt) {
        return ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, "MYS")
                .blockingFirst().get_data().getListing().getFlags();
    }

    private static ItemDetailBinding row(RecyclerView list, int position) {
        return ((ListingAdapter11.ListingViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static int rows(MListingsActivity screen) {
        ListingAdapter11 adapter = screen.getListingsAdapter();
        return adapter == null || screen.getRecyclerView().getVisibility() != View.VISIBLE ? 0 : adapter.getItemCount();
    }

    @Test
    public void theDrawersMyListingsShowsItsPopUpOnTheFirstOpenInSingapore() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        signUp("6581234567", "secret123");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.main_nav_my_listings, 0);
        ActivityController<MListingsActivity> controller = Robolectric.buildActivity(MListingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        try {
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
        String ampang = post(jwt, "Jalan Ampang");
        String tunRazak = post(jwt, "Jalan Tun Razak");

        ActivityController<MListingsActivity> controller = Robolectric.buildActivity(MListingsActivity.class).setup();
        MListingsActivity screen = controller.get();
        try {
            awaitTrue(() -> rows(screen) == 2, 20000);

            // the row's menu, then its "Mark as sold" item
            RecyclerView list = screen.getRecyclerView();
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            row(list, 0).imageCard.performClick();
            String soldStreet = row(list, 0).reviewCountText.getText().toString();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ListBottomSheetDialog sheet = (ListBottomSheetDialog) screen.getSupportFragmentManager()
                    .findFragmentByTag("manageListingsBottomSheet");
            for (BottomSheetListViewItem item : sheet.items) {
                if ("Mark as sold".equals(item.getTitle())) item.getOnClickListener().onClick(list);
            }
            String soldUid = soldStreet.equals("Jalan Ampang") ? ampang : tunRazak;
            awaitTrue(() -> (flags(soldUid, jwt) & 2) != 0, 20000);

            // the filter screen without "Sold": only the other listing stays
            screen.findViewById(IdRes.toolbarFilterButton).performClick();
            Intent filterIntent = shadowOf(screen).getNextStartedActivity();
            ActivityController<MListingsFilterActivity> filterController =
                    Robolectric.buildActivity(MListingsFilterActivity.class, filterIntent).setup();
            MListingsFilterActivity filter = filterController.get();
            filter.findViewById(IdRes.filterOptionTwoRow).performClick();
            filter.findViewById(IdRes.filterApplyButton).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
            shadowOf(screen).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
            filterController.destroy();

            awaitTrue(() -> rows(screen) == 1, 20000);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 4000);
            String left = row(list, 0).reviewCountText.getText().toString();
            assertEquals(soldStreet.equals("Jalan Ampang") ? "Jalan Tun Razak" : "Jalan Ampang", left);
        } finally {
            controller.destroy();
        }
    }
}
