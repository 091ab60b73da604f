// A stand-in for the MAM secure-container runtime's repackaged Apache HttpCore InputStreamEntity (not served by any registry),
// written from com.zennetec.sdk.mam.webview.WebViewHttpConverter: a one-shot body read from a stream of a given
// length (negative when unknown).
package com.solmetro.gd.apache.http.entity;

import com.solmetro.gd.apache.http.Header;
import com.solmetro.gd.apache.http.HttpEntity;
import com.solmetro.gd.apache.http.message.BasicHeader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InputStreamEntity implements HttpEntity {
    private final InputStream content;
    private final long length;
    private Header contentType;
    private Header contentEncoding;

    public InputStreamEntity(InputStream instream, long length) {
        if (instream == null) {
            throw new IllegalArgumentException("Source input stream may not be null");
        }
        this.content = instream;
        this.length = length;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType == null ? null : new BasicHeader("Content-Type", contentType);
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding == null ? null : new BasicHeader("Content-Encoding", contentEncoding);
    }

    @Override
    public long getContentLength() {
        return length;
    }

    @Override
    public Header getContentType() {
        return contentType;
    }

    @Override
    public Header getContentEncoding() {
        return contentEncoding;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        if (outstream == null) {
            throw new IllegalArgumentException("Output stream may not be null");
        }
        try (InputStream in = content) {
            byte[] buffer = new byte[4096];
            long remaining = length;
            int n;
            if (length < 0) {
                while ((n = in.read(buffer)) != -1) {
                    outstream.write(buffer, 0, n);
                }
            } else {
                while (remaining > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, remaining))) != -1) {
                    outstream.write(buffer, 0, n);
                    remaining -= n;
                }
            }
        }
    }
}
