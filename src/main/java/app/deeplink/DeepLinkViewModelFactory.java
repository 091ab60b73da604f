/*
 * Supplies DeepLinkViewModel objects. get resolves a LocaleHelper, a DeepLinkIntentGenerator and
 * Resources from the stored providers and passes them to newInstance, which calls the view model
 * constructor. Nothing is cached, so each get yields a new view model.
 */
package app.deeplink;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeepLinkViewModelFactory implements Factory<DeepLinkViewModel> {
    private final Provider<LocaleHelper> localeHelperProvider;

    private final Provider<DeepLinkIntentGenerator> intentGeneratorProvider;

    private final Provider<Resources> resourcesProvider;

    public DeepLinkViewModelFactory(Provider<LocaleHelper> localeHelperProvider,
            Provider<DeepLinkIntentGenerator> intentGeneratorProvider,
            Provider<Resources> resourcesProvider) {
        this.localeHelperProvider = localeHelperProvider;
        this.intentGeneratorProvider = intentGeneratorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static DeepLinkViewModelFactory create(Provider<LocaleHelper> localeHelperProvider,
            Provider<DeepLinkIntentGenerator> intentGeneratorProvider,
            Provider<Resources> resourcesProvider) {
        return new DeepLinkViewModelFactory(localeHelperProvider, intentGeneratorProvider, resourcesProvider);
    }

    /**
     * Constructs a view model from values the caller has already resolved, skipping any provider
     * lookup.
     */
    public static DeepLinkViewModel newInstance(LocaleHelper localeHelper,
                                                DeepLinkIntentGenerator intentGenerator, Resources resources) {
        return new DeepLinkViewModel(localeHelper, intentGenerator, resources);
    }

    @Override
    public DeepLinkViewModel get() {
        // Providers are resolved in constructor order: locale helper, then intent generator, then
        // resources.
        return newInstance(localeHelperProvider.get(), intentGeneratorProvider.get(), resourcesProvider.get());
    }
}
