/*
 * Turns one transaction's timing metrics into formatted label/value rows and single values. Every
 * getter reads the nullable metrics captured at construction and formats milliseconds through one
 * duration string resource, which gives an empty string when a value is missing. Web transactions
 * follow their own path: detail rows show only the URL, latency and response time are null, and
 * clientTimeMillis is set only for them. Each row getter builds a new list on every access.
 */
package app.performance

import android.content.res.Resources
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion

/**
 * Maps a [TransactionDetail] into "(label, value)" pairs grouped by the
 * sections the debug drawer renders.
 */
class TransactionDetailLabels(
    private val resources: Resources,
    val transactionDetail: TransactionDetail,
    private val apiVersion: ApiVersion
) {
    /**
     * This is null when transactionInformation is missing, and then every metric row shows an
     * empty value.
     */
    private val metrics = transactionDetail.transactionInformation?.transactionMetrics

    /**
     * Int metrics are widened to Long so that both overloads share one formatting path.
     */
    private fun formatMillis(millis: Int?): String = formatMillis(millis?.toLong())

    private fun formatMillis(millis: Long?): String =
        millis?.let {
            resources.getString(R.string.debug_drawer_time_duration_milliseconds, it)
        } ?: ""

    val buildDetailRows: List<Pair<String, String>>
        get() {
            // The cases are checked in order: web first, then pre-Paris API versions, then the
            // full metric set.
            if (transactionDetail.isWebTransaction) {
                return listOf(
                    resources.getString(R.string.debug_drawer_label_url) to transactionDetail.path
                )
            }

            // Older API versions show only the transaction id and an explanatory label whose value
            // is empty.
            if (apiVersion.isPreParis()) {
                return listOf(
                    resources.getString(R.string.debug_drawer_label_transaction_id) to (transactionDetail.transactionId.orEmpty()),
                    resources.getString(R.string.debug_drawer_transaction_detail_label_pre_paris) to ""
                )
            }
            return listOf(
                resources.getString(R.string.debug_drawer_label_session_wait_time) to formatMillis(metrics?.sessionWaitTime),
                resources.getString(R.string.debug_drawer_label_total_wait_time) to formatMillis(metrics?.totalWaitTime),
                resources.getString(R.string.debug_drawer_label_transaction_number) to (metrics?.transactionNumber?.toString() ?: ""),
                resources.getString(R.string.debug_drawer_label_transaction_processing_time) to formatMillis(metrics?.transactionProcessingTime),
                resources.getString(R.string.debug_drawer_label_transaction_id) to (transactionDetail.transactionId ?: "")
            )
        }

    val buildServerRows: List<Pair<String, String>>
        get() = listOf(
            resources.getString(R.string.debug_drawer_label_reponse_time) to formatMillis(metrics?.responseTime),
            resources.getString(R.string.debug_drawer_label_sql_time) to formatMillis(metrics?.sqlTime),
            resources.getString(R.string.debug_drawer_label_sql_count) to (metrics?.sqlCount?.toString() ?: ""),
            resources.getString(R.string.debug_drawer_label_business_rule_time) to formatMillis(metrics?.businessRuleTime),
            resources.getString(R.string.debug_drawer_label_business_rule_count) to (metrics?.businessRuleCount?.toString() ?: ""),
            resources.getString(R.string.debug_drawer_label_cpu_time) to formatMillis(metrics?.cpuTime),
            resources.getString(R.string.debug_drawer_label_acl_time) to formatMillis(metrics?.aclTime),
            resources.getString(R.string.debug_drawer_label_semaphore_wait_time) to formatMillis(metrics?.semaphoreWaitTime)
        )

    val buildNetworkRows: List<Pair<String, String>>
        get() = listOf(
            resources.getString(R.string.debug_drawer_label_network_output_time) to formatMillis(metrics?.networkTime),
            resources.getString(R.string.debug_drawer_label_network_latency) to formatMillis(computeNetworkLatency())
        )

    fun computeNetworkLatency(): Long? {
        if (transactionDetail.isWebTransaction) return null

        val responseTime = metrics?.responseTime
        // Latency is total duration minus server response time; for example, duration 850 and
        // responseTime 600 give 250, and a missing responseTime gives null.
        return responseTime?.let { transactionDetail.duration - it }
    }

    fun formatNetworkLatency(): String = formatMillis(computeNetworkLatency())

    fun formatTotalTime(): String = formatMillis(transactionDetail.duration)

    val responseTimeMillis: Long?
        get() {
            if (transactionDetail.isWebTransaction) return null
            // This is the same server response time used for latency, widened to Long, and it is
            // null for web transactions.
            return metrics?.responseTime?.toLong()
        }

    fun formatResponseTime(): String = formatMillis(responseTimeMillis)

    val buildWebNavigationRows: List<Pair<String, String>>
        get() = listOf(
            resources.getString(R.string.debug_drawer_label_web_navigation) to formatMillis(transactionDetail.duration)
        )

    val clientTimeMillis: Long?
        get() = transactionDetail.duration.takeIf { transactionDetail.isWebTransaction }

    fun formatClientTime(): String = formatMillis(clientTimeMillis)
}
