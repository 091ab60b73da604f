package com.zennetec.sdk.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zennetec.sdk.rest.models.general.UrlModel;

import java.io.File;

import jj.a0_2;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.i_2;

import app.api.SdkEventListener;

public class FileUploader {

    private Context context;
    private i_2 uploadListener;

    FileUploader(Context context, a0_2 config) {
        this.context = context;
        configureUploadService(config);
    }

    private UploadNotificationConfig createNotificationConfig() {
        UploadNotificationConfig notificationConfig =  new UploadNotificationConfig();

        // Clicking the notification only broadcasts an empty intent
        notificationConfig.h(PendingIntent.getBroadcast(
                context.getApplicationContext(),
                0,
                new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return notificationConfig;
    }

    /**
     * Writes static fields of UploadService, so the values apply process-wide and each new
     * instance overwrites them.
     */
    private void configureUploadService(a0_2 config) {
        UploadService.o = "com.zennetec.sdk";
        UploadService.p = new bj.b_2(config);
    }

    private void deleteFile(File file) {
        try {
            file.delete();
        } catch (Exception e) {
            ml.a_2.e(e);
        }
    }

    private void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
    /**
       Stop a file upload request
       @param uploadID the upload id to be stopped
    * */
    public void cancelUpload(String uploadID){
        ml.a_2.d("Attempt to cancel upload %s",uploadID);
        // Cancelling triggers the canceled callback above, which also deletes the uploaded file.
        UploadService.l(uploadID);
    }

    @SuppressWarnings("UnusedReturnValue")
    public String upload(UrlModel apiUrl, File file, String fileName, String contentType, SdkEventListener listener) throws Exception {
        // The file name is appended without URL encoding, and the URL must already carry a query
        // string because the separator is a fixed '&'.
        final String url = String.format("%s&file_name=%s", apiUrl.getFullUrl(), fileName);
        net.gotev.uploadservice.a_2 request = new net.gotev.uploadservice.a_2(context, url)
                .h(file.getAbsolutePath())
                .g("X-WantSessionNotificationMessages", "true")
                .g("Content-Type", contentType)
                .e(createNotificationConfig())
                ;

        // Each call replaces the stored listener, so only the most recent request's listener is
        // kept in the field.
        uploadListener = new i_2() {

            @Override
            public void b(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                ml.a_2.a("File upload completed for %s", uploadInfo.i());
                // The progress notification is dismissed by its id on every terminal outcome.
                cancelNotification(context, uploadInfo.c());

                if (listener != null) {
                    listener.onInfo(
                            uploadInfo.e().get(0),
                            serverResponse.a()
                    );
                }
            }

            @Override
            public void c(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                ml.a_2.a("File upload error for %s", uploadInfo.i());
                cancelNotification(context, uploadInfo.c());

                // The server response may be absent on failure, so null is passed on in that case.
                if (listener != null) {
                    listener.onError(
                            file.getAbsolutePath(),
                            serverResponse != null ? serverResponse.a() : null,
                            exception
                    );
                }
            }

            @Override
            public void a(Context context, UploadInfo uploadInfo) {
                ml.a_2.d("File upload canceled for %s", uploadInfo.i());
                cancelNotification(context, uploadInfo.c());
                // Only a cancelled upload deletes the local file; completion and error leave it on
                // disk.
                deleteFile(file);
            }

            @Override
            public void d(Context context, UploadInfo uploadInfo) {
                if (null != listener)
                    listener.onCode(uploadInfo.d());
            }
        };
        request.d(uploadListener);

        // Returns the id that cancelUpload accepts to stop this request.
        return request.f();
    }
}
