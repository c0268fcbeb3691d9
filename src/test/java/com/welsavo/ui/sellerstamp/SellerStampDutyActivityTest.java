/*
 * Drives the seller stamp duty screen under Robolectric against the backend test base. Each test
 * clears the Realm store, builds the activity, and waits until the pager's first page, the form
 * fragment, has a view. It then fills the amount and both dates through their picker dialogs and
 * presses Calculate. A valid amount adds a second pager page, the summary, and moves the pager to
 * it; a too-small amount shows the minimum-amount error and leaves a single page. The controller
 * kept in a field is torn down after each test.
 */
package com.welsavo.ui.sellerstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import api2.BackendTestBase;

import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.StringRes;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.realm.Realm;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The seller stamp duty screen, as CalculatorsAdapter opens it for a guest: the form, then the summary. */
@RunWith(RobolectricTestRunner.class)
public class SellerStampDutyActivityTest extends BackendTestBase {

    /**
     * Kept so closeScreen can pause, stop and destroy the activity; it stays null when a test
     * fails before openForm builds it, which is why closeScreen checks for null.
     */
    private ActivityController<SellerStampDutyActivity> screen;
    private SellerStampDutyActivity activity;
    /**
     * The pager's first page cast to the form fragment; its view holds the inputs, and pick drives
     * its two date pickers directly.
     */
    private StampDutyCalculatorFragment form;

    /** The screen leaves the EventBus, which outlives the test. */
    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private void openForm() throws Exception {
        // no stored calculation to restore into the form
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        screen = Robolectric.buildActivity(SellerStampDutyActivity.class,
                new Intent(context, SellerStampDutyActivity.class)).setup();
        activity = screen.get();
        // Waits up to 5 seconds, because fill and pressCalculate read form.getView() and would
        // throw on a null view.
        awaitTrue(() -> activity.titledPagerAdapter.getItem(0).getView() != null, 5000);
        form = (StampDutyCalculatorFragment) activity.titledPagerAdapter.getItem(0);
    }

    /** Fills the amount and picks both dates in their pickers: bought a year and ten days ago, selling today. */
    private void fill(String amount) throws Exception {
        form.getView().<TextView>findViewById(IdRes.amountInput).setText(amount);
        // Worked example: if today is the 20th, bought lands on the 10th of the same month a year
        // earlier, so one full year and ten days are held and the sale falls inside the second
        // year.
        Calendar today = Calendar.getInstance();
        Calendar bought = (Calendar) today.clone();
        bought.add(Calendar.YEAR, -1);
        bought.add(Calendar.DAY_OF_MONTH, -10);
        pick(IdRes.boughtDateText, form.boughtDatePicker, bought);
        pick(IdRes.sellingDateText, form.soldDatePicker, today);
    }

    private void pick(int dateView, DatePickerDialog picker, Calendar day) throws Exception {
        form.getView().findViewById(dateView).performClick();
        // Clicking the date field shows the picker as a dialog fragment; the date is selected only
        // once that dialog is added and showing.
        awaitTrue(() -> picker.isAdded() && picker.getDialog() != null && picker.getDialog().isShowing(), 5000);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // what the picker's OK button does
        picker.notifyOnDateListener();
        picker.dismiss();
        // Runs pending main-looper work so the listener's update to the form and the dismissal
        // land before the next pick or click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pressCalculate() {
        View calculate = form.getView().findViewById(IdRes.calculateButton);
        // Fails at once if the form has not accepted the amount and both dates; a disabled button
        // would ignore the click, and the later wait would only time out.
        assertTrue(calculate.isEnabled());
        calculate.performClick();
    }

    @Test
    public void sellingWithinTheSecondYearShowsTheDutyAndRate() throws Exception {
        openForm();
        fill("1,000,000");
        pressCalculate();
        // Allows up to 20 seconds because the summary page is added as the second item only after
        // the calculation's request answers.
        awaitTrue(() -> activity.titledPagerAdapter.getCount() == 2
                && activity.titledPagerAdapter.getItem(1).getView() != null, 20000);

        assertEquals(1, activity.viewPager.getCurrentItem());
        View summary = activity.titledPagerAdapter.getItem(1).getView();
        // one completed year held, bought under the schedule from July 2025: 12%
        assertEquals("120,000", summary.<TextView>findViewById(IdRes.stampDutyAmountText).getText().toString());
        assertEquals("12.0%", summary.<TextView>findViewById(IdRes.stampDutyRateText).getText().toString());
    }

    @Test
    public void amountBelowTheMinimumIsRefusedBeforeAnyRequest() throws Exception {
        openForm();
        fill("149,999");
        pressCalculate();

        String refusal = activity.getString(StringRes.errorMinimumAmount);
        // Searches the activity's whole decor view rather than the form's view, so the check holds
        // wherever in the window the error text is placed.
        awaitTrue(() -> shows(activity.getWindow().getDecorView(), refusal), 5000);
        // Still only the form page, so no summary was added.
        assertEquals(1, activity.titledPagerAdapter.getCount());
        // the loader shows only once a request goes out
        assertFalse(activity.loadingDialog.dialog.isShowing());
    }

    @Test
    public void formNamesItsFieldsUnderTheScreensTitle() throws Exception {
        openForm();
        assertEquals("Seller's stamp duty", activity.<Toolbar>findViewById(IdRes.toolbar).getTitle().toString());
        for (String label : new String[] {"Date of purchase", "Date of sale", "Selling price"}) {
            assertTrue(label, shows(form.getView(), label));
        }
        assertTrue(shows(form.getView().findViewById(IdRes.calculateButton), "Calculate"));
    }

    @Test
    public void tappingResetClearsTheForm() throws Exception {
        openForm();
        fill("1,000,000");
        // The toolbar's subtitle view serves as the Reset action.
        TextView reset = activity.findViewById(IdRes.toolbar_subtitle);
        assertEquals("Reset", reset.getText().toString());

        // a finger on the word, through the window
        tap(reset);

        // After reset, the amount and purchase date are empty and Calculate is disabled again
        // until the form is refilled.
        assertEquals("", form.getView().<TextView>findViewById(IdRes.amountInput).getText().toString());
        assertEquals("", form.getView().<TextView>findViewById(IdRes.boughtDateText).getText().toString());
        assertFalse(form.getView().findViewById(IdRes.calculateButton).isEnabled());
    }
}
