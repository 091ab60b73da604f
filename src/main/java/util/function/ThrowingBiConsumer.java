/*
 * Two-argument consumer that, unlike BiConsumer, may throw any Throwable.
 */
package util.function;

@FunctionalInterface
public interface ThrowingBiConsumer<T1, T2> {
  void accept(T1 t1, T2 t2) throws Throwable;
}
