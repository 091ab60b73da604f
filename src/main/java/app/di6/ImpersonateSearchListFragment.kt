/*
 * Full-screen list for choosing a user to impersonate, with a search field that filters the list
 * as the user types. onCreateView inflates the layout, gets the view model and sets up the search
 * field. onViewCreated then sets up the list, runs an unfiltered search and observes the
 * impersonation result. Each search replaces the observed paged list, so the adapter shows only
 * the latest query's results. Tapping a row asks the view model to impersonate that user's id; on
 * success the session is logged in again with a null token, and on failure a snackbar is shown.
 */
package app.di6

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import dagger.android.support.DaggerFragment
import app.databinding.ParamsSearchBinding
import app.activity.FragmentStackManagerProvider
import javax.inject.Inject
import logging.Logger
import app.ids.one.OnSearchQueryListener
import app.support.FirebaseLogger
import app.theme.ColorScheme

class ImpersonateSearchListFragment : DaggerFragment() {
    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var serviceNow: ServiceNow
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    private lateinit var viewModel: ImpersonateSearchListViewModel
    private lateinit var binding: ParamsSearchBinding

    private val userAdapter = UserListAdapter()

    /**
     * The paged list currently observed. It is kept so the next search can detach its observers
     * before a new list takes its place.
     */
    private var pagedUsers: LiveData<PagedList<UsersItem>>? = null
    /**
     * The pending debounced search. At most one is pending, because each new search cancels the
     * previous one.
     */
    private var searchTimer: CountDownTimer? = null
    private val defaultFilter = ""

    //region Override lifecycle functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impersonate_list_users, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ImpersonateSearchListViewModel::class.java)

        setupSearchView()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        searchUsers()

        viewModel.impersonationResult.observe(viewLifecycleOwner) { result ->
            onImpersonationCompleted(result)
        }
    }

    /**
     * Cancels a pending search so that its onFinish cannot reach viewLifecycleOwner after the view
     * is gone, which would throw.
     */
    override fun onDestroyView() {
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroyView()
    }
    //endregion

    //region Data binding
    private fun setupSearchView() {
        setHasOptionsMenu(true)
        binding.searchView.apply {
            setQueryText(null)
            setHardOnLogoClickListener { onHardLogoClick() }
            setOnQueryTextListener(object : OnSearchQueryListener {
                // Typing searches after a delay, while submitting searches at once and drops
                // focus.
                override fun onQueryTextChange(newText: CharSequence) {
                    searchUsers(newText.toString(), true)
                }

                override fun onQueryTextSubmit(query: CharSequence): Boolean {
                    searchUsers(query.toString(), false)
                    binding.searchView.clearSearchFocus()
                    return true
                }
            })
        }
    }

    private fun onHardLogoClick() {
        activity?.let { KeyboardAndScreenUtils.hideKeyboard(it) }
        openUserSearch()
    }

    private fun setupRecyclerView() {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
            binding.list.layoutManager = this
        }
        binding.list.adapter = userAdapter

        // Rows with a null id are ignored, so no impersonation request is made for them.
        userAdapter.itemClickListener = { item ->
            item.id?.run {
                viewModel.impersonate(this)
            }
        }
    }
    //endregion

    //region Navigation functions
    private fun getFragmentStackManager(): DestinationStack? {
        return when {
            activity is FragmentStackManagerProvider -> {
                (activity as FragmentStackManagerProvider)
                    .navigatorProvider.get()
            }
            else -> null
        }
    }

    /**
     * Pushes the FAVORITES static screen. When there is no stack manager, only a log line is
     * written.
     */
    private fun openUserSearch() {
        getFragmentStackManager()?.apply {
            push(DestinationScreen.create(StaticDestinationScreen.StaticScreenType.FAVORITES, null))
        } ?: Logger.log("fragment stack manager is null when opening attempting to open ImpseronizationSearchList fragment")
    }
    //endregion

    //region ViewModel logic
    private fun onImpersonationCompleted(result: Result<Unit>) {
        if (result.isSuccess) {
            firebaseLogger.log("Logout: Impersonation completed")
            serviceNow.loginWithToken(null, true)
        }
        else {
            SnackbarBuilder.makeWithResId(R.string.impersonate_error, 0)
                .show(binding.root)
        }
    }

    /**
     * Debounces queries. If the delay resource were 300 ms, typing "a" and then "ab" within that
     * window would cancel the first timer, so only the "ab" query reaches the repository. With no
     * delay, the timer has zero length and finishes at once.
     */
    fun searchUsers(filter: String = defaultFilter, withDelay: Boolean = false) {
        val delay = if (withDelay) resources.getInteger(R.integer.search_update_delay_ms) else 0
        searchTimer?.cancel()
        searchTimer = object : CountDownTimer(delay.toLong(), delay.toLong()) {
            override fun onFinish() {
                // Dropping the old observers stops an earlier list from later overwriting the
                // newer one in the adapter.
                pagedUsers?.removeObservers(viewLifecycleOwner)
                pagedUsers = viewModel.getUsers(filter).also {
                    it.observe(viewLifecycleOwner) { updateSearch ->
                        userAdapter.submitList(updateSearch)
                    }
                }
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }
    //endregion

    companion object {
        /**
         * The destination the menu sheet pushes to open this screen.
         */
        fun createDestination(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.IMPERSONATE_LIST, null)
        }
    }
}
