// A stand-in for net.gotev:uploadservice 3.x UploadNotificationConfig (not served by the registry), written from the
// caller (com.zennetec.sdk.utils.FileUploader): the progress notification shown while a request uploads.
package net.gotev.uploadservice;

import android.app.PendingIntent;

public class UploadNotificationConfig {
    private PendingIntent clickIntent;

    public UploadNotificationConfig setClickIntent(PendingIntent clickIntent) {
        this.clickIntent = clickIntent;
        return this;
    }

    public PendingIntent getClickIntent() {
        return clickIntent;
    }
}
