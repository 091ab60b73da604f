/*
 * Turns each fetched refresh message into a RefreshSignal and broadcasts it through a single
 * PublishProcessor. That processor is both the input side, fed by onValue, and the stream handed
 * to observers.
 */
package app.refresh.client

import app.labels.LabelProvider
import app.refresh.RefreshSignal
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.processors.PublishProcessor

class ClientRefreshEventManagerImpl(
    private val defaultRefreshMessageProvider: LabelProvider
) : ClientRefreshEventManager {

    private val signals: PublishProcessor<RefreshSignal> = PublishProcessor.create()

    /**
     * A blank message from the server gives the default refresh string.
     */
    override fun onValue(fetchedString: String?) {
        // Null, empty and whitespace-only strings all fall through to the label. For example, "  "
        // gives the default message, while " Updated " is kept without trimming.
        val message = fetchedString?.takeIf { it.isNotBlank() } ?: defaultRefreshMessageProvider.getLabel()
        signals.onNext(RefreshSignal(message))
    }

    /**
     * Only signals sent after subscribing are received.
     */
    override fun getRefreshSignals(): Flowable<RefreshSignal> {
        return signals
    }
}
