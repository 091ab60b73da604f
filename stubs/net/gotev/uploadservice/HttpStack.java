// A stand-in for net.gotev:uploadservice 3.x HttpStack (not served by the registry), written from the caller
// (com.zennetec.sdk.utils.FileUploader, which sets UploadService.HTTP_STACK to an okhttp stack): sends one request
// whose body is a file, reporting bytes written.
package net.gotev.uploadservice;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface HttpStack {
    interface ProgressListener {
        /** Returns false when the upload was stopped, which aborts the request. */
        boolean onBytesWritten(long uploadedBytes, long totalBytes);
    }

    ServerResponse upload(String method, String url, List<String[]> headers, File file, ProgressListener listener)
            throws IOException;
}
