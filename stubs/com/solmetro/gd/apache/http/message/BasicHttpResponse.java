// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore BasicHttpResponse (not served by any registry), written
// from com.zennetec.sdk.mam.webview.WebViewHttpConverter.
package com.solmetro.gd.apache.http.message;

import com.solmetro.gd.apache.http.Header;
import com.solmetro.gd.apache.http.HttpEntity;
import com.solmetro.gd.apache.http.HttpResponse;
import com.solmetro.gd.apache.http.ProtocolVersion;

import java.util.ArrayList;
import java.util.List;

public class BasicHttpResponse implements HttpResponse {
    private final ProtocolVersion version;
    private final int statusCode;
    private final String reasonPhrase;
    private final List<Header> headers = new ArrayList<>();
    private HttpEntity entity;

    public BasicHttpResponse(ProtocolVersion version, int statusCode, String reasonPhrase) {
        if (statusCode < 0) {
            throw new IllegalArgumentException("Status code may not be negative");
        }
        this.version = version;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
    }

    @Override
    public ProtocolVersion getProtocolVersion() {
        return version;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    @Override
    public void addHeader(String name, String value) {
        headers.add(new BasicHeader(name, value));
    }

    @Override
    public Header[] getAllHeaders() {
        return headers.toArray(new Header[0]);
    }

    @Override
    public HttpEntity getEntity() {
        return entity;
    }

    @Override
    public void setEntity(HttpEntity entity) {
        this.entity = entity;
    }
}
