/*
 * Loads chart reports from the REST client, caches them by report ID and pushes updated lists to
 * LiveData observers registered per list of IDs. Batch requests go through fetchReports and
 * parseResponses, single requests through fetchReport, toReportModel and loadLatestScore, and both
 * paths end in cacheReport or cacheReports, which call notifyReportLists. The reports and
 * reportLists maps are shared state guarded by the instance monitor, since results arrive on the
 * IO scheduler. Observers should call getReportsLiveData before requesting, because notification
 * only reaches lists already registered.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.bodies.BatchResponseElement
import com.zennetec.sdk.rest.models.clp.chart.ChartDataConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ChartMetadata
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartReportResponse
import com.zennetec.sdk.rest.models.clp.chart.DataConfigurationType
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.responces.ReportResponse
import app.params.PerformanceTrace
import app.params.TraceBundleFactory
import app.performance.PerformanceTraceLogger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import crash.CrashReporter

class ChartReportRepository(
    private val serviceNow: ServiceNow,
    resources: Resources,
    private val performanceTraceRepository: app.performance.PerformanceTraceLogger
) {

    /**
     * Cache keyed by chartReportId, emptied by clear() and filled only through cacheReport and
     * cacheReports.
     */
    private val reports = mutableMapOf<String, ChartReportModel>()
    /**
     * Keyed by the whole ID list with list equality, so order matters: [a, b] and [b, a] get
     * separate LiveData instances.
     */
    private val reportLists = mutableMapOf<List<String>, MutableLiveData<List<ChartReportModel>>>()
    /**
     * Read once at construction; toReportModel and parseResponses compare each response status
     * against these values.
     */
    private val contentErrorMessage = resources.getString(R.string.err_content_cannot_be_displayed)
    private val noPermissionMessage = resources.getString(R.string.err_no_permission_for_content)
    private val statusForbidden = resources.getInteger(R.integer.status_forbidden)
    private val statusSuccess = resources.getInteger(R.integer.status_success)
    private val selectedDocumentId = MutableLiveData<String>()

    fun setDocumentId(documentId: String) {
        // postValue delivers on the main thread, so any thread may call this, and quick successive
        // calls may deliver only the last value.
        selectedDocumentId.postValue(documentId)
    }

    /**
     * Use this method to observe reports by IDs
     * @param chartReportIds list of report IDs to observe.
     */
    @Synchronized
    fun getReportsLiveData(chartReportIds: List<String>): MutableLiveData<List<ChartReportModel>> {
        // Returns the same instance for an equal list on every call, creating it on first request;
        // it holds no value until notifyReportLists posts one.
        var reportLiveData = reportLists[chartReportIds]
        if (reportLiveData == null) {
            reportLiveData = MutableLiveData()
            reportLists[chartReportIds] = reportLiveData
        }
        return reportLiveData
    }

    @SuppressLint("CheckResult")
    fun requestReports(chartReportIds: List<String>) {
        // An empty list sends no request and posts nothing.
        if (chartReportIds.isNotEmpty()) {
            // Results reach observers only through the caching inside fetchReports, and any error
            // goes to CrashReporter.
            fetchReports(chartReportIds)
                .subscribe(
                    {
                        // Results are cached in fetchReports, so do nothing here
                    },
                    {
                        CrashReporter.crash(it)
                    }
                )
        }
    }

    /**
     * Use this method to request reports by IDs from metadata list.
     * @param chartMetadataList list of report metadata items.
     */
    fun requestReportsForMetadata(chartMetadataList: List<ChartMetadata>) {
        requestReports(chartMetadataList.map { it.getIdReportOrWidget(it) })
    }

    @Synchronized
    fun clear() {
        reports.clear()
        // Registered LiveData instances are dropped too, so holders of earlier instances get no
        // further posts and must call getReportsLiveData again.
        reportLists.clear()
    }

    fun getSelectedDocumentId(): MutableLiveData<String> {
        return selectedDocumentId
    }

    fun fetchReport(chartReportId: String): Single<ChartReportModel> {
        // A null client fails with IllegalStateException; otherwise the response is mapped, cached
        // and notified before latest-score reloading, and the trace logged on subscribe is stopped
        // on success, error or disposal.
        return serviceNow.nowApiClient?.getReport2(chartReportId)
                ?.map { reportResponse ->
                    reportResponse.toReportModel()
                }
                ?.doOnSuccess { report -> cacheReport(report) }
                ?.doOnSubscribe {
                    performanceTraceRepository.logMetadataBundle(TraceBundleFactory.instance.loadChart(chartReportId))
                }
                ?.flatMap { report -> report.loadLatestScore() }
                ?.subscribeOn(Schedulers.io())
                ?.doFinally { performanceTraceRepository.stopTrace(PerformanceTrace.LoadChart) }
                ?: Single.error(IllegalStateException("REST client is not available"))
    }

    private fun ReportResponse.toReportModel(): ChartReportModel {
        // A missing report body yields an empty model, so the result still carries the ID and any
        // error message.
        val report = report ?: ChartReportModel()
        report.chartReportId = reportId
        // Any non-success status sets an error message: forbidden gets the permission message,
        // every other code the generic content message.
        if (statusCode != statusSuccess) {
            report.chartErrorMessage = if (statusCode == statusForbidden) noPermissionMessage else contentErrorMessage
        }
        return report
    }

    private fun fetchReports(chartReportIds: List<String>): Single<List<ChartReportModel>> {
        // Unlike fetchReport, a null client yields an empty list without error, so nothing is
        // cached and no observer is notified.
        return serviceNow.nowApiClient?.fetchReportSeriesBatch(chartReportIds)
                ?.map { batchResponses -> batchResponses.parseResponses() }
                ?.doOnSuccess { reports -> cacheReports(reports) }
                ?.doOnSubscribe {
                    performanceTraceRepository.logMetadataBundle(
                            TraceBundleFactory.instance.loadChartsForAlp(chartReportIds)
                    )
                }
                ?.subscribeOn(Schedulers.io())
                ?.doFinally { performanceTraceRepository.stopTrace(PerformanceTrace.LoadChartsForAlp) }
                ?: Single.just(emptyList())
    }

    private fun List<BatchResponseElement>.parseResponses(): List<ChartReportModel> {
        val models = mutableListOf<ChartReportModel>()
        for (element in this) {
            // Elements without a body are skipped entirely, so their IDs are not cached and lists
            // containing them post without those entries.
            val base64 = element.base64Body ?: continue
            val rep = ChartReportResponse
                    .fromBase64Json(base64, ServiceNow.getInstance().gson)
                    ?.report ?: ChartReportModel()
            // A null ID becomes the empty string, so all such models share one cache slot.
            rep.chartReportId = element.id ?: ""
            if (element.statusCode != statusSuccess) {
                rep.chartErrorMessage =
                        if (element.statusCode == statusForbidden) noPermissionMessage else contentErrorMessage
            }
            models.add(rep)
        }
        return models
    }

    @Synchronized
    private fun cacheReports(reports: List<ChartReportModel>) {
        // Replaces cached entries outright, unlike cacheReport, which merges same-type entries in
        // place.
        reports.forEach { this@ChartReportRepository.reports[it.chartReportId] = it }
        notifyReportLists(reports.map { it.chartReportId })
    }

    // Latest score reports are reloaded with a time data configuration; the cached model is returned
    private fun ChartReportModel?.loadLatestScore(): Single<ChartReportModel> {
        // Other types, and a null client, pass through unchanged; for a latest score the reloaded
        // response is cached and the cached entry for that ID is emitted rather than the response
        // itself.
        return (this as? LatestScoreModel)?.let { score ->
            serviceNow.nowApiClient?.getChartReport(
                    score.chartReportId,
                    ChartDataConfiguration(
                            type = DataConfigurationType.Time.value,
                            includeScores = true,
                            sourceId = score.firstDataConfiguration?.sourceId ?: "",
                            startTime = null, endTime = null
                    )
            )
                    ?.doOnSuccess { r -> cacheReport(r) }
                    ?.map { r -> synchronized(this@ChartReportRepository) { reports[score.chartReportId] } }
        } ?: Single.just(this)
    }

    @Synchronized
    private fun cacheReport(report: ChartReportModel) {
        val cachedReport = reports[report.chartReportId]
        // A missing entry or a type change stores the new model; otherwise update is called on the
        // cached instance, so the object already handed out keeps its identity.
        if (cachedReport == null || cachedReport.getType() != report.getType()) {
            reports[report.chartReportId] = report
        } else {
            cachedReport.update(report)
        }
        notifyReportLists(listOf(report.chartReportId))
    }

    @Synchronized
    private fun notifyReportLists(reportIds: List<String>) {
        // Example: keys [a, b, c] and [d], updating [b] with only a and b cached, posts [a, b] to
        // the first LiveData and leaves [d] untouched; posted lists follow key order and omit
        // uncached IDs.
        reportLists.forEach { (k, v) ->
            if (k.any { it in reportIds }) {
                v.postValue(k.mapNotNull { reports[it] })
            }
        }
    }
}
