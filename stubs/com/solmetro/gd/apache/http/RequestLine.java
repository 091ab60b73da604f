// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore RequestLine (not served by any
// registry), written from com.zennetec.sdk.mam.webview.WebViewHttpConverter: method, URI and version of a request.
package com.solmetro.gd.apache.http;

public interface RequestLine {
    String getMethod();

    String getUri();
}
