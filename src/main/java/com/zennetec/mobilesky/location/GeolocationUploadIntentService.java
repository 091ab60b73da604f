/*
 * Uploads stored location fixes when an alarm fires. LocationPostAlarmReceiver starts the service,
 * and onHandleIntent runs on the IntentService worker thread. Unless the app is in offline mode,
 * it asks LocationUploader to post whatever the repository holds. DaggerIntentService.onCreate
 * performs injection, so both fields are set before any intent is handled.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.android.DaggerIntentService;

public class GeolocationUploadIntentService extends DaggerIntentService {

    // avoid trying to post from service while offline
    OfflineModeController offlineModeController;
    LocationUploader uploader;

    public GeolocationUploadIntentService() {
        super("Location tracking alarm receiver service");
    }

    @Override
    @SuppressLint("CheckResult")
    protected void onHandleIntent(Intent intent) {
        // While offline nothing is posted or deleted, so the fixes wait for the next alarm that
        // finds the app online.
        if (offlineModeController.isOfflineValue()) {
            return;
        }

        uploader.startUpload();
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.d("destroying GeolocationUploadIntentService");
        super.onDestroy();
        // The posts run on after onHandleIntent returns (and the service ends); each deletes its
        // fix once the instance has it.
    }

    public static class LocationPostAlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            timber.log.Timber.d("handling receive of geolocation post alarm");
            try {
                Intent alertIntent = new Intent(context, GeolocationUploadIntentService.class);
                // startService throws IllegalStateException when the app is not allowed to start a
                // background service. The failure is logged, and this alarm's upload is skipped.
                context.startService(alertIntent);
            } catch (IllegalStateException e) {
                timber.log.Timber.e("Unable to start geolocation uploader, we are not in the foreground");
            }
        }
    }
}
