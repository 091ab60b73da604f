/*
 * Single-argument callback with no result; subscription callbacks in observables use it.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValueConsumer<T> {

    void accept(T value);
}
