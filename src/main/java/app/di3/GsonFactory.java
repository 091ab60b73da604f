package app.di3;

import app.vision.CloudVisionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The name says Gson, but this provides the VisionApi.
 */
public final class GsonFactory implements Factory<CloudVisionApi> {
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
    public static CloudVisionApi provideGson(AppModule instance) {
        return
                Preconditions.checkNotNullFromProvides(instance.provideVisionApi());
    }

    @Override
    public CloudVisionApi get() {
        return provideGson(module);
    }
}
