/*
 * Fans every log call out to all registered listeners, tagged with a fixed tag. Each level method
 * maps to a number (error 1, warn 2, info 3, debug 4, verbose 5). Listeners are held in a set
 * guarded by its own lock, and exceptions from dispatching are swallowed.
 */
package logging;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LogDispatcher implements Logger {
  public final Set<LogListener> listeners = new HashSet<>();
  public String tag = "MoEngage_v11601";

  @Override public void debug(String message, Throwable e) {
    dispatch(4, tag, message, e);
  }

  @Override public void warn(String message, Throwable e) {
    dispatch(2, tag, message, e);
  }

  @Override public void addListener(LogListener listener) {
    try {
      if (listener != null) {
        synchronized (listeners) {
          listeners.add(listener);
        }
      }
    } catch (Exception ignore) {
    }
  }

  @Override public void verbose(String message, Throwable e) {
    dispatch(5, tag, message, e);
  }

  @Override public void error(String message, Throwable e) {
    dispatch(1, tag, message, e);
  }

  @Override public void info(String message, Throwable e) {
    dispatch(3, tag, message, e);
  }

  public void dispatch(int level, String tag, String message, Throwable e) {
    try {
      List<LogListener> snapshot;
      synchronized (listeners) {
        // Copies the set under the lock and then iterates the copy, so listeners added during a
        // dispatch cannot disturb the loop.
        snapshot = new ArrayList<>(listeners);
      }
      for (LogListener logListener : snapshot) {
        if (logListener.isLoggable(level, tag)) {
          String text = message;
          if (e != null) {
            // The throwable's stack text is appended to the message, and this only happens for
            // listeners that accept the level.
            text = message + " : " + StackTraceUtils.getStackTraceString(e);
          }
          logListener.onLog(level, tag, text, e);
        }
      }
    } catch (Exception ignore) {
    }
  }
}
