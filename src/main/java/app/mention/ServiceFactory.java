/*
 * Provides MentionSearchViewModel instances for Dagger from three providers: a mention search
 * cache, an OfflineModeController and an ApiVersion. get() resolves all three and hands them to
 * createInstance, which calls the view model constructor, so each call yields a new view model.
 */
package app.mention;

import app.chart.MentionSearchCache;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.sdk.ApiVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<MentionSearchViewModel> {
    private final Provider<MentionSearchCache> mentionSearchCacheProvider;

    private final Provider<OfflineModeController> environmentProvider;

    private final Provider<ApiVersion> apiVersionProvider;

    public ServiceFactory(Provider<MentionSearchCache> mentionSearchCacheProvider,
            Provider<OfflineModeController> environmentProvider,
            Provider<ApiVersion> apiVersionProvider) {
        this.mentionSearchCacheProvider = mentionSearchCacheProvider;
        this.environmentProvider = environmentProvider;
        this.apiVersionProvider = apiVersionProvider;
    }

    public static ServiceFactory create(Provider<MentionSearchCache> mentionSearchCacheProvider,
            Provider<OfflineModeController> environmentProvider,
            Provider<ApiVersion> apiVersionProvider) {
        return new ServiceFactory(mentionSearchCacheProvider, environmentProvider, apiVersionProvider);
    }

    /**
     * Builds the view model from values the caller has already resolved, bypassing the providers.
     */
    public static MentionSearchViewModel createInstance(MentionSearchCache mentionSearchCache,
            OfflineModeController environment, ApiVersion apiVersion) {
        return new MentionSearchViewModel(mentionSearchCache, environment, apiVersion);
    }

    /**
     * Because the providers are resolved on every call, two view models share a cache or
     * controller only if those bindings themselves return one shared object.
     */
    @Override
    public MentionSearchViewModel get() {
        return createInstance(mentionSearchCacheProvider.get(), environmentProvider.get(), apiVersionProvider.get());
    }
}
