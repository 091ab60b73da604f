/*
 * Keeps the device's push registration in step with the session through the NoOpCallbacks hooks.
 * reload() registers the device's token when the app is online. getAuthState(false) returns
 * deferred deregistration work. saveCredentials() clears stored notifications. The registration
 * manager and impersonation session are read through providers each time, and either may be null.
 * A missing manager turns the push steps into no-ops and does not raise an error.
 */
package com.zennetec.mobilesky.push;

import android.annotation.SuppressLint;

import app.main.NoOpCallbacks;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.PushNotificationRepository;

import crash.CrashReporter;

import impersonation2.ImpersonationManager;

import push2.PushRegistrationManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class PushNotificationManager implements NoOpCallbacks {

    /**
     * Read through providers on each use rather than held directly, so a manager created or
     * replaced after construction is still picked up.
     */
    private final javax.inject.Provider<ImpersonationManager> sessionProvider;
    private final javax.inject.Provider<PushRegistrationManager> registrationManagerProvider;
    private final OfflineModeController environment;
    private final PushNotificationRepository repository;
    /**
     * Each subscription to this Single fetches the token again; registration and deregistration
     * each subscribe to it separately.
     */
    private final Single<String> tokenSource;

    /**
     * Builds the deregistration work but does not subscribe to it. Completion is logged, errors go
     * to the crash reporter, and the work runs on the scheduler from Schedulers.io().
     */
    @SuppressLint("CheckResult")
    private Completable updateRegistration(boolean impersonating) {
        Completable updateRegistrationCompletable = null;
        PushRegistrationManager pushRegistrationManager = registrationManagerProvider.get();
        // A null manager means nothing can be deregistered, so an already completed Completable is
        // returned and a caller's chain still proceeds.
        if (pushRegistrationManager != null) {
            updateRegistrationCompletable = pushRegistrationManager.deregisterDevice(tokenSource, impersonating)
                    .doOnComplete(PushNotificationManager::logUnregistered)
                    .doOnError(CrashReporter::report)
                    .subscribeOn(Schedulers.io());
        } else {
            timber.log.Timber.e("No PushRegistrationmanager which probably means no environment available!");
            updateRegistrationCompletable = Completable.complete();
        }
        return updateRegistrationCompletable;
    }

    private static void logUnregistered() throws Throwable {
        timber.log.Timber.d("Push notifications de-registered");
    }

    private static void logRegistered() throws Throwable {
        timber.log.Timber.d("Push notifications registered");
    }

    private static void logRegistrationError(Throwable throwable) throws Throwable {
        timber.log.Timber.e(throwable, "Error registering push notifications");
    }

    @SuppressLint("CheckResult")
    private void registerForPush() {
        // Offline mode skips registration entirely; a later reload() while online will try again.
        if (environment.isOfflineValue()) {
            return;
        }

        PushRegistrationManager pushRegistrationManager = registrationManagerProvider.get();
        if (pushRegistrationManager != null) {
            // Fire-and-forget: the Disposable is dropped, and success or failure only reaches the
            // log.
            tokenSource.flatMapCompletable(pushRegistrationManager::registerDevice)
                    .subscribe(PushNotificationManager::logRegistered, PushNotificationManager::logRegistrationError);
        }
    }


    PushNotificationManager(
            PushNotificationRepository repository,
            Single<String> tokenSource,
            javax.inject.Provider<PushRegistrationManager> registrationManagerProvider,
            OfflineModeController environment,
            javax.inject.Provider<ImpersonationManager> session
    ) {
        this.repository = repository;
        this.tokenSource = tokenSource;
        this.registrationManagerProvider = registrationManagerProvider;
        this.environment = environment;
        sessionProvider = session;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reload() {
        registerForPush();
    }

    @Override
    public void onSessionReset() {
    }

    @Override
    public Completable getAuthState(boolean impersonating) {
        // Only a false argument triggers deregistration, and the flag passed on comes from the
        // live session, not the argument: getAuthState(false) while the session is impersonating
        // calls deregisterDevice(token, true).
        if (!impersonating) {
            return updateRegistration(isImpersonating());
        }
        return Completable.complete();
    }

    @Override
    public void saveCredentials(String instanceFixed, boolean oauth, String instance, String username, String password) {
        // All credential arguments are ignored; saving any credentials just wipes the stored
        // notifications.
        repository.deleteAllNotifications();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResult(boolean isImpersonating) {
    }

    private boolean isImpersonating() {
        final ImpersonationManager impersonationManager = sessionProvider.get();
        // A missing session counts as not impersonating.
        return (impersonationManager != null && impersonationManager.isImpersonating());
    }
}
