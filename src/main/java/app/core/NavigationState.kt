/*
 * States emitted by the navigation subjects. Data class equality compares the id and, for
 * DeepLink, also the event Flowable.
 */
package app.core

import io.reactivex.rxjava3.core.Flowable

/**
 * Where the user is: in the tab bar on an applet (id of its ALP screen), or on a screen stack
 * opened outside the tabs (a deep link, id of its own), with that stack's screen changes.
 */
sealed class NavigationState(open val id: String) {

    data class Tabs(override val id: String) : NavigationState(id)

    data class DeepLink(
        override val id: String,
        val screenChangeEventFlowable: Flowable<ScreenChangeEvent>
    ) : NavigationState(id) {

        /**
         * Returns a new DeepLink with the same id and only the event stream replaced.
         */
        fun withScreenChangeEvents(screenChangeEvents: Flowable<ScreenChangeEvent>): DeepLink =
            copy(screenChangeEventFlowable = screenChangeEvents)
    }
}
