/*
 * Dagger factory that turns the GeolocationTrackingService from its provider into a
 * GeolocationTrackingManager.TrackingHost through LocationNotificationHelpers.toServiceListener.
 */
package app.di3;

import com.zennetec.mobilesky.location.GeolocationTrackingManager;
import com.zennetec.mobilesky.location.GeolocationTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationClientFactory implements Factory<GeolocationTrackingManager.TrackingHost> {
    private final Provider<GeolocationTrackingService> serviceProvider;

    public LocationClientFactory(Provider<GeolocationTrackingService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final GeolocationTrackingManager.TrackingHost get() {
        // A service is taken from the provider on each get() before it is converted.
        return provideLocationClient(this.serviceProvider.get());
    }

    public static GeolocationTrackingManager.TrackingHost provideLocationClient(GeolocationTrackingService service) {
        // A null TrackingHost from the helper fails here with a NullPointerException instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(LocationNotificationHelpers.toServiceListener(service));
    }
}
