/*
 * Builds a LocaleHelper from two strings, a DynamicLinkResolver, an ApiVersion and a HostUrlUtils.
 * get resolves each from its stored provider and passes them to newInstance in that order. create
 * and the constructor only store the providers. A new helper is built on every get call.
 */
package app.deeplink;

import app.chart.DynamicLinkResolver;

import app.support.HostUrlUtils;

import com.zennetec.sdk.ApiVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocaleHelperProvider implements Factory<LocaleHelper> {
    /**
     * Both String providers share one type, so only their position tells them apart. Swapping them
     * in a constructor or create call still compiles but exchanges the two strings.
     */
    private final Provider<String> firstStringProvider;

    private final Provider<String> secondStringProvider;

    private final Provider<DynamicLinkResolver> dynamicLinkResolverProvider;

    private final Provider<ApiVersion> apiVersionProvider;

    /**
     * The field named sdkWrapperProvider supplies a HostUrlUtils, which is passed as the fifth
     * LocaleHelper argument.
     */
    private final Provider<HostUrlUtils> sdkWrapperProvider;

    public LocaleHelperProvider(Provider<String> firstStringProvider,
            Provider<String> secondStringProvider,
            Provider<DynamicLinkResolver> dynamicLinkResolverProvider,
            Provider<ApiVersion> apiVersionProvider, Provider<HostUrlUtils> sdkWrapperProvider) {
        this.firstStringProvider = firstStringProvider;
        this.secondStringProvider = secondStringProvider;
        this.dynamicLinkResolverProvider = dynamicLinkResolverProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.sdkWrapperProvider = sdkWrapperProvider;
    }

    public static LocaleHelperProvider create(Provider<String> firstStringProvider,
            Provider<String> secondStringProvider,
            Provider<DynamicLinkResolver> dynamicLinkResolverProvider,
            Provider<ApiVersion> apiVersionProvider,
            Provider<HostUrlUtils> sdkWrapperProvider) {
        return new LocaleHelperProvider(firstStringProvider, secondStringProvider, dynamicLinkResolverProvider, apiVersionProvider, sdkWrapperProvider);
    }

    public static LocaleHelper newInstance(String firstString, String secondString,
                                           DynamicLinkResolver dynamicLinkResolver, ApiVersion apiVersion, HostUrlUtils sdkWrapper) {
        return new LocaleHelper(firstString, secondString, dynamicLinkResolver, apiVersion, sdkWrapper);
    }

    @Override
    public LocaleHelper get() {
        // The value from firstStringProvider becomes the first LocaleHelper argument and the value
        // from secondStringProvider the second. The providers are resolved in declaration order.
        return newInstance(firstStringProvider.get(), secondStringProvider.get(), dynamicLinkResolverProvider.get(), apiVersionProvider.get(), sdkWrapperProvider.get());
    }
}
