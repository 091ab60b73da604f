package com.zennetec.mobilesky.utils;

import app.blackberry.CustomTabsIntentBuilder;
import app.blackberry.CustomTabsLauncher;
import app.deeplink.LocaleHelper;
import app.support.HostUrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ManagedLinkHandler on every get() call. All seven providers are resolved each
 * time, so none of the dependencies is shared unless its provider shares it.
 */
public final class ManagedLinkHandlerFactory implements Factory<ManagedLinkHandler> {

    private final Provider<CustomTabsLauncher> repositoryProvider;

    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    private final Provider<CustomTabsIntentBuilder> customTabsBuilderProvider;

    private final Provider<DialogPresenter> dialogPresenterProvider;

    private final Provider<LocaleHelper> localeHelperProvider;

    private final Provider<HostUrlUtils> sdkWrapperProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ManagedLinkHandlerFactory(
            Provider<CustomTabsLauncher> repositoryProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<CustomTabsIntentBuilder> customTabsBuilderProvider,
            Provider<DialogPresenter> dialogPresenterProvider,
            Provider<LocaleHelper> localeHelperProvider,
            Provider<HostUrlUtils> sdkWrapperProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.customTabsBuilderProvider = customTabsBuilderProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.sdkWrapperProvider = sdkWrapperProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ManagedLinkHandlerFactory create(
            Provider<CustomTabsLauncher> repositoryProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<CustomTabsIntentBuilder> customTabsBuilderProvider,
            Provider<DialogPresenter> dialogPresenterProvider,
            Provider<LocaleHelper> localeHelperProvider,
            Provider<HostUrlUtils> sdkWrapperProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ManagedLinkHandlerFactory(
                repositoryProvider,
                deepLinkRouterProvider,
                customTabsBuilderProvider,
                dialogPresenterProvider,
                localeHelperProvider,
                sdkWrapperProvider,
                intentFactoryProvider);
    }

    /**
     * The argument order must match the ManagedLinkHandler constructor exactly. Several arguments
     * are close in role, such as the router, the dialog presenter and the intent factory, so a
     * swap would be easy to miss if any types coincided.
     */
    public static ManagedLinkHandler newInstance(
            CustomTabsLauncher repository,
            DeepLinkRouter deepLinkRouter,
            CustomTabsIntentBuilder customTabsBuilder,
            DialogPresenter dialogPresenter,
            LocaleHelper localeHelper,
            HostUrlUtils sdkHelper,
            IntentFactory intentFactory) {
        return new ManagedLinkHandler(
                repository,
                deepLinkRouter,
                customTabsBuilder,
                dialogPresenter,
                localeHelper,
                sdkHelper,
                intentFactory);
    }

    /**
     * Resolves the providers in constructor order.
     */
    @Override
    public ManagedLinkHandler get() {
        return newInstance(
                repositoryProvider.get(),
                deepLinkRouterProvider.get(),
                customTabsBuilderProvider.get(),
                dialogPresenterProvider.get(),
                localeHelperProvider.get(),
                sdkWrapperProvider.get(),
                intentFactoryProvider.get());
    }
}
