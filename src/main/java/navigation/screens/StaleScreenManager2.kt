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
interface StaleScreenManager2 {
    val navigationState: NavigationState

    val staleScreens: Set<Screen>

    val staleScreenMap: Map<String, Set<Screen>>

    val navigationStateObservable: Observable<NavigationState>

    fun observeScreenChanges(): Flowable<ScreenChangeEvent>
}
