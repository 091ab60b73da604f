/*
 * OkHttp interceptor that short-circuits requests while ConnectivityMonitor reports offline by
 * returning a locally built response; otherwise it lets the request continue down the chain.
 */
package com.zennetec.sdk.rest;

import com.zennetec.sdk.ConnectivityMonitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OfflineInterceptor implements Interceptor {
  private ConnectivityMonitor networkMonitor;

  OfflineInterceptor(ConnectivityMonitor networkMonitor) {
    this.networkMonitor = networkMonitor;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    if (networkMonitor.isOffline()) {
      // Answer locally with an empty 499 response instead of hitting the network
      return new Response.Builder()
          .code(499)
          .protocol(Protocol.HTTP_1_0)
          .request(chain.request())
          .body(ResponseBody.create(null, new byte[0]))
          .message("Offline")
          .build();
    } else {
      return chain.proceed(chain.request());
    }
  }
}
