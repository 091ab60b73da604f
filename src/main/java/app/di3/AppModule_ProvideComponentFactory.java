/*
 * Adapts AppModule.provideComponent to a Dagger Factory of Component. The factory holds the module
 * and four providers. Each get() resolves the wipe handler, RestrictionsManager, policy update
 * handler and PreferencesModule in that order, then the static provideComponent calls the module
 * with them and rejects null. Because nothing is stored, every get() yields whatever the module
 * builds on that call, and all four providers are resolved again.
 */
package app.di3;

import android.content.RestrictionsManager;

import app.auth.WipeHandler;
import app.auth.PolicyUpdateHandler;
import app.blackberry.Component;
import preferences.PreferencesModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AppModule.provideComponent; nothing is cached here.
 */
public final class AppModule_ProvideComponentFactory implements Factory<Component> {
    private final AppModule module;

    private final Provider<WipeHandler> wipeHandlerProvider;

    private final Provider<RestrictionsManager> managerProvider;

    private final Provider<PolicyUpdateHandler> policyUpdateHandlerProvider;

    private final Provider<PreferencesModule> preferencesModuleProvider;

    public AppModule_ProvideComponentFactory(AppModule module, Provider<WipeHandler> wipeHandlerProvider, Provider<RestrictionsManager> managerProvider, Provider<PolicyUpdateHandler> policyUpdateHandlerProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        this.module = module;
        this.wipeHandlerProvider = wipeHandlerProvider;
        this.managerProvider = managerProvider;
        this.policyUpdateHandlerProvider = policyUpdateHandlerProvider;
        this.preferencesModuleProvider = preferencesModuleProvider;
    }

    public static AppModule_ProvideComponentFactory create(AppModule module, Provider<WipeHandler> wipeHandlerProvider, Provider<RestrictionsManager> managerProvider, Provider<PolicyUpdateHandler> policyUpdateHandlerProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        return new AppModule_ProvideComponentFactory(module, wipeHandlerProvider, managerProvider, policyUpdateHandlerProvider, preferencesModuleProvider);
    }

    public static Component provideComponent(AppModule instance, WipeHandler wipeHandler, RestrictionsManager manager, PolicyUpdateHandler policyUpdateHandler, PreferencesModule preferencesModule) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponent(wipeHandler, manager, policyUpdateHandler, preferencesModule));
    }

    @Override
    public Component get() {
        // Arguments are evaluated left to right, so any side effects of building the wipe handler
        // happen before the RestrictionsManager is fetched. The order must match
        // provideComponent's parameter list, which the compiler enforces here because all four
        // types differ.
        return provideComponent(module, wipeHandlerProvider.get(), managerProvider.get(), policyUpdateHandlerProvider.get(), preferencesModuleProvider.get());
    }
}
