package app.api;

import android.content.Context;

import app.rest.DeviceInfo2;

import fg.e_2;
import sh.a_2;

/**
 * Every get() builds a new uploader from the three providers' current values.
 */
public final class GeolocationUploaderFactory implements e_2<GeolocationUploader> {
    private final a_2<DeviceInfo2> requestFactoryProvider;
    private final a_2<NowApi> uploaderProvider;
    private final a_2<Context> contextProvider;

    public GeolocationUploaderFactory(a_2<DeviceInfo2> requestFactoryProvider, a_2<NowApi> uploaderProvider,
                                      a_2<Context> contextProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.uploaderProvider = uploaderProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Direct construction path for callers that already hold the dependencies.
     */
    public static GeolocationUploader newInstance(DeviceInfo2 requestFactory,
                                                  NowApi uploader,
                                                  Context context) {
        return new GeolocationUploader(requestFactory, uploader, context);

    }

    public static GeolocationUploaderFactory create(a_2<DeviceInfo2> requestFactoryProvider,
                                                    a_2<NowApi> uploaderProvider,
                                                    a_2<Context> contextProvider) {
        return new GeolocationUploaderFactory(requestFactoryProvider, uploaderProvider, contextProvider);
    }

    @Override
    public GeolocationUploader get() {
        return newInstance(requestFactoryProvider.get(), uploaderProvider.get(), contextProvider.get());
    }
}
