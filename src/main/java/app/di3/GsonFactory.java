package app.di3;

import app.vision.VisionApi;
import fg.e_2;
import fg.j_2;

/**
 * The name says Gson, but this provides the VisionApi.
 */
public final class GsonFactory implements e_2<VisionApi> {
    private final AppModule module;

    public GsonFactory(AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule module) {
        return new GsonFactory(module);
    }

    /**
     * Built by the module's provideVisionApi and passed through j_2.f.
     */
    public static VisionApi provideGson(AppModule instance) {
        return
                j_2.f(instance.provideVisionApi());
    }

    @Override
    public VisionApi get() {
        return provideGson(module);
    }
}
