/*
 * Holds one lazily created, process-wide manager that loads the in-app module implementation by
 * reflection and forwards lifecycle, activity and push callbacks to it. If loading fails, the
 * handler stays null and each forwarding method does nothing; getInAppMessage returns null.
 * Activity, notification and push callbacks must also pass canShowInApp, while initialize,
 * app-open and logout only need the handler to exist.
 */
package app.inapp3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import app.files.SdkInstances;

import com.moengage.inapp.internal.InAppHandlerImpl;

import config.ConfigManager;
import config.RemoteConfig;

import logging.MoLogger;
import app.network.InAppRequest;
import app.network.NetworkResponse;
import logging2.Event;

import sdk.SdkConfig;

public class InAppManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built manager to other
     * threads.
     */
    public static volatile InAppManager instance;
    public InAppHandler handler;

    public InAppManager() {
        loadInAppHandler();
    }

    public static InAppManager getInstance() {
        if (instance == null) {
            synchronized (InAppManager.class) {
                if (instance == null) {
                    instance = new InAppManager();
                }
            }
        }
        return instance;
    }

    public NetworkResponse getInAppMessage(InAppRequest inAppRequest) {
        if (handler != null) {
            return handler.handleInAppRequest(inAppRequest);
        }
        return null;
    }

    /**
     * True only when the handler loaded, the stored device preferences show no in-app opt-out, and
     * the remote config enables both the app and in-app. The handler check short-circuits before
     * the storage lookup.
     */
    public final boolean canShowInApp(Context context) {
        RemoteConfig remoteConfig = ConfigManager.getInstance().getConfig();
        return handler != null && !SdkInstances.INSTANCE.getStorageForInstance(context, SdkConfig.getDefaultSdkConfig()).getDevicePreferences().isInAppOptedOut && remoteConfig.isAppEnabled() && remoteConfig.isInAppEnabled();
    }

    public final void loadInAppHandler() {
        try {
            // Catching NoClassDefFoundError as well as Exception lets the app run when the
            // implementation class is absent at runtime. A failed cast or constructor also lands
            // in the catch and leaves handler null.
            handler = (InAppHandler) InAppHandlerImpl.class.newInstance();
            MoLogger.verbose("Core_InAppManager loadInAppHandler InApp Module present");
        } catch (Exception | NoClassDefFoundError e) {
            MoLogger.verbose("Core_InAppManager loadInAppHandler : InApp Module not present ");
        }
    }

    public void onInitialize(Context context) {
        // The field is read once into a local, so the null check and the call use the same
        // handler.
        InAppHandler inAppHandler = handler;
        if (inAppHandler != null) {
            inAppHandler.initialize(context);
        }
    }

    public void onAppOpen(Context context) {
        InAppHandler inAppHandler = handler;
        if (inAppHandler != null) {
            inAppHandler.onAppOpen(context);
        }
    }

    public void onLogout(Context context) {
        InAppHandler inAppHandler = handler;
        if (inAppHandler != null) {
            inAppHandler.onLogout(context);
        }
    }

    public void onActivityResumed(final Activity activity) {
        if (canShowInApp(activity.getApplicationContext())) {
            handler.onActivityResumed(activity);
        }
    }

    public void onActivityStarted(final Activity activity) {
        if (canShowInApp(activity.getApplicationContext())) {
            handler.onActivityStarted(activity);
        }
    }

    public void onNotificationReceived(final Context context, final Bundle notificationBundle) {
        if (canShowInApp(context)) {
            handler.handleNotificationBundle(context, notificationBundle);
        }
    }

    public void onPushPayload(final Context context, final Event eventBuilder) {
        if (canShowInApp(context)) {
            handler.handlePushPayload(context, eventBuilder);
        }
    }
}
