/*
 * Fetches the Firebase instance ID and its token as a Single. getToken2 defers fetchToken until
 * subscription, runs it on the io scheduler and delivers the result there too. fetchToken first
 * checks Google Play services, posting the system error notification when the problem is
 * user-resolvable. It then asks FirebaseInstanceId for the instance ID task. deliverToken turns
 * the completed task into a FirebaseToken that pairs the token with the ID, or into an error.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import logging.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public class FirebaseTokenProvider {

    public static class FirebaseToken {
        public String token;
        public String instanceId;

        public FirebaseToken(String token, String instanceId) {
            this.token = token;
            this.instanceId = instanceId;
        }
    }

    private Application application;
    private FirebaseApp firebaseApp;

    public FirebaseTokenProvider(Application application, FirebaseApp firebaseApp) {
        this.application = application;
        this.firebaseApp = firebaseApp;
    }

    public Single<FirebaseToken> getToken2() {
        return Single.create(this::fetchToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; a user-resolvable failure shows a
     * notification, and any other failure is only logged.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
        int resultCode = playServices.isGooglePlayServicesAvailable(application);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (playServices.isUserResolvableError(resultCode)) {
                playServices.showErrorNotification(application, resultCode);
            } else {
                Logger.log("This device is not supported.");
            }
            return false;
        } else {

            return true;
        }
    }

    /**
     * getResult throws when the task failed or was cancelled, so those cases end in the catch,
     * which logs a warning and signals onError only if the subscriber has not disposed.
     */
    private static void deliverToken(SingleEmitter e, Task<InstanceIdResult> task) {
        try {
            String firebaseToken = task.getResult().getToken();
            String instanceId = task.getResult().getId();
            e.onSuccess(new FirebaseToken(firebaseToken, instanceId));
        } catch (Exception eAnyFailure) {
            Logger.warn(eAnyFailure, "Unable to retrieve a firebase token, certain services may not function");
            if (e.isDisposed() == false) {
                e.onError(eAnyFailure);
            }
        }
    }

    private void fetchToken(SingleEmitter<FirebaseToken> emitter) throws Throwable {
        if (!checkPlayServices()) {
            emitter.onError(new Exception("Play services not available"));
        }

        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance(firebaseApp).getInstanceId();
        // Without an executor, Tasks listeners run on the main thread, so the observeOn in
        // getToken2 moves the emission back to an io thread.
        task.addOnCompleteListener(t -> deliverToken(emitter, t));
    }
}
