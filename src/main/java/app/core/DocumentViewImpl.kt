/*
 * Holds the app's navigation state in two BehaviorSubjects, so each new subscriber at once
 * receives the latest tab set or navigation state. tabsState remembers the tab state separately
 * from the subject. push updates tabsState and emits it only while a tab state is current.
 * register emits a DeepLink state on top of it. onStop emits the remembered tab state again, which
 * brings back the applet pushed last.
 */
package app.core

import app.notify.ScreenIdGenerator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import navigation2.Screen
import navigation2.TabNavigationModel

/**
 * The navigation state of the app: the tab set the tab bar dispatches, the applet of the selected
 * tab, and a screen stack registered outside the tabs until it stops.
 */
class DocumentViewImpl : DocumentView {

    private val tabSet: BehaviorSubject<Set<TabNavigationModel>> = BehaviorSubject.createDefault(emptySet())

    /**
     * The state to return to when a stack outside the tabs stops; no applet before the first tab.
     */
    private var tabsState: NavigationState = NavigationState.Tabs("")

    private val navigationState: BehaviorSubject<NavigationState> = BehaviorSubject.createDefault(tabsState)

    override fun getTabSetObservable(): Observable<Set<TabNavigationModel>> = tabSet

    /**
     * The subject is created with a value, so the fallback to the remembered tab state applies
     * only when it holds none.
     */
    override fun getCurrentNavigationState(): NavigationState = navigationState.value ?: tabsState

    override fun getNavigationStateObservable(): Observable<NavigationState> = navigationState

    override fun dispatch(tabs: Set<TabNavigationModel>) {
        tabSet.onNext(tabs)
    }

    /**
     * A stack open outside the tabs stays the current state; the applet is taken up when it stops.
     */
    override fun push(screen: Screen.AlpScreen) {
        tabsState = NavigationState.Tabs(screen.id)
        // Example: while a DeepLink is current, push stores Tabs with the screen id but emits
        // nothing, and the following onStop emits that stored state.
        if (navigationState.value is NavigationState.Tabs) {
            navigationState.onNext(tabsState)
        }
    }

    override fun register(providerHolder: ProviderHolder) {
        // Each registration gets a fresh screen id and flattens the holder's StackEvent stream,
        // each event yielding zero or one ScreenChangeEvent.
        navigationState.onNext(
            NavigationState.DeepLink(
                ScreenIdGenerator.generateScreenId(),
                providerHolder.events.concatMapIterable(ScreenChangeEvent::fromStackEvent)
            )
        )
    }

    override fun onStop() {
        navigationState.onNext(tabsState)
    }
}
