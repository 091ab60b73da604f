/*
 * Full-screen fragment for choosing reference list values for the input that the shared
 * ParameterViewModel has pending. onCreateView inflates the binding, gets the activity-scoped view
 * model, sets up the toolbar and calls bindInput. bindInput picks adapters by single or multi
 * select, wires a listener that writes each choice back to the view model, and starts the first
 * load. loadReferenceList swaps the observed paged data for each submitted query.
 */
package referencelist

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import app.chart.ReferenceListItem
import app.databinding.ParameterReferenceListModalBinding
import app.injection3.ReferenceListAdapter
import app.injection3.ReferenceListAdapter2
import app.injection3.ReferenceListBinder
import app.injection3.ReferenceListDisplayAdapter
import app.injection3.ReferenceListListener
import app.injection3.SingleSelectReferenceListAdapter
import app.theme.ColorScheme
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import javax.inject.Provider

/**
 * The reference list modal for the pending input: the records of the reference list, searchable
 * when the input enables search, with the selected records below for a multi-select input. Each
 * selection is applied to the input at once.
 */
class ReferenceListModalFragment : DaggerFragment() {

    @Inject
    lateinit var apiVersionProvider: Provider<ApiVersion>
    @Inject
    lateinit var handler: Handler
    @Inject
    lateinit var adapter: ReferenceListAdapter
    @Inject
    lateinit var binder: ReferenceListBinder
    @Inject
    lateinit var displayAdapter: ReferenceListDisplayAdapter
    @Inject
    lateinit var selectedItemsAdapter: ReferenceListAdapter2
    @Inject
    lateinit var singleSelectAdapter: SingleSelectReferenceListAdapter
    @Inject
    lateinit var colorScheme: ColorScheme
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Both are set in onCreateView; touching either before that throws because they are lateinit.
     */
    lateinit var binding: ParameterReferenceListModalBinding
    lateinit var viewModel: ParameterViewModel

    /**
     * Paged data of the latest query, kept so its observers can be removed when a new query
     * starts.
     */
    private var pagedItems: LiveData<PagedList<ReferenceListItem>>? = null

    companion object {
        /**
         * Takes no arguments, since everything the modal shows comes from the view model's pending
         * input.
         */
        fun newInstance(): ReferenceListModalFragment {
            return ReferenceListModalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ParameterReferenceListModalBinding.inflate(inflater, container, false)
        binding.setModel(colorScheme)
        // Tying the binding to the view lifecycle lets its LiveData expressions update while the
        // view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Scoped to the activity, so this fragment and the parameter screen share one view model
        // and its pending input.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel::class.java)
        setupToolbar()
        bindInput()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is routed to the activity's back handling.
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            // Needed so that onOptionsItemSelected receives the home item raised by the up arrow.
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.banner.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun bindInput() {
        // With no pending input, nothing is bound or loaded.
        val input = viewModel.getPendingInput() ?: return
        val multiSelect = viewModel.isMultiSelect()
        // Selected records are shown with their item views only when the server supports them.
        val itemViews = apiVersionProvider.get().isSupported()
        // Search is enabled only for an exact true; null attributes hide search.
        val enableSearch = input.attributes?.enableSearch == true
        binding.setInput(input)
        binding.setMultiSelect(multiSelect)
        // The footer shows only for multi select, where maxCount tracks how many records are
        // chosen.
        binding.setShowFooter(multiSelect)
        binding.setShowSearch(enableSearch)
        binding.banner.titleView.text = input.label

        val listener = object : ReferenceListListener {
            override fun addSelection(selection: ReferenceListSelection) {
                viewModel.setInputValue(input, selection)
                // Single select tracks one selected value; the full notify rebinds every row, so
                // the previously chosen row is redrawn as well.
                singleSelectAdapter.selectedValue = selection.value
                singleSelectAdapter.notifyDataSetChanged()
            }

            override fun setSelections(selections: List<ReferenceListSelection>) {
                viewModel.setInputValue(input, selections)
                // Each call carries the complete new selection, not a delta, so the count and the
                // adapters are reset from it; for example, two chosen records set maxCount to 2.
                binding.setMaxCount(selections.size)
                adapter.updateSelectedChoices(selections)
                val currentList = adapter.currentList
                // Item views need the main adapter's current paged list; before any page has
                // loaded, the plain display adapter is used instead.
                if (itemViews && currentList != null) {
                    selectedItemsAdapter.submitWithSelections(currentList, selections)
                } else {
                    displayAdapter.selectedChoices = selections
                    displayAdapter.submitFilteredList(selections)
                }
            }
        }

        binding.list.layoutManager = LinearLayoutManager(requireContext())
        if (multiSelect) {
            // A null value gives an empty selection, so maxCount starts at 0.
            val selections = viewModel.getInputValue(input)?.asReferenceListSelectionList().orEmpty()
            binding.setMaxCount(selections.size)
            adapter.referenceListActionHandler = listener
            adapter.selectedChoices = selections
            binding.list.adapter = adapter
            binding.secondaryList.layoutManager = LinearLayoutManager(requireContext())
            if (itemViews) {
                selectedItemsAdapter.referenceListActionHandler = listener
                selectedItemsAdapter.input = input
                selectedItemsAdapter.selectedChoices = selections
                binding.secondaryList.adapter = selectedItemsAdapter
                // The binder is given a fresh MediatorLiveData on each bind, not one held by the
                // fragment.
                binder.bindReferenceList(true, input, multiSelect, viewLifecycleOwner, true, viewModel, selectedItemsAdapter,
                    MediatorLiveData())
            } else {
                displayAdapter.referenceListActionHandler = listener
                displayAdapter.input = input
                displayAdapter.selectedChoices = selections
                // The display adapter is filled from the current selection straight away, because
                // it is only ever given the chosen records.
                displayAdapter.submitFilteredList(selections)
                binding.secondaryList.adapter = displayAdapter
            }
        } else {
            singleSelectAdapter.referenceListActionHandler = listener
            // A value that is not a single ReferenceListSelection leaves nothing selected.
            singleSelectAdapter.selectedValue = (viewModel.getInputValue(input) as? ReferenceListSelection)?.value
            binding.list.adapter = singleSelectAdapter
        }

        if (enableSearch) {
            // A null placeholder falls back to the search string resource.
            input.attributes?.searchPlaceHolder?.let { binding.searchView.setHint(it) }
                ?: binding.searchView.setHint(com.zennetec.requestor.mam.blackberry.R.string.search)
            binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    loadReferenceList(input, multiSelect, query)
                    return true
                }

                // Only a submitted query starts a fetch.
                override fun onQueryTextChange(newText: String?): Boolean = false
            })
        }
        // The initial load uses a null query; later loads come only from submitted searches.
        loadReferenceList(input, multiSelect, null)
        // Applies the binding variables set above now, rather than on the next frame.
        binding.executePendingBindings()
    }

    /**
     * Observes the records for the query; the observers of an earlier query are removed first.
     */
    private fun loadReferenceList(input: Input, multiSelect: Boolean, query: String?) {
        // Without this step, results from an earlier query could still arrive and overwrite the
        // new ones.
        pagedItems?.removeObservers(viewLifecycleOwner)
        // The call may return null; in that case nothing is observed and pagedItems becomes null.
        val newData = viewModel.fetchReferenceList(input, query, false, null)
        newData?.observe(viewLifecycleOwner, Observer { list ->
            if (multiSelect) {
                adapter.submitListWithInput(list, input)
            } else {
                singleSelectAdapter.submitListWithInput(list, input)
            }
            // The empty view follows each delivered list and shows when a query returns no
            // records.
            binding.emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        })
        pagedItems = newData
    }
}
