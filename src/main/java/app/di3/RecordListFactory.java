package app.di3;

import app.blackberry.Component;
import app.blackberry.NotificationPresenter;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides a NotificationPresenter built by the module's provideThrottler from the Component.
 */
public final class RecordListFactory implements e_2<NotificationPresenter> {
    private final AppModule module;

    private final a_2<Component> componentProvider;

    public RecordListFactory(AppModule module,
                             a_2<Component> componentProvider) {
        this.module = module;
        this.componentProvider = componentProvider;
    }

    public static RecordListFactory create(AppModule module,
                                           a_2<Component> componentProvider) {
        return
                new RecordListFactory(module, componentProvider);
    }

    /**
     * The name says record list, but the value is the presenter from provideThrottler, passed
     * through j_2.f.
     */
    public static NotificationPresenter provideRecordList(AppModule instance,
                                                          Component component) {
        return j_2.f(instance.provideThrottler(component));
    }

    /**
     * Resolves the Component on each call; sharing depends on that provider.
     */
    @Override
    public NotificationPresenter get() {
        return provideRecordList(module, componentProvider.get());
    }
}
