package navigation.screens

import app.core.NavigationState
import app.core.ScreenChangeEvent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import navigation2.Screen

/**
 * The screens that have gone stale per applet, kept from the screen changes of the tabs and of
 * a stack opened outside them.
 */
interface StaleScreenManager : StaleScreenStatusProvider, UserNavigationObserver {
    override val navigationState: NavigationState

    override val staleScreens: Set<Screen>

    override val staleScreenMap: Map<String, Set<Screen>>

    override val navigationStateObservable: Observable<NavigationState>

    override fun observeScreenChanges(): Flowable<ScreenChangeEvent>
}
