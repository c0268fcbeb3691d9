/*
 * Stand-in for the Intercom messenger SDK (io.intercom.android.sdk.Intercom), a hosted customer-chat
 * service that is not rebuilt here: the messenger and the composer open nothing, and logged events are
 * kept in memory only. Members are the ones the app calls.
 */
package io.intercom.android.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    private final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    public static Intercom client() {
        return CLIENT;
    }

    public void displayMessenger() {
    }

    public void displayMessageComposer(String initialMessage) {
    }

    public void logEvent(String name, Map<String, ?> metaData) {
        loggedEvents.add(name);
    }

    public void logEvent(String name) {
        loggedEvents.add(name);
    }

    /** Whether the messenger's floating launcher shows. */
    public enum Visibility { VISIBLE, GONE }

    /** The stand-in has no launcher to show or hide. */
    public void setLauncherVisibility(Visibility visibility) {
    }
}
