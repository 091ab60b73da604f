/*
 * Binds suggestion results into a list. The parent pushes each query through showSuggestions.
 * GlobalSearchSuggestionsViewModel then updates suggestionsLiveData, which feeds the adapter, and
 * loadingStatus, which drives the swipe-refresh spinner. Row and arrow clicks reach the parent
 * through the SuggestionClickListener methods, cast to ParameterCustomMapViewModel; when the
 * parent is not of that type, a click does nothing. viewModel and adapter are lateinit and set in
 * onCreateView, so showSuggestions called before the view exists throws
 * UninitializedPropertyAccessException.
 */
package com.zennetec.mobilesky.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentGlobalSearchSuggestionsBinding
import app.search.GlobalSearchSuggestionAdapter
import app.search.GlobalSearchSuggestionsQueryWrapper
import app.search.GlobalSearchSuggestionsViewModel
import app.search.ParameterCustomMapViewModel
import app.search.SearchPerformanceTracker
import app.search.SuggestionClickListener
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Child of [GlobalSearchFragment] that lists the search suggestions for the typed term, on servers
 * that support search suggestions.
 */
class GlobalSearchSuggestionsFragment : DaggerFragment(), SuggestionClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var searchPerformanceTracker: SearchPerformanceTracker

    private lateinit var viewModel: GlobalSearchSuggestionsViewModel
    private lateinit var binding: FragmentGlobalSearchSuggestionsBinding
    private lateinit var adapter: GlobalSearchSuggestionAdapter

    /**
     * The global search context config id the parent screen was opened with.
     */
    private var contextConfigId: String? = null

    fun setContextConfigId(contextConfigId: String?) {
        this.contextConfigId = contextConfigId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_global_search_suggestions, container, false)
        // Scoped to this fragment, so the suggestions survive a view rebuild but are not shared
        // with the parent.
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchSuggestionsViewModel::class.java)
        adapter = GlobalSearchSuggestionAdapter(searchPerformanceTracker)
        // The fragment itself receives the row and arrow clicks.
        adapter.listener = this
        binding.list.layoutManager = LinearLayoutManager(context)
        binding.list.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The suggestions come paired with the term they answer, so the part after the term is
        // the one shown in bold.
        viewModel.suggestionsLiveData.observe(viewLifecycleOwner) { (suggestions, searchTerm) ->
            adapter.submitSuggestions(suggestions, searchTerm)
        }
        // Observed with the view lifecycle, so a destroyed view's swipeRefresh is never touched.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { loading ->
            binding.swipeRefresh.isRefreshing = loading
        }
    }

    /**
     * Runs the latest query submitted by the parent screen.
     */
    fun showSuggestions(latestResults: GlobalSearchSuggestionsQueryWrapper) {
        // Needs onCreateView to have run first, since viewModel is lateinit.
        viewModel.onQueryChanged(latestResults)
    }

    /**
     * The arrow icon puts the suggestion in the search field without searching.
     */
    override fun onSearchIconClicked(suggestion: String) {
        (parentFragment as? ParameterCustomMapViewModel)?.setSearchText(suggestion)
    }

    /**
     * Choosing a row searches for the suggestion.
     */
    override fun onRowClicked(suggestion: String) {
        (parentFragment as? ParameterCustomMapViewModel)?.setQueryTerm(suggestion)
    }
}
