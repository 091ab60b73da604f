// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpResponse (not served by any registry), written from
// com.zennetec.sdk.mam.webview.WebViewHttpConverter: status, headers and body of a response.
package com.solmetro.gd.apache.http;

public interface HttpResponse {
    ProtocolVersion getProtocolVersion();

    int getStatusCode();

    String getReasonPhrase();

    void addHeader(String name, String value);

    Header[] getAllHeaders();

    HttpEntity getEntity();

    void setEntity(HttpEntity entity);
}
