/*
 * Stand-in for the RudderStack analytics SDK's client (the SDK isn't on Maven Central): it sends
 * nothing and records each call locally, as one line of the Android log under the tag "Rudder".
 */
package com.rudderstack.android.sdk.core;

import android.content.Context;
import android.util.Log;

public class RudderClient {

    private static final String TAG = "Rudder";
    private static RudderClient instance;

    public static synchronized RudderClient getInstance(Context context, String writeKey, RudderConfig config, RudderOption option) {
        if (instance == null) {
            instance = new RudderClient();
        }
        return instance;
    }

    public void screen(String screenName, RudderProperty property) {
        Log.d(TAG, "screen " + screenName + " " + property.getMap());
    }

    public void track(String event, RudderProperty property) {
        Log.d(TAG, "track " + event + " " + property.getMap());
    }

    public void identify(RudderTraits traits) {
        Log.d(TAG, "identify " + traits.getMap());
    }

    public void reset() {
        Log.d(TAG, "reset");
    }
}
