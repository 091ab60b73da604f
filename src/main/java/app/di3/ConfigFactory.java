/*
 * Supplies an ObserverRegistry built by the module's createObserverRegistry, which takes no
 * inputs, so this factory depends only on the held AppModule.
 */
package app.di3;

import app.support.ObserverRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ObserverRegistry> {
    private final AppModule module;

    public ConfigFactory(AppModule module) {
        this.module = module;
    }

    public static ConfigFactory create(AppModule module) {
        return new ConfigFactory(module);
    }

    public static ObserverRegistry provideConfig(AppModule instance) {
        // A null registry makes checkNotNullFromProvides throw a NullPointerException; each call
        // creates through the module again.
        return
                Preconditions.checkNotNullFromProvides(instance.createObserverRegistry());
    }

    @Override
    public ObserverRegistry get() {
        return provideConfig(module);
    }
}
