/*
 * Stand-in for MoEngage's push message listener (com.moengage.pushbase.push.PushMessageListener),
 * part of MoEngage, a hosted marketing-automation service that needs the account's app id. An app
 * registers a subclass with MoEPushHelper; when a campaign's notification is tapped, PushTracker
 * hands the payload to onHandleRedirection, which by default opens the payload's link
 * (gcm_webUrl) in the app, or the app's launcher screen when it has none.
 */
package com.moengage.pushbase.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class PushMessageListener {

    public void onHandleRedirection(Activity activity, Bundle payload) {
        String link = payload.getString("gcm_webUrl");
        Intent intent;
        if (link != null && !link.trim().isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.getPackageName());
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent == null) {
                return;
            }
        }
        intent.putExtras(payload);
        activity.startActivity(intent);
    }
}
