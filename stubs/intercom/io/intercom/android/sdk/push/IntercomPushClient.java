/*
 * Stand-in for the Intercom SDK's push client (io.intercom.android.sdk.push.IntercomPushClient), part
 * of the hosted customer-chat service that is not rebuilt here. A push is Intercom's when its
 * "receiver" is "intercom_sdk", as the SDK tells them; handled pushes are kept in memory and nothing
 * is shown, as the messenger opens nothing. Members are the ones the app calls.
 */
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IntercomPushClient {

    private static final List<Map<String, String>> HANDLED = Collections.synchronizedList(new ArrayList<>());

    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
        HANDLED.add(message);
    }

    /** The pushes handed to the messenger so far. */
    public static List<Map<String, String>> handled() {
        return new ArrayList<>(HANDLED);
    }
}
