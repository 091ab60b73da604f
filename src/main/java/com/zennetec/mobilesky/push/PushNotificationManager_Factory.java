/*
 * Dagger factory for PushNotificationManager. It holds one provider per constructor dependency and
 * turns them into a manager on each get(). Three dependencies are resolved at that moment, and two
 * providers are handed over unresolved so that the manager can look them up later. newInstance()
 * lets generated code build a manager from ready values without a factory.
 */
package com.zennetec.mobilesky.push;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.PushNotificationRepository;

import impersonation2.ImpersonationManager;

import push2.PushRegistrationManager;

import io.reactivex.rxjava3.core.Single;

public final class PushNotificationManager_Factory implements dagger.internal.Factory<PushNotificationManager> {
    private final javax.inject.Provider<PushNotificationRepository> repositoryProvider;

    private final javax.inject.Provider<Single<String>> tokenSourceProvider;

    private final javax.inject.Provider<PushRegistrationManager> registrationManagerProvider;

    private final javax.inject.Provider<OfflineModeController> environmentProvider;

    private final javax.inject.Provider<ImpersonationManager> sessionProvider;

    public PushNotificationManager_Factory(javax.inject.Provider<PushNotificationRepository> repositoryProvider, javax.inject.Provider<Single<String>> tokenSourceProvider, javax.inject.Provider<PushRegistrationManager> registrationManagerProvider, javax.inject.Provider<OfflineModeController> environmentProvider, javax.inject.Provider<ImpersonationManager> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.registrationManagerProvider = registrationManagerProvider;
        this.environmentProvider = environmentProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Only wraps the five providers; nothing is resolved until get() is called.
     */
    public static PushNotificationManager_Factory create(javax.inject.Provider<PushNotificationRepository> repositoryProvider, javax.inject.Provider<Single<String>> tokenSourceProvider, javax.inject.Provider<PushRegistrationManager> registrationManagerProvider, javax.inject.Provider<OfflineModeController> environmentProvider, javax.inject.Provider<ImpersonationManager> sessionProvider) {
        return new PushNotificationManager_Factory(repositoryProvider, tokenSourceProvider, registrationManagerProvider, environmentProvider, sessionProvider);
    }

    public static PushNotificationManager newInstance(PushNotificationRepository repository, Single<String> tokenSource, javax.inject.Provider<PushRegistrationManager> registrationManagerProvider, OfflineModeController environment, javax.inject.Provider<ImpersonationManager> session) {
        return new PushNotificationManager(repository, tokenSource, registrationManagerProvider, environment, session);
    }

    @Override
    public PushNotificationManager get() {
        // Repository, token source and offline controller are fixed at this call, while the
        // registration-manager and session providers are passed through unresolved, so the manager
        // sees their current values each time it uses them. Every call builds a new manager.
        return newInstance(this.repositoryProvider.get(), this.tokenSourceProvider.get(), this.registrationManagerProvider, this.environmentProvider.get(), this.sessionProvider);
    }
}
