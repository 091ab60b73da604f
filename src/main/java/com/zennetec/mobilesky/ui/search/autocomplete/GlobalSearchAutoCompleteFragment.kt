/*
 * Lists auto complete terms. The parent sends text through showSuggestions, onSearchInputFocused
 * or updateQueryTerm, and the ViewModel answers on getSuggestions. toItems flattens each response
 * into header and term rows for a ListAdapter that diffs old and new lists. appId must be set
 * through setAppId before the focus and term calls, or null is sent. A term click is tracked and
 * then handed to the parent as the new query term. The parent must be a
 * ParameterCustomMapViewModel for that hand-off to happen.
 */
package com.zennetec.mobilesky.ui.search.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AutoCompleteTermBinding
import app.databinding.FragmentGlobalSearchAutoCompleteBindingBase
import app.databinding.RowGlobalSearchHeaderBinding
import app.performance.PerformanceTraceLogger
import app.search.GlobalSearchSuggestionsQueryWrapper
import app.search.ParameterCustomMapViewModel
import app.search.suggest.GlobalSearchAutoCompleteViewModel
import app.search.suggest.SearchSuggestionItem
import app.search.suggest.TermAutoCompleteItem
import app.search.suggest.TextModel
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse
import custommap.BottomSheetState
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Child of the global search screen that lists auto complete terms for the typed text, on servers
 * without search suggestions. Terms are queried with the app id.
 */
class GlobalSearchAutoCompleteFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var performanceTraceLogger: PerformanceTraceLogger

    /**
     * Set through GlobalSearchAutoCompleteFragmentMembersInjector.injectDispatcher; not read here.
     */
    @JvmField
    var bottomSheetState: BottomSheetState? = null

    private lateinit var viewModel: GlobalSearchAutoCompleteViewModel
    private lateinit var binding: FragmentGlobalSearchAutoCompleteBindingBase
    /**
     * Created with the fragment rather than the view, so a rebuilt view reattaches the same
     * adapter with its current list.
     */
    private val adapter = AutoCompleteAdapter()

    /**
     * Stays null until setAppId; the focus, term and click paths send it as it stands.
     */
    private var appId: String? = null

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_global_search_auto_complete, container, false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(GlobalSearchAutoCompleteViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer of a destroyed view is dropped and a new one
        // is added with the new view.
        viewModel.getSuggestions().observe(viewLifecycleOwner) { response ->
            adapter.submitList(toItems(response))
        }
    }

    /**
     * Runs the latest query submitted by the parent screen.
     */
    fun showSuggestions(latestResults: GlobalSearchSuggestionsQueryWrapper) {
        // Takes only the query from the wrapper; appId is not sent on this path.
        viewModel.fetchSuggestionsForQuery(latestResults.query)
    }

    /**
     * Focusing the search field shows the terms for the text already in it.
     */
    fun onSearchInputFocused(searchText: String) {
        viewModel.fetchSuggestions(searchText, appId)
    }

    fun updateQueryTerm(queryTerm: String) {
        viewModel.fetchSuggestions(queryTerm, appId)
    }

    /**
     * Each named group becomes a header followed by its terms.
     */
    private fun toItems(response: GlobalSearchAutoCompleteResponse): List<SearchSuggestionItem> {
        // A null entered text becomes "" for every term item.
        val enteredText = response.enteredText.orEmpty()
        val items = mutableListOf<SearchSuggestionItem>()
        // A null list gives no rows. A group without a name adds no header, but its terms are
        // still listed. Values with a null term are skipped.
        response.suggestions.orEmpty().forEach { group ->
            group.name?.let { items.add(TextModel(it)) }
            group.values.orEmpty().forEach { value ->
                value.term?.let { term ->
                    val type = AutoCompleteType.values().firstOrNull { it.name.equals(value.type, true) }
                        ?: AutoCompleteType.SUGGESTION
                    // Example: group "Recent" with terms "a" (user_history) and null gives a
                    // TextModel("Recent") row, then TermAutoCompleteItem("a", USER_HISTORY,
                    // enteredText).
                    items.add(TermAutoCompleteItem(term, type, enteredText))
                }
            }
        }
        return items
    }

    /**
     * Choosing a term tracks the click and searches for the term.
     */
    private fun onTermClicked(item: TermAutoCompleteItem, position: Int) {
        // The click is tracked before the parent runs the new search.
        viewModel.trackSuggestionClick(item, appId, position)
        (parentFragment as? ParameterCustomMapViewModel)?.setQueryTerm(item.term)
    }

    private inner class AutoCompleteAdapter :
        ListAdapter<SearchSuggestionItem, RecyclerView.ViewHolder>(diffCallback) {

        /**
         * The row kind comes from the item class: TextModel rows are headers, all others are
         * terms.
         */
        override fun getItemViewType(position: Int): Int =
            if (getItem(position) is TextModel) VIEW_TYPE_HEADER else VIEW_TYPE_TERM

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == VIEW_TYPE_HEADER) {
                HeaderViewHolder(RowGlobalSearchHeaderBinding.inflate(inflater, parent, false))
            } else {
                TermViewHolder(AutoCompleteTermBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            when (holder) {
                is HeaderViewHolder -> holder.binding.setModel(item as TextModel)
                is TermViewHolder -> {
                    val termItem = item as TermAutoCompleteItem
                    holder.binding.setModel(termItem)
                    // Set again on every bind because holders are reused for other items.
                    holder.binding.root.setOnClickListener {
                        // The position is read when the row is clicked, not when it was bound, so
                        // it stays right after list changes. It is NO_POSITION (-1) if the row was
                        // removed.
                        onTermClicked(termItem, holder.bindingAdapterPosition)
                    }
                }
            }
        }
    }

    private class HeaderViewHolder(val binding: RowGlobalSearchHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class TermViewHolder(val binding: AutoCompleteTermBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_TERM = 1

        /**
         * Both checks use equals, so a row is matched only to an equal item, and an edited item is
         * treated as a removal plus an insertion.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SearchSuggestionItem>() {
            override fun areItemsTheSame(oldItem: SearchSuggestionItem, newItem: SearchSuggestionItem) =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: SearchSuggestionItem, newItem: SearchSuggestionItem) =
                oldItem == newItem
        }
    }
}
