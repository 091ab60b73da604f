/*
 * Wraps coroutine launching so that uncaught failures go to a shared handler that logs through
 * Timber. toCoroutineExceptionHandler adapts a plain lambda into a CoroutineExceptionHandler
 * context element, and chainExceptionHandlers combines two lambdas into one handler.
 */
package com.zennetec.mobilesky.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun getDefaultExceptionHandler(): (Throwable) -> Unit {
  return exceptionHandler
}

fun CoroutineScope.createCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): CoroutineLauncher = CoroutineLauncher(this, context, start, block)

fun CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {

  // The handler is added to the right of the caller's context, and the right side of + wins for
  // the same key. So it replaces any CoroutineExceptionHandler the caller passed in.
  return launch(context + exceptionHandler.toCoroutineExceptionHandler(), start, block)
}

fun ((Throwable) -> Unit).toCoroutineExceptionHandler(): CoroutineExceptionHandler =
    object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
      override fun handleException(
          context: CoroutineContext,
          exception: Throwable
      ) {
        invoke(exception)
      }
    }

/**
 * The combined handler calls this first and then other if it is non-null. If this throws, other is
 * not reached.
 */
fun ((Throwable) -> Unit).chainExceptionHandlers(
    other: ((Throwable) -> Unit)?
): (Throwable) -> Unit = { throwable ->
  this.invoke(throwable)
  other?.invoke(throwable)
}

private val exceptionHandler: (Throwable) -> Unit = { timber.log.Timber.e(it) }
