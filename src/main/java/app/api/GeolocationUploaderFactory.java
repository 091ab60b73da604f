/*
 * Dagger factory for GeolocationUploader that holds providers for the device-info request builder,
 * the NowApi uploader and the Android Context. Each get() resolves all three and hands them to
 * newInstance, giving a new uploader per call. The static create and newInstance let a component
 * build the factory, or build the uploader directly without providers.
 */
package app.api;

import android.content.Context;

import app.rest.MobileDeviceInfo;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationUploaderFactory implements Factory<GeolocationUploader> {
    private final Provider<MobileDeviceInfo> requestFactoryProvider;
    private final Provider<NowApi> uploaderProvider;
    private final Provider<Context> contextProvider;

    public GeolocationUploaderFactory(Provider<MobileDeviceInfo> requestFactoryProvider, Provider<NowApi> uploaderProvider,
                                      Provider<Context> contextProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.uploaderProvider = uploaderProvider;
        this.contextProvider = contextProvider;
    }

    public static GeolocationUploader newInstance(MobileDeviceInfo requestFactory,
                                                  NowApi uploader,
                                                  Context context) {
        return new GeolocationUploader(requestFactory, uploader, context);

    }

    public static GeolocationUploaderFactory create(Provider<MobileDeviceInfo> requestFactoryProvider,
                                                    Provider<NowApi> uploaderProvider,
                                                    Provider<Context> contextProvider) {
        return new GeolocationUploaderFactory(requestFactoryProvider, uploaderProvider, contextProvider);
    }

    @Override
    public GeolocationUploader get() {
        // Argument order must stay request builder, uploader, then context, because that is the
        // order of the GeolocationUploader constructor.
        return newInstance(requestFactoryProvider.get(), uploaderProvider.get(), contextProvider.get());
    }
}
