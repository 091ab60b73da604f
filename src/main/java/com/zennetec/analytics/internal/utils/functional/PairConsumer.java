/*
 * Callback taking two values; observables use it for old/new value pairs.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface PairConsumer<T1,T2> {

    void accept(T1 val1, T2 val2);
}
