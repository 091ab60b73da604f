package app.flow

import app.core.ScreenChangeEvent
import app.listener2.EventSink
import app.listener2.RefreshEvent
import app.refresh.RefreshSignal
import app.settings.SettingsProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.ConcurrentHashMap
import navigation.screens.StaleScreenStatusProvider
import navigation2.Screen
import resolver.TypeResolver

/**
 * The refresh logic: a refresh signal is resolved into refresh events per applet. Those of the
 * applet the user is on go out at once; the others wait until the user goes to that applet or
 * a screen of theirs asks for them, and are dropped with their screen or when refresh stops.
 */
class IntentProviderImpl(
    private val staleScreenStatusProvider: StaleScreenStatusProvider,
    private val refreshMapProvider: TypeResolver,
    private val refreshScreenEventProvider: EventSink,
    private val clientConfigurationStatusProvider: SettingsProvider
) : IntentProvider {

    /**
     * Refresh events not sent yet, keyed by applet id.
     */
    private val pendingEvents = ConcurrentHashMap<String, MutableSet<RefreshEvent>>()

    private fun isEnabled() = clientConfigurationStatusProvider.configuration.isFeatureEnabled

    private fun send(id: String) {
        pendingEvents.remove(id)?.forEach(refreshScreenEventProvider::accept)
    }

    override fun handleRefreshEvent(signal: RefreshSignal) {
        if (!isEnabled()) return
        refreshMapProvider.resolve(signal).forEach { (id, events) ->
            pendingEvents.getOrPut(id) { ConcurrentHashMap.newKeySet() }.addAll(events)
        }
        send(staleScreenStatusProvider.navigationState.id)
    }

    /**
     * The user went to this applet's tab: its waiting events go out.
     */
    override fun handleError(screen: Screen.AlpScreen) {
        send(screen.id)
    }

    /**
     * A screen that left its stack has nothing left to refresh.
     */
    override fun handleRefreshResponse(e: ScreenChangeEvent) {
        if (e is ScreenChangeEvent.Remove) {
            pendingEvents.values.forEach { events -> events.removeAll { it.screenId == e.screen.id } }
        }
    }

    /**
     * Sends the waiting events of that screen, if any, and completes.
     */
    override fun findChannel(screenId: String): Completable = Completable.fromAction {
        if (isEnabled()) {
            pendingEvents.values.forEach { events ->
                events.filter { it.screenId == screenId }.forEach { event ->
                    if (events.remove(event)) refreshScreenEventProvider.accept(event)
                }
            }
        }
    }

    override fun getRefreshEvents(): Flowable<RefreshEvent> = refreshScreenEventProvider.subscribe()

    override fun stop() {
        pendingEvents.clear()
    }
}
