/*
 * Walks the valuation flow. The details screen is built from an address and property type as the
 * search hands them over, the form is filled and the unit type is picked from a bottom sheet. The
 * result screen that submit starts is built from that intent so its valuation can be read. Other
 * tests reopen a saved condo valuation through the services screen's Valuation tile, email the
 * report as a signed-in or signed-out user and read it back from the backend, refuse a form with
 * no floor, and check the sheet's dismiss listener on back. openDetails clears Realm and opens a
 * Bishan address before each test, so every test starts with no saved valuation.
 */
package com.welsavo.ui.valuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.repository.ValuationRepository;
import app.resources.AppBase;
import app.resources.IdRes;

import com.google.gson.JsonObject;
import com.welsavo.models.pojo.Address;
import com.welsavo.ui.mainnavi.home.ViewMorePackageGroupsActivity;

import dialog.ListBottomSheetDialog;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util2.ApiConfig;

/**
 * The valuation of an HDB flat as ViewMorePackageGroupsActivity's valuation tile reaches it after the
 * address search: details, result, and the report sent by email; a saved valuation reopened by the tile.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuationFlowTest extends BackendTestBase {

    private ValuationDetailsActivity details;

    @Before
    public void openDetails() {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        // Property type 1 for this default address; the condo test opens its own screen with type
        // 3.
        details = open("11 BISHAN STREET 13", "570011", "1.351", "103.848", 1);
    }

    /** The details screen for an address found by the search, with the property type picked there. */
    private ValuationDetailsActivity open(String street, String postalCode, String latitude, String longitude, int propertyType) {
        Address address = new Address();
        address.setAddressStreetName(street);
        address.setPostalCode(postalCode);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setCountryCode("SGP");
        // setup takes the activity through create, start and resume, so its views are ready to
        // fill once this returns.
        return Robolectric.buildActivity(ValuationDetailsActivity.class,
                new Intent(context, ValuationDetailsActivity.class)
                        .putExtra("intent_xtra_address", address)
                        .putExtra("intent_xtra_property_type", propertyType)).setup().get();
    }

    /** The valuation shown on the result screen that submitting the details opens. */
    private String valued(ValuationDetailsActivity screen) throws Exception {
        Intent[] next = new Intent[1];
        // Waits up to 60 seconds for the intent that submit starts, then builds the result
        // activity from it and returns the valuation text as shown.
        awaitTrue(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 60000);
        return Robolectric.buildActivity(ValuationResultActivity.class, next[0]).setup().get().valuationText.getText().toString();
    }

    @Test
    public void aSavedCondoValuationReopensWithItsAreaAndValue() throws Exception {
        details = open("TAMPINES STREET 81", "520005", "1.350", "103.957", 3);
        details.floorInput.setText("10");
        details.unitInput.setText("55");
        details.areaInput.setText("1180");
        details.propertyTypeText.performClick();
        pickSheetRow(0); // Condo
        details.submitCard.performClick();
        // Tampines' condo sales sold at 12,000 and 11,700 a square metre: the median per square foot times 1,180
        assertEquals("$1,299,064", valued(details));

        // the services' valuation tile reopens the latest valuation
        ViewMorePackageGroupsActivity services = Robolectric.buildActivity(ViewMorePackageGroupsActivity.class,
                new Intent(context, ViewMorePackageGroupsActivity.class).putExtra("intent_xtra_url", ApiConfig.getWelsavoUrl() + "home/v1/packageGroups")).setup().get();
        awaitTrue(() -> services.groups.stream().anyMatch(g -> "Valuation".equals(g.getName())), 20000);
        int tile = 0;
        while (!"Valuation".equals(services.groups.get(tile).getName())) tile++;
        services.recyclerView.scrollToPosition(tile);
        // The scroll is carried out on the main looper, so idling it first makes the tile's view
        // holder exist for the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        services.recyclerView.findViewHolderForAdapterPosition(tile).itemView.performClick();
        details = Robolectric.buildActivity(ValuationDetailsActivity.class, shadowOf(services).getNextStartedActivity()).setup().get();
        // The reopened screen is filled from the latest saved valuation, so the area typed earlier
        // comes back and resubmitting gives the same value.
        assertEquals("1180", details.areaInput.getText().toString());
        details.submitCard.performClick();
        assertEquals("$1,299,064", valued(details));
    }

    @Test
    public void fourRoomFlatIsValuedFromNearbySalesAndItsReportEmailed() throws Exception {
        signUp("91234567", "secret123"); // the report screen is opened with the user's email
        details.floorInput.setText("07");
        details.unitInput.setText("123");
        details.areaInput.setText("95");
        details.propertyTypeText.performClick();
        pickSheetRow(3); // 4-Room
        details.submitCard.performClick();

        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null, 60000);
        ValuationResultActivity result = Robolectric.buildActivity(ValuationResultActivity.class, next[0]).setup().get();
        // Bishan's 4-room sales sold at 5,800, 6,000 and 6,200 a square metre: the median times 95
        assertEquals("$570,000", result.valuationText.getText().toString());
        // The three sales sorted have 6,000 in the middle, and 6,000 x 95 = 570,000; the
        // per-square-metre rate is shown separately in brackets.
        assertEquals("($6,000 psm)", result.valuationSqmText.getText().toString());

        result.findViewById(IdRes.emailReportButton).performClick();
        ValuationShareReportEmailActivity email = Robolectric.buildActivity(ValuationShareReportEmailActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        email.emailEditText.setText("ann@example.com");
        email.submitButton.performClick();
        // The test backend records each emailed report; its body must carry the typed address and
        // the plain 570000, not the formatted $570,000.
        awaitTrue(() -> !backend.emailedReports().isEmpty(), 60000);
        JsonObject report = backend.emailedReports().get(0);
        assertEquals("ann@example.com", report.get("email").getAsString());
        assertEquals("570000", report.get("valuation").getAsString());
    }

    @Test
    public void aSignedOutUsersReportIsEmailedToTheAddressTyped() throws Exception {
        details.floorInput.setText("07");
        details.unitInput.setText("123");
        details.areaInput.setText("95");
        details.propertyTypeText.performClick();
        pickSheetRow(3); // 4-Room
        details.submitCard.performClick();

        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(details).getNextStartedActivity()) != null, 60000);
        ValuationResultActivity result = Robolectric.buildActivity(ValuationResultActivity.class, next[0]).setup().get();
        result.findViewById(IdRes.emailReportButton).performClick(); // no saved email to prefill
        ValuationShareReportEmailActivity email = Robolectric.buildActivity(ValuationShareReportEmailActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        email.emailEditText.setText("ann@example.com");
        email.submitButton.performClick();
        awaitTrue(() -> !backend.emailedReports().isEmpty(), 20000);
        // The same valuation as in the signed-in case, so the report is sent without an account.
        assertEquals("570000", backend.emailedReports().get(0).get("valuation").getAsString());
    }

    @Test
    public void missingFloorIsRefusedWithoutAValuation() throws Exception {
        details.unitInput.setText("123");
        details.areaInput.setText("95");
        details.propertyTypeText.performClick();
        pickSheetRow(3);
        details.submitCard.performClick();

        // The floor is the only empty field, and the layout must show the refusal within 5
        // seconds.
        awaitTrue(() -> hasText(details.coordinatorLayout, "Please fill in all the fields"), 5000);
        assertNull(shadowOf(details).getNextStartedActivity());
        // No valuation input may be kept either, so a refused form leaves nothing for the tile to
        // reopen.
        assertNull(ValuationRepository.getInstance().getLatestValuationInput());
    }

    /** The unit-type sheet closed with back tells its dismiss listener once. */
    @Test
    public void aSheetClosedWithBackTellsItsDismissListenerOnce() throws Exception {
        details.propertyTypeText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Found after idling the looper; if no sheet was added this stays null, and the calls
        // below throw.
        ListBottomSheetDialog sheet = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListBottomSheetDialog) sheet = (ListBottomSheetDialog) f;
        }
        AtomicInteger calls = new AtomicInteger();
        sheet.setDismissListener((ListBottomSheetDialog.DismissListener<Activity>) (activity, dialog) -> calls.incrementAndGet());
        // Back is sent to the sheet's own dialog, not to the activity, and exactly one listener
        // call must follow.
        sheet.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.get());
    }

    /** Taps a row of the unit-type sheet that the property-type field opened. */
    private void pickSheetRow(int position) throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        awaitTrue(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                if (f instanceof ListBottomSheetDialog && ((ListBottomSheetDialog) f).getDialog() != null) {
                    // The sheet's rows live in the dialog's own window, so the search starts at
                    // that window's decor view, not the activity's.
                    rows[0] = find(((ListBottomSheetDialog) f).getDialog().getWindow().getDecorView(), RecyclerView.class);
                }
            }
            // Waits for the row at the position to be bound, not just for the list to exist, since
            // a list can be present before its rows are.
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        rows[0].findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first and pre-order: the root is checked before its children, the first match
        // found is returned, and null means there is no view of that type in the tree.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
