// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore ProtocolVersion (not served by any registry), the
// base of HttpVersion, which com.zennetec.sdk.mam.webview.WebViewHttpConverter uses.
package com.solmetro.gd.apache.http;

public class ProtocolVersion {
    protected final String protocol;
    protected final int major;
    protected final int minor;

    /**
     * Unchecked here; HttpCore rejects a null protocol or negative numbers.
     */
    public ProtocolVersion(String protocol, int major, int minor) {
        this.protocol = protocol;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public String toString() {
        return protocol + '/' + major + '.' + minor;
    }
}
