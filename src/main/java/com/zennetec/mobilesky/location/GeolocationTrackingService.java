/*
 * Android service that hosts GeolocationTrackingManager. Each start command calls manager.start,
 * and destruction leaves the foreground and stops the manager. It serves as the TrackingHost by
 * returning itself as the Context and mapping the host calls to startForeground and
 * stopForeground. DaggerService.onCreate performs injection, so manager is set before
 * onStartCommand runs.
 */
package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import dagger.android.DaggerService;

public class GeolocationTrackingService extends DaggerService implements GeolocationTrackingManager.TrackingHost {

    GeolocationTrackingManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        timber.log.Timber.d("Creating geolocation service");
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.d("Destroying geolocation tracking");
        super.onDestroy();
        leaveForeground();
        manager.stop();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void enterForeground(Notification notification) {
        timber.log.Timber.d("Foregrounding geolocation tracking service");
        startForeground(100, notification);
    }

    @Override
    public void leaveForeground() {
        timber.log.Timber.d("Stop foreground of geolocation tracking service (if applicable)");
        // Passing true also removes the notification.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        timber.log.Timber.d("Start intent received by geolocation service");
        super.onStartCommand(intent, flags, startId);
        manager.start();
        // If the system kills the service, it is not recreated until another start intent arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
