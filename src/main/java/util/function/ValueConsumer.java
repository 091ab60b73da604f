/*
 * Single-value consumer whose accept may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ValueConsumer<T> {
  void accept(T value) throws Throwable;
}
