/*
 * Defines the callbacks an in-app messaging module implements: setup, app open, logout, activity
 * start and resume, notification bundles and push payloads, plus answering an InAppRequest with a
 * NetworkResponse.
 */
package app.inapp3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.network.InAppRequest;
import app.network.NetworkResponse;
import logging2.Event;

public interface InAppHandler {
    void handleNotificationBundle(Context context, Bundle bundle);

    void handlePushPayload(Context context, Event event);

    NetworkResponse handleInAppRequest(InAppRequest inAppRequest);

    void initialize(Context context);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);

    void onAppOpen(Context context);

    void onLogout(Context context);
}
