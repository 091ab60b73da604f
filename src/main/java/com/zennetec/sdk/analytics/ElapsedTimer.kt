/*
 * Measures milliseconds since the last start() using the injected Clock; before any start(), the
 * base is 0, so elapsed equals the clock reading.
 */
package com.zennetec.sdk.analytics

import app.support.Clock

class ElapsedTimer(private val currentTimeMillisProvider: Clock) {
    private var startTimeMillis: Long = 0

    fun start() {
        startTimeMillis = currentTimeMillisProvider.now()
    }

    val elapsedMillis: Long get() = currentTimeMillisProvider.now() - startTimeMillis
}
