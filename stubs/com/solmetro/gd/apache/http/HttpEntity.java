// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore HttpEntity (not served by any registry), written from
// com.zennetec.sdk.mam.webview.WebViewHttpConverter: a message body.
package com.solmetro.gd.apache.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HttpEntity {
    boolean isRepeatable();

    boolean isStreaming();

    long getContentLength();

    Header getContentType();

    Header getContentEncoding();

    InputStream getContent() throws IOException;

    void writeTo(OutputStream outStream) throws IOException;
}
