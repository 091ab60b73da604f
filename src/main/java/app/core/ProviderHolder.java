package app.core;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Exposes the map view through a Flowable so that callers can observe it as it changes.
 */
public interface ProviderHolder {

    Flowable<CustomMapView> getProvider();
}
