/*
 * Wires the document refresh, navigation and settings objects by hand. Methods that call a
 * constructor build a fresh instance on every call, while the rest only return their argument
 * under a narrower interface. Sharing one object across roles therefore depends on the caller
 * passing the same instance to each narrowing method. Dependencies run from DocumentView into
 * StaleScreenManager, then into IntentProvider and finally SessionGateway, with
 * RefreshConfigManager feeding the settings views, so those must be built in that order.
 */
package app.factories

import android.app.Application
import app.document.refresh.DocumentGroupRefresher
import app.document.refresh.PaginationSettingsProvider
import app.document.refresh.ServiceNowPaginationSettings
import app.document.refresh.StaleListRefresher
import app.events.RefreshEventSource
import app.core.DocumentView
import app.core.DocumentViewImpl
import app.location.events.LocationListener
import app.flow.IntentProvider
import app.flow.IntentProviderImpl
import app.labels.LabelProvider
import app.listener.LoggerImpl
import app.listener.ResultListener
import app.listener2.EventSink
import app.listener2.RefreshEventBus
import app.core.DocumentSink
import app.notify.ScreenRefreshCoordinator
import app.notify.SessionGateway
import app.refresh.DefaultRefreshProvider
import app.refresh.client.ClientRefreshEventManager
import app.refresh.client.ClientRefreshEventManagerImpl
import app.refresh.client.RefreshEventObserver
import app.settings.RefreshConfigManager
import app.settings.SettingsFlowProvider
import app.settings.SettingsProvider
import app.settings.SettingsUpdater
import callbacks.StringCallback
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.DocumentKeyFactory
import com.zennetec.sdk.ServiceNow
import navigation.screens.StaleScreenManagerImpl
import navigation.screens.StaleScreenManager
import navigation.screens.StaleScreenStatusProvider
import navigation.screens.UserNavigationObserver
import resolver.TypeResolver
import resolver.TypeResolverImpl
import brarodor.SdkProvider
import brarodor.ServiceNowApiVersionProvider

object ServiceModule {

    /**
     * Creates a new DocumentViewImpl; provideStaleScreenManager, provideNavigationStackObserver
     * and provideNavigationStateProvider share one stack only when this same instance is passed to
     * each.
     */
    fun provideNavigationStackManager(): DocumentView {
        return DocumentViewImpl()
    }

    fun provideServerPaginationSettingsProvider(serviceNow: ServiceNow): PaginationSettingsProvider {
        return ServiceNowPaginationSettings(serviceNow)
    }

    fun provideClientRefreshConfigurationManager(apiVersionProvider: SdkProvider): RefreshConfigManager {
        return RefreshConfigManager(apiVersionProvider)
    }

    /**
     * The LabelProvider comes from provideDefaultRefreshMessageProvider; the manager returned here
     * is re-exposed below under three interfaces.
     */
    fun provideClientRefreshEventManager(
        defaultRefreshMessageProvider: LabelProvider
    ): ClientRefreshEventManager {
        return ClientRefreshEventManagerImpl(defaultRefreshMessageProvider)
    }

    fun provideLogger(): ResultListener {
        return LoggerImpl()
    }

    /**
     * Last step of the chain: needs the UserNavigationObserver and IntentProvider, both derived
     * from a StaleScreenManager, plus the settings flow and refresh event observer.
     */
    fun provideRefreshManager(
        logger: ResultListener,
        clientRefreshConfigurationObserver: SettingsFlowProvider,
        refreshEventObserver: RefreshEventObserver,
        userNavigationObserver: UserNavigationObserver,
        refreshLogicHandler: IntentProvider
    ): SessionGateway {
        return ScreenRefreshCoordinator(
            logger,
            clientRefreshConfigurationObserver,
            refreshEventObserver,
            userNavigationObserver,
            refreshLogicHandler
        )
    }

    /**
     * Builds a new DocumentGroupRefresher from the repository, key factory and pagination
     * settings; it does not depend on the navigation chain.
     */
    fun provideDocumentPaginationManager(
        documentRepository: DocumentRepository,
        documentKeyBuilder: DocumentKeyFactory,
        serverPaginationSettingsProvider: PaginationSettingsProvider
    ): StaleListRefresher {
        return DocumentGroupRefresher(
            documentRepository,
            documentKeyBuilder,
            serverPaginationSettingsProvider
        )
    }

    fun provideSdkProvider(serviceNow: ServiceNow): SdkProvider {
        return ServiceNowApiVersionProvider(serviceNow)
    }

    /**
     * Passes the application context rather than the Application object to the label provider.
     */
    fun provideDefaultRefreshMessageProvider(application: Application): LabelProvider {
        return DefaultRefreshProvider(application.applicationContext)
    }

    /**
     * This and the next two return the same event manager as RefreshEventSource,
     * RefreshEventObserver and StringCallback, so all three roles act on one object.
     */
    fun provideRefreshEventSource(clientRefreshEventManager: ClientRefreshEventManager): RefreshEventSource {
        return clientRefreshEventManager
    }

    fun provideRefreshEventObserver(clientRefreshEventManager: ClientRefreshEventManager): RefreshEventObserver {
        return clientRefreshEventManager
    }

    fun provideRefreshStatusProvider(clientRefreshEventManager: ClientRefreshEventManager): StringCallback {
        return clientRefreshEventManager
    }

    /**
     * These return the config manager as SettingsFlowProvider and SettingsUpdater; a
     * SettingsFlowProvider is then narrowed to SettingsProvider below.
     */
    fun provideClientRefreshConfigurationObserver(clientRefreshConfigurationManager: RefreshConfigManager): SettingsFlowProvider {
        return clientRefreshConfigurationManager
    }

    fun provideClientRefreshConfigurationProvider(ClientRefreshConfigurationManager: RefreshConfigManager): SettingsUpdater {
        return ClientRefreshConfigurationManager
    }

    fun provideClientConfigurationStatusProvider(clientRefreshConfigurationObserver: SettingsFlowProvider): SettingsProvider {
        return clientRefreshConfigurationObserver
    }

    /**
     * Both methods return the given DocumentView unchanged, as DocumentSink and LocationListener.
     */
    fun provideNavigationStackObserver(navigationStackManager: DocumentView): DocumentSink {
        return navigationStackManager
    }

    fun provideNavigationStateProvider(navigationStackManager: DocumentView): LocationListener {
        return navigationStackManager
    }

    /**
     * Combines the settings flow with the stale-screen manager; the result feeds
     * provideRefreshLogicHandler.
     */
    fun provideRefreshMapProvider(
        clientRefreshConfigurationObserver: SettingsFlowProvider,
        staleScreenManager: StaleScreenManager
    ): TypeResolver {
        return TypeResolverImpl(clientRefreshConfigurationObserver, staleScreenManager)
    }

    /**
     * Each call makes a separate RefreshEventBus instance.
     */
    fun provideRefreshScreenEventProvider(): EventSink {
        return RefreshEventBus()
    }

    /**
     * Takes the stale-screen status, type resolver, event sink and settings status; its result
     * feeds provideRefreshManager.
     */
    fun provideRefreshLogicHandler(
        staleScreenStatusProvider: StaleScreenStatusProvider,
        refreshMapProvider: TypeResolver,
        refreshScreenEventProvider: EventSink,
        clientConfigurationStatusProvider: SettingsProvider,
    ): IntentProvider {
        return IntentProviderImpl(
            staleScreenStatusProvider,
            refreshMapProvider,
            refreshScreenEventProvider,
            clientConfigurationStatusProvider
        )
    }

    /**
     * Wraps the DocumentView; its result is narrowed below to StaleScreenStatusProvider and
     * UserNavigationObserver.
     */
    fun provideStaleScreenManager(navigationStackManager: DocumentView): StaleScreenManager {
        return StaleScreenManagerImpl(navigationStackManager)
    }

    fun provideStaleScreenStatusProvider(staleScreenManager: StaleScreenManager): StaleScreenStatusProvider {
        return staleScreenManager
    }

    fun provideUserNavigationObserver(staleScreenManager: StaleScreenManager): UserNavigationObserver {
        return staleScreenManager
    }
}
