package app.di3;

import com.zennetec.mobilesky.location.GeolocationUploadIntentService;

import dagger.android.AndroidInjector;

/**
 * SubComponent to allow dependency injection for {@link GeolocationUploadIntentService}.
 */
public interface GeolocationUploadServiceSubcomponent extends AndroidInjector<GeolocationUploadIntentService> {
    /**
     * Injector for the upload service, built per service instance.
     */
    interface Builder extends AndroidInjector.Factory<GeolocationUploadIntentService> { }
}
