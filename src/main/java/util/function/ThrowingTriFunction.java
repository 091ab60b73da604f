/*
 * Three-argument function returning R that may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ThrowingTriFunction<T1, T2, T3, R> {
  R apply(T1 t1, T2 t2, T3 t3) throws Throwable;
}
