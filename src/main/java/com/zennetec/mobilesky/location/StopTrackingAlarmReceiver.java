/*
 * Turns geolocation tracking off in the stored preferences when its alarm fires.
 */
package com.zennetec.mobilesky.location;

import android.content.Context;
import android.content.Intent;

import app.geolocation.GeolocationPreferences;

import dagger.android.DaggerBroadcastReceiver;

public class StopTrackingAlarmReceiver extends DaggerBroadcastReceiver {

    GeolocationPreferences geolocationPreferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver.onReceive performs injection, so it must run before
        // geolocationPreferences is used.
        super.onReceive(context, intent);
        timber.log.Timber.d("geolocation handling receive of stop tracking alarm");
        geolocationPreferences.setTrackingEnabled(false);
    }
}
