/*
 * Builds AppReadinessChecker objects for Dagger from a Context provider. The static create method
 * wraps the provider, and get resolves the Context and hands it to newInstance, so each call
 * returns a new AppReadinessChecker.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<AppReadinessChecker> {

    private final Provider<Context> contextProvider;

    public ContextHelperFactory(Provider<Context> contextProvider) {
        
        this.contextProvider = contextProvider;
    }

    public static ContextHelperFactory create(Provider<Context> contextProvider) {
        
        return new ContextHelperFactory(contextProvider);
    }

    /**
     * Despite its name, the parameter is an already resolved Context, not a provider.
     */
    public static AppReadinessChecker newInstance(Context contextProvider) {
        
        return new AppReadinessChecker(contextProvider);
    }

    @Override
    public AppReadinessChecker get() {
        return newInstance(contextProvider.get());
    }
}
