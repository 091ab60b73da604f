package app.di3;

import android.content.RestrictionsManager;

import app.auth.WipeHandler;
import app.auth.Repository;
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

    private final Provider<Repository> repositoryProvider;

    private final Provider<PreferencesModule> preferencesModuleProvider;

    public AppModule_ProvideComponentFactory(AppModule module, Provider<WipeHandler> wipeHandlerProvider, Provider<RestrictionsManager> managerProvider, Provider<Repository> repositoryProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        this.module = module;
        this.wipeHandlerProvider = wipeHandlerProvider;
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesModuleProvider = preferencesModuleProvider;
    }

    public static AppModule_ProvideComponentFactory create(AppModule module, Provider<WipeHandler> wipeHandlerProvider, Provider<RestrictionsManager> managerProvider, Provider<Repository> repositoryProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        return new AppModule_ProvideComponentFactory(module, wipeHandlerProvider, managerProvider, repositoryProvider, preferencesModuleProvider);
    }

    public static Component provideComponent(AppModule instance, WipeHandler wipeHandler, RestrictionsManager manager, Repository repository, PreferencesModule preferencesModule) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponent(wipeHandler, manager, repository, preferencesModule));
    }

    @Override
    public Component get() {
        return provideComponent(module, wipeHandlerProvider.get(), managerProvider.get(), repositoryProvider.get(), preferencesModuleProvider.get());
    }
}
