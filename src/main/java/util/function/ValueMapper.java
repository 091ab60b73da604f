/*
 * Maps one value to an R and may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ValueMapper<T, R> {
  R apply(T value) throws Throwable;
}
