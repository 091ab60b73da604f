/*
 * Declares the injector filling GeolocationSettingsActivity's dependencies, with a nested Builder
 * extending AndroidInjector.Factory to create it.
 */
package app.di3;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;

import dagger.android.AndroidInjector;

public interface GeolocationSettingsSubcomponent
        extends AndroidInjector<GeolocationSettingsActivity> {
    interface Builder
            extends AndroidInjector.Factory<GeolocationSettingsActivity> {
    }
}
