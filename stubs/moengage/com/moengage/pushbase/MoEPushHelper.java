/*
 * Stand-in for MoEngage's push helper (com.moengage.pushbase.MoEPushHelper), part of MoEngage, a
 * hosted marketing-automation service that needs the account's app id, which the tree does not hold.
 * A payload is MoEngage's when its "push_from" is "moengage", as the SDK tells them. Members are the
 * ones the app calls.
 */
package com.moengage.pushbase;

import java.util.Map;

public final class MoEPushHelper {

    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> pushPayload) {
        return pushPayload != null && "moengage".equals(pushPayload.get("push_from"));
    }
}
