/*
 * Returns a value of type T on each get, taking no arguments.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValueSupplier<T> {
    T get();
}
