/*
 * Adapts AppModule.provideResources to a Dagger Factory of Resources: get() fetches the
 * Application, and the static provideResources hands it to the module.
 */
package app.di3;

import android.app.Application;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideResources; nothing is cached here.
 */
public final class AppModule_ProvideResourcesFactory implements Factory<Resources> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_ProvideResourcesFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppModule_ProvideResourcesFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideResourcesFactory(module, applicationProvider);
    }

    public static Resources provideResources(AppModule instance, Application application) {
        // A null from the module becomes a NullPointerException through checkNotNullFromProvides,
        // so every Resources this factory returns is non-null. The module is asked again on each
        // get().
        return Preconditions.checkNotNullFromProvides(instance.provideResources(application));
    }

    @Override
    public Resources get() {
        return provideResources(module, applicationProvider.get());
    }
}
