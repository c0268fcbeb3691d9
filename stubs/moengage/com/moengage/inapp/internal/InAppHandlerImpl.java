/*
 * Stand-in for MoEngage's in-app module entry (com.moengage.inapp.internal.InAppHandlerImpl), part of
 * MoEngage, a hosted marketing-automation service that needs the account's app id, which the app's
 * app.inapp3.InAppManager loads: it starts the in-app data (the campaign list is synced when the
 * app opens), tells the in-app controller the screen in the foreground, runs a trigger pass for an
 * event, and asks the campaign service for a campaign's content.
 */
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.inapp3.InAppHandler;
import app.network.InAppRequest;
import app.network.NetworkResponse;
import inapp.DataManagerHolder;
import logging.MoLogger;
import logging2.Event;
import remote.InAppRemoteSource;
import sdk.SdkConfig;

public class InAppHandlerImpl implements InAppHandler {

    @Override
    public void handleNotificationBundle(Context context, Bundle bundle) {
        MoLogger.verbose("InAppHandlerImpl handleNotificationBundle() : no in-app is shown for a push");
    }

    @Override
    public void handlePushPayload(Context context, Event event) {
        InAppController.t().showTriggerInAppIfPossible(context, event);
    }

    @Override
    public NetworkResponse handleInAppRequest(InAppRequest inAppRequest) {
        return new InAppRemoteSource().fetchCampaignPayload(inAppRequest, null);
    }

    @Override
    public void initialize(Context context) {
        DataManagerHolder.INSTANCE.getDataManager(context, SdkConfig.getConfig());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        InAppController.t().onActivityResumed(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onAppOpen(Context context) {
        DataManagerHolder.INSTANCE.getDataManager(context, SdkConfig.getConfig()).getInAppConfig();
        InAppController.t().onCampaignsSynced(context);
    }

    @Override
    public void onLogout(Context context) {
        MoLogger.verbose("InAppHandlerImpl onLogout() : nothing of the user's is kept");
    }
}
