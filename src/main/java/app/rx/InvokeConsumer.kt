/*
 * Adapts a nullable-argument Kotlin lambda to RxJava's Consumer, forwarding each value.
 */
package app.rx

import io.reactivex.functions.Consumer

internal class InvokeConsumer(
    private val block: (Any?) -> Unit
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        block.invoke(value)
    }
}
