/*
 * Listens for SMS Retriever broadcasts and passes on retrieved messages. On a successful status,
 * the message text is posted as an SmsEvent on the default EventBus, but only if it contains a
 * fixed marker string. A timeout is only logged. Any exception, such as a broadcast with no
 * extras, is caught and dropped.
 */
package com.welsavo.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.welsavo.models.eventbus.SmsEvent;

import org.greenrobot.eventbus.EventBus;

import util2.DebugLog;

public class MSMSBroadcastReceiver extends BroadcastReceiver {

    public static final String logTag = "MSMSBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                // If the intent has no extras or no status, a NullPointerException is thrown here
                // and swallowed by the catch below.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                // Status codes other than SUCCESS and TIMEOUT match no case and are ignored.
                switch(status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS :
                        // Get SMS message contents
                        String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                        DebugLog.e(logTag, " look at sms");
                        // A null message or one without the marker is dropped silently, so
                        // subscribers only see matching texts.
                        if (message != null && message.contains("Acme")) {
                            EventBus.getDefault().post(new SmsEvent(message));
                        }
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        DebugLog.e(logTag, " look at sms timeout");
                        break;
                }

            }
        }catch (Exception e){

        }
    }
}
