/*
 * Starts background binary file uploads through the upload service library and turns its status
 * callbacks into calls on an SdkEventListener. The constructor sets the service's global namespace
 * and HTTP stack from the given OkHttpClient, so later uploads go through that client. Each upload
 * call builds one request, attaches a notification config and a delegate, and returns the upload
 * id that cancelUpload accepts. On completion, error or cancel the delegate removes the upload's
 * notification, and on cancel it also deletes the local file.
 */
package com.zennetec.sdk.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zennetec.sdk.rest.models.general.UrlModel;

import java.io.File;

import okhttp3.OkHttpClient;

import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.UploadStatusDelegate;

import app.api.SdkEventListener;

public class FileUploader {

    private Context context;
    /**
     * Holds the delegate of the most recent upload call; each call overwrites it.
     */
    private UploadStatusDelegate uploadListener;

    FileUploader(Context context, OkHttpClient config) {
        this.context = context;
        configureUploadService(config);
    }

    private UploadNotificationConfig createNotificationConfig() {
        UploadNotificationConfig notificationConfig =  new UploadNotificationConfig();

        // Clicking the notification only broadcasts an empty intent
        notificationConfig.setClickIntent(PendingIntent.getBroadcast(
                context.getApplicationContext(),
                0,
                new Intent(),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        return notificationConfig;
    }

    private void configureUploadService(OkHttpClient config) {
        // These are static fields of UploadService, so setting them affects every upload in the
        // process, not only this instance's.
        UploadService.NAMESPACE = "com.zennetec.sdk";
        UploadService.HTTP_STACK = new net.gotev.uploadservice.okhttp.OkHttpStack(config);
    }

    private void deleteFile(File file) {
        // Any exception is only logged, so a failed delete does not break the cancel callback that
        // calls this.
        try {
            file.delete();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    private void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, hence the check.
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }
    /**
       Stop a file upload request
       @param uploadID the upload id to be stopped
    * */
    public void cancelUpload(String uploadID){
        timber.log.Timber.e("Attempt to cancel upload %s",uploadID);
        UploadService.stopUpload(uploadID);
    }

    @SuppressWarnings("UnusedReturnValue")
    public String upload(UrlModel apiUrl, File file, String fileName, String contentType, SdkEventListener listener) throws Exception {
        final String url = String.format("%s&file_name=%s", apiUrl.getFullUrl(), fileName);
        net.gotev.uploadservice.BinaryUploadRequest request = new net.gotev.uploadservice.BinaryUploadRequest(context, url)
                .setFileToUpload(file.getAbsolutePath())
                .addHeader("X-WantSessionNotificationMessages", "true")
                .addHeader("Content-Type", contentType)
                .setNotificationConfig(createNotificationConfig())
                ;

        uploadListener = new UploadStatusDelegate() {

            @Override
            public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                timber.log.Timber.d("File upload completed for %s", uploadInfo.getUploadId());
                cancelNotification(context, uploadInfo.getNotificationID());

                if (listener != null) {
                    listener.onInfo(
                            uploadInfo.getSuccessfullyUploadedFiles().get(0),
                            serverResponse.getBodyAsString()
                    );
                }
            }

            @Override
            public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {
                timber.log.Timber.d("File upload error for %s", uploadInfo.getUploadId());
                cancelNotification(context, uploadInfo.getNotificationID());

                if (listener != null) {
                    listener.onError(
                            file.getAbsolutePath(),
                            serverResponse != null ? serverResponse.getBodyAsString() : null,
                            exception
                    );
                }
            }

            @Override
            public void onCancelled(Context context, UploadInfo uploadInfo) {
                timber.log.Timber.e("File upload canceled for %s", uploadInfo.getUploadId());
                cancelNotification(context, uploadInfo.getNotificationID());
                // Unlike completion or error, cancellation also deletes the local file.
                deleteFile(file);
            }

            @Override
            public void onProgress(Context context, UploadInfo uploadInfo) {
                if (null != listener)
                    listener.onCode(uploadInfo.getProgressPercent());
            }
        };
        request.setDelegate(uploadListener);

        // Returns the id the library assigned; pass it to cancelUpload to stop this upload.
        return request.startUpload();
    }
}
