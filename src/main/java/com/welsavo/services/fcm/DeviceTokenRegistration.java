package com.welsavo.services.fcm;

import android.content.Context;
import android.provider.Settings;

import com.welsavo.models.eventbus.FCMRegistrationEvent;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

import api2.UserService;
import util2.AppPreferences;
import util2.DebugLog;

/**
 * Registers the push token that MFCMListenerService.onNewToken posts (FCMRegistrationEvent, status 1)
 * with the backend for the logged-in user (UserService.updateDeviceToken); a guest's token is not
 * sent. Registered on the default EventBus by the Application.
 */
public class DeviceTokenRegistration {

    public static final String TAG = "DeviceTokenRegistration";

    private final Context context;

    public DeviceTokenRegistration(Context context) {
        this.context = context.getApplicationContext();
    }

    @Subscribe
    public void onFCMRegistration(FCMRegistrationEvent event) {
        String jwt = AppPreferences.getInstance(context).getString("spk_user_jwt");
        if (event.getStatus() == null || event.getStatus() != 1 || event.getToken() == null
                || jwt == null || jwt.trim().isEmpty()) {
            return;
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        UserService.getInstance().updateDeviceToken(new WeakReference<>(context),
                AppPreferences.getInstance(context).getString("spk_login_user"), event.getToken(), deviceId, jwt, TAG,
                (response, tag) -> DebugLog.logError(TAG, "device token registered: " + response.isSuccessful()));
    }
}
