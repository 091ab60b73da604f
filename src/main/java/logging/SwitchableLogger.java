/*
 * Puts an on/off switch in front of a LogWrapper: every call checks enabled and drops the message
 * while it is false. The shared instance from getInstance writes to the default LogWrapper. The
 * public constructor makes separate loggers, each with its own switch, so setEnabled on one leaves
 * the others unchanged.
 */
package logging;

import java.util.Locale;

public class SwitchableLogger {

  /**
   * volatile is needed for the double-checked locking in getInstance, so other threads never see a
   * partly built logger.
   */
  private volatile static SwitchableLogger instance;
  /**
   * Starts false, so every call is dropped until setEnabled(true) is made.
   */
  private boolean enabled = false;
  /**
   * Fixed at construction and never null, since a null argument is replaced by the shared
   * LogWrapper.
   */
  private final LogWrapper delegate;

  /**
   * Used only by getInstance, so the shared logger always writes to the default delegate.
   */
  private SwitchableLogger() {
    this(null);
  }

  /**
   * Creates a logger that writes to the given delegate, or to the default one when it is null.
   *
   * @param loggerFactory the delegate receiving the log messages
   */
  public SwitchableLogger(LogWrapper loggerFactory) {
    // A null argument selects the shared default delegate.
    delegate = loggerFactory == null
         ? LogWrapper.getInstance() : loggerFactory;
  }

  /** Get or initialize the singleton instance. */
  public static SwitchableLogger getInstance() {
    // The unlocked first check skips synchronisation once the instance exists.
    if (instance == null) {
      synchronized (SwitchableLogger.class) {
        // Checked again under the lock so two racing threads cannot both create a logger.
        if (instance == null) {
          instance = new SwitchableLogger();
        }
      }
    }
    return instance;
  }

  /** Log verbose message if logging is enabled. */
  public void verbose(String str) {
    if (enabled) {
      delegate.verbose(str);
    }
  }

  /** Log formatted verbose message with args if logging is enabled. */
  public void verboseFormat(String str, Object... args) {
    // Formatting happens only when enabled. A disabled logger therefore does no formatting work,
    // and a pattern that does not match its args throws only while enabled.
    if (enabled) {
      // Locale.ENGLISH keeps formatted numbers the same on every device, e.g. a decimal point
      // rather than a comma.
      delegate.verbose(String.format(Locale.ENGLISH, str, args));
    }
  }

  /** Log debug message if logging is enabled. */
  public void debug(String str) {
    if (enabled) {
      delegate.debug(str);
    }
  }

  /** Log formatted debug message with args if logging is enabled. */
  public void debugFormat(String str, Object... args) {
    if (enabled) {
      // Uses the same Locale.ENGLISH rule as verboseFormat, so debugFormat("%.2f", 1.5) gives
      // "1.50" on every device.
      delegate.debug(String.format(Locale.ENGLISH, str, args));
    }
  }

  /** Log info message if logging is enabled. */
  public void info(String str) {
    if (enabled) {
      delegate.info(str);
    }
  }

  /** Log formatted info message with args if logging is enabled. */
  public void infoFormat(String str, Object... args) {
    if (enabled) {
      delegate.info(String.format(Locale.ENGLISH, str, args));
    }
  }

  /**
   * This method determines if log messages should be enabled or disabled.
   *
   * @param enabled sets whether log statements should run
   */
  public void setEnabled(boolean enabled) {
    // Takes effect on the next call; messages dropped while disabled are not kept.
    this.enabled = enabled;
  }

  /** Log error message if logging is enabled. */
  public void error(String str) {
    if (enabled) {
      delegate.error(str);
    }
  }

  /** Log formatted error message with args if logging is enabled. */
  public void errorFormat(String str, Object... args) {
    if (enabled) {
      delegate.error(String.format(Locale.ENGLISH, str, args));
    }
  }

}
