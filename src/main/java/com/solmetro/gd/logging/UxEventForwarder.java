/*
 * Bridges UI callbacks to whichever listeners UxListenerRegistry holds at call time: primer
 * updates go to the action listener and both location updates go to the location-dialog listener.
 */
package com.solmetro.gd.logging;

import com.solmetro.gd.ui.utils.sis.LocationDialogListener;
import com.solmetro.gd.ui.utils.sis.UXActionListener;
import com.solmetro.gd.uxlisteners.UxListenerRegistry;

// Forwards UX events to the registered listeners, if any.
public class UxEventForwarder implements UXActionListener, LocationDialogListener {

    @Override
    public void onPrimerUpdated(int status) {
        // With no listener registered, the event is dropped; nothing is queued for later.
        if (UxListenerRegistry.getUxActionListener() != null) UxListenerRegistry.getUxActionListener().onPrimerUpdated(status);
    }

    @Override
    public void onLocationPermissionUpdated(boolean grantStatus) {
        // This reads the registry at call time, so a listener registered afterwards receives only
        // later updates.
        if (UxListenerRegistry.getLocationDialogListener() != null) UxListenerRegistry.getLocationDialogListener().onLocationPermissionUpdated(grantStatus);
    }

    @Override
    public void onLocationSettingsUpdated(boolean locationServicesEnabled) {
        if (UxListenerRegistry.getLocationDialogListener() != null) UxListenerRegistry.getLocationDialogListener().onLocationSettingsUpdated(locationServicesEnabled);
    }
}
