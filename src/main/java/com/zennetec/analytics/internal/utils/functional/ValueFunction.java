/*
 * Function from P to T; note that the result type parameter comes first.
 */
package com.zennetec.analytics.internal.utils.functional;

public interface ValueFunction<T,P> {

    T apply(P value);
}
