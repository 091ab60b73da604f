/*
 * Every reporting entry point, including the Rx errorHandler, ends in one call to Logger.logError,
 * so changing report changes them all. TRANSFORMER only moves subscription to the io scheduler.
 */
package crash;

import io.reactivex.rxjava3.core.CompletableTransformer;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import logging.Logger;

/**
 * Static entry points for reporting a caught throwable as a non-fatal error. Each one logs it at
 * error level and hands it to the error loggers, which pass it to crash reporting.
 */
public final class CrashReporter {

  /** Error consumer for Rx chains, e.g. doOnError(CrashReporter.errorHandler). */
  public static final Consumer<Throwable> errorHandler = CrashReporter::report;

  /** Runs a Completable on the io scheduler, so fire-and-forget work stays off the main thread. */
  public static final CompletableTransformer TRANSFORMER =
      upstream -> upstream.subscribeOn(Schedulers.io());

  /**
   * The private constructor keeps this class a holder of static members only.
   */
  private CrashReporter() {
  }

  /** Reports a non-fatal error. */
  public static void report(Throwable throwable) {
    // report itself does not rethrow the throwable, so the calling code carries on after
    // reporting.
    Logger.logError(throwable);
  }

  /** Same as report. */
  public static void recordException(Throwable throwable) {
    report(throwable);
  }

  /** Same as report. */
  public static void logException(Throwable throwable) {
    report(throwable);
  }

  /** Same as report. */
  public static void reportError(Throwable throwable) {
    report(throwable);
  }

  /** Same as report. */
  public static void onError(Throwable throwable) {
    report(throwable);
  }

  /** Same as report. */
  public static void crash(Throwable throwable) {
    report(throwable);
  }
}
