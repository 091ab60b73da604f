/*
 * Eager singleton that forwards each plain string to Logger at the matching level. No format
 * arguments are passed, so the message goes out unchanged.
 */
package logging;

/**
 * Default delegate of SwitchableLogger: hands each message, already formatted, to the app's Logger.
 */
public class LogWrapper {

  private static final LogWrapper INSTANCE = new LogWrapper();

  public static LogWrapper getInstance() {
    return INSTANCE;
  }

  public void verbose(String message) {
    Logger.verbose(message);
  }

  public void debug(String message) {
    Logger.debug(message);
  }

  public void info(String message) {
    Logger.info(message);
  }

  public void error(String message) {
    Logger.error(message);
  }
}
