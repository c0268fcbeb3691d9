/*
 * Stand-in for MoEngage's push helper (com.moengage.pushbase.MoEPushHelper), part of MoEngage, a
 * hosted marketing-automation service that needs the account's app id, which the tree does not hold.
 * A payload is MoEngage's when its "push_from" is "moengage", as the SDK tells them. It keeps the
 * push message listener that a tapped campaign notification is handed to (PushTracker). Members are
 * the ones the app calls.
 */
package com.moengage.pushbase;

import com.moengage.pushbase.push.PushMessageListener;

import java.util.Map;

public final class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    private volatile PushMessageListener messageListener = new PushMessageListener();

    public void setMessageListener(PushMessageListener listener) {
        messageListener = listener;
    }

    public PushMessageListener getMessageListener() {
        return messageListener;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> pushPayload) {
        return pushPayload != null && "moengage".equals(pushPayload.get("push_from"));
    }
}
