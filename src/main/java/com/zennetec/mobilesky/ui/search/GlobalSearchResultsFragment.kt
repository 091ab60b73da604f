/*
 * Shows global search results from GlobalSearchViewModel in one of two lists: a grouped
 * RecyclerView fed by SearchResultsAdapter, or a flat, paged list fed by SgvAdapter whose
 * EndlessScrollListener asks the view model for more pages. Callers set the public search fields
 * before the view is created, because onCreateView hands them to the view model's initialize.
 * Observers tied to the view lifecycle then drive error snackbars, empty-state views, source
 * chips, typo hints and result visibility. Taps on results log analytics and then run the item's
 * action or push a form screen onto the activity's destination stack. Phone option callbacks build
 * call or SMS intents through IntentFactory.
 */
package com.zennetec.mobilesky.ui.search

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.AlertSnackbars
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import app.activity.EmptyStateViewFactory
import app.activity.FragmentStackManagerProvider
import app.databinding.SearchBinding
import app.document.FormScreenFragment
import app.performance.PerformanceTraceLogger
import app.reportui.PhoneNumberOptionsDialog
import search.GroupClickListener
import search.ResultListener
import app.search.SearchResultsAdapter
import app.search.SearchSeeAllFragment
import search.SearchTypoListener
import app.sgv.SgvAdapter
import app.support.EndlessScrollListener
import app.theme.ColorScheme
import logging.Logger
import javax.inject.Provider

// Fragment that displays the global search results screen.
class GlobalSearchResultsFragment : DaggerFragment(),
    GroupClickListener,
    ResultListener,
    EndlessScrollListener.LoadMoreListener,
    EmptyStateViewFactory.ActionClickListener,
    PhoneNumberOptionsDialog.PhoneNumberOptionListener {
    @Inject
    lateinit var analyticsTrackingHelper: AnalyticsManager
    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceLogger
    @Inject
    lateinit var serviceNow: ServiceNow
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker2>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var emptyStateViewFactory: EmptyStateViewFactory
    @Inject
    lateinit var intentFactory: IntentFactory

    /**
     * Both adapters are created once per fragment in onCreate and attached again to the new
     * recycler views each time the view is built.
     */
    private lateinit var groupedAdapter: SearchResultsAdapter
    private lateinit var nonGroupedAdapter: SgvAdapter
    private lateinit var viewModel: GlobalSearchViewModel
    private lateinit var binding: SearchBinding
    private lateinit var actionManager: ActionManager
    /**
     * Set in setupNonGroupedRecycler; the results observer resets it after grouped results,
     * cleared lists and finished pages.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Lateinit: setSearchTypoListener must be called before the user taps a typo hint, or the
     * click handler throws.
     */
    private lateinit var searchTypoListener: SearchTypoListener

    /**
     * These values are read only once, in onCreateView, and passed to initialize; later the
     * sources observer overwrites sources and analytics reads searchSource.
     */
    var searchTerm: String? = null
    var searchType: String? = null
    var sources: List<GlobalSearchSource>? = null
    var searchSource: String? = null
    var searchSessionId: String? = null
    var autoSearch: Boolean = false

    fun setSearchTypoListener(listener: SearchTypoListener) {
        searchTypoListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        groupedAdapter = SearchResultsAdapter(themeColors)
        nonGroupedAdapter = SgvAdapter(themeColors)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to the fragment, so it outlives view recreation, yet initialize
        // runs again on every new view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchViewModel::class.java)
        viewModel.initialize(searchTerm, searchType, sources, searchSource, searchSessionId, autoSearch)
        binding = DataBindingUtil.inflate<SearchBinding>(
            inflater,
            R.layout.fragment_global_search_results,
            container,
            false
        ).apply {
            setSearchCategory(this@GlobalSearchResultsFragment.viewModel)
            setViewModel(this@GlobalSearchResultsFragment.themeColors)
            // The binding uses viewLifecycleOwner, like the observers below.
            lifecycleOwner = this@GlobalSearchResultsFragment.viewLifecycleOwner
        }

        // Runs result and row actions in the fragment's context under its tag.
        actionManager = ActionManager(this, tag)
        return binding.root
    }

    /**
     * Hiding the fragment hides the typo hint and clears the view model's search, so stale results
     * are not kept for the next show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.emptyStateLayout.visibility = View.GONE
            viewModel.clearSearch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGroupedRecycler()
        setupNonGroupedRecycler()
        observeViewModel()

        // A snackbar appears on each ERROR emission; other states leave the screen as it is.
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            if (state == GlobalSearchViewModel.GlobalSearchState.ERROR) {
                AlertSnackbars.makeErrorAlert(
                    context?.getString(R.string.err_fetching_global_search_results)
                ).show(binding.root)
            }
        }

        // The frame is emptied on every emission, so a null template item simply leaves it blank.
        viewModel.getEmptyState().observe(viewLifecycleOwner) { templateItem ->
            binding.frameLayout.removeAllViews()
            // The factory gives no view for a model without an item view or item.
            templateItem?.let { emptyStateViewFactory.createView(it, context, this) }?.let {
                binding.frameLayout.addView(it)
            }
        }
        // Each new source list replaces the field and rebuilds the chips.
        viewModel.getSources().observe(viewLifecycleOwner) {
            sources = it
            bindSourcePills()
        }
        viewModel.getShowResults().observe(viewLifecycleOwner) { showResults ->
            binding.scrollView.visibility = if (showResults) View.VISIBLE else View.GONE
        }
    }

    /**
     * Groups without an id are ignored. The see-all screen gets the current query term, config app
     * id, group title and context app id. It is pushed only if the activity supplies a destination
     * stack.
     */
    override fun onGroupClicked(group: SGVGroup<ListTemplateItem?>?) {
        val name = group?.id ?: return
        val screen = SearchSeeAllFragment.createScreen(
            viewModel.getQuery()?.globalSearchTerm,
            name,
            viewModel.getQuery()?.globalSearchConfigAppId,
            group?.title,
            viewModel.getAnalyticsComponents()?.contextApplicationId
        )
        findDestinationStack()?.push(screen)
    }

    /**
     * Analytics run only when both the search term and the context app id are known. Skipping them
     * never blocks the navigation below.
     */
    override fun onResultClicked(item: SGVItem?, itemIndex: Int) {
        val analyticsComponents = viewModel.getAnalyticsComponents()
        val searchTerm = analyticsComponents?.searchTerm
        val contextAppId = analyticsComponents?.contextApplicationId
        if(searchTerm != null && contextAppId != null) {
            analyticsTrackingHelper.trackSearchResultClicked(
                contextAppId,
                searchSource,
                searchTerm,
                itemIndex,
                item?.clickedSignal
            )
            item?.let {
                viewModel.onResultClicked(itemIndex, searchTerm, it, null)
            }
        }
        // Routing order: an action model wins; otherwise an embedded form, then the template of an
        // embedded full document. With none of these, nothing opens.
        val templateItem = item as? ListTemplateItem ?: return
        if (templateItem.actionModel != null) {
            actionManager.executeActionSimple(templateItem.actionModel, null, null, null)
            return
        }
        val template = templateItem.embeddedForm
            ?: templateItem.embeddedFullDocumentNetworkModel?.template
        template?.let {
            val destination =
                FormScreenFragment.createStaticFormDestination(template, null, templateItem.id)
            findDestinationStack()?.push(destination)
        }
    }

    /**
     * The fragment receives both group taps and result taps from the grouped list.
     */
    private fun setupGroupedRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        groupedAdapter.groupClickListener = this
        groupedAdapter.resultListener = this
        binding.recyclerView.adapter = groupedAdapter
    }

    private fun setupNonGroupedRecycler() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.resultList.layoutManager = layoutManager

        nonGroupedAdapter.setItemListener(object : SgvAdapter.ItemActionListener<SGVItem> {
            override fun onActionClicked(item: SGVItem, action: ActionModel) {
                // The index counts item rows only, so loader rows are skipped. For rows [A, B,
                // loader], B gets index 1. Items not found give -1 and are ignored.
                val index = nonGroupedAdapter.items
                    .filterIsInstance<SgvAdapter.SgvItemRow>()
                    .map { it.sgvItem }
                    .indexOf(item)
                if (index == -1) return

                onItemAction(item, action, index)
                // Analytics are recorded before the action runs; the two trailing arguments are
                // passed as empty strings.
                actionManager.executeActionSimple(action, null, "", "")
            }

            // Sub-action taps have no effect here.
            override fun onSubActionsClicked(item: SGVItem, subActions: List<ActionButtonModel>) {}

            // Every row is reported as clickable.
            override fun isItemClickable(item: SGVItem): Boolean = true

            override fun onItemClicked(item: SGVItem) {
                val index = nonGroupedAdapter.items
                    .filterIsInstance<SgvAdapter.SgvItemRow>()
                    .map { it.sgvItem }
                    .indexOf(item)
                if (index == -1) return
                onResultClicked(item, index)
            }
        })

        nonGroupedAdapter.setEventListener(performanceTraceRepository)
        nonGroupedAdapter.setProperties(serviceNow.properties)

        binding.resultList.adapter = nonGroupedAdapter

        // On reaching the scroll threshold the listener calls onLoadMore, which asks the view
        // model for the next page.
        scrollListener = EndlessScrollListener(layoutManager, this)
        binding.resultList.addOnScrollListener(scrollListener!!)
    }

    private fun observeViewModel() {
        // Grouped results go to the grouped adapter. Otherwise only the first group wrapper is
        // shown, and null results or no wrappers clear the flat list.
        viewModel.getResults().observe(viewLifecycleOwner) { results ->
            if (results?.isGrouped == true) {
                scrollListener?.resetState()
                groupedAdapter.setGlobalSearchResults(results)
            } else {
                val contentWrapper = results?.groupWrappers?.firstOrNull()

                if (contentWrapper == null) {
                    nonGroupedAdapter.updateItems(emptyList(), emptyList())
                    nonGroupedAdapter.notifyDataSetChanged()
                    scrollListener?.resetState()
                    return@observe
                }

                // Rows are rebuilt from all loaded items, with one loader row at the end while the
                // next page is loading.
                val listItems = ArrayList<SgvAdapter.ListItem>().apply {
                    contentWrapper.group.items.forEach {
                        add(SgvAdapter.ListItem.createSgvItem(it))
                    }
                    if (contentWrapper.isLoadingNextPage) {
                        add(SgvAdapter.ListItem.createLoader())
                    }
                }


                // While a page is loading the listener is not reset, so it cannot trigger another
                // load. Once loading ends it is reset, and the list jumps to position 0 only when
                // the listener reports it is at the top and updateItems returned false.
                val isFirstPage = nonGroupedAdapter.updateItems(listItems, results.itemViews)

                if (!contentWrapper.isLoadingNextPage) {
                    if (scrollListener?.isAtTop() == true && !isFirstPage) {
                        binding.resultList.scrollToPosition(0)
                    }
                    scrollListener?.resetState()
                }
            } }
            // Registered inside observeViewModel, so it shares the view lifecycle. Null models, or
            // models with an empty corrected or original query, leave the hint hidden.
            viewModel.getTypoHandler().observe(viewLifecycleOwner) { typoModel ->
                if (typoModel == null) return@observe
                val correctedQuery = typoModel.correctedQuery
                val originalQuery = typoModel.originalQuery
                if (correctedQuery.isNotEmpty() && originalQuery.isNotEmpty()) {
                    binding.emptyStateLayout.visibility = View.VISIBLE
                    // Both queries are HTML-encoded before being wrapped in bold italic markup, so
                    // characters such as < show literally. hintText holds the corrected query and
                    // countText the original.
                    binding.hintText.text =
                        Html.fromHtml("<em><b>${TextUtils.htmlEncode(correctedQuery)}</b></em>", 0)
                    binding.countText.text =
                        Html.fromHtml("<em><b>${TextUtils.htmlEncode(originalQuery)}</b></em>", 0)

                    // The click sends the displayed plain text, with markup stripped, to the typo
                    // listener and hides the hint.
                    binding.hintText.setOnClickListener {
                        searchTypoListener.onTypoCorrected(binding.hintText.text.toString())
                        binding.emptyStateLayout.visibility = View.GONE
                    }
                    binding.countText.setOnClickListener {
                        searchTypoListener.onTypoCorrected(binding.countText.text.toString())
                        binding.emptyStateLayout.visibility = View.GONE
                    }
                }
            }
        }


    /**
     * Needs the view model, so it can only be called after onCreateView has run.
     */
    fun search(globalSearchTerm: String, isAutoSearch: Boolean) {
        viewModel.searchForTerm(globalSearchTerm, isAutoSearch)
    }

    /**
     * Returns null when the activity is not a FragmentStackManagerProvider, and callers then skip
     * navigation.
     */
    private fun findDestinationStack(): DestinationStack? {
        return ((activity as? FragmentStackManagerProvider)?.navigatorProvider)?.get()
    }

    /**
     * The page number and count are ignored; the view model tracks which page comes next.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        viewModel.loadNextPage()
    }

    /**
     * Dialing records a phone-call analytics event before the intent is built. A MAM block shows a
     * toast and stops, a null intent stops silently, and an intent that no activity resolves shows
     * an error toast. Otherwise it opens in a chooser.
     */
    override fun onOptionSelected(option: PhoneNumberOptionsDialog.PhoneOption, phone: Phone) {
        var phoneIntent: Intent?
        try {
            phoneIntent =
                if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER == option) {
                    flushAnalytics()
                    intentFactory.createCallIntent(phone)
                } else {
                    intentFactory.createSmsIntent(phone)
                }
        } catch (e: IntentFactory.MAMBlockedException) {
            Toast.makeText(context, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show()
            return
        }
        if (phoneIntent == null) {
            return
        }

        val component = context?.packageManager?.let { phoneIntent.resolveActivity(it) }
        if (component != null) {
            context?.startActivity(
                Intent.createChooser(phoneIntent, context?.getString(R.string.chooser_title_universal))
            )
        } else {
            Toast.makeText(context, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Nothing is tracked if the provider yields no tracker.
     */
    private fun flushAnalytics() {
        val analyticsTracker = appseeAnalyticsTracker.get()
        analyticsTracker?.trackPhoneCall()
    }

    /**
     * Logs the pill tap with the source name as the event value.
     */
    private fun trackPillTapped(source: GlobalSearchSource) {
        appseeAnalyticsTracker.get()?.logEvent(
            AnalyticsTracker2.EventName.SEARCH_PILLS_TAPPED.eventName, mapOf(
                AnalyticsTracker2.EventKey.VALUE.key to source.name
            )
        )
    }

    /**
     * Chips appear only for two or more sources; null, empty or single-source lists hide the row.
     */
    private fun bindSourcePills() {
        val list = sources

        if (list != null && list.size > 1) {
            binding.scrollView.visibility = View.VISIBLE
            // Checked chips get white backgrounds and unchecked ones the theme's primary color.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            )

            val colors = intArrayOf(
                Color.WHITE,
                themeColors.primaryColor
            )

            val colorStateList = ColorStateList(states, colors)

            // The group is cleared and its listener detached before chips are added on each emission.
            binding.chipGroup.setOnCheckedChangeListener(null)
            binding.chipGroup.removeAllViews()
            list.forEach { source ->
                val chip = Chip(requireActivity()).apply {
                    text = source.name
                    tag = source
                    isClickable = true
                    isCheckable = true
                    chipBackgroundColor = colorStateList
                }
                binding.chipGroup.addView(chip)
                // Checking the stored selection happens while no listener is attached, so
                // restoring it starts no search.
                if(viewModel.getSelectedSourceId() == source.id) binding.chipGroup.check(chip.id)
            }
            // Unchecking the current chip gives NO_ID, so a null source id is submitted. A chip
            // whose tag is not a source is treated the same way.
            binding.chipGroup.setOnCheckedChangeListener { group, checkedId ->
                val selectedSource =  if (checkedId != View.NO_ID) {
                    group.findViewById<View>(checkedId)?.tag as? GlobalSearchSource
                } else {
                    null
                }

                selectedSource?.let { movingSource ->
                    trackPillTapped(movingSource)
                }

                viewModel.onSearchTermSubmitted(selectedSource?.id)
            }
        } else {
            binding.chipGroup.removeAllViews()
            binding.scrollView.visibility = View.GONE
        }
    }

    /**
     * Empty-state action buttons are only logged.
     */
    override fun onActionClicked(actionModel: ActionModel) {
        Logger.debug("onActionButtonClicked: $actionModel")
    }

    /**
     * Same analytics and view model path as onResultClicked, but it passes the tapped action along
     * and does no navigation.
     */
    fun onItemAction(item: SGVItem?, action: ActionModel?, index: Int) {
        val analyticsComponents = viewModel.getAnalyticsComponents()
        val searchTerm = analyticsComponents?.searchTerm
        val contextAppId = analyticsComponents?.contextApplicationId
        if(searchTerm != null && contextAppId != null) {
            analyticsTrackingHelper.trackSearchResultClicked(
                contextAppId,
                searchSource,
                searchTerm,
                index,
                item?.clickedSignal
            )
            if (item != null) {
                viewModel.onResultClicked(index, searchTerm, item, action)
            }
        }
    }

}
