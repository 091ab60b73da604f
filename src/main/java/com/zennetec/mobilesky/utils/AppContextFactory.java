/*
 * Builds AppPreferences objects for Dagger from an Application and a PreferenceProvider. The
 * static create method wraps the two providers in a factory, and get resolves both on each call
 * and passes them to newInstance. Because each call to get builds a new AppPreferences, sharing a
 * single instance is left to whatever scoping wraps this factory.
 */
package com.zennetec.mobilesky.utils;

import android.app.Application;

import dagger.internal.Factory;

import secure.storage.PreferenceProvider;

import javax.inject.Provider;

public final class AppContextFactory implements Factory<AppPreferences> {

    private final Provider<Application> applicationProvider;
    private final Provider<PreferenceProvider> workerProvider;

    public AppContextFactory(
            Provider<Application> applicationProvider,
            Provider<PreferenceProvider> workerProvider) {
        
        this.applicationProvider = applicationProvider;
        this.workerProvider = workerProvider;
    }

    public static AppContextFactory create(
            Provider<Application> applicationProvider,
            Provider<PreferenceProvider> workerProvider) {
        
        return new AppContextFactory(
                applicationProvider,
                workerProvider
        );
    }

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
        // Both providers are resolved here, application first, so any scoping or caching they
        // apply takes effect on each call.
        return newInstance(
                applicationProvider.get(),
                workerProvider.get()
        );
    }
}
