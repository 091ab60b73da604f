/*
 * Single-method cancel callback whose body may throw any Throwable, checked or unchecked.
 */
package util.function;

@FunctionalInterface
public interface Cancellable {
  void cancel() throws Throwable;
}
