package app.di3;

import app.blackberry.Component;
import app.blackberry.CustomTabsSettings;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides CustomTabsSettings from the module's getPermissionManager. This is the value
 * SdkFactory2 passes as its permission manager.
 */
public final class ApiFactory implements e_2<CustomTabsSettings> {
    private final AppModule module;

    private final a_2<Component> componentProvider;

    public ApiFactory(AppModule module, a_2<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static ApiFactory create(AppModule module,
                                    a_2<Component> componentProvider) {
        return new ApiFactory(module, componentProvider);
    }

    /**
     * Passes through j_2.f before it is returned.
     */
    public static CustomTabsSettings provideApi(AppModule instance, Component component) {
        return j_2
                .f(instance.getPermissionManager(component));
    }

    @Override
    public CustomTabsSettings get() {
        return provideApi(module, componentProvider.get());
    }
}
