// A stand-in for net.gotev:uploadservice-okhttp 3.x OkHttpStack (not served by the registry), written from the
// caller (com.zennetec.sdk.utils.FileUploader): sends the upload through the given okhttp3 client, streaming the
// file as the request body.
package net.gotev.uploadservice.okhttp;

import net.gotev.uploadservice.HttpStack;
import net.gotev.uploadservice.ServerResponse;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class OkHttpStack implements HttpStack {
    private final OkHttpClient client;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public ServerResponse upload(String method, String url, List<String[]> headers, File file,
            ProgressListener listener) throws IOException {
        final long total = file.length();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                // The request's own Content-Type header is sent as given.
                return null;
            }

            @Override
            public long contentLength() {
                return total;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (Source source = Okio.source(file)) {
                    long written = 0;
                    long read;
                    while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                        sink.emit();
                        written += read;
                        if (!listener.onBytesWritten(written, total)) {
                            throw new IOException("upload stopped");
                        }
                    }
                }
            }
        };
        Request.Builder request = new Request.Builder().url(url).method(method, body);
        for (String[] header : headers) {
            request.addHeader(header[0], header[1]);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            LinkedHashMap<String, String> responseHeaders = new LinkedHashMap<>();
            for (String name : response.headers().names()) {
                responseHeaders.put(name, response.header(name));
            }
            ResponseBody responseBody = response.body();
            return new ServerResponse(response.code(), responseBody == null ? null : responseBody.bytes(),
                    responseHeaders);
        }
    }
}
