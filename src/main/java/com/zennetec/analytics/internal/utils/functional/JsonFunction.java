/*
 * Function from P to R whose apply may throw org.json's JSONException.
 */
package com.zennetec.analytics.internal.utils.functional;

import org.json.JSONException;

public interface JsonFunction<P,R> {

    R apply(P value) throws JSONException;
}
