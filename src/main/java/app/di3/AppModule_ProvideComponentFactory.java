package app.di3;

import android.content.RestrictionsManager;

import app.auth.Cache;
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

    private final Provider<Cache> cacheProvider;

    private final Provider<RestrictionsManager> managerProvider;

    private final Provider<Repository> repositoryProvider;

    private final Provider<PreferencesModule> preferencesModuleProvider;

    public AppModule_ProvideComponentFactory(AppModule module, Provider<Cache> cacheProvider, Provider<RestrictionsManager> managerProvider, Provider<Repository> repositoryProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
        this.managerProvider = managerProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesModuleProvider = preferencesModuleProvider;
    }

    public static AppModule_ProvideComponentFactory create(AppModule module, Provider<Cache> cacheProvider, Provider<RestrictionsManager> managerProvider, Provider<Repository> repositoryProvider, Provider<PreferencesModule> preferencesModuleProvider) {
        return new AppModule_ProvideComponentFactory(module, cacheProvider, managerProvider, repositoryProvider, preferencesModuleProvider);
    }

    public static Component provideComponent(AppModule instance, Cache cache, RestrictionsManager manager, Repository repository, PreferencesModule preferencesModule) {
        return Preconditions.checkNotNullFromProvides(instance.provideComponent(cache, manager, repository, preferencesModule));
    }

    @Override
    public Component get() {
        return provideComponent(module, cacheProvider.get(), managerProvider.get(), repositoryProvider.get(), preferencesModuleProvider.get());
    }
}
