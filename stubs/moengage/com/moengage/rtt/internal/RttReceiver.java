/*
 * Stand-in for MoEngage's real-time trigger receiver (com.moengage.rtt.internal.RttReceiver), part
 * of MoEngage, a hosted marketing-automation service that needs the account's app id: the alarm
 * that rtt.PushProcessor sets for a delayed trigger notification arrives here, and the campaign's
 * payload is shown (PushProcessor.processCampaignPayload) on the SDK's queue.
 */
package com.moengage.rtt.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.task.Dispatcher;
import rtt.PushProcessor;

public class RttReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"MOE_ACTION_SHOW_NOTIFICATION".equals(intent.getAction())) {
            return;
        }
        String campaignId = intent.getStringExtra("MOE_CAMPAIGN_ID");
        String payload = intent.getStringExtra("MOE_NOTIFICATION_PAYLOAD");
        boolean offline = intent.getBooleanExtra("isOffline", false);
        Context app = context.getApplicationContext();
        Dispatcher.getInstance().execute(() ->
                new PushProcessor().processCampaignPayload(app, campaignId == null ? "" : campaignId,
                        payload == null ? "" : payload, offline));
    }
}
