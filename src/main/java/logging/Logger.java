/*
 * Wraps Timber behind static methods, with several aliases per level that all forward the same
 * arguments. Nothing is output until a tree is planted, which the constructor does for debuggable
 * builds. Only the logError family (logError, logException, exception, errorWithMessage and
 * tryCatch) also reaches LogDispatcher. The plain error and e methods go to Timber alone.
 */
package logging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import app.support.LogDispatcher;
import timber.log.Timber;

/**
 * Static logging facade of the app. Messages go to Timber; errors are also handed to the error
 * loggers of LogDispatcher, so they reach crash reporting.
 */
public class Logger {

  /**
   * Plants a debug tree when the app is debuggable and nothing is planted yet, so a release build
   * logs nothing unless a tree is planted elsewhere.
   *
   * @param context any context of the app
   */
  public Logger(Context context) {
    // FLAG_DEBUGGABLE reflects the manifest's debuggable attribute, which debug builds turn on.
    boolean debuggable =
        (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    // Because of the tree-count check, building a second Logger does not plant a duplicate tree,
    // which would print every message twice.
    if (debuggable && Timber.treeCount() == 0) {
      Timber.plant(new Timber.DebugTree());
    }
  }

  /** Log verbose message, formatted with args when there are any. */
  public static void verbose(String message, Object... args) {
    // Timber formats only when args are present, so a message containing a percent sign and no
    // args is logged unchanged.
    Timber.v(message, args);
  }

  /** Log debug message, formatted with args when there are any. */
  public static void log(String message, Object... args) {
    Timber.d(message, args);
  }

  /** Log debug message with the throwable that caused it. */
  public static void log(Throwable t, String message, Object... args) {
    Timber.d(t, message, args);
  }

  /** Same as log. */
  public static void debug(String message, Object... args) {
    Timber.d(message, args);
  }

  /** Same as log. */
  public static void d(String message, Object... args) {
    Timber.d(message, args);
  }

  /** Log info message, formatted with args when there are any. */
  public static void info(String message, Object... args) {
    Timber.i(message, args);
  }

  /** Same as info. */
  public static void i(String message, Object... args) {
    Timber.i(message, args);
  }

  /** Log warning message, formatted with args when there are any. */
  public static void warn(String message, Object... args) {
    Timber.w(message, args);
  }

  /** Log warning message with the throwable that caused it. */
  public static void warn(Throwable t, String message, Object... args) {
    Timber.w(t, message, args);
  }

  /** Same as warn. */
  public static void warning(String message, Object... args) {
    Timber.w(message, args);
  }

  /** Same as warn. */
  public static void warning(Throwable t, String message, Object... args) {
    Timber.w(t, message, args);
  }

  /** Same as warn. */
  public static void w(String message, Object... args) {
    Timber.w(message, args);
  }

  /** Log error message, formatted with args when there are any. */
  public static void error(String message, Object... args) {
    Timber.e(message, args);
  }

  /** Log a throwable at error level. */
  public static void error(Throwable t) {
    // Like the other error and e overloads, this reaches Timber only; the logError family is the
    // path to LogDispatcher.
    Timber.e(t);
  }

  /** Log error message with the throwable that caused it. */
  public static void error(Throwable t, String message, Object... args) {
    Timber.e(t, message, args);
  }

  /** Same as error. */
  public static void e(String message, Object... args) {
    Timber.e(message, args);
  }

  /** Same as error. */
  public static void e(Throwable t) {
    Timber.e(t);
  }

  /** Same as error. */
  public static void e(Throwable t, String message, Object... args) {
    Timber.e(t, message, args);
  }

  /** Log message at assert level. */
  public static void a(String message, Object... args) {
    Timber.log(Log.ASSERT, message, args);
  }

  /** Log message of a failure the app cannot go on from, at assert level. */
  public static void fatal(String message, Object... args) {
    Timber.wtf(message, args);
  }

  /** Log a throwable at error level and hand it to the error loggers. */
  public static void logError(Throwable t) {
    // The throwable's own message may be null; the two-argument form below then handles it.
    logError(t, t.getMessage());
  }

  /** Log a throwable with a message at error level and hand both to the error loggers. */
  public static void logError(Throwable t, String message) {
    // Timber receives the message unchanged, and with a null message it logs the throwable's stack
    // trace alone. The dispatcher receives an empty string in place of null, so logError(t, null)
    // sends "" to it.
    Timber.e(t, message);
    LogDispatcher.logError(t, message == null ? "" : message);
  }

  /** Same as logError. */
  public static void logException(Throwable t) {
    // Every alias below ends in the two-argument logError, so a change there changes all of them.
    logError(t);
  }

  /** Same as logError. */
  public static void exception(Throwable t) {
    logError(t);
  }

  /** Same as logError. */
  public static void exception(Throwable t, String message) {
    logError(t, message);
  }

  /** Same as logError. */
  public static void errorWithMessage(Throwable t, String message) {
    logError(t, message);
  }

  /** Reports a throwable that was caught and handled, so it is logged instead of thrown. */
  public static void tryCatch(Throwable t) {
    logError(t);
  }

}
