// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpEntity (not served by any registry), written from
// com.zennetec.sdk.mam.webview.WebViewHttpConverter: a message body.
package com.solmetro.gd.apache.http;

import java.io.IOException;
import java.io.OutputStream;

public interface HttpEntity {
    long getContentLength();

    Header getContentType();

    Header getContentEncoding();

    void writeTo(OutputStream outStream) throws IOException;
}
