package com.zennetec.analytics.internal.utils.functional;

/**
 * Despite the name, it takes two arguments; the result type T comes first.
 */
public interface TriFunction<T,P1,P2> {

    T apply(P1 p1, P2 p2);
}
