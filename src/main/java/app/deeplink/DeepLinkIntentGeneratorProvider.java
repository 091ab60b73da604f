/*
 * Builds DeepLinkIntentGenerator objects for injection. get takes a PackageManager and an
 * IntentFactory from the stored providers and hands them to newInstance, which constructs a new
 * generator.
 */
package app.deeplink;

import android.content.pm.PackageManager;

import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Nothing is cached here, so every get call returns a freshly built generator.
 */
public final class DeepLinkIntentGeneratorProvider implements Factory<DeepLinkIntentGenerator> {
    private final Provider<PackageManager> packageManagerProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public DeepLinkIntentGeneratorProvider(Provider<PackageManager> packageManagerProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.packageManagerProvider = packageManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static DeepLinkIntentGeneratorProvider create(
            Provider<PackageManager> packageManagerProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new DeepLinkIntentGeneratorProvider(packageManagerProvider, intentFactoryProvider);
    }

    /**
     * Builds a generator straight from values that are already resolved, without going through any
     * provider.
     */
    public static DeepLinkIntentGenerator newInstance(PackageManager packageManager,
                                                      IntentFactory intentFactory) {
        return new DeepLinkIntentGenerator(packageManager, intentFactory);
    }

    @Override
    public DeepLinkIntentGenerator get() {
        // The package manager provider is resolved first, then the intent factory provider,
        // matching the constructor's parameter order.
        return newInstance(packageManagerProvider.get(), intentFactoryProvider.get());
    }
}
