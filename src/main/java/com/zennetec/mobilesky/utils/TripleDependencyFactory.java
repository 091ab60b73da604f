package com.zennetec.mobilesky.utils;

import fg.e_2;

import sh.a_2;

/**
 * Creates an AppVersionChecker from preferences, a cache and an integer value.
 */
public final class TripleDependencyFactory implements e_2<AppVersionChecker> {

    private final a_2<AppPreferences> firstProvider;
    private final a_2<ParcelableCache> secondProvider;
    private final a_2<Integer> valueProvider;

    public TripleDependencyFactory(
            a_2<AppPreferences> firstProvider,
            a_2<ParcelableCache> secondProvider,
            a_2<Integer> valueProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.valueProvider = valueProvider;
    }

    public static TripleDependencyFactory create(
            a_2<AppPreferences> firstProvider,
            a_2<ParcelableCache> secondProvider,
            a_2<Integer> valueProvider) {
        return new TripleDependencyFactory(firstProvider, secondProvider, valueProvider);
    }

    /**
     * Takes a primitive int. get() unboxes the provider's Integer, so a null from that provider
     * throws a NullPointerException.
     */
    public static AppVersionChecker newInstance(
            AppPreferences firstProvider,
            ParcelableCache secondProvider,
            int valueProvider) {
        return new AppVersionChecker(firstProvider, secondProvider, valueProvider);
    }

    @Override
    public AppVersionChecker get() {
        return newInstance(
                firstProvider.get(),
                secondProvider.get(),
                valueProvider.get());
    }
}
