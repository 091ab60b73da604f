/*
 * Resolves the deep-link host string. get() first pulls a Resources from the injected provider,
 * then passes it to AppModule.getDeepLinkHost. The static method lets callers that already hold
 * Resources skip the provider.
 */
package app.di3;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.getDeepLinkHost; nothing is cached here.
 */
public final class AppModule_GetDeepLinkHostFactory implements Factory<String> {
    private final AppModule module;

    private final Provider<Resources> resourcesProvider;

    public AppModule_GetDeepLinkHostFactory(AppModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    public static AppModule_GetDeepLinkHostFactory create(AppModule module, Provider<Resources> resourcesProvider) {
        return new AppModule_GetDeepLinkHostFactory(module, resourcesProvider);
    }

    /**
     * A null host from the module throws NullPointerException here, so consumers never receive a
     * null String.
     */
    public static String getDeepLinkHost(AppModule instance, Resources resources) {
        return Preconditions.checkNotNullFromProvides(instance.getDeepLinkHost(resources));
    }

    @Override
    public String get() {
        return getDeepLinkHost(module, resourcesProvider.get());
    }
}
