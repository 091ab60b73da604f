/*
 * Exposes navigation changes as two streams: an Observable of navigation states, and a Flowable of
 * screen change events obtained through a method call.
 */
package navigation.screens

import app.core.NavigationState
import app.core.ScreenChangeEvent
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable

/**
 * Where the user goes: the navigation state as it changes, and the screens added to and removed
 * from the tab stacks.
 */
interface UserNavigationObserver {
    val navigationStateObservable: Observable<NavigationState>

    fun observeScreenChanges(): Flowable<ScreenChangeEvent>
}
