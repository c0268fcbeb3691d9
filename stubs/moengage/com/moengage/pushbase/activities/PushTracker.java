/*
 * Stand-in for MoEngage's notification-click activity (com.moengage.pushbase.activities.PushTracker),
 * part of MoEngage, a hosted marketing-automation service that needs the account's app id: a
 * tapped campaign notification opens it with the payload; it hands the payload to the registered
 * push message listener (MoEPushHelper) and closes.
 */
package com.moengage.pushbase.activities;

import android.app.Activity;
import android.os.Bundle;

import com.moengage.pushbase.MoEPushHelper;

public class PushTracker extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle payload = getIntent().getExtras();
        if (payload != null) {
            MoEPushHelper.getInstance().getMessageListener().onHandleRedirection(this, payload);
        }
        finish();
    }
}
