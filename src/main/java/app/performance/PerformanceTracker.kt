/*
 * Holds every trace started since the last clear, each trace's index being its position in the
 * list. As a LocalStore it appends each stored timestamp as a completed detail, and each stored
 * entry as an error detail, to every in-progress trace. startTrace and stopTrace open and close
 * traces by name. Each change posts the list itself to traceHistoryLiveData, and lastTraceLiveData
 * maps it to its last element. Collection calls read shouldCollectProvider each time and return at
 * once when it is false.
 */
package app.performance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.main.LocalStore
import app.params.PerformanceTrace as ParamPerformanceTrace
import app.params.TraceAttributeKey
import com.zennetec.mobilesky.performance.ProgressState
import com.zennetec.sdk.NowApiClient
import javax.inject.Provider

/**
 * Tracks performance metrics for specific traces executed by the app.
 *
 * The term "trace" refers to a measured sequence of operations with a defined a start and end, typically corresponding
 * to a server-side transaction.
 */
class PerformanceTracker(
    private var restClientProvider: Provider<NowApiClient?>,
    private var shouldCollectProvider: Provider<Boolean>
) : LocalStore {

    /**
     * getTrace works because index equals size at creation; after clearTraces indices restart at
     * 0.
     */
    val traces = ArrayList<PerformanceTrace>()

    private val traceHistoryMutable = MutableLiveData<List<PerformanceTrace>>()
    val traceHistoryLiveData = traceHistoryMutable as LiveData<List<PerformanceTrace>>

    val completedTraces
        get() = traces.filter { it.state == ProgressState.COMPLETE }

    val lastTrace
        get() = traces.lastOrNull()

    /**
     * Each read builds a new mapped LiveData, so observers should keep the one they get.
     */
    val lastTraceLiveData: LiveData<PerformanceTrace?>
        get() = Transformations.map(traceHistoryLiveData) { lastTrace(it) }

    fun getTrace(index: Int): PerformanceTrace? =
        traces.getOrNull(index)

    fun clearTraces() {
        traces.forEach(PerformanceTrace::dispose)
        traces.clear()
        // Posts the same mutable list instance, so observers see its later changes too.
        traceHistoryMutable.postValue(traces)
    }

    /**
     * OpenApplet with attribute "Name" set to "Mail" gives "OpenApplet: Name=Mail"; a missing
     * attribute prints "null".
     */
    private fun resolveDisplayName(traceName: String, attributes: Map<String, String>): String {
        return when (traceName) {
            ParamPerformanceTrace.OpenApplet.name -> {
                val key = TraceAttributeKey.Name
                val value = attributes[key.name]
                formatAttribute(ParamPerformanceTrace.OpenApplet, key, value)
            }
            ParamPerformanceTrace.LoadWebView.name -> {
                val key = TraceAttributeKey.Title
                val value = attributes[key.name]
                formatAttribute(ParamPerformanceTrace.LoadWebView, key, value)
            }
            else -> {
                traceName
            }
        }
    }
    private fun lastTrace(list: List<PerformanceTrace>): PerformanceTrace? = list.lastOrNull()

    private fun formatAttribute(attr:ParamPerformanceTrace, key: TraceAttributeKey, value: String?): String =
        "${attr.name}: ${key.name}=$value"



    override fun storeTimestamp(path: String, timestamp: Long) {
        if (!shouldCollectProvider.get()) return

        traces.filter { it.state == ProgressState.IN_PROGRESS }
            .forEach { it.addCompletedDetail(path, timestamp) }

        traceHistoryMutable.postValue(traces)
    }

    override fun storeEntry(path: String, value: String?, timestamp: Long) {
        if (!shouldCollectProvider.get()) return

        traces.filter { it.state == ProgressState.IN_PROGRESS }
            .forEach { it.addErrorDetail(path, timestamp, value) }

        traceHistoryMutable.postValue(traces)
    }

    fun startTrace(traceName: String, attributes: Map<String, String>) {
        if (!shouldCollectProvider.get()) return

        val displayName = resolveDisplayName(traceName, attributes)
        val newTrace = PerformanceTrace(
            traces.size,
            traceName,
            attributes,
            displayName,
            restClientProvider.get()
        )

        newTrace.start()
        traces.add(newTrace)
        traceHistoryMutable.postValue(traces)
    }

    fun stopTrace(traceName: String) {
        if (!shouldCollectProvider.get()) return

        // Shadows the property, and every in-progress trace with this name ends, so two
        // overlapping starts of one name both complete.
        val traces = traces
            .filter { it.traceName == traceName && it.state == ProgressState.IN_PROGRESS }

        if (traces.isEmpty()) return
        traces.forEach(PerformanceTrace::complete)

        // this. is needed to post the full list rather than the filtered local.
        traceHistoryMutable.postValue(this.traces)
    }
}
