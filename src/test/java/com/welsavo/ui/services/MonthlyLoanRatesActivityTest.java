/*
 * Opens the monthly loan rates screen the way AppHelper does: it records the intent AppHelper
 * starts from a plain caller activity, then builds the target activity from that intent. It fills
 * the input dialog that shows on opening and checks the bank list's monthly payment, rate and
 * contact button. monthlyPayments gathers the payment text of each laid-out row, so the wait can
 * poll it until the rates arrive.
 */
package com.welsavo.ui.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import util2.AppHelper;

/** The monthly loan rates screen as AppHelper opens it: the mortgage inputs, then each bank's monthly payment. */
@RunWith(RobolectricTestRunner.class)
public class MonthlyLoanRatesActivityTest extends BackendTestBase {

    @Test
    public void calculatedLoanShowsTheMonthlyPaymentAtEachBanksRate() throws Exception {
        // A bare Activity serves only as the caller whose started intent Robolectric records.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openMonthlyLoanRates(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        MonthlyLoanRatesActivity activity = Robolectric.buildActivity(MonthlyLoanRatesActivity.class, opened).setup().get();
        // Idles the main looper so the dialog shown on opening is up before getLatestDialog reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();

        // the inputs pop up on opening
        Dialog inputs = ShadowDialog.getLatestDialog();
        assertTrue(inputs.isShowing());
        // no price saved yet: the inputs start from the default price and 75% of it as the loan
        assertEquals("450000", inputs.<TextView>findViewById(IdRes.property_price_edt).getText().toString().replace(",", ""));
        assertEquals("337500", inputs.<TextView>findViewById(IdRes.loan_needed_edt).getText().toString().replace(",", ""));
        inputs.<TextView>findViewById(IdRes.property_price_edt).setText("1,000,000");
        inputs.<TextView>findViewById(IdRes.loan_needed_edt).setText("500,000");
        inputs.findViewById(IdRes.twenty_tenure).performClick();
        inputs.findViewById(IdRes.submit_btn).performClick();

        RecyclerView list = activity.findViewById(IdRes.recyclerView);
        // the stand-in's first bank rate is 2.60%: 500,000 over 240 months
        awaitTrue(() -> monthlyPayments(list).contains("$2,673/mth"), 20000);
        // Submitting closes the input dialog.
        assertFalse(inputs.isShowing());
        assertEquals("2.60% p.a.", list.getChildAt(0).<TextView>findViewById(IdRes.rate_text).getText().toString());

        // the first bank is contacted through its website
        list.getChildAt(0).findViewById(IdRes.contact_button).performClick();
        Intent visit = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("https://bank-a.invalid/home-loans", visit.getDataString());
    }

    private static List<String> monthlyPayments(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        // Reads only the rows currently attached as children; a row without a TextView at that id
        // is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View payment = list.getChildAt(i).findViewById(IdRes.monthly_payment_text);
            if (payment instanceof TextView) shown.add(((TextView) payment).getText().toString());
        }
        return shown;
    }

}
