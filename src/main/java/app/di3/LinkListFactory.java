package app.di3;

import app.blackberry.Component;
import app.blackberry.CustomTabsLauncher;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides the custom tabs launcher built by the module from the Component.
 */
public final class LinkListFactory implements e_2<CustomTabsLauncher> {
    private final AppModule module;
    private final a_2<Component> componentProvider;

    public LinkListFactory(AppModule module, a_2<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static LinkListFactory create(AppModule module,
                                         a_2<Component> componentProvider) {
        return new LinkListFactory(module, componentProvider);
    }

    /**
     * The configurator result passes through j_2.f before it is returned.
     */
    public static CustomTabsLauncher provideLinkList(AppModule instance, Component component) {
        return j_2.f(instance.provideConfigurator(component));
    }

    /**
     * Resolves the Component each time, so the launcher is only as shared as that provider makes
     * it.
     */
    @Override
    public CustomTabsLauncher get() {
        return provideLinkList(module, componentProvider.get());
    }
}
