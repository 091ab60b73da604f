/*
 * Shows the user's favorites in a pull-to-refresh list that follows LiveData from
 * FavoritesViewModel. onCreate builds the adapter, onCreateView inflates the binding and gets the
 * view model, and onViewCreated then starts the observers, so both must exist before
 * observeViewModel runs. Each favorites update switches between the sort label and the empty
 * state, gives the list to the adapter, then restores the scroll position. Callbacks from the
 * adapter, the title dialog and the sort sheet go to the view model, or push a destination onto
 * the activity's navigator. The offline state turns pull-to-refresh off and is passed to the
 * adapter.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.FragmentStackManagerProvider
import app.databinding.ActivityStreamListBinding
import app.support.hide
import app.support.show
import app.performance.PerformanceTraceLogger
import app.theme.ColorScheme
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import app.reportui.FavoriteTitleDialog
import app.reportui.QuickActionsSheet

class FavoritesFragment : DaggerFragment(),
    FavoritesAdapter.FavoriteActionListener,
    FavoriteTitleDialog.FavoriteListener,
    QuickActionsSheet.SortListener {

    companion object {
        @JvmStatic
        fun getDestination(): DestinationScreen =
            DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FAVORITES, null)

        @JvmStatic
        fun newInstance(bundle: Bundle?): FavoritesFragment {
            val fragment = FavoritesFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set by the view model's empty-state LiveData. When true, the next favorites update scrolls
     * to the first row instead of the stored position. scrollToTop clears it.
     */
    private var scrollToTopPending: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appseeAnalyticsTracker: javax.inject.Provider<AnalyticsTracker2>

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceLogger

    @Inject
    lateinit var themeColors: ColorScheme

    lateinit var binding: ActivityStreamListBinding
    private lateinit var favoritesAdapter: FavoritesAdapter
    lateinit var viewModel: FavoritesViewModel

    /**
     * Starts true and is never set back to true. refreshFavorites clears it, and so does any
     * loading update that does not hide the empty state.
     */
    private var showEmptyStateOnLoad: Boolean = true

    /**
     * The getter builds a new manager on each read. It is read once per onCreateView, so each view
     * gets its own manager.
     */
    private val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    @Inject
    lateinit var offlineModeTracker: OfflineModeController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter takes the offline value from the moment it is created; later changes reach
        // it through applyOfflineMode.
        favoritesAdapter = FavoritesAdapter(
            appseeAnalyticsTracker.get(),
            performanceTraceRepository,
            themeColors,
            offlineModeTracker.isOfflineValue()
        )

        favoritesAdapter.setFavoriteActionListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_favorites,
            container,
            false
        )

        // This is only the starting value: updateLoadingState and applyOfflineMode set it again on
        // each emission.
        binding.swipeRefresh.isEnabled = !offlineModeTracker.isOfflineValue()

        binding.tvSortType.setOnClickListener {
            showSortDialog()
        }

        binding.swipeRefresh.setOnRefreshListener {
            refreshFavorites()
        }

        binding.setItem(themeColors)

        // The view model is scoped to this fragment, so it survives view recreation while the
        // fragment lives. It must be assigned here before observeViewModel runs in onViewCreated.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(FavoritesViewModel::class.java)

        viewModel.stopScreenTrace()

        binding.setSwipeState(viewModel)

        binding.recyclerView.adapter = favoritesAdapter
        binding.recyclerView.layoutManager = layoutManager

        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // On becoming visible, highlights the item that matches the view model's stored
            // description, then resets that description after use.
            favoritesAdapter.highlightItem(viewModel.getDescription())
            viewModel.setDescription("")
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop with the view. Null favorites and
        // null errors are skipped; the other streams are handled for every value.
        viewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            favorites?.let { showFavorites(it) }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { error ->
            error?.let { showError(it) }
        }

        viewModel.refreshTrigger.observe(viewLifecycleOwner) {
            scrollToTop()
        }

        viewModel.getSortTypeLiveData().observe(viewLifecycleOwner) { sortType ->
            showSortType(sortType)
        }

        viewModel.getEmptyState().observe(viewLifecycleOwner) {
            scrollToTopPending = it
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            updateLoadingState(loading)
        }

        offlineModeTracker.offlineState.observe(viewLifecycleOwner) { isOfflineMode ->
            applyOfflineMode(isOfflineMode)
        }
    }

    /**
     * For example, an empty list hides the sort label and shows the empty state. It is still
     * passed to the adapter, and the spinner still stops.
     */
    private fun showFavorites(favorites: List<FavoriteModel>) {
        if (favorites.isNotEmpty()) {
            show(binding.tvSortType)
            hide(binding.emptyState)
        } else {
            hide(binding.tvSortType)
            show(binding.emptyState)
        }

        favoritesAdapter.setItems(favorites)

        binding.swipeRefresh.isRefreshing = false

        // Runs after setItems, so the restored position refers to the new list.
        restoreScrollPosition()
    }

    private fun showError(error: String) {
        binding.swipeRefresh.isRefreshing = false

        // The snackbar is anchored to the fragment's root view.
        SnackbarBuilder.makeLongWithText(error)
            .setBackgroundResource(R.drawable.shape_alert_fail_background)
            .setTextColorResource(R.color.alert_fail_text)
            .show(view)
    }

    private fun updateLoadingState(loading: Boolean) {
        // Example: loading=true disables the swipe. loading=false while offline also leaves it
        // disabled. Only loading=false while online enables it.
        binding.swipeRefresh.isEnabled = (
                !loading &&
                        !offlineModeTracker.isOfflineValue()
                )
        binding.swipeRefresh.isRefreshing = loading

        // The empty state is only hidden while the first load is running.
        if (loading && showEmptyStateOnLoad) {
            hide(binding.emptyState)
        } else {
            // The first update that is not (loading and first load) ends the first-load phase. For
            // example, the first loading=false clears the flag.
            showEmptyStateOnLoad = false
        }
    }

    private fun showSortDialog() {
        // Shows the sheet as a child of this fragment, skipping it when the tag lookup finds a
        // fragment already present.
        if (parentFragmentManager.findFragmentByTag(QuickActionsSheet.TAG) == null) {
            val quickActionsSheet = QuickActionsSheet.newInstance()

            quickActionsSheet.show(childFragmentManager, QuickActionsSheet.TAG)
        }
    }

    private fun showSortType(sortType: FavoritesViewModel.SortType) {
        binding.tvSortType.text = getString(sortType.stringRes)
    }

    private fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
        scrollToTopPending = false
    }

    private fun refreshFavorites() {
        showEmptyStateOnLoad = false
        // Swipe stays disabled until a loading update turns it back on. Clearing the flag keeps
        // the empty state visible during a manual refresh.
        binding.swipeRefresh.isEnabled = false

        viewModel.onPullToRefresh()
    }

    private fun applyOfflineMode(isOfflineMode: Boolean) {
        favoritesAdapter.setOfflineMode(isOfflineMode)

        binding.swipeRefresh.isEnabled = (
                !isOfflineMode
                )

        // Rebinds every row so that visible items redraw with the new offline flag.
        favoritesAdapter.notifyDataSetChanged()
    }

    override fun onFavoriteSelected(favoriteModel: FavoriteModel) {
        // The open is reported to the view model before navigating, so it is recorded even when no
        // navigator is found.
        viewModel.onFavoriteOpened(favoriteModel)

        val destinationNavigator = getDestinationNavigator()

        // Navigation happens only when the activity is a FragmentStackManagerProvider whose
        // provider yields a stack. Otherwise the tap reaches only the view model.
        if (destinationNavigator != null) {
            val documentMetadata = viewModel.getDocumentMetadata(favoriteModel)

            val screen: DestinationScreen =
                DestinationScreen.create(documentMetadata, favoriteModel)

            destinationNavigator.push(screen)
        }
    }

    override fun onFavoriteRemove(favoriteModel: FavoriteModel) {
        timber.log.Timber.d(
            "Favorites Flow: onDeleteFavorite: favorite removed: %s",
            favoriteModel.getTitle()
        )

        viewModel.deleteFavorite(favoriteModel)
    }

    override fun onFavoriteEdit(favoriteModel: FavoriteModel) {
        timber.log.Timber.d(
            "Favorites Flow: onEditFavorite: favorite renamed. " +
                    "favoriteId = ${favoriteModel.getFavoriteId()} | title = ${favoriteModel.getTitle()}"
        )

        val dialog = FavoriteTitleDialog.newEditInstance(
            favoriteModel.getTitle(),
            favoriteModel.getFavoriteId()
        )
        dialog.show(childFragmentManager, "FavoriteTitleNameDialog")
    }

    override fun saveFavorite(favoriteTitle: String, favoriteId: String?) {
        // A null id from the dialog is passed on as an empty string.
        viewModel.renameFavorite(favoriteId.orEmpty(), favoriteTitle)
    }

    public override fun onSortSelected(sortType: FavoritesViewModel.SortType) {
        viewModel.setSortType(sortType)
    }

    override fun onSheetVisibilityChanged(isVisible: Boolean) {
        // Shows the drop-down arrow while the sheet is visible and the up arrow once it closes.
        val icon = if (isVisible) {
            R.drawable.ic_drop_down_arrow
        } else {
            R.drawable.ic_sort_arrow_up
        }

        // The four arguments are left, top, right and bottom resource ids, so the icon is drawn at
        // the right of the label.
        binding.tvSortType.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
    }

    /**
     * Returns null when there is no activity, when the activity is not a provider, or when the
     * provider yields nothing.
     */
    private fun getDestinationNavigator(): DestinationStack? {
        val activity = activity

        val stackManagerProvider =
            if (activity is FragmentStackManagerProvider) {
                activity
            } else {
                null
            }

        return stackManagerProvider
            ?.navigatorProvider
            ?.get()
    }

    /**
     * Example: if findFavoritePosition returns 3, the list jumps to row 3. If it returns -1, the
     * current scroll is left as it is.
     */
    private fun restoreScrollPosition() {
        if (scrollToTopPending) {
            scrollToTop()
        } else {
            val position = viewModel.findFavoritePosition()

            if (position > -1) {
                binding.recyclerView.scrollToPosition(position)
            }
        }
    }
}
