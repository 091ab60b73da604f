package com.zennetec.mobilesky.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Utility class for building Kotlin coroutines with a consistent, reusable structure.
 *
 * Provides a fluent API to launch coroutines with configurable dispatcher/context, optional custom
 * error handling, and a centralized default [kotlinx.coroutines.CoroutineExceptionHandler] so
 * unhandled coroutine errors do not crash the application.
 *
 * Exceptions may be handled via two "delegated" exception handlers: builtin, internal
 * [defaultExceptionHandler] and optional, externally injected handler.
 *
 * The design supports launching coroutines with the same consistent structure and
 * reduces boilerplate code for repeated coroutine patterns.
 *
 * @param coroutineScope The [CoroutineScope] owning the coroutine lifecycle.
 * @param context Custom [CoroutineContext].
 * @param start Coroutine's [CoroutineStart] option: DEFAULT, LAZY, ATOMIC or UNDISPATCHED.
 * @param block Async block to be launched as coroutine.
 */
class CoroutineLauncher(
    private val coroutineScope: CoroutineScope,
    private val context: CoroutineContext,
    private val start: CoroutineStart,
    private val block: suspend CoroutineScope.() -> Unit
) {
    /**
     * Null means only the default handler runs.
     */
    private var errorHandler: ((Throwable) -> Unit)? = null

    /**
     * Launches the coroutine, combining both custom and default error handlers.
     *
     * @return A [Job] representing the launched coroutine.
     */
    fun launch(): Job {
        // The handler is built at launch time, so an onError call made after launch does not
        // affect this job. An exception handler in context is replaced by the chained one because
        // it uses the same context key.
        return coroutineScope.launch(
            context.plus(
                getDefaultExceptionHandler().chainExceptionHandlers(
                    errorHandler
                ).toCoroutineExceptionHandler()
            ),
            start,
            block
        )
    }

    /**
     * Sets an optional custom error handler for the coroutine (able called multiple times, last
     * call wins).
     *
     * @param onErrorBlock Lambda called upon exception with the thrown [Throwable].
     */
    fun onError(onErrorBlock: (Throwable) -> Unit): CoroutineLauncher {
        // Replaces any earlier handler, so the last call wins.
        this.errorHandler = onErrorBlock
        return this
    }
}
