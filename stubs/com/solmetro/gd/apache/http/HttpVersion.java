// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpVersion (not served by any registry), written from
// com.zennetec.sdk.mam.webview.WebViewHttpConverter.
package com.solmetro.gd.apache.http;

public final class HttpVersion extends ProtocolVersion {
    public static final String HTTP = "HTTP";
    public static final HttpVersion HTTP_1_1 = new HttpVersion(1, 1);

    public HttpVersion(int major, int minor) {
        super(HTTP, major, minor);
    }
}
