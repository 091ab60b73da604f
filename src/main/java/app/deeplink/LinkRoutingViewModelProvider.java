/*
 * Dagger factory for LinkRoutingViewModel. It stores one Provider per constructor parameter, and
 * each call to get resolves them all and passes them to newInstance. create is a static entry
 * point taking the same providers, and newInstance is the construction step shared by get and
 * direct callers. Because get resolves afresh each time, whether two view models share a
 * dependency depends only on how that Provider is scoped.
 */
package app.deeplink;

import android.content.res.Resources;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ApiVersion;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a LinkRoutingViewModel from six dependencies.
 */
public final class LinkRoutingViewModelProvider implements Factory<LinkRoutingViewModel> {
    /**
     * Resolved only inside get and never in the constructor, so building the factory creates no
     * dependency.
     */
    private final Provider<DeepLinkResolver> deepLinkResolverProvider;

    private final Provider<PushNotificationRepository> pushNotificationsRepositoryProvider;

    private final Provider<UniversalLinkRepository> universalLinkRepositoryProvider;

    private final Provider<ManagedLinkHandler> linkManagerProvider;

    /**
     * The view model checks ApiVersion on every internal link, so the instance drawn at get time
     * decides which branch those links take.
     */
    private final Provider<ApiVersion> apiVersionProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * The providers are kept unresolved so each get can draw fresh instances; the field order
     * matches the view model's constructor order.
     */
    public LinkRoutingViewModelProvider(Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<PushNotificationRepository> pushNotificationsRepositoryProvider,
            Provider<UniversalLinkRepository> universalLinkRepositoryProvider,
            Provider<ManagedLinkHandler> linkManagerProvider,
            Provider<ApiVersion> apiVersionProvider, Provider<Resources> resourcesProvider) {
        // Each provider is stored as given, null included; a null provider fails only when get
        // dereferences it.
        this.deepLinkResolverProvider = deepLinkResolverProvider;
        this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
        this.universalLinkRepositoryProvider = universalLinkRepositoryProvider;
        this.linkManagerProvider = linkManagerProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Equivalent to calling the constructor; it adds no caching, so each call returns a new
     * factory.
     */
    public static LinkRoutingViewModelProvider create(
            Provider<DeepLinkResolver> deepLinkResolverProvider,
            Provider<PushNotificationRepository> pushNotificationsRepositoryProvider,
            Provider<UniversalLinkRepository> universalLinkRepositoryProvider,
            Provider<ManagedLinkHandler> linkManagerProvider,
            Provider<ApiVersion> apiVersionProvider,
            Provider<Resources> resourcesProvider) {
        return new LinkRoutingViewModelProvider(deepLinkResolverProvider, pushNotificationsRepositoryProvider, universalLinkRepositoryProvider, linkManagerProvider, apiVersionProvider, resourcesProvider);
    }

    /**
     * Takes already-resolved dependencies, so callers that hold instances rather than providers
     * can build the view model directly.
     */
    public static LinkRoutingViewModel newInstance(DeepLinkResolver deepLinkResolver,
                                                 PushNotificationRepository pushNotificationsRepository, UniversalLinkRepository universalLinkRepository, ManagedLinkHandler linkManager, ApiVersion apiVersion, Resources resources) {
        // The arguments go straight into the constructor in the same order, and none are checked
        // for null here.
        return new LinkRoutingViewModel(deepLinkResolver, pushNotificationsRepository, universalLinkRepository, linkManager, apiVersion, resources);
    }

    @Override
    public LinkRoutingViewModel get() {
        // All six providers are resolved in constructor order on every call, so each view model
        // gets whatever the providers supply then, including a resolver built by its own provider.
        return newInstance(deepLinkResolverProvider.get(), pushNotificationsRepositoryProvider.get(), universalLinkRepositoryProvider.get(), linkManagerProvider.get(), apiVersionProvider.get(), resourcesProvider.get());
    }
}
