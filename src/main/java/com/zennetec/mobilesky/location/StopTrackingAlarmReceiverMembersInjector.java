package com.zennetec.mobilesky.location;

import app.geolocation.GeolocationPreferences;

import dagger.MembersInjector;

public abstract class StopTrackingAlarmReceiverMembersInjector implements MembersInjector<StopTrackingAlarmReceiver> {
    /**
     * Sets the preferences field before onReceive uses it.
     */
    public static void injectScheduler(StopTrackingAlarmReceiver instance, GeolocationPreferences scheduler) {
        instance.scheduler = scheduler;
    }
}
