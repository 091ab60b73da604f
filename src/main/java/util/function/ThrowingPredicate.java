/*
 * Single-argument boolean test that may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ThrowingPredicate<T> {
  boolean test(T t) throws Throwable;
}
