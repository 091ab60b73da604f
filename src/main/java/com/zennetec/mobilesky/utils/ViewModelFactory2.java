package com.zennetec.mobilesky.utils;

import app.blackberry.CustomTabsIntentBuilder;
import app.blackberry.CustomTabsLauncher;
import app.deeplink.LocaleHelper;
import app.support.SdkWrapper2;

import fg.e_2;

import sh.a_2;

/**
 * Creates a new ManagedLinkHandler on every get() call. All seven providers are resolved each
 * time, so none of the dependencies is shared unless its provider shares it.
 */
public final class ViewModelFactory2 implements e_2<ManagedLinkHandler> {

    private final a_2<CustomTabsLauncher> repositoryProvider;

    private final a_2<DeepLinkRouter> deepLinkRouterProvider;

    private final a_2<CustomTabsIntentBuilder> customTabsBuilderProvider;

    private final a_2<DialogPresenter> dialogPresenterProvider;

    private final a_2<LocaleHelper> localeHelperProvider;

    private final a_2<SdkWrapper2> sdkWrapperProvider;

    private final a_2<IntentFactory> intentFactoryProvider;

    public ViewModelFactory2(
            a_2<CustomTabsLauncher> repositoryProvider,
            a_2<DeepLinkRouter> deepLinkRouterProvider,
            a_2<CustomTabsIntentBuilder> customTabsBuilderProvider,
            a_2<DialogPresenter> dialogPresenterProvider,
            a_2<LocaleHelper> localeHelperProvider,
            a_2<SdkWrapper2> sdkWrapperProvider,
            a_2<IntentFactory> intentFactoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deepLinkRouterProvider = deepLinkRouterProvider;
        this.customTabsBuilderProvider = customTabsBuilderProvider;
        this.dialogPresenterProvider = dialogPresenterProvider;
        this.localeHelperProvider = localeHelperProvider;
        this.sdkWrapperProvider = sdkWrapperProvider;
        this.intentFactoryProvider = intentFactoryProvider;
    }

    public static ViewModelFactory2 create(
            a_2<CustomTabsLauncher> repositoryProvider,
            a_2<DeepLinkRouter> deepLinkRouterProvider,
            a_2<CustomTabsIntentBuilder> customTabsBuilderProvider,
            a_2<DialogPresenter> dialogPresenterProvider,
            a_2<LocaleHelper> localeHelperProvider,
            a_2<SdkWrapper2> sdkWrapperProvider,
            a_2<IntentFactory> intentFactoryProvider) {
        return new ViewModelFactory2(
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
            SdkWrapper2 sdkHelper,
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
