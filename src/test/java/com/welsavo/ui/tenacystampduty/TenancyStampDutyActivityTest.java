/*
 * Exercises the tenancy stamp duty screen three ways: filling the lease form and reading the duty
 * and rate from the result page that the pager adds; reopening an amount stored in Realm under a
 * German locale; and checking that sign-in syncs every page of the user's saved calculations into
 * Realm. Each test clears Realm first, so no earlier calculation changes what the screen loads.
 * The screen and activity fields let closeScreen tear down whatever a test opened, and pick drives
 * the date dialogs through their own callbacks.
 */
package com.welsavo.ui.tenacystampduty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api2.BackendTestBase;
import api2.StampDutyRemote;

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;

import app.resources.AppBase;
import app.resources.ResourceIds;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.UserSession;

/** The tenancy stamp duty screen, as CalculatorsAdapter opens it for a guest: the lease, then the result. */
@RunWith(RobolectricTestRunner.class)
public class TenancyStampDutyActivityTest extends BackendTestBase {

    private ActivityController<TenancyStampDutyActivity> screen;
    private TenancyStampDutyActivity activity;

    /** The screen leaves the EventBus, which outlives the test. */
    @After
    public void closeScreen() {
        // Null when a test fails before building the screen; pause, stop and destroy run the
        // lifecycle callbacks in order.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void twoYearLeaseShowsTheDutyAndRate() throws Exception {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        screen = Robolectric.buildActivity(TenancyStampDutyActivity.class,
                new Intent(context, TenancyStampDutyActivity.class)).setup();
        activity = screen.get();
        // The form fragment's view exists only once the pager has created it, so this waits up to
        // 5 seconds before looking up views in it.
        awaitTrue(() -> activity.titledPagerAdapter.getItem(0).getView() != null, 5000);
        View form = activity.titledPagerAdapter.getItem(0).getView();

        Calendar start = Calendar.getInstance();
        Calendar stop = (Calendar) start.clone();
        stop.add(Calendar.YEAR, 2);
        // Two years on, less one day: a start on 1 March ends on the last day of February two
        // years later.
        stop.add(Calendar.DAY_OF_MONTH, -1);
        pick(form.findViewById(ResourceIds.tv_start_date), start);
        pick(form.findViewById(ResourceIds.tv_end_date), stop);
        form.<TextView>findViewById(ResourceIds.et_monthly_rent).setText("3,800");
        // Rent of 3,800, written with a grouping comma, plus 200 of other charges gives 4,000 a
        // month, the figure the duty is worked from.
        form.<TextView>findViewById(ResourceIds.et_other_monthly_amount).setText("200");
        View calculate = form.findViewById(ResourceIds.btn_calculate);
        // Calculate must be enabled once both dates and both amounts are filled; the click then
        // adds a second pager page.
        assertTrue(calculate.isEnabled());
        calculate.performClick();

        awaitTrue(() -> activity.titledPagerAdapter.getCount() == 2
                && activity.titledPagerAdapter.getItem(1).getView() != null, 20000);
        // The pager must also have moved to the result page, at index 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        View result = activity.titledPagerAdapter.getItem(1).getView();
        // two years less a day is 24 months leased: 24 x 4,000 rent, all dutiable at 0.4%
        assertEquals("384", result.<TextView>findViewById(ResourceIds.tv_stamp_duty_amount).getText().toString());
        assertEquals("0.4%", result.<TextView>findViewById(ResourceIds.tv_lease_duty_rate).getText().toString());
    }

    @Test
    public void aStoredAmountReopensReadableUnderAPeriodGroupingLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Under Locale.GERMANY the grouping separator is a period, so 1500 formatted for display
        // can read as 1.500; the finally block restores the earlier default for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(realm -> {
                realm.deleteAll();
                SGLandlordStampDutyCalculatorRealm stored = new SGLandlordStampDutyCalculatorRealm();
                stored.set_id(1);
                stored.set_uid("c1");
                stored.setMonthlyRentAmount("3800");
                stored.setOtherMonthlyAmount("1500");
                // Stored under the uid c1 before the screen opens, so the form starts from these
                // amounts.
                realm.insertOrUpdate(stored);
            });
            screen = Robolectric.buildActivity(TenancyStampDutyActivity.class,
                    new Intent(context, TenancyStampDutyActivity.class)).setup();
            activity = screen.get();
            awaitTrue(() -> activity.titledPagerAdapter.getItem(0).getView() != null, 5000);
            StampDutyInputFragment form = (StampDutyInputFragment) activity.titledPagerAdapter.getItem(0);

            // the other amount is sent as parseAmount reads it
            assertEquals(1500, form.parseAmount(form.otherMonthlyInput.getText()));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void afterSignInTheSavedCalculationsOfEveryPageAreStored() throws Exception {
        Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        realm.executeTransaction(Realm::deleteAll);
        // Dropped so that no earlier user's session remains when signUp runs.
        UserSession.instance = null;
        String jwt = signUp("6591234567", "secret123");
        // 21 saved calculations: the stand-in lists 20 a page, newest first, so the first one is on page 1
        String first = null;
        // Each calculation is saved through the remote with the jwt, and the uid of the first one
        // saved is kept for the check at the end.
        for (int i = 0; i < 21; i++) {
            SGLandlordStampDutyCalculator saved = new SGLandlordStampDutyCalculator();
            saved.setMonthlyRentAmount("3800");
            String uid = StampDutyRemote.getInstance().calculateLandlordStampDuty(new WeakReference<>(context), "SGP", saved, jwt)
                    .blockingFirst().get_data().getSgLandlordStampDutyCalculator().get_uid();
            if (first == null) first = uid;
        }
        screen = Robolectric.buildActivity(TenancyStampDutyActivity.class,
                new Intent(context, TenancyStampDutyActivity.class)).setup();
        activity = screen.get();
        // the form's calculation, which the sync after the load stores
        activity.calculator = new SGLandlordStampDutyCalculator();
        activity.calculator.setMonthlyRentAmount("4000");
        // back from the sign-in that the result page asked for
        activity.onActivityResult(1100, Activity.RESULT_OK, null);

        String onPageOne = first;
        // Passes only if the first saved calculation, which the list puts after the newer 20,
        // reaches Realm within 10 seconds, which shows that more than one page was fetched.
        awaitTrue(() -> realm.where(SGLandlordStampDutyCalculatorRealm.class).equalTo("_uid", onPageOne).findFirst() != null, 10000);
    }

    /** Opens the date's picker, chooses the day and confirms it as its OK button does. */
    private void pick(View dateView, Calendar day) throws Exception {
        dateView.performClick();
        DatePickerDialog[] shown = new DatePickerDialog[1];
        // Scans every fragment and keeps the last DatePickerDialog whose dialog is showing,
        // waiting up to 5 seconds for one to appear.
        awaitTrue(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DatePickerDialog && ((DatePickerDialog) f).getDialog() != null
                        && ((DatePickerDialog) f).getDialog().isShowing()) {
                    shown[0] = (DatePickerDialog) f;
                }
            }
            return shown[0] != null;
        }, 5000);
        shown[0].onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Selecting the day only changes the picker; notifyOnDateListener passes the date to the
        // screen's listener as confirming does, and dismiss closes the dialog.
        shown[0].notifyOnDateListener();
        shown[0].dismiss();
        // Runs the main looper's queued work, so the dismissal and any updates it posts finish
        // before the next pick.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
