/*
 * OkHttp interceptor that, for 403 responses with a body, replaces the HTTP status message with
 * the alert body text found in the JSON. Other responses pass through untouched. extractAlertBody
 * falls back to the original message when parsing fails or no non-empty alert body is found.
 */
package com.zennetec.sdk.rest;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.responces.ForbiddenResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class ForbiddenResponseInterceptor implements Interceptor {

  private static final int FORBIDDEN_CODE = 403;

  private Gson gson;

  ForbiddenResponseInterceptor(Gson gson) {
    this.gson = gson;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    Response response = chain.proceed(request);
    if (response.code() == FORBIDDEN_CODE && response.body() != null) {
      // string() consumes the body, so the rebuilt response carries a new body with the same
      // content for downstream code to read.
      String bodyContent = response.body().string();
      String updatedBody = extractAlertBody(bodyContent, response.message());

      // Replace the response message with the server's alert text, if any
      return response.newBuilder()
          .message(updatedBody)
          .body(ResponseBody.create(bodyContent, response.body().contentType()))
          .build();
    }

    return response;
  }

  /**
   * Any null step, an empty alert body or a JsonParseException yields originalBody, so a 403 with
   * an unparseable body keeps the server's own status message; parse errors are logged through
   * Timber.
   */
  private String extractAlertBody(String bodyContent, String originalBody) {
    String edited = "{" + bodyContent + "}";
    try {
      ForbiddenResponse forbiddenResponse = gson.fromJson(edited, ForbiddenResponse.class);
      if (forbiddenResponse != null) {
        AlertModel alert = forbiddenResponse.getAlert();
        if (alert != null) {
          String alertBody = alert.getBody();
          if (!TextUtils.isEmpty(alertBody)) {
            return alertBody;
          }
        }
      }
    } catch (JsonParseException e) {
      Timber.e(e);
    }

    return originalBody;
  }
}
