/*
 * Receives location batches from the location service and writes each location's latitude and
 * longitude to the repository.
 */
package app.geolocation;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.zennetec.mobilesky.location.GeolocationRepository;

import java.util.Date;

import logging.Logger;

/**
 * Records geolocation locations
 */
public class GeolocationCallback extends LocationCallback {
    private GeolocationRepository repository;

    GeolocationCallback(GeolocationRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Logger.log("Logging geolocations to repository: %s", locationResult.toString());
        // Each location gets a fresh Date made when this loop runs, not the fix's own time. An
        // empty batch records nothing.
        for(Location location : locationResult.getLocations()) {
            repository.recordLocation(new Date(), location.getLatitude(),  location.getLongitude());
        }
    }
}
