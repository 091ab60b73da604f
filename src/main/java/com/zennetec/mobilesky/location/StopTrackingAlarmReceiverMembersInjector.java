/*
 * Assigns the receiver's package-private preferences field, which onReceive uses without a null
 * check.
 */
package com.zennetec.mobilesky.location;

import app.geolocation.GeolocationPreferences;

import dagger.MembersInjector;

public abstract class StopTrackingAlarmReceiverMembersInjector implements MembersInjector<StopTrackingAlarmReceiver> {
    public static void injectGeolocationPreferences(StopTrackingAlarmReceiver instance, GeolocationPreferences geolocationPreferences) {
        instance.geolocationPreferences = geolocationPreferences;
    }
}
