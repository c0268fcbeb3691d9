package com.welsavo.services;

import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.welsavo.ui.auth.LoginNewPagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api2.BackendTestBase;
import app.login.NameFragment;
import app.login.OtpFragment;
import app.resources.AppBase;
import app.resources.IdRes;
import io.realm.Realm;
import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pin SMS that the SMS Retriever hands to the app's receiver fills the sign-up's pin page. */
@RunWith(RobolectricTestRunner.class)
public class MSMSBroadcastReceiverTest extends BackendTestBase {

    @Test
    public void pinSmsFillsThePinPage() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // no stored users: every stand-in numbers its accounts from the same first id
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        ActivityController<LoginNewPagesActivity> screen = Robolectric.buildActivity(LoginNewPagesActivity.class, new Intent()).setup();
        LoginNewPagesActivity activity = screen.get();
        ((EditText) activity.findViewById(IdRes.mobileInput)).setText("98760001");
        activity.findViewById(IdRes.countryPicker).performClick();
        awaitTrue(() -> activity.getSupportFragmentManager().findFragmentById(IdRes.frameHost) instanceof OtpFragment, 15000);

        // as Play services deliver a retrieved SMS to the receiver the manifest registers
        String pin = backend.lastPin("SGP", "6598760001");
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your Acme One-Time Pin is " + pin + ". abcDEFghiJK"));

        // the filled pin submits itself and the sign-up goes on to the name page
        awaitTrue(() -> activity.getSupportFragmentManager().findFragmentById(IdRes.frameHost) instanceof NameFragment, 15000);
        screen.pause();
        // the preferences singleton outlives the test: leave no signed-in user to the next one
        java.lang.reflect.Field instance = util2.AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
