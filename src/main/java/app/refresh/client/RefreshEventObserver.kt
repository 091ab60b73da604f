/*
 * Exposes only the receiving side of refresh events, as a stream consumers subscribe to.
 */
package app.refresh.client

import app.refresh.RefreshSignal
import io.reactivex.rxjava3.core.Flowable

/**
 * The refresh signals that reach the client, as a stream.
 */
interface RefreshEventObserver {
    fun getRefreshSignals(): Flowable<RefreshSignal>
}
