// A stand-in for net.gotev:uploadservice 3.x UploadNotificationConfig (not served by the registry), written from the
// caller (com.zennetec.sdk.utils.FileUploader): the progress notification shown while a request uploads.
package net.gotev.uploadservice;

import android.app.PendingIntent;

public class UploadNotificationConfig {
    private String notificationChannelId;
    private String title = "Upload";
    private PendingIntent clickIntent;

    public UploadNotificationConfig setNotificationChannelId(String channelId) {
        notificationChannelId = channelId;
        return this;
    }

    public String getNotificationChannelId() {
        return notificationChannelId;
    }

    public UploadNotificationConfig setTitleForAllStatuses(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UploadNotificationConfig setClickIntent(PendingIntent clickIntent) {
        this.clickIntent = clickIntent;
        return this;
    }

    public PendingIntent getClickIntent() {
        return clickIntent;
    }
}
