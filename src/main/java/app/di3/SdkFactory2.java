package app.di3;

import android.content.Context;

import app.auth.IntentReceiver;
import app.blackberry.CustomTabsSettings;
import app.main.EventListener;
import app.main.LocalStore;
import app.support.SessionStore;
import errorreporting.CrashReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.sdk.SdkClient;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Builds the SdkClient from nine provided dependencies plus the module that knows how to assemble
 * them.
 */
public final class SdkFactory2 implements e_2<SdkClient> {
    private final RequestModule module;

    private final a_2<Context> contextProvider;

    private final a_2<EventListener> eventListenerProvider;

    private final a_2<LocalStore> localStoreProvider;

    private final a_2<com.google.firebase.c_2> firebaseProvider;

    private final a_2<CrashReporter> crashReporterProvider;

    private final a_2<CustomTabsSettings> customTabsSettingsProvider;

    private final a_2<IntentReceiver> intentReceiverProvider;

    private final a_2<FirebaseAnalytics> analyticsProvider;

    private final a_2<SessionStore> sessionStoreProvider;

    /**
     * Keeps the module and providers only; nothing is resolved until get() runs.
     */
    public SdkFactory2(RequestModule module, a_2<Context> contextProvider,
                       a_2<EventListener> eventListenerProvider,
                       a_2<LocalStore> localStoreProvider,
                       a_2<com.google.firebase.c_2> firebaseProvider,
                       a_2<CrashReporter> crashReporterProvider,
                       a_2<CustomTabsSettings> customTabsSettingsProvider,
                       a_2<IntentReceiver> intentReceiverProvider,
                       a_2<FirebaseAnalytics> analyticsProvider,
                       a_2<SessionStore> sessionStoreProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.eventListenerProvider = eventListenerProvider;
        this.localStoreProvider = localStoreProvider;
        this.firebaseProvider = firebaseProvider;
        this.crashReporterProvider = crashReporterProvider;
        this.customTabsSettingsProvider = customTabsSettingsProvider;
        this.intentReceiverProvider = intentReceiverProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    /**
     * Static entry point so generated wiring code can build the factory without calling the
     * constructor directly.
     */
    public static SdkFactory2 create(RequestModule module,
                                     a_2<Context> contextProvider,
                                     a_2<EventListener> eventListenerProvider,
                                     a_2<LocalStore> localStoreProvider,
                                     a_2<com.google.firebase.c_2> firebaseProvider,
                                     a_2<CrashReporter> crashReporterProvider,
                                     a_2<CustomTabsSettings> customTabsSettingsProvider,
                                     a_2<IntentReceiver> intentReceiverProvider,
                                     a_2<FirebaseAnalytics> analyticsProvider,
                                     a_2<SessionStore> sessionStoreProvider) {
        return
                new SdkFactory2(module, contextProvider, eventListenerProvider, localStoreProvider,
                        firebaseProvider, crashReporterProvider, customTabsSettingsProvider,
                        intentReceiverProvider, analyticsProvider, sessionStoreProvider);
    }

    /**
     * Static so callers that already hold resolved dependencies can build the client without a
     * factory instance.
     */
    public static SdkClient provideSdk(RequestModule instance, Context context,
                                       EventListener eventListener, LocalStore localStore,
                                       com.google.firebase.c_2 firebase, CrashReporter crashReporter,
                                       CustomTabsSettings permissionManager,
                                       IntentReceiver intentReceiver,
                                       FirebaseAnalytics analytics,
                                       SessionStore sessionStore) {
        // The created client passes through j_2.f before it is returned.
        return
                j_2.f(instance.createSdk(context, eventListener,
                        localStore, firebase, crashReporter, permissionManager, intentReceiver,
                        analytics, sessionStore));
    }

    /**
     * Each call resolves all nine providers again and asks the module for a client. Any caching
     * belongs to the providers or the surrounding component, not here.
     */
    @Override
    public SdkClient get() {
        // The provider order must match provideSdk's parameter order. Several are distinct types,
        // so a swap between same-typed slots would not be caught by the compiler.
        return
                provideSdk(module, contextProvider.get(), eventListenerProvider.get(),
                        localStoreProvider.get(), firebaseProvider.get(), crashReporterProvider.get()
                        , customTabsSettingsProvider.get(), intentReceiverProvider.get(),
                        analyticsProvider.get(), sessionStoreProvider.get());
    }
}
