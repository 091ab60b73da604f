package com.solmetro.gd.location;

/**
 * The {@link LocationListener} defines the methods implemented when subscribing to location service notifications.
 */
public interface LocationListener {
    /**
     * This method is invoked when the location permission state is updated.
     *
     * @param enabled
     *            is {@code true} if location permissions are granted, {@code false} otherwise.
     */
    void onLocationPermissionUpdated(boolean enabled);

    /**
     * This method is invoked when the location settings are updated.
     *
     * @param enabled
     *            is {@code true} if location settings are enabled, {@code false} otherwise.
     */
    void onLocationSettingsUpdated(boolean enabled);
}
