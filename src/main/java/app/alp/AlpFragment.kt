/*
 * Hosts one ALP home page. onViewCreated gets an AlpViewModel scoped to this fragment, builds a
 * SectionAdapter and wires it to the view model's live data, while taps in the list, the floating
 * button and the header buttons call back into the view model. The loading state drives both the
 * adapter's loading display and the pull-to-refresh spinner. The adapter's state goes through the
 * saved instance bundle, and a page hidden behind another tab refreshes only when the host calls
 * updatePendingRefresh after showing it.
 */
package app.alp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.NotificationHelper
import app.databinding.HomepageBinding
import app.homepage.sections.SectionAdapter
import app.performance.PerformanceTraceLogger
import app.support.NetworkMonitor
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuController
import com.zennetec.mobilesky.ui.homepage.AlpViewModel
import com.zennetec.mobilesky.ui.search.GlobalSearchFragment
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs
import com.zennetec.mobilesky.utils.OfflineImageLoader
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.NowChatSdk
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.clp.AlpModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.analytics.AnalyticsTracker2
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * The app launcher page (home page) of one ALP: its sections in a list that can be pulled to
 * refresh.
 */
class AlpFragment : DaggerFragment(), QuickActionsSheet.ActionPickListener {

    @Inject
    lateinit var apiVersion: ApiVersion

    @Inject
    lateinit var analyticsProvider: Provider<AnalyticsTracker2>

    @Inject
    lateinit var dynamicMenuNavigator: DynamicMenuController

    @Inject
    lateinit var chartAccessibilityPrefs: ChartAccessibilityPrefs

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var networkMonitor: NetworkMonitor

    @Inject
    lateinit var offlineImageLoader: OfflineImageLoader

    @Inject
    lateinit var performanceTraceLogger: PerformanceTraceLogger

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sdkClient: NowChatSdk

    private lateinit var binding: HomepageBinding
    private lateinit var viewModel: AlpViewModel
    /**
     * Held only while a view exists, so onSaveInstanceState skips saving when the view is gone.
     */
    private var sectionAdapter: SectionAdapter? = null

    /**
     * Set while the page is hidden behind another tab; the next time it is shown its data is
     * refreshed.
     */
    private var refreshPending = false

    private val alpId: String
        get() = arguments?.getString(ARG_ALP_ID) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alp, container, false)
        // Lets the layout's LiveData-backed expressions update for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment rather than its view, so view recreation reuses the same
        // instance.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AlpViewModel::class.java)
        // A view model kept across a configuration change is already initialized.
        if (!viewModel.hasAlpId()) {
            viewModel.initialize(alpId, true, this)
        }
        binding.setViewModel(viewModel)

        // A new adapter is built for each view; it shares the view lifecycle and the view model's
        // loading state.
        val adapter = SectionAdapter(
            alpId, viewModel.getOfflineModeTracker(), offlineImageLoader, viewModel.getThemeColors(), requireContext(),
            performanceTraceLogger, analyticsProvider.get(), chartAccessibilityPrefs, viewModel.getDocumentRepository(), viewLifecycleOwner,
            viewModel.loadingState
        )
        // Restored before any sections arrive, from what onSaveInstanceState saved.
        savedInstanceState?.let { adapter.restoreState(it) }
        // Taps on the sections' items, cards, charts and "see all" go through the view model's actions.
        adapter.setCallback(object : ActionListener {
            override fun onRedirect(redirection: Redirection) {
                viewModel.openRedirectionTarget(redirection, null)
                viewModel.openRedirection(redirection)
            }

            override fun onActionInvoked(actionModel: ActionModel, message: String?) {
                viewModel.handleActionClick(actionModel, message, null)
                viewModel.executeAction(actionModel, null)
            }

            override fun onEvent(eventName: String, map: Map<String, Any>) {
                viewModel.trackEvent(eventName, map.toMutableMap(), null)
            }
        })
        sectionAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // A null screen model leaves the current sections in place; otherwise only the visible
        // sections are shown.
        viewModel.alpDataLiveData.observe(viewLifecycleOwner) { screenModel ->
            screenModel?.let { adapter.updateSections(it.getVisibleSections()) }
        }
        viewModel.loadingState.observe(viewLifecycleOwner) { loading ->
            adapter.setLoadingDisplayed(loading == true)
            // The spinner is only switched off here, when loading ends or is null; the refresh
            // layout turns it on itself when the user pulls.
            if (loading != true) binding.refreshLayout.isRefreshing = false
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.refreshAlp() }
        // With no model yet there is neither a floating button nor a menu, so the button starts
        // hidden.
        bindQuickActions(null)
        viewModel.alpModelLiveData.observe(viewLifecycleOwner) { bindQuickActions(it) }
        // The header's search button (shown with a global search config) and image search button.
        binding.bannerView.menu.setOnClickListener { openGlobalSearch(GlobalSearchFragment.StartSearchType.TEXT) }
        binding.bannerView.avatar.setOnClickListener { openGlobalSearch(GlobalSearchFragment.StartSearchType.IMAGE) }
    }

    /**
     * The floating button shows when the page has a floating button (run on a tap) or a quick
     * actions menu (its buttons offered in a sheet).
     */
    private fun bindQuickActions(model: AlpModel?) {
        val floating = model?.floatingButton
        val buttons = model?.quickActionsMenu?.getVisibleButtons().orEmpty()
        binding.fab.visibility = if (floating != null || buttons.isNotEmpty()) View.VISIBLE else View.GONE
        binding.fab.setOnClickListener {
            // A floating button takes precedence over the menu when the model has both; the click
            // listener keeps the values of this bind and is replaced on every model emission.
            if (floating != null) {
                onActionPicked(floating)
            } else {
                // The sheet goes to the child fragment manager and reports the pick through
                // onActionPicked, which this fragment implements; it is also told whether the app
                // is offline.
                QuickActionsSheet.newInstance(buttons, viewModel.isOfflineMode())
                    .show(childFragmentManager, QuickActionsSheet.TAG)
            }
        }
    }

    override fun onActionPicked(button: ActionButtonModel) {
        // Picks from the sheet and the floating button take the same path as action taps in the
        // list.
        viewModel.handleActionClick(button.actionModel, null, null)
        viewModel.executeAction(button.actionModel, null)
    }

    /**
     * Opens global search over the header's search config in this tab.
     */
    private fun openGlobalSearch(startSearchType: GlobalSearchFragment.StartSearchType) {
        // Without a global search config the buttons do nothing.
        val config = viewModel.getGlobalSearchConfig() ?: return
        viewModel.startSearch(startSearchType)
        // The screen key uses the search context config id, falling back to the config's own id.
        viewModel.navigateToScreen(
            GlobalSearchFragment.createScreen(
                config.searchContextConfigId ?: config.id ?: "",
                config.id,
                config.getGlobalSearchSources(),
                config.placeholder,
                config.searchContextApplicationId,
                viewModel.isVoiceSearchEnabled(),
                viewModel.isVisionSearchAvailable,
                startSearchType,
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        sectionAdapter?.saveState(outState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only hiding is recorded; becoming visible again waits for updatePendingRefresh.
        if (hidden) refreshPending = true
    }

    /**
     * Called when the page becomes the shown tab again: refreshes its data if it was hidden.
     */
    fun updatePendingRefresh() {
        // Before onViewCreated has run the flag stays set, so the refresh happens on a later call
        // once the view model exists.
        if (refreshPending && ::viewModel.isInitialized) {
            refreshPending = false
            viewModel.refreshAlpData()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the view model exists are dropped.
        if (::viewModel.isInitialized) viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Dropped with the view, since the adapter holds the view's lifecycle owner and a context.
        sectionAdapter = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ALP_ID = "alp_id"

        @JvmStatic
        fun newInstance(alpId: String?): AlpFragment = AlpFragment().apply {
            // A null id is stored as is; alpId reads it back as an empty string.
            arguments = Bundle().apply { putString(ARG_ALP_ID, alpId) }
        }
    }
}
