/*
 * Adapts ServiceNowSdkProvider.createServiceNowSdk to a Dagger Factory of ServiceNow. get()
 * resolves every provider in one fixed order and hands the values to the static provideSdk, which
 * calls createServiceNowSdk and throws a NullPointerException if it returns null. The module type
 * here is ServiceNowSdkProvider, not AppModule as in the neighbouring factories. Other factories
 * here take a Provider of ServiceNow and resolve it on each get(). If that provider is this
 * unscoped factory, each of those calls builds a new client.
 */
package app.di3;

import android.content.Context;

import app.auth.IntentReceiver;
import app.blackberry.CustomTabsSettings;
import app.main.EventListener;
import app.main.LocalStore;
import app.support.SessionStore;
import errorreporting.CrashReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ServiceNow from nine provided dependencies plus the module that knows how to assemble
 * them.
 */
public final class ServiceNowFactory implements Factory<ServiceNow> {
    /**
     * Its createServiceNowSdk does the actual assembly. It is never null-checked, so a null module
     * fails with a NullPointerException on the first get().
     */
    private final ServiceNowSdkProvider module;

    /**
     * Each provider field is resolved once per get(), in declaration order. If one throws, the
     * ones after it are not called and no client is built.
     */
    private final Provider<Context> contextProvider;

    private final Provider<EventListener> eventListenerProvider;

    private final Provider<LocalStore> localStoreProvider;

    /**
     * Typed with the fully qualified FirebaseApp name because that class is not imported. It is a
     * separate dependency from the FirebaseAnalytics provider.
     */
    private final Provider<com.google.firebase.FirebaseApp> firebaseProvider;

    private final Provider<CrashReporter> crashReporterProvider;

    /**
     * Its value arrives in provideSdk under the parameter name permissionManager; only the
     * argument position ties the two together.
     */
    private final Provider<CustomTabsSettings> customTabsSettingsProvider;

    private final Provider<IntentReceiver> intentReceiverProvider;

    /**
     * Resolved independently of firebaseProvider, so nothing in this factory ties the analytics
     * object to the FirebaseApp passed alongside it.
     */
    private final Provider<FirebaseAnalytics> analyticsProvider;

    /**
     * Last argument in get() and provideSdk. Adding a dependency means adding a field, a
     * constructor parameter, a create parameter, a provideSdk parameter and a get() argument, all
     * in matching positions.
     */
    private final Provider<SessionStore> sessionStoreProvider;

    /**
     * Keeps the module and providers only; nothing is resolved until get() runs.
     */
    public ServiceNowFactory(ServiceNowSdkProvider module, Provider<Context> contextProvider,
                       Provider<EventListener> eventListenerProvider,
                       Provider<LocalStore> localStoreProvider,
                       Provider<com.google.firebase.FirebaseApp> firebaseProvider,
                       Provider<CrashReporter> crashReporterProvider,
                       Provider<CustomTabsSettings> customTabsSettingsProvider,
                       Provider<IntentReceiver> intentReceiverProvider,
                       Provider<FirebaseAnalytics> analyticsProvider,
                       Provider<SessionStore> sessionStoreProvider) {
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
    public static ServiceNowFactory create(ServiceNowSdkProvider module,
                                     Provider<Context> contextProvider,
                                     Provider<EventListener> eventListenerProvider,
                                     Provider<LocalStore> localStoreProvider,
                                     Provider<com.google.firebase.FirebaseApp> firebaseProvider,
                                     Provider<CrashReporter> crashReporterProvider,
                                     Provider<CustomTabsSettings> customTabsSettingsProvider,
                                     Provider<IntentReceiver> intentReceiverProvider,
                                     Provider<FirebaseAnalytics> analyticsProvider,
                                     Provider<SessionStore> sessionStoreProvider) {
        return
                new ServiceNowFactory(module, contextProvider, eventListenerProvider, localStoreProvider,
                        firebaseProvider, crashReporterProvider, customTabsSettingsProvider,
                        intentReceiverProvider, analyticsProvider, sessionStoreProvider);
    }

    /**
     * Static so callers that already hold resolved dependencies can build the client without a
     * factory instance.
     */
    public static ServiceNow provideSdk(ServiceNowSdkProvider instance, Context context,
                                       EventListener eventListener, LocalStore localStore,
                                       com.google.firebase.FirebaseApp firebase, CrashReporter crashReporter,
                                       CustomTabsSettings permissionManager,
                                       IntentReceiver intentReceiver,
                                       FirebaseAnalytics analytics,
                                       SessionStore sessionStore) {
        // The created client passes through Preconditions.checkNotNullFromProvides before it is returned.
        return
                Preconditions.checkNotNullFromProvides(instance.createServiceNowSdk(context, eventListener,
                        localStore, firebase, crashReporter, permissionManager, intentReceiver,
                        analytics, sessionStore));
    }

    /**
     * Each call resolves all nine providers again and asks the module for a client. Any caching
     * belongs to the providers or the surrounding component, not here.
     */
    @Override
    public ServiceNow get() {
        // The provider order must match provideSdk's parameter order. Several are distinct types,
        // so a swap between same-typed slots would not be caught by the compiler.
        return
                provideSdk(module, contextProvider.get(), eventListenerProvider.get(),
                        localStoreProvider.get(), firebaseProvider.get(), crashReporterProvider.get()
                        , customTabsSettingsProvider.get(), intentReceiverProvider.get(),
                        analyticsProvider.get(), sessionStoreProvider.get());
    }
}
