/*
 * Boolean test on one value; HandlerListener uses it to filter values.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValuePredicate<T> {

    boolean test(T value);
}
