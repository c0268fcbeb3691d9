package logging;

/**
 * Static entry point. Every call goes through the shared logger, whose listeners decide what gets
 * printed.
 */
public class MoLogger {

  public static Logger logger = new LogDispatcher();
  public static int level = 1;

  /**
   * Adds a log listener to receive logs.
   *
   * @param listener The log listener implementation.
   * @see LogListener
   */
  public static void addListener(LogListener listener) {
    // Applies to all later calls through this class.
    logger.addListener(listener);
  }

  /**
   * Log messages with level debug
   */
  public static void debug(String message) {
    // The single-argument forms pass no throwable, so no stack trace is added.
    logger.debug(message, null);
  }

  /**
   * Log messages with level error
   */
  public static void error(String message) {
    logger.error(message, null);
  }

  /**
   * Log messages with level error
   */
  public static void error(String message, Throwable t) {
    logger.error(message, t);
  }

  /**
   * Log messages with level info
   */
  public static void info(String message) {
    logger.info(message, null);
  }

  /**
   * Log messages with level info
   */
  public static void info(String message, Throwable t) {
    logger.info(message, t);
  }

  public static void setLevel(int l) {
    level = l;
  }

  /**
   * Log messages with level verbose
   */
  public static void verbose(String message) {
    logger.verbose(message, null);
  }

  /**
   * Log messages with level verbose
   */
  public static void verbose(String message, Throwable t) {
    logger.verbose(message, t);
  }

  /**
   * Log messages with level warn
   */
  public static void warn(String message) {
    logger.warn(message, null);
  }
}
