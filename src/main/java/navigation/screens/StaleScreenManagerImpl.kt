/*
 * Tracks which screens are stale for each applet id, driven by the navigation stack's streams.
 * observeScreenChanges resets the store on each tab set and applies every tab's add and remove
 * events before forwarding them. navigationStateObservable wraps deep-link states so their events
 * update the store under the deep link's id. Both paths meet in handleScreenChangeEvent, which
 * updates the applet's set and prunes empty ones, so the store changes only while those streams
 * are subscribed.
 */
package navigation.screens

import app.core.DocumentView
import app.core.NavigationState
import app.core.NavigationState.DeepLink
import app.core.NavigationState.Tabs
import app.core.ScreenChangeEvent
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import navigation2.Screen
import navigation2.TabNavigationModel
import org.reactivestreams.Publisher

class StaleScreenManagerImpl(
    private val navigationStackManager: DocumentView
) : StaleScreenManager {

    /**
     * Keyed by applet id; a set can be emptied and then its key is pruned.
     */
    private val staleScreenMapStore = ConcurrentHashMap<String, MutableSet<Screen>>()

    /**
     * Read fresh from the stack manager on every access, so staleScreens follows the current
     * applet. Reading staleScreens for an applet with no entry inserts an empty set, which remains
     * until the next event prunes it. staleScreenMap returns the store itself, so callers see
     * later changes.
     */
    override val navigationState: NavigationState
        get() = navigationStackManager.getCurrentNavigationState()

    // The current set of stale screens for the current applet
    override val staleScreens: Set<Screen>
        get() =
            staleScreenMapStore.getOrPut(navigationState.id, ::mutableSetOf)

    // The stale screen(s) across all applet(s).
    override val staleScreenMap: Map<String, Set<Screen>>
        get() = staleScreenMapStore

    /**
     * Tab states pass through unchanged, since their events arrive through observeScreenChanges;
     * only deep-link states are wrapped.
     */
    override val navigationStateObservable: Observable<NavigationState>
        get() = navigationStackManager.navigationStateObservable.map(::handleNavigationState)

    /**
     * Each new tab set first resets the store, then switches to merging that set's screen-change
     * streams.
     */
    override fun observeScreenChanges(): Flowable<ScreenChangeEvent> =
        navigationStackManager.tabSetObservable
            .observeOn(Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .doOnNext(::handleOnTabSetUpdated)
            .let(::createScreenChangeObservable)
            .map(::getSecond)


    /**
     * switchMap cancels the merge of the previous tab set when a new list arrives, and BUFFER
     * keeps tab sets that arrive faster than they are consumed.
     */
    private fun mergeScreenChangeObservables(r: Observable<List<Flowable<Pair<Screen.AlpScreen, ScreenChangeEvent>>>>) =
        r.toFlowable(BackpressureStrategy.BUFFER).switchMap(::mergeAlpScreenPairs)

    /**
     * Every event is applied to the store before it reaches subscribers.
     */
    private fun mergeAlpScreenPairs(list: List<Flowable<Pair<Screen.AlpScreen, ScreenChangeEvent>>>): Publisher<Pair<Screen.AlpScreen, ScreenChangeEvent>> =
        Flowable.mergeArray(*list.toTypedArray()).doOnNext(::handleScreenChangeEvent)

    /**
     * Returns pairs so the store knows which applet each event belongs to; observeScreenChanges
     * strips the screen again with getSecond.
     */
    private fun createScreenChangeObservable(r: Observable<Set<TabNavigationModel>>): Flowable<Pair<Screen.AlpScreen, ScreenChangeEvent>> {
        // One flowable per tab, each event tagged with that tab's applet screen.
        val r = r.map { tabModels ->
            tabModels.map { tabScreenModel ->
                tabScreenModel.screenChangeObserver.screenChangeEventFlowable
                    .map { f -> pairWithAlpScreen(tabScreenModel, f) }
            }
        }
        // Earlier tab sets are cancelled when a new one arrives, so their streams stop feeding
        // the store.
        return mergeScreenChangeObservables(r)
    }

    private fun pairWithAlpScreen(tabScreenModel: TabNavigationModel, f: ScreenChangeEvent): Pair<Screen.AlpScreen, ScreenChangeEvent> =
        Pair(tabScreenModel.alp, f)

    /**
     * Deep-link events are applied to the store under the deep link's own id, only while that
     * flowable is subscribed.
     */
    private fun handleDeepLinkNavigationState(state: DeepLink): NavigationState =
        state.withScreenChangeEvents(
            state.screenChangeEventFlowable.doOnNext { f ->
                handleDeepLinkScreenChangeEvent(state, f)
            }
        )

    private fun handleDeepLinkScreenChangeEvent(
        state: DeepLink,
        f: ScreenChangeEvent
    ) {
        // A deep link has no tab model, so an applet screen is built from the state's id to key
        // its entry.
        val l = Pair(Screen.AlpScreen(state.id), f)
        handleScreenChangeEvent(l)
    }

    private fun handleTabsNavigationState(c: Tabs): NavigationState = c

    private fun handleNavigationState(e: NavigationState): NavigationState =
        when (e) {
            is DeepLink -> handleDeepLinkNavigationState(e)
            is Tabs -> handleTabsNavigationState(e)
        }

    private fun getSecond(l: Pair<Screen.AlpScreen, ScreenChangeEvent>) = l.second

    /**
     * Runs in doOnNext before switchMap subscribes the new set's flowables, so the store is seeded
     * before any of their events apply.
     */
    private fun handleOnTabSetUpdated(tabs: Set<TabNavigationModel>) {
        // Clearing before seeding drops applets that left the tab set; each remaining applet
        // starts stale with its own screen.
        staleScreenMapStore.clear()
        tabs
            .map(TabNavigationModel::alp)
            .forEach { alp ->
                staleScreenMapStore.putIfAbsent(alp.id, mutableSetOf(alp))
            }
    }

    /**
     * For example, tabs A and B seed {A: [A], B: [B]}. A Remove of screen A for applet A empties
     * its set and drops key A, and a later Add of X for A recreates the entry as {A: [X]}.
     */
    private fun handleScreenChangeEvent(l: Pair<Screen.AlpScreen, ScreenChangeEvent>) {
        updateStaleScreens(l.first, l.second)
        // Keys whose set became empty are removed, so staleScreenMap never shows empty entries
        // after an event.
        staleScreenMapStore.values.removeIf(::isEmptySet)
    }

    private fun isEmptySet(set: Set<Screen>): Boolean = set.isEmpty()

    /**
     * Adding a screen that is already present, or removing one that is absent, leaves the set
     * unchanged.
     */
    private fun updateStaleScreens(alp: Screen.AlpScreen, event: ScreenChangeEvent) {
        val s = alp.id
        // An event for an unknown applet creates its entry on demand.
        val staleScreens = staleScreenMapStore.getOrPut(s) { mutableSetOf() }

        when (event) {
            is ScreenChangeEvent.Add ->
                staleScreens.add(event.screen)
            is ScreenChangeEvent.Remove ->
                staleScreens.remove(event.screen)
        }
    }
}
