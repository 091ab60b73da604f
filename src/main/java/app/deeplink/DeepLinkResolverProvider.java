/*
 * Assembles a DeepLinkResolver from seven dependencies. get resolves six of them from their
 * providers and passes them, together with the properties provider itself, to newInstance, which
 * calls the resolver constructor. create and the constructor only store the providers. Every get
 * call builds a new resolver.
 */
package app.deeplink;

import android.content.Context;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.utils.InstanceIdValidator;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one Provider for each resolver constructor argument, kept in the same order that the
 * constructor takes them.
 */
public final class DeepLinkResolverProvider implements Factory<DeepLinkResolver> {
    private final Provider<Context> contextProvider;

    private final Provider<NowApiClient> apiClientProvider;

    private final Provider<DeepLinkParser> deepLinkParserProvider;

    private final Provider<UniversalLinkRepository> universalLinkRepositoryProvider;

    /**
     * Unlike the other six, this provider is handed to the resolver unresolved, so
     * ServerPropertiesPreferences is obtained only when the resolver calls get on it.
     */
    private final Provider<ServerPropertiesPreferences> propertiesProvider;

    private final Provider<InstanceIdValidator> instanceIdValidatorProvider;

    private final Provider<ManagedLinkHandler> managedLinkHandlerProvider;

    /**
     * Only assigns fields. No provider's get runs here, so building this factory creates none of
     * the dependencies.
     */
    public DeepLinkResolverProvider(Provider<Context> contextProvider,
            Provider<NowApiClient> apiClientProvider,
            Provider<DeepLinkParser> deepLinkParserProvider,
            Provider<UniversalLinkRepository> universalLinkRepositoryProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<InstanceIdValidator> instanceIdValidatorProvider,
            Provider<ManagedLinkHandler> managedLinkHandlerProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.deepLinkParserProvider = deepLinkParserProvider;
        this.universalLinkRepositoryProvider = universalLinkRepositoryProvider;
        this.propertiesProvider = propertiesProvider;
        this.instanceIdValidatorProvider = instanceIdValidatorProvider;
        this.managedLinkHandlerProvider = managedLinkHandlerProvider;
    }

    public static DeepLinkResolverProvider create(Provider<Context> contextProvider,
            Provider<NowApiClient> apiClientProvider,
            Provider<DeepLinkParser> deepLinkParserProvider,
            Provider<UniversalLinkRepository> universalLinkRepositoryProvider,
            Provider<ServerPropertiesPreferences> propertiesProvider,
            Provider<InstanceIdValidator> instanceIdValidatorProvider,
            Provider<ManagedLinkHandler> managedLinkHandlerProvider) {
        return new DeepLinkResolverProvider(contextProvider, apiClientProvider, deepLinkParserProvider, universalLinkRepositoryProvider, propertiesProvider, instanceIdValidatorProvider, managedLinkHandlerProvider);
    }

    /**
     * The fifth parameter is a Provider rather than a resolved value, matching the resolver
     * constructor, so direct callers must supply a provider there.
     */
    public static DeepLinkResolver newInstance(Context context, NowApiClient apiClient,
                                               DeepLinkParser deepLinkParser, UniversalLinkRepository universalLinkRepository, Provider<ServerPropertiesPreferences> propertiesProvider, InstanceIdValidator instanceIdValidator, ManagedLinkHandler managedLinkHandler) {
        return new DeepLinkResolver(context, apiClient, deepLinkParser, universalLinkRepository, propertiesProvider, instanceIdValidator, managedLinkHandler);
    }

    @Override
    public DeepLinkResolver get() {
        // Six providers are resolved now, left to right. propertiesProvider is passed as is,
        // without get.
        return newInstance(contextProvider.get(), apiClientProvider.get(), deepLinkParserProvider.get(), universalLinkRepositoryProvider.get(), propertiesProvider, instanceIdValidatorProvider.get(), managedLinkHandlerProvider.get());
    }
}
