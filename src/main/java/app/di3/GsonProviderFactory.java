package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the com.google.gson.f_2 instance built by the module.
 */
public final class GsonProviderFactory implements Factory<com.google.gson.f_2> {
    private final AppModule module;

    public GsonProviderFactory(AppModule module) {
        this.module = module;
    }

    public static GsonProviderFactory create(AppModule module) {
        return new GsonProviderFactory(module);
    }

    /**
     * Passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static com.google.gson.f_2 provideGsonInstance(AppModule instance) {
        return
                Preconditions.checkNotNullFromProvides(instance.provideGson());
    }

    @Override
    public com.google.gson.f_2 get() {
        return provideGsonInstance(module);
    }
}
