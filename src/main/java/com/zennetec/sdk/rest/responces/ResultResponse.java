/*
 * Generic wrapper whose result field has no @SerializedName, so it binds to a JSON key named
 * result.
 */
package com.zennetec.sdk.rest.responces;

public class ResultResponse<T> {

    T result;

    public T getResult() {
        return result;
    }
}
