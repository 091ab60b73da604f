/*
 * Runnable counterpart whose run may throw any Throwable, checked included.
 */
package util.function;

@FunctionalInterface
public interface ThrowingRunnable {
  void run() throws Throwable;
}
