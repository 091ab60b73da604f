/*
 * Firebase messaging service that receives push messages and token updates, logs each, and hands
 * it to an injected delegate that is bound to this service's lifecycle.
 */
package com.zennetec.mobilesky.push;

import app.push.SkyPushMessagingServiceModel;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class SkyPushMessagingService extends FirebaseMessagingService {

    SkyPushMessagingServiceModel pushDelegate;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        timber.log.Timber.i("Push notification message received: %s", remoteMessage.getData().toString());
        pushDelegate.onMessageReceived(remoteMessage);
    }

    @Override
    public void onCreate() {
        // Injection must come first, because the attachToService call below reads pushDelegate and
        // would fail on a null field.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();
        pushDelegate.attachToService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the platform teardown, so the delegate releases its resources once the
        // service has stopped.
        pushDelegate.dispose();
    }

    @Override
    public void onNewToken(String token) {
        timber.log.Timber.i("Firebase Token received");
        pushDelegate.onNewToken(token);
    }
}
