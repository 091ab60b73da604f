// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore ContentProducer (not served by any registry), written
// from com.zennetec.sdk.mam.webview.StringContentProducer: writes a body to a stream.
package com.solmetro.gd.apache.http.entity;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentProducer {
    void writeTo(OutputStream outstream) throws IOException;
}
