/*
 * Dagger factory that creates a RootDeviceGuard from four providers: the root checker, the session
 * manager, the resources and the analytics logger. The guard's constructor is package-private, so
 * outside this package newInstance or get is the way to build one. get resolves every provider on
 * each call and returns a new guard; nothing is cached here.
 */
package com.zennetec.sdk.utils;

import android.content.res.Resources;

import com.zennetec.sdk.ServiceNow;

import app.support.FirebaseLogger;

public final class RootDeviceGuardFactory implements dagger.internal.Factory<RootDeviceGuard> {
    /**
     * Providers are stored unresolved, so dependencies are fetched only when get runs.
     */
    private final javax.inject.Provider<com.scottyab.rootbeer.RootBeer> rootCheckerProvider;

    private final javax.inject.Provider<ServiceNow> sessionManagerProvider;

    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<FirebaseLogger> analyticsLoggerProvider;

    public RootDeviceGuardFactory(javax.inject.Provider<com.scottyab.rootbeer.RootBeer> rootCheckerProvider,
                                  javax.inject.Provider<ServiceNow> sessionManagerProvider,
                                  javax.inject.Provider<Resources> resourcesProvider,
                                  javax.inject.Provider<FirebaseLogger> analyticsLoggerProvider) {
        this.rootCheckerProvider = rootCheckerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static RootDeviceGuardFactory create(javax.inject.Provider<com.scottyab.rootbeer.RootBeer> rootCheckerProvider,
                                                javax.inject.Provider<ServiceNow> sessionManagerProvider,
                                                javax.inject.Provider<Resources> resourcesProvider,
                                                javax.inject.Provider<FirebaseLogger> analyticsLoggerProvider) {
        // Equivalent to calling the public constructor; create is the static entry point.
        return new RootDeviceGuardFactory(rootCheckerProvider, sessionManagerProvider, resourcesProvider, analyticsLoggerProvider);
    }

    public static RootDeviceGuard newInstance(com.scottyab.rootbeer.RootBeer rootChecker, ServiceNow sessionManager, Resources resources, FirebaseLogger analyticsLogger) {
        return new RootDeviceGuard(rootChecker, sessionManager, resources, analyticsLogger);
    }

    @Override
    public RootDeviceGuard get() {
        // Argument order must match the RootDeviceGuard constructor: checker, session manager,
        // resources, then logger.
        return newInstance(rootCheckerProvider.get(), sessionManagerProvider.get(),
                resourcesProvider.get(), analyticsLoggerProvider.get());
    }
}
