/*
 * Provides ActivityServiceCallbacks that AppModule makes from the app's Component. Each get()
 * obtains the Component from appComponentProvider and passes it to the static
 * provideActivityCallbacks, which calls the module and null-checks the result.
 */
package app.di3;

import app.auth.ActivityServiceCallbacks;
import app.blackberry.Component;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideActivityCallbacks; nothing is cached here.
 */
public final class AppModule_ProvideActivityCallbacksFactory implements Factory<ActivityServiceCallbacks> {
    private final AppModule module;

    /**
     * The Component is held as a provider rather than directly, so it is looked up only when get()
     * runs, not when the factory is constructed.
     */
    private final Provider<Component> appComponentProvider;

    public AppModule_ProvideActivityCallbacksFactory(AppModule module, Provider<Component> appComponentProvider) {
        this.module = module;
        this.appComponentProvider = appComponentProvider;
    }

    public static AppModule_ProvideActivityCallbacksFactory create(AppModule module, Provider<Component> appComponentProvider) {
        return new AppModule_ProvideActivityCallbacksFactory(module, appComponentProvider);
    }

    public static ActivityServiceCallbacks provideActivityCallbacks(AppModule instance, Component appComponent) {
        // A null callbacks object from the module fails at once with NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideActivityCallbacks(appComponent));
    }

    @Override
    public ActivityServiceCallbacks get() {
        return provideActivityCallbacks(module, appComponentProvider.get());
    }
}
