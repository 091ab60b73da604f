/*
 * Builds AppVersionChecker objects for Dagger from an AppPreferences provider, a ParcelableCache
 * provider and an Integer provider. The static create method stores the three providers, and get
 * resolves them in order and passes the results to newInstance, so each call returns a new
 * checker.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TripleDependencyFactory implements Factory<AppVersionChecker> {

    private final Provider<AppPreferences> firstProvider;
    private final Provider<ParcelableCache> secondProvider;
    private final Provider<Integer> valueProvider;

    public TripleDependencyFactory(
            Provider<AppPreferences> firstProvider,
            Provider<ParcelableCache> secondProvider,
            Provider<Integer> valueProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.valueProvider = valueProvider;
    }

    public static TripleDependencyFactory create(
            Provider<AppPreferences> firstProvider,
            Provider<ParcelableCache> secondProvider,
            Provider<Integer> valueProvider) {
        return new TripleDependencyFactory(firstProvider, secondProvider, valueProvider);
    }

    /**
     * The last parameter is a primitive int, so the Integer from the provider is unboxed on the
     * way in.
     */
    public static AppVersionChecker newInstance(
            AppPreferences firstProvider,
            ParcelableCache secondProvider,
            int valueProvider) {
        return new AppVersionChecker(firstProvider, secondProvider, valueProvider);
    }

    @Override
    public AppVersionChecker get() {
        // If valueProvider returns null, unboxing it to int throws NullPointerException before any
        // checker is built.
        return newInstance(
                firstProvider.get(),
                secondProvider.get(),
                valueProvider.get());
    }
}
