package com.welsavo.ui.buyerstamp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api2.BackendTestBase;
import api2.StampDutyRemote;

import app.resources.AppBase;
import app.resources.IdRes;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;

import io.realm.Realm;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.UserSession;

/** The buyer stamp duty screen, as CalculatorsAdapter opens it for a guest: the form, then the result. */
@RunWith(RobolectricTestRunner.class)
public class BuyerStampDutyActivityTest extends BackendTestBase {

    private ActivityController<BuyerStampDutyActivity> screen;

    /** The screen leaves the EventBus, which outlives the test. */
    @After
    public void closeScreen() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void citizensFirstHomeShowsTheDutyAndNoAdditionalDuty() throws Exception {
        // no stored calculation to restore into the form
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        screen = Robolectric.buildActivity(BuyerStampDutyActivity.class,
                new Intent(context, BuyerStampDutyActivity.class)).setup();
        BuyerStampDutyActivity activity = screen.get();
        awaitTrue(() -> activity.pagerAdapter.getItem(0).getView() != null, 5000);
        View form = activity.pagerAdapter.getItem(0).getView();

        // the form starts as a single citizen owning no property: only the price is left to give
        assertEquals("No property", form.<TextView>findViewById(IdRes.no_property_radio).getText().toString());
        assertEquals("About citizenship", form.<TextView>findViewById(IdRes.citizenship_info_button).getText().toString());
        assertFalse(form.findViewById(IdRes.partner_citizenship_text).isShown());
        form.<TextView>findViewById(IdRes.price_input).setText("1,250,000");
        View submit = form.findViewById(IdRes.submit_card);
        assertTrue(submit.isEnabled());
        submit.performClick();

        awaitTrue(() -> activity.pagerAdapter.getCount() == 2
                && activity.pagerAdapter.getItem(1).getView() != null, 20000);
        View result = activity.pagerAdapter.getItem(1).getView();
        // 1% of 180,000, 2% of 180,000, 3% of 640,000 and 4% of 250,000
        assertEquals("$34,600", result.<TextView>findViewById(IdRes.buyerStampDutyAmount).getText().toString());
        assertEquals("$0\n0.0%", result.<TextView>findViewById(IdRes.additionalStampDutyAmount).getText().toString());
    }

    @Test
    public void afterSignInTheSavedCalculationsOfEveryPageAreStored() throws Exception {
        Realm realm = Realm.getInstance(AppBase.getInstance().getRealmConfig());
        realm.executeTransaction(Realm::deleteAll);
        UserSession.instance = null;
        String jwt = signUp("6591234567", "secret123");
        // 21 saved calculations: the stand-in lists 20 a page, newest first, so the first one is on page 1
        String first = null;
        for (int i = 0; i < 21; i++) {
            SGBuyerStampDutyCalculatorParams saved = new SGBuyerStampDutyCalculatorParams();
            saved.setAmount("1000000");
            String uid = StampDutyRemote.getInstance().calculateBuyerStampDuty(new WeakReference<>(context), "SGP", saved, jwt)
                    .blockingFirst().get_data().getSgBuyerStampDutyCalculator().get_uid();
            if (first == null) first = uid;
        }
        screen = Robolectric.buildActivity(BuyerStampDutyActivity.class,
                new Intent(context, BuyerStampDutyActivity.class)).setup();
        BuyerStampDutyActivity activity = screen.get();
        // the form's calculation, which the sync after the load stores
        activity.params = new SGBuyerStampDutyCalculatorParams();
        activity.params.setAmount("1250000");
        // back from the sign-in that the result page asked for
        activity.onActivityResult(0xa5, Activity.RESULT_OK, null);

        String onPageOne = first;
        awaitTrue(() -> realm.where(SGBuyerStampDutyCalculatorRealm.class).equalTo("_uid", onPageOne).findFirst() != null, 10000);
    }
}
