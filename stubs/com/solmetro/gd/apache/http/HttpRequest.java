// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpRequest (not served by any
// registry), written from com.zennetec.sdk.mam.webview.WebViewHttpConverter: request line and headers.
package com.solmetro.gd.apache.http;

public interface HttpRequest {
    RequestLine getRequestLine();

    Header[] getAllHeaders();
}
