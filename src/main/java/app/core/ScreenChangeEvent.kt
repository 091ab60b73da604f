/*
 * Translates StackEvents into screen add and remove events. Each event yields a list of zero or
 * one item, which is the shape concatMapIterable needs when a stack's event stream is flattened.
 */
package app.core

import navigation2.Screen

/**
 * A screen that joined or left a navigation stack, as the stale-screen bookkeeping reads it.
 */
sealed class ScreenChangeEvent(open val screen: Screen) {

    data class Add(override val screen: Screen) : ScreenChangeEvent(screen)

    data class Remove(override val screen: Screen) : ScreenChangeEvent(screen)

    companion object {
        /**
         * A push adds its screen and a removal removes the screen that was on top; a removal
         * without that screen changes nothing.
         */
        @JvmStatic
        fun fromStackEvent(event: StackEvent): List<ScreenChangeEvent> =
            when (event) {
                is StackEvent.Push -> listOf(Add(event.screen))
                is StackEvent.Change -> listOfNotNull(event.current?.let { Remove(it) })
            }
    }
}
