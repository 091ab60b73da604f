package app.lifecycle;

import androidx.lifecycle.a_2;

/**
 * Timer bound to a lifecycle; the map view decides when it should start or stop.
 */
public interface BackgroundTimer extends a_2 {
    void start();
    boolean shouldStart(CustomMapView mapView);
    boolean shouldStop(CustomMapView mapView);

}
