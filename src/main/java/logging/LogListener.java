/*
 * Receives dispatched log entries; isLoggable is checked before each onLog call.
 */
package logging;

public interface LogListener {
  void onLog(int level, String label, String message, Throwable e);

  boolean isLoggable(int level, String label);
}
