/*
 * Supplies a CustomTabsLauncher by resolving a Component and handing it to the module's
 * provideConfigurator, the same Component input ApiFactory uses for its settings.
 */
package app.di3;

import app.blackberry.Component;
import app.blackberry.CustomTabsLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LinkListFactory implements Factory<CustomTabsLauncher> {
    private final AppModule module;
    /**
     * Queried on every get(), so the launcher is built from whatever component the provider
     * returns at that call.
     */
    private final Provider<Component> componentProvider;

    public LinkListFactory(AppModule module, Provider<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static LinkListFactory create(AppModule module,
                                         Provider<Component> componentProvider) {
        return new LinkListFactory(module, componentProvider);
    }

    /**
     * The configurator result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static CustomTabsLauncher provideLinkList(AppModule instance, Component component) {
        // Throws a NullPointerException when provideConfigurator returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideConfigurator(component));
    }

    @Override
    public CustomTabsLauncher get() {
        return provideLinkList(module, componentProvider.get());
    }
}
