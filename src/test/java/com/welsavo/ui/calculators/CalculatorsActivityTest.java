package com.welsavo.ui.calculators;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.ui.affordcal.AffordCalculatorActivity;
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity;
import com.welsavo.ui.sellerstamp.SellerStampDutyActivity;
import com.welsavo.ui.tenacystampduty.TenancyStampDutyActivity;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util2.AppHelper;

/** The calculators list as AppHelper opens it for a guest: each row opens its own calculator. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsActivityTest {

    @Test
    public void eachRowOpensItsCalculator() throws Exception {
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper.openCalculators(caller);
        Intent opened = shadowOf(caller).getNextStartedActivity();
        CalculatorsActivity activity = Robolectric.buildActivity(CalculatorsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(IdRes.recycler_view);
        assertEquals(4, list.getChildCount());
        Class<?>[] expected = {AffordCalculatorActivity.class, SellerStampDutyActivity.class,
                BuyerStampDutyActivity.class, TenancyStampDutyActivity.class};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getChildAt(i);
            String name = row.<TextView>findViewById(IdRes.nameView).getText().toString();
            row.findViewById(IdRes.openContainer).performClick();
            Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(name, expected[i].getName(), next.getComponent().getClassName());
        }
    }
}
