package com.zennetec.sdk.utils;

import android.content.res.Resources;

import com.zennetec.sdk.SessionManager;

import app.support.FirebaseLogger;

/**
 * Provider-backed factory that creates a new RootDeviceGuard on every get() call.
 */
public final class RootDeviceGuardFactory implements fg.e_2<RootDeviceGuard> {
    private final sh.a_2<z8.b_2> rootCheckerProvider;

    private final sh.a_2<SessionManager> sessionManagerProvider;

    private final sh.a_2<Resources> resourcesProvider;

    private final sh.a_2<FirebaseLogger> analyticsLoggerProvider;

    public RootDeviceGuardFactory(sh.a_2<z8.b_2> rootCheckerProvider,
                                  sh.a_2<SessionManager> sessionManagerProvider,
                                  sh.a_2<Resources> resourcesProvider,
                                  sh.a_2<FirebaseLogger> analyticsLoggerProvider) {
        this.rootCheckerProvider = rootCheckerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.analyticsLoggerProvider = analyticsLoggerProvider;
    }

    public static RootDeviceGuardFactory create(sh.a_2<z8.b_2> rootCheckerProvider,
                                                sh.a_2<SessionManager> sessionManagerProvider,
                                                sh.a_2<Resources> resourcesProvider,
                                                sh.a_2<FirebaseLogger> analyticsLoggerProvider) {
        return new RootDeviceGuardFactory(rootCheckerProvider, sessionManagerProvider, resourcesProvider, analyticsLoggerProvider);
    }

    public static RootDeviceGuard newInstance(z8.b_2 rootChecker, SessionManager sessionManager, Resources resources, FirebaseLogger analyticsLogger) {
        return new RootDeviceGuard(rootChecker, sessionManager, resources, analyticsLogger);
    }

    @Override
    public RootDeviceGuard get() {
        // Each dependency is fetched fresh from its provider at the moment the guard is built.
        return newInstance(rootCheckerProvider.get(), sessionManagerProvider.get(),
                resourcesProvider.get(), analyticsLoggerProvider.get());
    }
}
