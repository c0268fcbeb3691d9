package com.welsavo.ui.valuation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.repository.ValuationRepository;
import app.resources.AppBase;
import app.resources.IdRes;

import com.google.gson.JsonObject;
import com.welsavo.models.pojo.Address;

import dialog.ListBottomSheetDialog;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The valuation of an HDB flat as ViewMorePackageGroupsActivity's valuation tile reaches it after the
 * address search: details, result, and the report sent by email.
 */
@RunWith(RobolectricTestRunner.class)
public class ValuationFlowTest extends BackendTestBase {

    private ValuationDetailsActivity details;

    @Before
    public void openDetails() {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        Address address = new Address();
        address.setAddressStreetName("11 BISHAN STREET 13");
        address.setPostalCode("570011");
        address.setLatitude("1.351");
        address.setLongitude("103.848");
        address.setCountryCode("SGP");
        details = Robolectric.buildActivity(ValuationDetailsActivity.class,
                new Intent(context, ValuationDetailsActivity.class)
                        .putExtra("intent_xtra_address", address)
                        .putExtra("intent_xtra_property_type", 1)).setup().get();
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
        assertEquals("($6,000 psm)", result.valuationSqmText.getText().toString());

        result.findViewById(IdRes.emailReportButton).performClick();
        ValuationShareReportEmailActivity email = Robolectric.buildActivity(ValuationShareReportEmailActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        email.emailEditText.setText("ann@example.com");
        email.submitButton.performClick();
        awaitTrue(() -> !backend.emailedReports().isEmpty(), 60000);
        JsonObject report = backend.emailedReports().get(0);
        assertEquals("ann@example.com", report.get("email").getAsString());
        assertEquals("570000", report.get("valuation").getAsString());
    }

    @Test
    public void missingFloorIsRefusedWithoutAValuation() throws Exception {
        details.unitInput.setText("123");
        details.areaInput.setText("95");
        details.propertyTypeText.performClick();
        pickSheetRow(3);
        details.submitCard.performClick();

        awaitTrue(() -> hasText(details.coordinatorLayout, "Please fill in all the fields"), 5000);
        assertNull(shadowOf(details).getNextStartedActivity());
        assertNull(ValuationRepository.getInstance().getLatestValuationInput());
    }

    /** Taps a row of the unit-type sheet that the property-type field opened. */
    private void pickSheetRow(int position) throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        awaitTrue(() -> {
            for (Fragment f : details.getSupportFragmentManager().getFragments()) {
                if (f instanceof ListBottomSheetDialog && ((ListBottomSheetDialog) f).getDialog() != null) {
                    rows[0] = find(((ListBottomSheetDialog) f).getDialog().getWindow().getDecorView(), RecyclerView.class);
                }
            }
            return rows[0] != null && rows[0].findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        rows[0].findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
