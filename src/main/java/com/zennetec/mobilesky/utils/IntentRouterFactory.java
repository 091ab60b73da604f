/*
 * Builds DeepLinkRouter objects for Dagger from three dependencies: a MobileAppDeepLinkUtil, a
 * DialogPresenter and an IntentFactory. The static create method stores the three providers, and
 * get resolves each of them in that order and passes the results to newInstance. Each call to get
 * therefore returns a new DeepLinkRouter built from whatever the providers return at that moment.
 */
package com.zennetec.mobilesky.utils;

import app.rest.MobileAppDeepLinkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentRouterFactory implements Factory<DeepLinkRouter> {

    private final Provider<MobileAppDeepLinkUtil> sdkProvider;
    private final Provider<DialogPresenter> navigatorProvider;
    private final Provider<IntentFactory> intentFactoryProvider;

    public IntentRouterFactory(
            Provider<MobileAppDeepLinkUtil> sdkProvider,
            Provider<DialogPresenter> navigatorProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        
        this.sdkProvider = sdkProvider;
        this.navigatorProvider = navigatorProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static IntentRouterFactory create(
            Provider<MobileAppDeepLinkUtil> sdkProvider,
            Provider<DialogPresenter> navigatorProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        
        return new IntentRouterFactory(
                sdkProvider,
                navigatorProvider,
                intentFactoryProvider
        );
    }

    /**
     * Takes resolved objects, not providers, so it can build a router directly when the
     * dependencies are already at hand.
     */
    public static DeepLinkRouter newInstance(
            MobileAppDeepLinkUtil client,
            DialogPresenter navigator,
            IntentFactory intentFactory) {
        
        return new DeepLinkRouter(
                client,
                navigator,
                intentFactory
        );
    }

    @Override
    public DeepLinkRouter get() {
        // The argument order must match the DeepLinkRouter constructor: client, then presenter,
        // then intent factory.
        return newInstance(
                sdkProvider.get(),
                navigatorProvider.get(),
                intentFactoryProvider.get()
        );
    }
}
