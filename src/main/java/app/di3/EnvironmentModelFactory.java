/*
 * Dagger factory for the demo EnvironmentModel, built from Resources taken from its provider on
 * each get().
 */
package app.di3;

import android.content.res.Resources;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EnvironmentModelFactory implements Factory<EnvironmentModel> {
    private final Provider<Resources> resourcesProvider;

    public EnvironmentModelFactory(Provider<Resources> provider) {
        this.resourcesProvider = provider;
    }

    public final EnvironmentModel get() {
        return provideEnvironmentModel(this.resourcesProvider.get());
    }

    public static EnvironmentModelFactory create(Provider<Resources> provider) {
        return new EnvironmentModelFactory(provider);
    }

    public static EnvironmentModel provideEnvironmentModel(Resources resources) {
        // Static call, so no AppModule instance is needed; there is no not-null check, so variants
        // without a demo URL inject null.
        return AppModule.provideDemoEnvironment(resources);
    }
}
