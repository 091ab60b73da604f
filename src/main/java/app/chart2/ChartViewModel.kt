/*
 * Loads a chart report together with its document and gives it to the view through LiveData, along
 * with the derived chart type, visibility, legend, loading and error state. getDocument chains the
 * parent's document load into createGetChartRequestSingle, which fetches the report for a chart
 * template. On success, applyChartModel stores the model, logs an analytics event, posts it and
 * recomputes visibility, and a forever-observer turns each posted report into a ChartType.
 * View-side state such as the zoom range, the selection and the checked categories is kept here
 * until resetChartState clears it before a retry-driven reload.
 */
package app.chart2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.binding.FavoritesViewModel
import app.chart.ChartReportRepository
import app.chart.EmptyStateCache
import app.chart.FavoritesManager
import app.notify.SessionGateway
import app.performance.PerformanceTraceLogger
import app.rest.WriteBackActionBuilder
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.Redirection
import app.floorlist.EventLiveData
import io.reactivex.rxjava3.core.Single
import javax.inject.Provider
import app.actions.RetryAction
import java.util.HashMap

/**
 * Passes most dependencies straight to FavoritesViewModel and keeps only the performance logger
 * and the accessibility preferences as its own properties.
 */
class ChartViewModel(
        application: Application,
        documentRepository: DocumentRepository,
        serviceNow: ServiceNow,
        offlineModeTracker: OfflineModeController,
        linkManager: ManagedLinkHandler,
        appseeAnalyticsTracker: Provider<AnalyticsTracker2>,
        serverPropertiesRepo: Provider<ServerPropertiesPreferences>,
        private val performanceTraceRepository: PerformanceTraceLogger,
        chartReportRepository: ChartReportRepository,
        favoritesRepository: FavoritesManager,
        private val chartAccessibilityPreferences: ChartAccessibilityPrefs,
        documentRequestUtils: WriteBackActionBuilder,
        emptyStateRepositoryProvider: Provider<EmptyStateCache>,
        clientRefreshManager: SessionGateway
) : FavoritesViewModel(application,
        documentRepository,
        serviceNow,
        offlineModeTracker,
        linkManager,
        appseeAnalyticsTracker,
        serverPropertiesRepo,
        chartReportRepository,
        favoritesRepository,
        documentRequestUtils,
        emptyStateRepositoryProvider,
        clientRefreshManager) {

    /**
     * Each value posted here also reaches chartReportObserver, which derives chartTypeLiveData
     * from it.
     */
    private val chartReportLiveData = MutableLiveData<ChartReportModel>()
    /**
     * Only MAM-blocked exceptions from the two action-execution methods are posted here.
     */
    private val errorEvents = EventLiveData<Exception>()
    private val loadingState = MutableLiveData(false)
    /**
     * Set in init to a retry that reloads the chart and cleared in onCleared; both executeAction
     * calls hand it over so a retry comes back to reloadChart.
     */
    private var retryCallback: RetryAction?
    private var chartReportModel: ChartReportModel? = null
    /**
     * Epoch milliseconds of the last markLoadStart. It is 0 until then, so any elapsed-time check
     * against it passes at first.
     */
    private var loadStartTime = 0L
    private val chartVisibility = MutableLiveData(false)
    /**
     * Its checked flags are changed in place by the view and are kept across re-deliveries of the
     * same report by updateCategories.
     */
    private var chartCategories: List<ChartCategory>? = null
    /**
     * Remembers which report chartCategories came from, so updateCategories can tell a new report
     * from a repeated one.
     */
    private var categoriesReport: ChartReportModel? = null
    private val multiLineLegendVisible = MutableLiveData(false)
    private val refreshRequested = MutableLiveData(false)
    private val chartTypeLiveData = MutableLiveData(ChartType.Unknown)

    /**
     * Zoom bounds chosen by the view; null means unset, and resetChartState clears both.
     */
    private var chartMinValue: Float? = null
    private var chartMaxValue: Float? = null
    private var chartSelection: ChartSelectedPoint? = null

    fun getChartAccessibilityEnabled() = chartAccessibilityPreferences.accessibilityLiveData

    fun getChartCategories(): List<ChartCategory>? = chartCategories

    fun getChartReportLiveData(): LiveData<ChartReportModel> = chartReportLiveData

    fun getChartReportModel(): ChartReportModel? = chartReportModel

    fun getChartTypeLiveData(): MutableLiveData<ChartType> = chartTypeLiveData

    fun getChartVisibility(): MutableLiveData<Boolean> = chartVisibility

    fun getMultiLineLegendVisible(): MutableLiveData<Boolean> = multiLineLegendVisible

    fun getPerformanceTraceRepository(): PerformanceTraceLogger = performanceTraceRepository

    fun getChartMinValue(): Float? = chartMinValue

    fun getChartMaxValue(): Float? = chartMaxValue

    fun getChartSelection(): ChartSelectedPoint? = chartSelection

    fun getRefreshRequested(): MutableLiveData<Boolean> = refreshRequested

    fun getErrorEvents(): EventLiveData<Exception> = errorEvents

    fun getLoadingLiveData(): MutableLiveData<Boolean> = loadingState

    /**
     * Matches by data set index rather than by the passed object, so it changes whichever entry
     * findLastCategoryForDataSet returns for that index. With no categories loaded it does
     * nothing.
     */
    fun setCategoryChecked(category: ChartCategory, checked: Boolean) {
        chartCategories?.findLastCategoryForDataSet(category.dataSetIndex)?.checked = checked
    }

    fun checkAllCategories() {
        chartCategories?.forEach { it.checked = true }
    }

    /**
     * Returns null when there is no chartManager. Otherwise the fetched report is applied before
     * it is emitted to the subscriber.
     */
    private fun loadChart(reportSysId: String, showLatest: Boolean): Single<ChartReportModel>? {
        return chartManager?.fetchReport(reportSysId)
                ?.doOnSuccess { applyChartModel(it, showLatest) }
                ?.doOnSubscribe {
                    // True only when no report is loaded yet and at least 1500 ms have passed
                    // since markLoadStart, e.g. a start at 1000 and a subscribe at 3000 gives
                    // 2000, which is true.
                    val showLoading = this.chartReportModel == null && System.currentTimeMillis() - loadStartTime >= 1500L
                    loading.postValue(!showLoading)
                    updateIsLoading(showLoading)
                }
    }

    /**
     * Only MAM blocking is caught and turned into an error event; any other exception reaches the
     * caller.
     */
    override fun runAction(action: ActionModel?) {
        try {
            actionManager.executeAction(
                    action,
                    null,
                    documentId,
                    alpId,
                    retryCallback,
                    null)
        } catch (exception: IntentFactory.MAMBlockedException) {
            errorEvents.postValue(exception)
        }
    }

    /**
     * Ignores templates that are not charts. The zoom, selection and category state is cleared
     * before the reload starts so the new data is shown unfiltered.
     */
    private fun reloadChart() {
        val targetTemplate = template
        if (targetTemplate !is ChartTemplateModel) return

        resetChartState()
        onReload()
    }

    fun resetChartState() {
        chartMinValue = null
        chartMaxValue = null
        chartSelection = null
        // Re-check every category so all lines are shown again.
        checkAllCategories()
    }

    /**
     * Stamps the start time before the parent reload, so later elapsed-time checks measure from
     * this reload.
     */
    public override fun onReload() {
        markLoadStart()
        super.onReload()
    }

    /**
     * The document is emitted only after any chart report for it has been fetched and applied.
     * doFinally clears the loading flag on success, error or disposal alike.
     */
    override fun getDocument(): Single<FullDocumentNetworkModel> {
        return super.getDocument()
                .flatMap { document -> createGetChartRequestSingle(document) }
                .doOnSubscribe {
                    // Same 1500 ms threshold as loadChart but without the no-report condition: a
                    // subscribe 2000 ms after markLoadStart shows loading, while one after 500 ms
                    // does not.
                    val isExpectedToBeSlowResponse = System.currentTimeMillis() - loadStartTime >= 1500L
                    updateIsLoading(isExpectedToBeSlowResponse)

                    // Keep the chart hidden until a report has been loaded.
                    if (chartReportModel == null) {
                        updateChartVisibility(false)
                    }
                }
                .doFinally { updateIsLoading(false) }
    }

    /**
     * Returns the header button's action only when it redirects to a document whose metadata has a
     * relative-URL param field; in every other case it returns null.
     */
    fun getDrillDownAction(dataPoint: DataSeriesEntry?): ActionModel? {
        val templateModel = template as ChartTemplateModel
        val button = templateModel.chartHeaderButton
        val buttonAction = button?.actionModel
        if (buttonAction is RedirectionActionModel) {
            val redirection = buttonAction.redirection
            if (redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
                val documentId = redirection.destinationDocumentId
                // Without metadata for the target document there is no drill-down.
                val metadata = documentRepository.getDocumentMetadata(documentId) ?: return null
                val paramId = ChartUtils.findRelativeUrlFieldId(metadata.paramFields)
                if (paramId != null) {
                    // Writes the param into the template's own redirection object. If no param
                    // value can be built, the action is still returned without it.
                    ChartUtils.createParamValue(paramId, chartReportLiveData.value, dataPoint)
                            ?.let { redirection.setParam(it) }
                    return buttonAction
                }
            }
        }
        return null
    }

    override fun runActionWithParams(actionModel: ActionModel, paramValues: List<ParamValue<*>>?) {
        try {
            actionManager.executeAction(
                    actionModel,
                    null,
                    documentId,
                    alpId,
                    retryCallback,
                    null,
                    paramValues,
                    null,
                    false)
        } catch (exception: IntentFactory.MAMBlockedException) {
            errorEvents.postValue(exception)
        }
    }

    /**
     * This view model adds no parameter values of its own.
     */
    override fun getParamValues(): List<ParamValue<*>>? {
        return null
    }

    /**
     * Returns false when no report is loaded, when card equals 2 or when the report carries an
     * error. Donuts never count; a bar or time series needs more than one x label and a latest
     * score more than one data entry, so a bar with a single label gives false. Any other report
     * type counts as true.
     */
    fun hasMultipleDataPoints(card: Int): Boolean {
        val reportModel = chartReportModel
        return if (reportModel != null && card != 2 && !hasChartError()) {
            when (reportModel) {
                is DountReportModel -> false
                is TimeSeriesReportModel -> reportModel.getXLabels().size > 1
                is BarReportModel -> reportModel.getXLabels().size > 1
                is LatestScoreModel -> reportModel.data.size > 1
                else -> true
            }
        } else {
            false
        }
    }

    /**
     * Pie reports always count as multi-line; for time series the report decides; every other type
     * is false.
     */
    private fun isMultiLineChart(): Boolean {
        return if (chartReportModel == null || hasChartError()) {
            false
        } else if (chartReportModel?.reportType == ReportType.Pie) {
            true
        } else if (chartReportModel is TimeSeriesReportModel) {
            val report = chartReportModel as TimeSeriesReportModel?
            report!!.isMultiLine()
        } else {
            false
        }
    }

    /**
     * All five conditions must hold. An error message, a missing report or type, a type that is
     * not a details type, or an empty report each hide the chart.
     */
    fun hasChartData(): Boolean {
        val reportModel = chartReportModel
        val chartType = reportModel?.getType()

        return chartReportModel?.chartErrorMessage.isNullOrEmpty()
                && reportModel != null
                && chartType != null
                && chartType.isChartDetailsType()
                && !reportModel.isEmpty()
    }

    fun hasChartError(): Boolean {
        val reportModel = chartReportModel
        val errorMessage = reportModel?.chartErrorMessage
        return !errorMessage.isNullOrEmpty()

    }

    /**
     * Returns false when there is no template or no header button.
     */
    fun hasRedirectionHeaderButton(): Boolean {
        val chartTemplate = template ?: return false

        val chartHeaderButton = (chartTemplate as ChartTemplateModel).chartHeaderButton ?: return false

        return chartHeaderButton.actionModel is RedirectionActionModel
    }

    /**
     * The report is compared with ==, so the model's equals decides whether the user's checked
     * flags are kept.
     */
    fun updateCategories(report: ChartReportModel) {
        // Keep the user's category selection unless another report arrived.

        if (categoriesReport == report && chartCategories != null) {
            return
        }
        categoriesReport = report

        // Reports that are not time series leave the previous category list in place while still
        // becoming categoriesReport.
        if (report is TimeSeriesReportModel) {
            chartCategories = report.getCategories()
        }
    }

    /**
     * Stores the model first, because updateChartVisibility and the hasChartData checks read
     * chartReportModel rather than the argument.
     */
    private fun applyChartModel(model: ChartReportModel, showLatest: Boolean) {
        chartReportModel = model
        model.showLatest = showLatest

        trackChartOpened(model)
        chartReportLiveData.postValue(model)
        updateChartVisibility(true)
    }

    /**
     * With hasModel true the flags are derived from the stored report; false always hides both,
     * which getDocument uses while the first report is still loading.
     */
    private fun updateChartVisibility(hasModel: Boolean) {
        if (hasModel) {
            // No report loaded: hide both the chart and the legend.
            if (chartReportModel == null) {
                multiLineLegendVisible.postValue(false)
                chartVisibility.postValue(false)
                return
            }

            val visible = hasChartData()
            chartVisibility.postValue(visible)

            // Only show multi-line legend if there is no chart error
            if (visible && isMultiLineChart()) {
                multiLineLegendVisible.postValue(true)
            } else {
                multiLineLegendVisible.postValue(false)
            }
        } else {
            chartVisibility.postValue(false)
            multiLineLegendVisible.postValue(false)
        }
    }

    /**
     * postValue lets this run on Rx callback threads; observers receive the value on the main
     * thread.
     */
    private fun updateIsLoading(isLoading: Boolean) {
        loadingState.postValue(isLoading)
    }

    /**
     * Missing values are logged as empty strings. For time series the title comes from
     * getCharTitle, and the empty-string fallback applies only to the name used for other types.
     */
    private fun trackChartOpened(model: ChartReportModel) {
        val attributes = HashMap<String, Any>()
        attributes[AnalyticsTracker2.EventKey.CHART_TITLE.key] = if (model is TimeSeriesReportModel) model.getCharTitle() else model.getName() ?: ""
        attributes[AnalyticsTracker2.EventKey.CHART_TYPE.key] = model.getChartTypeDisplayName() ?: ""
        attributes[AnalyticsTracker2.EventKey.APPLET_NAME.key] = this.documentName ?: ""
        analyticsProvider.get()?.logEvent(AnalyticsTracker2.EventName.OPEN_CHART_APPLET.eventName, attributes)
    }

    /**
     * Passes the document through unchanged when the template is not a chart, has no report or
     * widget id, or loadChart returns null. Otherwise it waits for the report and then re-emits
     * the same document.
     */
    private fun createGetChartRequestSingle(document: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        return document.content?.template
                ?.let { it as? ChartTemplateModel }
                ?.let { template ->
                    loadChart(template.getIdReportOrWidget() ?: return@let null, template.showLatest)
                            ?.map { document }
                }
                ?: Single.just(document)

    }

    /**
     * Sets the reference time for the 1500 ms loading checks.
     */
    fun markLoadStart() {
        loadStartTime = System.currentTimeMillis()
    }

    // Maps every loaded report to the chart type it is drawn as.
    private val chartReportObserver = Observer<ChartReportModel> { model ->
        chartTypeLiveData.postValue(ChartType.toChartType(model))
    }

    // Requests a refresh when the repository reports the id of this template.
    private val templateIdObserver = Observer<String> { templateId ->
        if (templateId == template?.id) refreshRequested.postValue(true)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the two observers
     * declared above already exist when they are registered here.
     */
    init {
        retryCallback = RetryAction { reloadChart() }
        chartReportLiveData.observeForever(chartReportObserver)
        chartReportRepository.getSelectedDocumentId().observeForever(templateIdObserver)
    }

    /**
     * Drops the retry so later actions cannot trigger a reload, and detaches the forever-observers
     * before the parent cleanup.
     */
    override fun onCleared() {
        retryCallback = null
        chartReportLiveData.removeObserver(chartReportObserver)

        chartManager?.getSelectedDocumentId()?.removeObserver(templateIdObserver)
        super.onCleared()
    }

    /**
     * A null argument clears that bound.
     */
    fun setChartRange(min: Float?, middle: Float?, max: Float?) {
        // The middle value is not stored.
        chartMinValue = min
        chartMaxValue = max
    }

    fun setChartSelection(selection: ChartSelectedPoint?) {
        chartSelection = selection
    }

    /**
     * Besides posting the flag, it asks the parent to reset its network state.
     */
    fun setRefreshRequested(refreshRequested: Boolean) {
        this.refreshRequested.postValue(refreshRequested)
        resetNetworkState()
    }

    /**
     * Reads the current value, which may not yet include a value just posted from another thread;
     * it is false if none is set.
     */
    fun isRefreshRequested(): Boolean {
        return refreshRequested.value ?: false
    }

}
