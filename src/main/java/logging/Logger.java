/*
 * Level-named logging calls, each taking an optional throwable, plus listener registration for
 * receiving the entries.
 */
package logging;

public interface Logger {
  void warn(String message, Throwable e);
  void addListener(LogListener logListener);
  void verbose(String message, Throwable e);
  void error(String message, Throwable e);
  void info(String message, Throwable e);
  void debug(String message, Throwable e);
}
