/*
 * Stand-in for MoEngage's public helper (com.moe.pushlibrary.MoEHelper), part of MoEngage, a hosted
 * marketing-automation service that needs the account's app id, which the tree does not hold. It
 * follows the app's screens for the in-app module through the app's app.inapp3.InAppManager (the
 * campaign list synced when the app opens), and hands each tracked event to a trigger pass there on
 * its own thread and to the real-time trigger module (app.rtt.RttManager);
 * nothing is sent to MoEngage. When the app opens (its first screen starts) it tells the trigger
 * module and syncs the push inbox (campaign.remote.ServerSyncTask); it tells the SDK's modules
 * when the app goes to the background (its last screen stops). Starting, it sends the SDK's logs
 * to logcat. Members are the ones the app calls.
 */
package com.moe.pushlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.moengage.core.MoEngage;
import com.moengage.inapp.internal.InAppController;

import app.inapp3.InAppManager;
import app.rtt.RttManager;
import app.task.Dispatcher;
import campaign.remote.ServerSyncTask;
import core.PropertiesBuilder;
import core.SdkListenerRegistry;

import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.LogcatListener;
import logging.MoLogger;
import logging2.Event;

public final class MoEHelper {

    static {
        // the SDK's own logs go to logcat, as the SDK sets up when it starts
        MoLogger.addListener(new LogcatListener());
    }

    private static MoEHelper instance;

    private final Context context;
    private final JSONObject session = new JSONObject();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int startedScreens;

    private MoEHelper(Context context) {
        this.context = context;
        MoEngage.setDebugBuild((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        try {
            session.put("session_id", UUID.randomUUID().toString()).put("started", System.currentTimeMillis());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        InAppManager.getInstance().onInitialize(context);
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { InAppManager.getInstance().onActivityResumed(activity); }
            @Override public void onActivityPaused(Activity activity) { InAppController.t().onActivityPaused(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) {
                InAppManager.getInstance().onActivityStarted(activity);
                if (startedScreens++ == 0) {
                    executor.execute(() -> InAppManager.getInstance().onAppOpen(context));
                    RttManager.getInstance().notifyAppOpen(context);
                    Dispatcher.getInstance().submit(new ServerSyncTask(context, true, null));
                }
            }
            @Override public void onActivityStopped(Activity activity) {
                if (startedScreens > 0 && --startedScreens == 0) {
                    SdkListenerRegistry.getInstance().onAppBackground(context);
                }
            }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** The helper of the running Application (a new one when the Application is new). */
    public static synchronized MoEHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new MoEHelper(app);
        }
        return instance;
    }

    /** This session's data, sent with campaign requests. */
    public JSONObject c() {
        return session;
    }

    /** Tracks an app event: campaigns waiting for it are looked for on the helper's thread. */
    public void trackEvent(String eventName, JSONObject attributes) {
        Event event = new Event(eventName, attributes == null ? new JSONObject() : attributes);
        executor.execute(() -> InAppManager.getInstance().onPushPayload(context, event));
        RttManager.getInstance().notifyTrigger(context, event);
    }

    /** Tracks an SDK event with the attributes built. */
    public void C(String eventName, PropertiesBuilder properties) {
        trackEvent(eventName, properties.build());
    }
}
