// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpEntityEnclosingRequest (not served by any
// registry), written from com.zennetec.sdk.mam.webview.WebViewHttpConverter: a request with a body.
package com.solmetro.gd.apache.http;

public interface HttpEntityEnclosingRequest extends HttpRequest {
    HttpEntity getEntity();
}
