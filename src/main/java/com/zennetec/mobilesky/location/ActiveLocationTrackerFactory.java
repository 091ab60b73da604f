/*
 * Dagger-style factory for ActiveLocationTracker. get resolves the location client and Context
 * providers at call time but passes the settings and callback providers through unresolved,
 * because the tracker reads them itself. The tracker's constructor already requests location
 * updates, so every get starts a new update stream.
 */
package com.zennetec.mobilesky.location;

import android.content.Context;

import app.geolocation.GeolocationCallback;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActiveLocationTrackerFactory implements Factory<ActiveLocationTracker> {
    /**
     * create only stores the four providers; nothing is resolved until get is called.
     */
    static public ActiveLocationTrackerFactory create(
            Provider<ServerPropertiesPreferences> settings,
            Provider<FusedLocationProviderClient> client,
            Provider<GeolocationCallback> callback,
            Provider<Context> context
    ) {
        return new ActiveLocationTrackerFactory(settings, client, callback, context);
    }

    /**
     * Builds a tracker directly, so calling this also starts location updates whenever server
     * properties are present.
     */
    static public ActiveLocationTracker newInstance(Provider<ServerPropertiesPreferences> settings,
                                                    FusedLocationProviderClient client,
                                                    Provider<GeolocationCallback> callback,
                                                    Context context) {
        return new ActiveLocationTracker(settings, client, callback, context);
    }

    private final Provider<ServerPropertiesPreferences> settingsProvider;
    private final Provider<FusedLocationProviderClient> clientProvider;
    private final Provider<GeolocationCallback> callbackProvider;
    private final Provider<Context> contextProvider;

    public ActiveLocationTrackerFactory(Provider<ServerPropertiesPreferences> settings,
                                        Provider<FusedLocationProviderClient> client,
                                        Provider<GeolocationCallback> callback,
                                        Provider<Context> context) {
        this.settingsProvider = settings;
        this.clientProvider = client;
        this.callbackProvider = callback;
        this.contextProvider = context;
    }

    @Override
    public ActiveLocationTracker get() {
        // The client and context providers are read on each call, so each tracker is bound to
        // whatever they supply at that moment.
        return newInstance(settingsProvider, clientProvider.get(), callbackProvider, contextProvider.get());
    }
}
