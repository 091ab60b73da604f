/*
 * Adapts AppModule.provideLogger to a Dagger Factory of IntentReceiver: get() resolves the
 * Component, and the static provideLogger passes it to the module, throwing a NullPointerException
 * if the module returns null.
 */
package app.di3;

import app.auth.IntentReceiver;
import app.blackberry.Component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideLogger; nothing is cached here.
 */
public final class AppModule_ProvideLoggerFactory implements Factory<IntentReceiver> {
    private final AppModule module;

    private final Provider<Component> appComponentProvider;

    public AppModule_ProvideLoggerFactory(AppModule module, Provider<Component> appComponentProvider) {
        this.module = module;
        this.appComponentProvider = appComponentProvider;
    }

    public static AppModule_ProvideLoggerFactory create(AppModule module, Provider<Component> appComponentProvider) {
        return new AppModule_ProvideLoggerFactory(module, appComponentProvider);
    }

    public static IntentReceiver provideLogger(AppModule instance, Component appComponent) {
        return Preconditions.checkNotNullFromProvides(instance.provideLogger(appComponent));
    }

    @Override
    public IntentReceiver get() {
        // The Component is resolved on every call, so the receiver is only as shared as the
        // Component provider's scope allows.
        return provideLogger(module, appComponentProvider.get());
    }
}
