package app.di3;

import fg.e_2;
import fg.j_2;

/**
 * Provides the com.google.gson.f_2 instance built by the module.
 */
public final class GsonProviderFactory implements e_2<com.google.gson.f_2> {
    private final AppModule module;

    public GsonProviderFactory(AppModule module) {
        this.module = module;
    }

    public static GsonProviderFactory create(AppModule module) {
        return new GsonProviderFactory(module);
    }

    /**
     * Passes through j_2.f before it is returned.
     */
    public static com.google.gson.f_2 provideGsonInstance(AppModule instance) {
        return
                j_2.f(instance.provideGson());
    }

    @Override
    public com.google.gson.f_2 get() {
        return provideGsonInstance(module);
    }
}
