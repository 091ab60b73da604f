/*
 * Input of ScreenChangeEvent.fromStackEvent, which reads only Push.screen and Change.current; top
 * and revert are not read there.
 */
package app.core

import navigation2.Screen

/**
 * A change of a screen stack: a screen pushed on it, or its top screen removed (with the new top
 * and the screen below it, null when there is none).
 */
sealed class StackEvent {

    data class Push(val screen: Screen) : StackEvent()

    data class Change(val current: Screen?, val top: Screen?, val revert: Screen?) : StackEvent()
}
