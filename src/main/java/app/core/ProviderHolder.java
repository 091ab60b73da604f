package app.core;

import reactive.PrefFlowable;

/**
 * Exposes the map view through a PrefFlowable so that callers can observe it as it changes.
 */
public interface ProviderHolder {

    PrefFlowable<CustomMapView> getProvider();
}
