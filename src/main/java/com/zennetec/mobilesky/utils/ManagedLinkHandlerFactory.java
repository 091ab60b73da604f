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

    private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

    private final Provider<DeepLinkRouter> deepLinkRouterProvider;

    private final Provider<CustomTabsIntentBuilder> customTabsBuilderProvider;

    private final Provider<DialogPresenter> dialogPresenterProvider;

    private final Provider<LocaleHelper> localeHelperProvider;

    private final Provider<HostUrlUtils> hostUrlUtilsProvider;

    private final Provider<IntentFactory> intentFactoryProvider;

    public ManagedLinkHandlerFactory(
            Provider<CustomTabsLauncher> customTabsLauncherProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<CustomTabsIntentBuilder> customTabsBuilderProvider,
            Provider<DialogPresenter> dialogPresenterProvider,
            Provider<LocaleHelper> localeHelperProvider,
            Provider<HostUrlUtils> hostUrlUtilsProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        this.customTabsLauncherProvider = customTabsLauncherProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.customTabsBuilderProvider = customTabsBuilderProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.hostUrlUtilsProvider = hostUrlUtilsProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ManagedLinkHandlerFactory create(
            Provider<CustomTabsLauncher> customTabsLauncherProvider,
            Provider<DeepLinkRouter> deepLinkRouterProvider,
            Provider<CustomTabsIntentBuilder> customTabsBuilderProvider,
            Provider<DialogPresenter> dialogPresenterProvider,
            Provider<LocaleHelper> localeHelperProvider,
            Provider<HostUrlUtils> hostUrlUtilsProvider,
            Provider<IntentFactory> intentFactoryProvider) {
        return new ManagedLinkHandlerFactory(
                customTabsLauncherProvider,
                deepLinkRouterProvider,
                customTabsBuilderProvider,
                dialogPresenterProvider,
                localeHelperProvider,
                hostUrlUtilsProvider,
                intentFactoryProvider);
    }

    /**
     * The argument order must match the ManagedLinkHandler constructor exactly. Several arguments
     * are close in role, such as the router, the dialog presenter and the intent factory, so a
     * swap would be easy to miss if any types coincided.
     */
    public static ManagedLinkHandler newInstance(
            CustomTabsLauncher customTabsLauncher,
            DeepLinkRouter deepLinkRouter,
            CustomTabsIntentBuilder customTabsBuilder,
            DialogPresenter dialogPresenter,
            LocaleHelper localeHelper,
            HostUrlUtils hostUrlUtils,
            IntentFactory intentFactory) {
        return new ManagedLinkHandler(
                customTabsLauncher,
                deepLinkRouter,
                customTabsBuilder,
                dialogPresenter,
                localeHelper,
                hostUrlUtils,
                intentFactory);
    }

    /**
     * Resolves the providers in constructor order.
     */
    @Override
    public ManagedLinkHandler get() {
        return newInstance(
                customTabsLauncherProvider.get(),
                deepLinkRouterProvider.get(),
                customTabsBuilderProvider.get(),
                dialogPresenterProvider.get(),
                localeHelperProvider.get(),
                hostUrlUtilsProvider.get(),
                intentFactoryProvider.get());
    }
}
