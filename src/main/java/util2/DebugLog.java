package util2;

import android.util.Log;

/**
 * The app's logger: each method writes one line to the Android log at its level.
 */
public final class DebugLog {

    private DebugLog() {
    }

    /** Whether callers print extra detail, such as stack traces of errors they recover from; every level logs. */
    public static final boolean ENABLE_VERBOSE_LOGGING = true;

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
