package com.zennetec.mobilesky.utils;

import android.content.Context;

import fg.e_2;

import sh.a_2;

/**
 * Creates a new AppReadinessChecker for the provided Context on every get() call.
 */
public final class ContextHelperFactory implements e_2<AppReadinessChecker> {

    private final a_2<Context> contextProvider;

    public ContextHelperFactory(a_2<Context> contextProvider) {
        
        this.contextProvider = contextProvider;
    }

    public static ContextHelperFactory create(a_2<Context> contextProvider) {
        
        return new ContextHelperFactory(contextProvider);
    }

    /**
     * Whatever Context is passed is kept by the checker, so its lifetime follows the checker's.
     */
    public static AppReadinessChecker newInstance(Context contextProvider) {
        
        return new AppReadinessChecker(contextProvider);
    }

    @Override
    public AppReadinessChecker get() {
        return newInstance(contextProvider.get());
    }
}
