package com.zennetec.mobilesky.utils;

import rest.RestClient;

import fg.e_2;

import sh.a_2;

/**
 * Builds a new DeepLinkRouter on every get() call. All three dependencies are resolved at that
 * time, in constructor order.
 */
public final class IntentRouterFactory implements e_2<DeepLinkRouter> {

    private final a_2<RestClient> sdkProvider;
    private final a_2<DialogPresenter> navigatorProvider;
    private final a_2<IntentFactory> intentFactoryProvider;

    public IntentRouterFactory(
            a_2<RestClient> sdkProvider,
            a_2<DialogPresenter> navigatorProvider,
            a_2<IntentFactory> intentFactoryProvider) {
        
        this.sdkProvider = sdkProvider;
        this.navigatorProvider = navigatorProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static IntentRouterFactory create(
            a_2<RestClient> sdkProvider,
            a_2<DialogPresenter> navigatorProvider,
            a_2<IntentFactory> intentFactoryProvider) {
        
        return new IntentRouterFactory(
                sdkProvider,
                navigatorProvider,
                intentFactoryProvider
        );
    }

    /**
     * Direct construction path. The argument order must match the DeepLinkRouter constructor,
     * because client, navigator and intent factory are passed positionally.
     */
    public static DeepLinkRouter newInstance(
            RestClient client,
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
        return newInstance(
                sdkProvider.get(),
                navigatorProvider.get(),
                intentFactoryProvider.get()
        );
    }
}
