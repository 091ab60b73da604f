/*
 * Drives screen refreshes from a feature flag in the client refresh configuration. Construction
 * subscribes to configuration updates for the object's lifetime. If the flag is already on, it
 * also starts three subscriptions, for navigation actions, screen changes and refresh signals,
 * each forwarded to the IntentProvider. Flag changes turn this on or off and log Connected or
 * Disconnected. Stopping halts the handler and clears every subscription group except the
 * configuration one, so a later update can restart it.
 */
package app.notify

import app.core.NavigationState
import app.core.ScreenChangeEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.flow.IntentProvider
import app.listener.ResultListener
import app.listener.SessionListener
import app.listener2.RefreshEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import app.schedulers.Schedulers
import app.refresh.client.RefreshEventObserver
import app.refresh.RefreshSignal
import app.settings.ConfigurationUpdate
import app.settings.SettingsFlowProvider
import navigation.screens.UserNavigationObserver
import navigation2.Screen

class ScreenRefreshCoordinator(
    private val logger: ResultListener,
    private val clientRefreshConfigurationObserver: SettingsFlowProvider,
    private val refreshEventObserver: RefreshEventObserver,
    private val userNavigationObserver: UserNavigationObserver,
    private val refreshLogicHandler: IntentProvider
) : SessionGateway {

    /**
     * Subscriptions are grouped so stopRefresh can drop the refresh-related ones while
     * configDisposables keeps receiving configuration updates.
     */
    private val navigationDisposables = CompositeDisposable()
    private val routeDisposables = CompositeDisposable()
    private val refreshEventDisposables = CompositeDisposable()
    private val configDisposables = CompositeDisposable()
    private val requestDisposables = CompositeDisposable()

    private fun stopRefreshLogic() {
        refreshLogicHandler.stop()
    }

    private fun getConfigurationState() = clientRefreshConfigurationObserver.configuration

    private fun handleRefreshEvent(signal: RefreshSignal) {
        refreshLogicHandler.handleRefreshEvent(signal)
    }

    private fun initialize() {
        observeConfiguration()

        if (getConfigurationState().isFeatureEnabled) {
            startRefresh()
        }
    }

    private fun handleConfigurationChange(change: ConfigurationUpdate) {
        val (oldCfg, newCfg) = change

        // Only a change of isFeatureEnabled acts. False to true logs Connected and starts refresh,
        // true to false logs Disconnected and stops it, and an update with the same flag does
        // nothing.
        if (oldCfg.isFeatureEnabled != newCfg.isFeatureEnabled || oldCfg.isFeatureEnabled != newCfg.isFeatureEnabled) {
            when {
                !oldCfg.isFeatureEnabled && newCfg.isFeatureEnabled -> {
                    logger.onResult(SessionListener.Connected)
                    startRefresh()
                }
                oldCfg.isFeatureEnabled && !newCfg.isFeatureEnabled -> {
                    logger.onResult(SessionListener.Disconnected)
                    stopRefresh()
                }
                newCfg.isFeatureEnabled -> {
                    logger.onResult(SessionListener.Connected)
                    startRefresh()
                }
                !newCfg.isFeatureEnabled -> {
                    logger.onResult(SessionListener.Disconnected)
                    stopRefresh()
                }
            }
        }
    }

    private fun handleUserNavigation(action: NavigationState) {
        // A DeepLink replaces the response subscription with its own screen-change stream. Tabs
        // drops any pending response subscription and reports the tab id to the handler as an
        // AlpScreen error.
        when (action) {
            is NavigationState.DeepLink -> observeRefreshResponses(action.screenChangeEventFlowable)
            is NavigationState.Tabs -> handleNavigationError(Screen.AlpScreen(action.id))
        }
    }

    private fun handleNavigationError(screen: Screen.AlpScreen) {
        requestDisposables.clear()
        refreshLogicHandler.handleError(screen)
    }

    private fun observeRefreshResponses(responses: Flowable<out ScreenChangeEvent>) {
        // Clearing first keeps at most one response subscription, so events from an earlier deep
        // link stop arriving once a new one begins.
        requestDisposables.clear()
        requestDisposables.add(
            responses
                .subscribeOn(Schedulers.mainThread())
                .observeOn(Schedulers.mainThread())
                .subscribe(this::handleRefreshResponse)
        )
    }

    private fun handleRefreshResponse(response: ScreenChangeEvent) {
        refreshLogicHandler.handleRefreshResponse(response)
    }

    private fun observeConfiguration() {
        configDisposables.add(
            clientRefreshConfigurationObserver.updates
                .subscribeOn(Schedulers.mainThread())
                .observeOn(Schedulers.mainThread())
                .subscribe(this::handleConfigurationChange)
        )
    }

    /**
     * Only observeOn is set, so the signal source is subscribed on the caller's thread while
     * handling happens on the main thread.
     */
    private fun observeRefreshEvents() {
        refreshEventDisposables.add(
            refreshEventObserver.getRefreshSignals()
                .observeOn(Schedulers.mainThread())
                .subscribe(this::handleRefreshEvent)
        )
    }

    /**
     * The two navigation subscriptions set no scheduler, so their handlers run on whichever thread
     * the source emits on.
     */
    private fun observeNavigationActions() {
        navigationDisposables.add(
            userNavigationObserver.navigationStateObservable
                .subscribe(this::handleUserNavigation)
        )
    }

    private fun observeNavigationStates() {
        navigationDisposables.add(
            userNavigationObserver.observeScreenChanges()
                .subscribe(this::handleRefreshResponse)
        )
    }

    private fun startRefresh() {
        // Stopping first means a repeated start does not stack duplicate subscriptions in the same
        // groups.
        stopRefresh()
        observeNavigationActions()
        observeNavigationStates()
        observeRefreshEvents()
    }

    private fun stopRefresh() {
        stopRefreshLogic()
        navigationDisposables.clear()
        routeDisposables.clear()
        refreshEventDisposables.clear()
        requestDisposables.clear()
    }

    override fun getSessions(): Flowable<RefreshEvent> {
        return refreshLogicHandler.getRefreshEvents()
    }

    /**
     * Passes the event straight to the logger and does not change whether refresh runs.
     */
    override fun setListener(event: SessionListener) {
        logger.onResult(event)
    }

    override fun findChannel(screenId: String): Completable {
        return refreshLogicHandler.findChannel(screenId)
    }

    /**
     * Reports the current configuration flag, not whether subscriptions are active.
     */
    override fun isConnected(): Boolean =
        clientRefreshConfigurationObserver.configuration.isFeatureEnabled

    /**
     * This block comes after the property declarations because Kotlin runs initializers in order;
     * moved above them, initialize would use disposables that are still null.
     */
    init {
        initialize()
    }
}
