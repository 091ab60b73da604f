package com.zennetec.mobilesky.push;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.PushNotificationRepository;

import impersonation2.ImpersonationManager;

import push2.PushRegistrationManager;

import rg.v_2;

/**
 * The repository, token source and environment are fetched once for each get(). The registration
 * manager and session providers are passed through, so they are looked up later.
 */
public final class PushNotificationManager_Factory implements fg.e_2<PushNotificationManager> {
    private final sh.a_2<PushNotificationRepository> repositoryProvider;

    private final sh.a_2<v_2<String>> tokenSourceProvider;

    private final sh.a_2<PushRegistrationManager> registrationManagerProvider;

    private final sh.a_2<OfflineModeController> environmentProvider;

    private final sh.a_2<ImpersonationManager> sessionProvider;

    public PushNotificationManager_Factory(sh.a_2<PushNotificationRepository> repositoryProvider, sh.a_2<v_2<String>> tokenSourceProvider, sh.a_2<PushRegistrationManager> registrationManagerProvider, sh.a_2<OfflineModeController> environmentProvider, sh.a_2<ImpersonationManager> sessionProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenSourceProvider = tokenSourceProvider;
        this.registrationManagerProvider = registrationManagerProvider;
        this.environmentProvider = environmentProvider;
        this.sessionProvider = sessionProvider;
    }

    public static PushNotificationManager_Factory create(sh.a_2<PushNotificationRepository> repositoryProvider, sh.a_2<v_2<String>> tokenSourceProvider, sh.a_2<PushRegistrationManager> registrationManagerProvider, sh.a_2<OfflineModeController> environmentProvider, sh.a_2<ImpersonationManager> sessionProvider) {
        return new PushNotificationManager_Factory(repositoryProvider, tokenSourceProvider, registrationManagerProvider, environmentProvider, sessionProvider);
    }

    public static PushNotificationManager newInstance(PushNotificationRepository repository, v_2<String> tokenSource, sh.a_2<PushRegistrationManager> registrationManagerProvider, OfflineModeController environment, sh.a_2<ImpersonationManager> session) {
        return new PushNotificationManager(repository, tokenSource, registrationManagerProvider, environment, session);
    }

    /**
     * Every call builds a new PushNotificationManager.
     */
    @Override
    public PushNotificationManager get() {
        return newInstance(this.repositoryProvider.get(), this.tokenSourceProvider.get(), this.registrationManagerProvider, this.environmentProvider.get(), this.sessionProvider);
    }
}
