/*
 * Suspends until the given deferred completes, then returns its value.
 */
package app.support

import kotlinx.coroutines.Deferred

suspend fun vimeoRequestCoroutine(deferredBody: Deferred<Any>): Any {
    return deferredBody.await()
}
