/*
 * Adapts AppModule.provideAppContext to a Dagger Factory of Context: get() pulls the Application
 * from its provider and hands it to the static provideAppContext, which calls the module.
 */
package app.di3;

import android.app.Application;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideAppContext; nothing is cached here.
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
    private final AppModule module;

    private final Provider<Application> applicationProvider;

    public AppModule_ProvideAppContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static AppModule_ProvideAppContextFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideAppContextFactory(module, applicationProvider);
    }

    public static Context provideAppContext(AppModule instance, Application application) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null Context fails here rather than at the injection site.
        return Preconditions.checkNotNullFromProvides(instance.provideAppContext(application));
    }

    @Override
    public Context get() {
        return provideAppContext(module, applicationProvider.get());
    }
}
