/*
 * Writes accepted log entries to the Android log, choosing Log.e, w, i, d or v by level number and
 * dropping null or empty messages.
 */
package logging;

import android.util.Log;

import com.moengage.core.MoEngage;

import sdk.SdkConfig;

import utils.TimeUtils;

public class LogcatListener implements LogListener {

  @Override public void onLog(int level, String label, String message, Throwable e) {
    try {
      if (TimeUtils.isNullOrEmpty(message)) {
        return;
      }
      switch (level) {
        case 1: // error
          if (e != null) {
            Log.e(label, message, e);
          } else {
            Log.e(label, message);
          }
          break;
        case 2: // warn
          Log.w(label, message);
          break;
        case 3: // info
          Log.i(label, message);
          break;
        case 4: // debug
          logInChunks(label, message);
          break;
        case 5: // verbose
          logInChunksVerbose(label, message);
          break;
      }
    } catch (Exception ignore) {
    }
  }

  @Override public boolean isLoggable(int level, String label) {
    // Passes when logging is enabled in the config or MoEngage.d() is true, and the configured
    // level is at least the entry's level; for example, level 3 admits error, warn and info but
    // not debug (4).
    return (SdkConfig.getInstance().logConfig.enabled || MoEngage.d())
        && SdkConfig.getInstance().logConfig.level >= level;
  }

  public final void logInChunks(String label, String message) {
    // Splits long messages into 4000-character pieces recursively; for example, a 9000-character
    // message is logged as 4000, 4000 and 1000 characters.
    if (message.length() > 4000) {
      Log.d(label, message.substring(0, 4000));
      logInChunks(label, message.substring(4000));
    } else {
      Log.d(label, message);
    }
  }

  public final void logInChunksVerbose(String label, String message) {
    if (message.length() > 4000) {
      Log.v(label, message.substring(0, 4000));
      logInChunksVerbose(label, message.substring(4000));
    } else {
      Log.v(label, message);
    }
  }
}
