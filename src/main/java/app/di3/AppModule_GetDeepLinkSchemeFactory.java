/*
 * Produces the deep-link scheme string by fetching Resources from its provider on each get() and
 * handing it to AppModule.getDeepLinkScheme. The static overload does the same step for callers
 * that already hold Resources.
 */
package app.di3;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.getDeepLinkScheme; nothing is cached here.
 */
public final class AppModule_GetDeepLinkSchemeFactory implements Factory<String> {
    private final AppModule module;

    private final Provider<Resources> resourcesProvider;

    public AppModule_GetDeepLinkSchemeFactory(AppModule module, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.resourcesProvider = resourcesProvider;
    }

    public static AppModule_GetDeepLinkSchemeFactory create(AppModule module, Provider<Resources> resourcesProvider) {
        return new AppModule_GetDeepLinkSchemeFactory(module, resourcesProvider);
    }

    /**
     * Throws NullPointerException when the module returns null, so the injected scheme String is
     * never null.
     */
    public static String getDeepLinkScheme(AppModule instance, Resources resources) {
        return Preconditions.checkNotNullFromProvides(instance.getDeepLinkScheme(resources));
    }

    @Override
    public String get() {
        return getDeepLinkScheme(module, resourcesProvider.get());
    }
}
