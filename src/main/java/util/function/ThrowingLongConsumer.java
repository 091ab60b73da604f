/*
 * Consumer of a primitive long, so no boxing, that may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ThrowingLongConsumer {
  void accept(long value) throws Throwable;
}
