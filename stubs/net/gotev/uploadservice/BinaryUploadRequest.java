// A stand-in for net.gotev:uploadservice 3.x BinaryUploadRequest (not served by the registry), written from the
// caller (com.zennetec.sdk.utils.FileUploader): one file sent as the raw body of an HTTP request (POST by default)
// by UploadService.
package net.gotev.uploadservice;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BinaryUploadRequest {
    final Context context;
    final String uploadId;
    final String serverUrl;
    final List<String[]> headers = new ArrayList<>();
    /**
     * Always POST in this stub; the library's HttpUploadRequest lets setMethod change it.
     */
    final String method = "POST";
    File file;
    UploadNotificationConfig notificationConfig;
    UploadStatusDelegate delegate;

    public BinaryUploadRequest(Context context, String serverUrl) throws MalformedURLException {
        if (context == null) {
            throw new IllegalArgumentException("Context MUST not be null!");
        }
        if (serverUrl == null || serverUrl.isEmpty()) {
            throw new IllegalArgumentException("Server URL cannot be null or empty");
        }
        new URL(serverUrl);
        this.context = context.getApplicationContext();
        this.uploadId = UUID.randomUUID().toString();
        this.serverUrl = serverUrl;
    }

    public BinaryUploadRequest setFileToUpload(String path) throws FileNotFoundException {
        File candidate = new File(path);
        if (!candidate.exists()) {
            throw new FileNotFoundException("Could not find file at path: " + path);
        }
        file = candidate;
        return this;
    }

    public BinaryUploadRequest addHeader(String headerName, String headerValue) {
        headers.add(new String[]{headerName, headerValue});
        return this;
    }

    public BinaryUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        notificationConfig = config;
        return this;
    }

    public BinaryUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    /** Queues the upload and returns its id, which UploadService.stopUpload accepts. */
    public String startUpload() {
        if (file == null) {
            throw new IllegalArgumentException("Set the file to be used in the request body first!");
        }
        // Runs the upload in this process, whereas the library starts UploadService as an Android
        // service through an intent.
        UploadService.start(this);
        return uploadId;
    }
}
