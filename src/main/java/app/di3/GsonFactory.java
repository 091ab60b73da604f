package app.di3;

import app.vision.VisionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The name says Gson, but this provides the VisionApi.
 */
public final class GsonFactory implements Factory<VisionApi> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule module) {
        return new GsonFactory(module);
    }

    /**
     * Built by the module's provideVisionApi and passed through Preconditions.checkNotNullFromProvides.
     */
    public static VisionApi provideGson(AppModule instance) {
        return
                Preconditions.checkNotNullFromProvides(instance.provideVisionApi());
    }

    @Override
    public VisionApi get() {
        return provideGson(module);
    }
}
