package com.zennetec.mobilesky.utils;

import android.app.Application;

import fg.e_2;

import secure.storage.PreferenceProvider;

import sh.a_2;

/**
 * Builds a new AppPreferences on every get() call. It reads the application and the preference
 * provider at that moment rather than caching them.
 */
public final class AppContextFactory implements e_2<AppPreferences> {

    private final a_2<Application> applicationProvider;
    private final a_2<PreferenceProvider> workerProvider;

    public AppContextFactory(
            a_2<Application> applicationProvider,
            a_2<PreferenceProvider> workerProvider) {
        
        this.applicationProvider = applicationProvider;
        this.workerProvider = workerProvider;
    }

    public static AppContextFactory create(
            a_2<Application> applicationProvider,
            a_2<PreferenceProvider> workerProvider) {
        
        return new AppContextFactory(
                applicationProvider,
                workerProvider
        );
    }

    /**
     * Direct construction path that needs no providers. Each call returns a new AppPreferences.
     */
    public static AppPreferences newInstance(
            Application application,
            PreferenceProvider workerProvider) {
        
        return new AppPreferences(
                application,
                workerProvider
        );
    }

    @Override
    public AppPreferences get() {
        return newInstance(
                applicationProvider.get(),
                workerProvider.get()
        );
    }
}
