/*
 * Adapts a no-argument Kotlin lambda to RxJava's Action, invoking it on run.
 */
package app.rx

import io.reactivex.functions.Action

internal class InvokeAction(
    private val block: () -> Unit
) : Action {
    override fun run() {
        block.invoke()
    }
}
