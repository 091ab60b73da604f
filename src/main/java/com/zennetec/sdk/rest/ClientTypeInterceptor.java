/*
 * OkHttp interceptor that sets the SN-Client-Type header on every outgoing request to the client
 * type read from ServiceNow.
 */
package com.zennetec.sdk.rest;

import com.zennetec.sdk.ServiceNow;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ClientTypeInterceptor implements Interceptor {

    private String clientType;

    public ClientTypeInterceptor(ServiceNow sn){

        // Read once here, so later changes to the client info are not seen by this interceptor.
        clientType = sn.getClientInfo().getClientType();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request()
            .newBuilder()
            .header("SN-Client-Type", clientType)
            .build();
        return chain.proceed(request);
    }
}
