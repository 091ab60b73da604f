/*
 * Resolves a Component from its provider on each get() and turns it into CustomTabsSettings
 * through the held AppModule, rejecting a null result.
 */
package app.di3;

import app.blackberry.Component;
import app.blackberry.CustomTabsSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides CustomTabsSettings from the module's getPermissionManager. This is the value
 * ServiceNowFactory passes as its permission manager.
 */
public final class ApiFactory implements Factory<CustomTabsSettings> {
    private final AppModule module;

    /**
     * Queried fresh on every get(); the component is not stored between calls.
     */
    private final Provider<Component> componentProvider;

    public ApiFactory(AppModule module, Provider<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static ApiFactory create(AppModule module,
                                    Provider<Component> componentProvider) {
        return new ApiFactory(module, componentProvider);
    }

    /**
     * Passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CustomTabsSettings provideApi(AppModule instance, Component component) {
        // checkNotNullFromProvides throws a NullPointerException when getPermissionManager returns
        // null, so injection fails at this point rather than handing out a null setting.
        return Preconditions
                .checkNotNullFromProvides(instance.getPermissionManager(component));
    }

    @Override
    public CustomTabsSettings get() {
        return provideApi(module, componentProvider.get());
    }
}
