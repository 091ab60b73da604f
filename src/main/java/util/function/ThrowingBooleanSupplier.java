/*
 * No-argument boolean supplier allowed to throw any Throwable, including checked ones.
 */
package util.function;

@FunctionalInterface
public interface ThrowingBooleanSupplier {
  boolean getAsBoolean() throws Throwable;
}
