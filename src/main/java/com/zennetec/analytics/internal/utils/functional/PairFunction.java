/*
 * Functional interface with one abstract method, so a two-argument lambda can implement it.
 */
package com.zennetec.analytics.internal.utils.functional;

/**
 * Maps two values to a T; the result type comes first.
 */
public interface PairFunction<T,P1,P2> {

    T apply(P1 p1, P2 p2);
}
