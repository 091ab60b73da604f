/*
 * Supplies the CloudVisionApi that AppModule.provideVisionApi creates; with no other inputs, get
 * only forwards the held module to the static provider method.
 */
package app.di3;

import app.vision.CloudVisionApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VisionApiFactory implements Factory<CloudVisionApi> {
    private final AppModule module;

    public VisionApiFactory(AppModule module) {
        this.module = module;
    }

    public static VisionApiFactory create(AppModule module) {
        return new VisionApiFactory(module);
    }

    /**
     * Built by the module's provideVisionApi and passed through Preconditions.checkNotNullFromProvides.
     */
    public static CloudVisionApi provideVisionApi(AppModule instance) {
        return
                Preconditions.checkNotNullFromProvides(instance.provideVisionApi());
    }

    @Override
    public CloudVisionApi get() {
        // Nothing is cached, so each get calls the module's provideVisionApi again.
        return provideVisionApi(module);
    }
}
