// A stand-in for net.gotev:uploadservice 3.x UploadInfo (not served by the registry), written from the caller
// (com.zennetec.sdk.utils.FileUploader): a snapshot of an upload's state handed to the delegate.
package net.gotev.uploadservice;

import java.util.ArrayList;

public class UploadInfo {
    private final String uploadId;
    private final long uploadedBytes;
    private final long totalBytes;
    private final ArrayList<String> successfullyUploadedFiles;
    private final int notificationId;

    UploadInfo(String uploadId, long uploadedBytes, long totalBytes, ArrayList<String> successfullyUploadedFiles,
            int notificationId) {
        this.uploadId = uploadId;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
        this.successfullyUploadedFiles = new ArrayList<>(successfullyUploadedFiles);
        this.notificationId = notificationId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public int getProgressPercent() {
        return totalBytes == 0 ? 0 : (int) (uploadedBytes * 100 / totalBytes);
    }

    public ArrayList<String> getSuccessfullyUploadedFiles() {
        return successfullyUploadedFiles;
    }

    public Integer getNotificationID() {
        return notificationId;
    }
}
