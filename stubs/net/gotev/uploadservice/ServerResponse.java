// A stand-in for net.gotev:uploadservice 3.x ServerResponse (not served by the registry), written from the caller
// (com.zennetec.sdk.utils.FileUploader): the HTTP status, body and headers the server answered.
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class ServerResponse {
    private final int httpCode;
    private final byte[] body;
    private final LinkedHashMap<String, String> headers;

    public ServerResponse(int httpCode, byte[] body, LinkedHashMap<String, String> headers) {
        this.httpCode = httpCode;
        this.body = body == null ? new byte[0] : body;
        this.headers = headers == null ? new LinkedHashMap<>() : headers;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headers;
    }
}
