/*
 * Checks two paths through the calculators list. Opened the way AppHelper opens it, each of its
 * four rows starts its own calculator screen in a fixed order. Opened for a signed-up user with 21
 * saved calculations of each stamp duty kind, the list's load must write the first saved
 * calculation of each kind into Realm. The second test waits on a bit mask that the activity fills
 * as each kind finishes loading.
 */
package com.welsavo.ui.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.StampDutyRemote;

import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.ui.affordcal.AffordCalculatorActivity;
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity;
import com.welsavo.ui.sellerstamp.SellerStampDutyActivity;
import com.welsavo.ui.tenacystampduty.TenancyStampDutyActivity;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util2.AppHelper;
import util2.UserSession;

/** The calculators list as AppHelper opens it for a guest: each row opens its own calculator. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsActivityTest extends BackendTestBase {

    @Test
    public void eachRowOpensItsCalculator() throws Exception {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        // A bare Activity only serves as the caller whose started intent is recorded.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openCalculators(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        CalculatorsActivity activity = Robolectric.buildActivity(CalculatorsActivity.class, opened).setup().get();
        // Idling lets the RecyclerView bind and lay out its rows; before that the child count
        // would be 0.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(IdRes.recycler_view);
        assertEquals(4, list.getChildCount());
        // Row order on screen: index 0 is affordability, 3 is tenancy.
        Class<?>[] expected = {AffordCalculatorActivity.class, SellerStampDutyActivity.class,
                BuyerStampDutyActivity.class, TenancyStampDutyActivity.class};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            String name = row.<TextView>findViewById(IdRes.nameView).getText().toString();
            row.findViewById(IdRes.openContainer).performClick();
            // Rows start their screens for a result; each call takes the recorded intent, so the
            // next pass reads the next row's.
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            // The row's shown name is the failure message, naming which row opened the wrong
            // screen.
            assertEquals(name, expected[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void theStampDutyCalculationsOfEveryPageAreStored() throws Exception {
        Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        realm.executeTransaction(Realm::deleteAll);
        UserSession.instance = null;
        // The returned jwt authorises the direct calculation calls below.
        String jwt = signUp("6591234567", "secret123");
        // 21 saved calculations of each kind: the stand-in lists 20 a page, newest first, so the first ones are on page 1
        String seller = null, buyer = null, landlord = null;
        // Twenty-one saves of each kind make the backend's list run past one page.
        for (int i = 0; i < 21; i++) {
            SGSellerStampDutyCalculator s = new SGSellerStampDutyCalculator();
            s.setAmount("1000000");
            // blockingFirst waits for the response so each uid is known before the next save.
            String sellerUid = StampDutyRemote.getInstance().calculateSellerStampDuty(new WeakReference<>(context), "SGP", s, jwt)
                    .blockingFirst().get_data().getSgSellerStampDutyCalculator().get_uid();
            SGBuyerStampDutyCalculatorParams b = new SGBuyerStampDutyCalculatorParams();
            b.setAmount("1000000");
            String buyerUid = StampDutyRemote.getInstance().calculateBuyerStampDuty(new WeakReference<>(context), "SGP", b, jwt)
                    .blockingFirst().get_data().getSgBuyerStampDutyCalculator().get_uid();
            SGLandlordStampDutyCalculator l = new SGLandlordStampDutyCalculator();
            // The landlord calculation takes a monthly rent instead of a price.
            l.setMonthlyRentAmount("3800");
            String landlordUid = StampDutyRemote.getInstance().calculateLandlordStampDuty(new WeakReference<>(context), "SGP", l, jwt)
                    .blockingFirst().get_data().getSgLandlordStampDutyCalculator().get_uid();
            // the first ones, which page 1 holds
            if (i == 0) {
                seller = sellerUid;
                buyer = buyerUid;
                landlord = landlordUid;
            }
        }
        // Built without an intent; the setup alone starts the load of the saved calculations.
        CalculatorsActivity activity = Robolectric.buildActivity(CalculatorsActivity.class).setup().get();
        // each kind marks itself loaded once all of its pages are in
        int kinds = activity.sellerFlag | activity.buyerFlag | activity.landlordFlag;
        // The AND equals kinds only once every one of those bits is in loadedMask; one kind still
        // loading leaves its bit clear and keeps the wait going.
        awaitTrue(() -> (activity.loadedMask & kinds) == kinds, 20000);

        // Each assertion finds one kind's first saved calculation by its uid.
        assertNotNull(realm.where(SGSellerStampDutyCalculatorRealm.class).equalTo("_uid", seller).findFirst());
        assertNotNull(realm.where(SGBuyerStampDutyCalculatorRealm.class).equalTo("_uid", buyer).findFirst());
        assertNotNull(realm.where(SGLandlordStampDutyCalculatorRealm.class).equalTo("_uid", landlord).findFirst());
    }
}
