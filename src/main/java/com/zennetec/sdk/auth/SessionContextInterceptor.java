/*
 * OkHttp interceptor that stamps each outgoing request with the current session context read from
 * SsoAuthManager. The value is read on every call, so a context created after login applies to the
 * very next request without rebuilding the client.
 */
package com.zennetec.sdk.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SessionContextInterceptor implements Interceptor {
  
  /**
   * Shared manager whose session context may change between requests.
   */
  private SsoAuthManager ssoAuthManager;
  
  SessionContextInterceptor(SsoAuthManager ssoAuthManager) {
    this.ssoAuthManager = ssoAuthManager;
  }
  
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();
    Request newRequest;
    String sessionContext = ssoAuthManager.getSessionContext();

    // A null context sends the request unchanged; header() replaces any existing header of the
    // same name rather than adding a second one.
    if (sessionContext != null) {
      newRequest = originalRequest.newBuilder()
          .header("X-SNMobileApp-SessionContext", sessionContext)
          .build();
    } else {
      newRequest = originalRequest;
    }

    return chain.proceed(newRequest);
  }
}
