/*
 * Adapts AppModule.provideNotificationPresenter to a Dagger Factory of NotificationPresenter. Each
 * get() resolves the Component, then the static helper passes it to the module and throws a
 * NullPointerException if no presenter comes back. The factory keeps no presenter of its own, so
 * repeated get() calls repeat the module call.
 */
package app.di3;

import app.blackberry.Component;
import app.blackberry.NotificationPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides a NotificationPresenter built by the module's provideNotificationPresenter from the Component.
 */
public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
    private final AppModule module;

    private final Provider<Component> componentProvider;

    public NotificationPresenterFactory(AppModule module,
                             Provider<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static NotificationPresenterFactory create(AppModule module,
                                           Provider<Component> componentProvider) {
        // Equivalent to the constructor; neither checks its arguments, so a null module shows up
        // only when get() calls into it.
        return
                new NotificationPresenterFactory(module, componentProvider);
    }

    /**
     * The presenter from provideNotificationPresenter, passed
     * through Preconditions.checkNotNullFromProvides.
     */
    public static NotificationPresenter provideNotificationPresenter(AppModule instance,
                                                          Component component) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationPresenter(component));
    }

    /**
     * Resolves the Component on each call; sharing depends on that provider.
     */
    @Override
    public NotificationPresenter get() {
        return provideNotificationPresenter(module, componentProvider.get());
    }
}
