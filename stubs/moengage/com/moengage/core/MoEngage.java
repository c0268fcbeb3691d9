/*
 * Stand-in for MoEngage's entry class (com.moengage.core.MoEngage), part of MoEngage, a hosted
 * marketing-automation service that needs the account's app id. d() tells whether the app is a
 * debug build (whose SDK logs are printed whatever the log settings say), as MoEHelper found when it
 * started.
 */
package com.moengage.core;

public final class MoEngage {

    private static volatile boolean debugBuild;

    private MoEngage() {
    }

    public static boolean d() {
        return debugBuild;
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }
}
