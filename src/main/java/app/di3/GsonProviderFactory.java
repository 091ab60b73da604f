/*
 * Needs only the held AppModule: get() calls its provideGson and returns the result after the null
 * check, with no other dependency resolved.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the com.google.gson.Gson instance built by the module.
 */
public final class GsonProviderFactory implements Factory<com.google.gson.Gson> {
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
    public static com.google.gson.Gson provideGsonInstance(AppModule instance) {
        // A null Gson from the module makes checkNotNullFromProvides throw a NullPointerException;
        // every get() calls the module again.
        return
                Preconditions.checkNotNullFromProvides(instance.provideGson());
    }

    @Override
    public com.google.gson.Gson get() {
        return provideGsonInstance(module);
    }
}
