/*
 * Shows a chart report held in a view model, draws it through a ChartReportBinder and sends chart
 * taps, highlights and category toggles back to the view model. newInstance stores the arguments.
 * onAttach builds the view model from them and registers observers for the title, error toasts,
 * new reports and the footer. onCreateView must come after that, since it binds the view model and
 * builds the binder. onPause compares the orientation seen at resume with the latest configuration
 * change to decide whether the next load is skipped, and onStop saves the chart's scale and
 * sparkline value. Pull to refresh and a refresh requested while hidden both reload through
 * refreshChart.
 */
package app.chart2

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.FavoritesViewModel
import app.databinding.ChartsBinding
import app.support.DrawableUtils
import app.support.NetworkSecurityUtils
import app.theme.ColorScheme
import com.github.mikephil.charting.data.Entry
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.templates.chart.ChartTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.zennetec.sdk.rest.models.general.UrlModel
import logging.Logger
import app.reportui.FavoriteMenuFragment
import javax.inject.Provider
import com.github.mikephil.charting.highlight.Highlight

class ChartTemplateFragment : FavoriteMenuFragment() {

    lateinit var binding: ChartsBinding
    lateinit var presentation: ChartReportBinder

    /**
     * Resolved only in onRedirect, and a null tracker skips tracking.
     */
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker2>

    lateinit var colorScheme: ColorScheme

    lateinit var viewModel: ChartViewModel

    override fun createUrlModel(url: String?): UrlModel? = null

    override fun shouldShowHeader() = false

    /**
     * Orientation at the last resume, which stays 0 (ORIENTATION_UNDEFINED) until the first
     * resume.
     */
    private var resumeOrientation: Int = 0
    /**
     * Orientation from the last configuration change, which also stays 0 until one arrives.
     */
    private var configOrientation: Int = 0

    companion object Factory {
        @JvmStatic
        fun newInstance(
            documentId: String,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?,
            previousDocumentId: String?,
            favoriteId: String?
        ): ChartTemplateFragment {
            // Arguments are stored under fixed keys through setCachedArguments. The params list is
            // wrapped into a parcelable so it fits the bundle, and getDocumentParams unwraps it
            // again.
            val fragment = ChartTemplateFragment()
            val args = Bundle()
            args.putString("DOCUMENT_ID", documentId)
            args.putString("FAVORITE_ID", favoriteId)
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams))
            args.putString("DOCUMENT_CONTEXT", documentContext)
            args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            fragment.setCachedArguments(args)
            return fragment
        }
    }

    public override val identifier: String?
        get() = AnalyticsTracker2.ScreenType.CHART_TEMPLATE.value

    /**
     * Returns the lateinit field, so calling it before initViewModel has run throws.
     */
    override fun createViewModel(): FavoritesViewModel = viewModel

    /**
     * The unwrapped list may hold null entries, which initViewModel filters out.
     */
    override fun getDocumentParams(): List<ParamValue<*>?>? {
        val unwrapParcelList = ParamValue.unwrapParcelList(
            getArgumentsBundle().getParcelable("DOCUMENT_PARAMS")
        )
        return unwrapParcelList
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // presentation exists only after an earlier onCreateView, so this runs on a re-attach.
        // Animation is turned on only when no report is cached yet.
        if (this::presentation.isInitialized) {
            presentation.setAnimated(viewModel.getChartReportModel() == null)
        }
        initViewModel()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configOrientation = newConfig.orientation
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        super.onCreateOptionsMenu(menu, inflater)
        val template = createViewModel().getCurrentTemplate()
        // The navigate item is added only for a chart template whose header button is present and
        // explicitly not hidden. A null button adds nothing.
        if (template is ChartTemplateModel && template.chartHeaderButton?.isHidden == false) {
            // Group 200 and item 1 are the ids that onOptionsItemSelected checks to start a
            // drill-down, and 18 is the menu order.
            val takeAction = menu.add(
                200, 1, 18,
                context?.getString(R.string.action_navigate)
            )
            // Without a context the item is still added, but it gets no icon and no show-as-action
            // setting.
            context?.let {
                DrawableUtils.createTintedDrawable(
                    it,
                    com.zennetec.nowchat.R.color.white,
                    R.drawable.ic_list
                )?.let { drawable -> takeAction.icon = drawable }
                takeAction.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chart_template, container, false)
        binding.setDataSummary(viewModel)
        binding.setChartViewModel(colorScheme)
        binding.lifecycleOwner = this
        binding.progressView.setProgress(0)

        // Animation is requested only on a fresh creation, not when restoring from saved state.
        presentation = ChartReportBinder(binding, savedInstanceState == null)

        setupActionBar()

        // Re-renders the cached report each time the accessibility flag changes, using the flag to
        // decide whether data labels are shown.
        viewModel.getChartAccessibilityEnabled().observe(viewLifecycleOwner) { isEnabled ->
            viewModel.getChartReportModel()?.let { renderReport(it, isEnabled) }
        }

        setupRefresh()

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // When the fragment becomes visible again, its toolbar is restored. A refresh requested
        // while it was hidden runs once, and the request is then cleared.
        if (!hidden) {
            setupActionBar()
            if (viewModel.isRefreshRequested()) {
                refreshChart()
                viewModel.setRefreshRequested(false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.groupId == 200 && item.itemId == 1) {
            performDrillDown()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // When both orientations are known and differ, the view model is told to skip its next
        // load.
        if (resumeOrientation != configOrientation && resumeOrientation != Configuration.ORIENTATION_UNDEFINED && configOrientation != Configuration.ORIENTATION_UNDEFINED) {
            viewModel.setSkipNextLoad(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recorded here so onPause can compare it with configOrientation.
        resumeOrientation = resources!!.configuration.orientation
    }

    override fun onStop() {
        super.onStop()
        // The range is saved only while the keyboard is not visible, and nothing is saved when
        // there is no report or no chart view.
        if (!KeyboardAndScreenUtils.isKeyboardVisible(context)) {
            viewModel.getChartReportModel()?.let {
                val view = presentation.getChartView(it)
                val dataEntry = presentation.getSparklineValue(it)
                view?.let { chartView ->
                    viewModel.setChartRange(chartView.scaleX, chartView.scaleY, dataEntry)
                }
            }
        }
    }

    override fun onRedirect(
        documentId: String?,
        acceptance: String
    ) {
        val tracker = appseeAnalyticsTracker.get() ?: return
        tracker.trackActionConfirmation(documentId, acceptance)
    }

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.log("setUserVisibleHint: $isVisibleToUser")
    }

    private fun setupActionBar() {
        // Returns without doing anything when detached. The cast expects the host to be an
        // AppCompatActivity.
        val activity = activity ?: return
        (activity as AppCompatActivity).setSupportActionBar(binding.bannerView.toolbar)
        val actionBar = activity.supportActionBar
        if (actionBar != null) {
            configureActionBar(actionBar, binding.bannerView.title)
        }
    }

    private fun renderReport(
        chartReport: ChartReportModel,
        showDataLabels: Boolean
    ) {
        // Time series reports update the view model's categories first, so getChartCategories
        // below already sees them.
        if (chartReport is TimeSeriesReportModel) {
            viewModel.updateCategories(chartReport)
        }

        // Sets the listener, selection, categories, axis range and label flag from the view model
        // before bindReport draws the report.
        presentation.setChartListener(chartRenderer)
            .setSelectedPoint(viewModel.getChartSelection())
            .setCategories(viewModel.getChartCategories())
            .setAxisRange(viewModel.getChartMinValue(), viewModel.getChartMaxValue())
            .setShowValues(showDataLabels)
            .bindReport(chartReport, viewModel.getPerformanceTraceRepository())
    }

    /**
     * Sends chart callbacks to the view model: a series tap drills down with that series' data, a
     * highlight becomes the stored selection, and a category toggle updates its checked state.
     */
    private val chartRenderer = object : ChartRenderer {
        override fun bindSeries(report: TimeSeriesReportModel, data: DataSeriesEntry) {
            performDrillDown(data)
        }

        override fun highlight(
            entry: Entry?,
            highlight: Highlight?
        ) {
            viewModel.setChartSelection(ChartSelectedPoint(entry, highlight))
        }

        override fun setCategory(line: ChartCategory, enabled: Boolean) {
            viewModel.setCategoryChecked(line, enabled)
        }

        override fun setVisible(visible: Boolean) {}

        override fun isLoaded(): Boolean {
            return viewModel.hasRedirectionHeaderButton()
        }
    }

    private fun setupRefresh() {
        // Marks the start of loading when the view is created, before any refresh listener is set.
        viewModel.markLoadStart()

        binding.refreshLayout.setOnRefreshListener {
            refreshChart()
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChartViewModel::class.java)

        // Configure viewModel
        viewModel.applyParamValues(
            documentId,
            getDocumentParams()?.filterNotNull(),
            documentContext,
            previousDocumentId,
            false,
            favoriteId
        )

        // Loads only when no report is cached, so a re-attach reuses the existing data.
        if (viewModel!!.getChartReportModel() == null) {
            viewModel.onReload()
        }

        // initViewModel runs on every attach, so old observers are removed first to avoid
        // registering the same observer twice.
        viewModel.templateLiveData.removeObservers(this)
        viewModel.templateLiveData.observe(this) {
            binding.bannerView.title.text = it.title
            setBackButtonDescription(it.title)
        }

        viewModel.getErrorEvents().removeObservers(this)
        viewModel.getErrorEvents().observe(this) {
            if (it is IntentFactory.MAMBlockedException) {
                Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show()
            }
        }

        viewModel.getChartReportLiveData().removeObservers(this)
        // Each new report is drawn with data labels only when the accessibility flag is true, and
        // a null flag counts as false.
        viewModel.getChartReportLiveData().observe(this) { chartReport ->
            renderReport(chartReport, viewModel!!.getChartAccessibilityEnabled().value ?: false)
        }

        viewModel.getLoadingLiveData().removeObservers(this)
        // The footer is hidden while loading. It is shown again only when there is data with
        // several points for the current orientation, and otherwise it keeps its last visibility.
        viewModel.getLoadingLiveData().observe(this) { loading ->
            if (loading) {
                binding.footerContainer?.visibility = View.GONE
            } else if (viewModel!!.hasChartData() &&
                viewModel!!.hasMultipleDataPoints(resources.configuration.orientation)
            ) {
                binding.footerContainer?.visibility = View.VISIBLE
            }
        }

        // Keeps this fragment instance across configuration changes, so its fields survive a
        // rotation.
        retainInstance = true
    }

    private fun refreshChart() {
        val isLegacyEnabled = context?.let { NetworkSecurityUtils.isLegacyEnabled(it) } ?: false
        // The chart counts as online when not offline or when the legacy setting is on. Otherwise
        // the spinner stops, an error is shown and the view model state is left as it was.
        val isNetAvailable = !connectivity.isOfflineValue() || isLegacyEnabled
        if (!isNetAvailable) {
            binding.refreshLayout.isRefreshing = false
            showNoNetworkError()
            return
        }
        // State is reset and animation turned on before reloading, so the new report animates in
        // from a clean state.
        viewModel!!.resetChartState()
        presentation.setAnimated(true)
        viewModel!!.onReload()
    }

    /**
     * Called with null from the menu item and with series data from chart taps. Nothing happens
     * when the view model returns no action.
     */
    private fun performDrillDown(data: DataSeriesEntry? = null) {
        val drillDownAction = viewModel!!.getDrillDownAction(data)
        if (drillDownAction != null) {
            performAction(drillDownAction)
        }
    }
}
