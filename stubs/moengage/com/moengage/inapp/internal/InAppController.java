/*
 * Stand-in for MoEngage's in-app controller (com.moengage.inapp.internal.InAppController), part of
 * MoEngage, a hosted marketing-automation service that needs the account's app id, which the tree
 * does not hold. The app's copy of the in-app engine (inapp/, inapp2/) reaches it under the
 * library's short member names. It knows the screen in the foreground (told through InAppHandlerImpl), runs a
 * trigger pass for each tracked event (inapp.engine.ShowTriggerInApp, against the campaign service
 * stand-in) and draws the chosen HTML campaign over that screen, recording it as shown; the in-app
 * that waits for no event is shown on request (g0, h0), once the campaign list is synced.
 */
package com.moengage.inapp.internal;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import campaign.CampaignPayload;
import display.UpdateType;
import inapp.HtmlInAppView;
import inapp.ScreenUtils;
import inapp.ViewCreationMeta;
import inapp.engine.ShowInAppTask;
import inapp.engine.ShowSelfHandledTask;
import inapp.engine.ShowTriggerInApp;
import inapp.engine.UpdateCampaignState;
import logging.MoLogger;
import logging2.Event;
import model.CachedCampaign;
import model.HtmlCampaignPayload;
import payload.SelfHandledPayload;

public final class InAppController {

    private static final InAppController INSTANCE = new InAppController();

    private volatile Activity currentActivity;
    private volatile SelfHandledPayload selfHandledPayload;
    private volatile boolean campaignsSynced;
    private volatile boolean pendingShow;
    private volatile boolean pendingSelfHandled;

    public static InAppController t() {
        return INSTANCE;
    }

    public static InAppController getInstance() {
        return INSTANCE;
    }

    /** The screen in the foreground, null while none is. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** The class name of the screen in the foreground (the in-app state sent with a request). */
    public String r() {
        Activity activity = currentActivity;
        return activity == null ? null : activity.getClass().getName();
    }

    /** A trigger pass for a tracked event (called off the main thread). */
    public void showTriggerInAppIfPossible(Context context, Event event) {
        new ShowTriggerInApp(context, event).show();
    }

    /** Draws the campaign's content over the screen in the foreground and records it as shown. */
    public void k(Context context, CachedCampaign campaign, CampaignPayload payload) {
        Activity activity = currentActivity;
        if (activity == null || !(payload instanceof HtmlCampaignPayload)) {
            MoLogger.verbose("InAppController k() : nothing shown for " + payload.getCampaignId());
            return;
        }
        ViewCreationMeta meta = new ViewCreationMeta(ScreenUtils.INSTANCE.deviceDimensions(activity),
                ScreenUtils.INSTANCE.statusBarHeight(activity));
        View view = new HtmlInAppView(activity, (HtmlCampaignPayload) payload, meta).createInApp();
        if (view == null) {
            return;
        }
        activity.runOnUiThread(() -> ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view));
        new UpdateCampaignState(context, UpdateType.SHOWN, payload.getCampaignId(), false).update();
    }

    /** Whether the campaign list has been synced in this process (no delay between in-apps is set). */
    public boolean y() {
        return campaignsSynced;
    }

    /** Asks for the self-handled in-app once the campaign list is synced. */
    public void X(boolean pending) {
        pendingSelfHandled = pending;
    }

    /** Asks for the in-app once the campaign list is synced. */
    public void Y(boolean pending) {
        pendingShow = pending;
    }

    /** The campaign list is synced (InAppHandlerImpl at app open): what was asked for meanwhile is shown. */
    public void onCampaignsSynced(Context context) {
        campaignsSynced = true;
        if (pendingShow) {
            pendingShow = false;
            g0(context);
        }
        if (pendingSelfHandled) {
            pendingSelfHandled = false;
            h0(context);
        }
    }

    /** Shows the in-app that waits for no event over the screen in the foreground. */
    public void g0(Context context) {
        new ShowInAppTask(context).execute();
    }

    /** Hands the app the self-handled in-app that waits for no event. */
    public void h0(Context context) {
        new ShowSelfHandledTask(context).execute();
    }

    /** Keeps a self-handled campaign's payload for the app to show. */
    public void O(SelfHandledPayload payload) {
        selfHandledPayload = payload;
    }
}
