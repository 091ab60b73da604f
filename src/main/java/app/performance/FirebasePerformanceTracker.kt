/*
 * Starts and stops Firebase Performance custom traces by name. Each started trace is kept in a map
 * until stopTrace stops it and removes it. Every trace carries the caller's attributes plus
 * host-and-version and client-type attributes, which are built when the trace starts.
 */
package app.performance

import android.content.res.Resources
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import javax.inject.Provider
import app.support.LogDispatcher
import app.support.HostUrlUtils

class FirebasePerformanceTracker(
    private val firebasePerformance: FirebasePerformance,
    private val environmentUrlProvider: Provider<String?>,
    private val urlUtils: HostUrlUtils,
    private val resources: Resources,
    private val apiVersionProvider: Provider<ApiVersion>,
) : PerformanceAnalyticsTracker {
    /**
     * Holds one live trace per name, and lookups in stopTrace depend on the exact name used at
     * start.
     */
    private val traces: MutableMap<String, Trace> = mutableMapOf()

    private fun buildHeaders(): Map<String, String> {
        // An unresolved host domain becomes an empty string, so the attribute still has the form
        // "host:|v:<version>" instead of being left out.
        val baseUrl = urlUtils.resolveHostDomain(environmentUrlProvider.get()) ?: ""
        val apiVersion = apiVersionProvider.get().versionName()
        return mapOf(
            "instance_details" to "host:$baseUrl|v:$apiVersion",
            "app_type" to resources.getString(R.string.client_type_request_header)
        )
    }

    override fun stopTrace(name: String) {
        try {
            val trace = traces[name] ?: return
            trace.stop()
            // The entry is removed only after stop() returns, so a trace whose stop throws stays
            // in the map.
            traces.remove(name)
        } catch (e: Exception) {
            LogDispatcher.logError(e, "Failed to stop custom trace: $name")
        }
    }

    override fun startTrace(name: String, attributes: Map<String, String>) {
        // Header attributes are added last, so they overwrite any caller attribute with the same
        // key.
        val allAttributes = attributes.toMutableMap().apply { putAll(buildHeaders()) }
        val newTrace = firebasePerformance.newTrace(name)
        allAttributes.forEach { (key, value) -> newTrace.putAttribute(key, value) }
        // Starting a name that is already present replaces the stored trace, and a later stopTrace
        // then reaches only the newer one.
        traces[name] = newTrace
        traces[name]?.start()
    }
}
