/*
 * Picks values for a list filter from its reference list. The fragment-scoped
 * ListParamSearchViewModel is pointed at the list once on first creation, then reloaded by the
 * endless scroll listener for more pages and by search for new queries. Its item list drives the
 * adapter and select-all, and its submit flag enables the select button. On select, the filter
 * taken from the arguments is refilled with the selected rows and passed to the hosting
 * FilterActivity through FilterActionListener.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FragmentFilterReferenceListBinding;
import app.ids.one.OnSearchQueryListener;
import app.support.EndlessScrollListener;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActionListener;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.utils.parcelable.Pair;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference list of a list filter: searches the filter's reference list page by page, and the
 * select button puts the chosen rows into the filter and hands it back to the FilterActivity.
 */
public class FilterReferenceListFragment extends DaggerFragment {
    public static final String TAG = FilterReferenceListFragment.class.getSimpleName();

    private static final String ARG_FILTER = "cellFilter";
    private static final String ARG_LIST_ID = "listId";
    private static final String ARG_DOCUMENT_ID = "documentId";

    /**
     * Read in onCreateView for the binding and the adapter, so it must be set before the view is
     * created; the same holds for viewModelFactory.
     */
    ColorScheme theme;

    ViewModelProvider.Factory viewModelFactory;

    private ListParamSearchViewModel viewModel;

    private FragmentFilterReferenceListBinding binding;

    private ParamListAdapter adapter;

    private EndlessScrollListener endlessScrollListener;

    /**
     * The last item list shown, which select-all walks. A null list from the model is stored as an
     * empty list.
     */
    private List<SelectedParamListItem> items = new ArrayList<>();

    /**
     * @param filter     list filter whose reference values are picked
     * @param listId     id of the reference list the rows are fetched from
     * @param documentId document the filter belongs to, sent as the list request's form id
     */
    public static FilterReferenceListFragment newInstance(CellFilter filter, String listId, String documentId) {
        FilterReferenceListFragment fragment = new FilterReferenceListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILTER, filter);
        args.putString(ARG_LIST_ID, listId);
        args.putString(ARG_DOCUMENT_ID, documentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    private CellFilter getCellFilter() {
        Bundle args = getArguments();
        return args != null ? args.getParcelable(ARG_FILTER) : null;
    }

    @Nullable
    private FilterActionListener getHostListener() {
        FragmentActivity activity = getActivity();
        return activity instanceof FilterActionListener ? (FilterActionListener) activity : null;
    }

    /**
     * Params are set only on the first creation; after recreation the retained view model keeps
     * its rows and selection.
     */
    private void requestInitialLoad(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = requireArguments();
        String listId = args.getString(ARG_LIST_ID);
        // The field model is built from the list id alone.
        ParamFieldModel paramField = new ParamFieldModel(listId);
        // The document id is passed second. The other arguments are empty or null, and the query
        // starts as "".
        viewModel.setParams(listId, args.getString(ARG_DOCUMENT_ID), null, null,
                new ArrayList<>(), null, "", paramField);
        viewModel.reload();
    }

    private void setupSearchView() {
        binding.toolbar.searchView.setOnQueryTextListener(new OnSearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // Resubmitting the same query skips the reset below, and the query is still passed
                // on to the view model.
                boolean queryChanged = viewModel.isQueryChanged(query.toString());
                if (queryChanged) {
                    // Rows of the old query are dropped before the new search starts.
                    adapter.setItems(null);
                    // Resets paging so the endless scroll listener counts from the first page
                    // again for the new query.
                    endlessScrollListener.resetState();
                    binding.toolbar.searchView.clearSearchFocus();
                    binding.toolbar.searchView.hideKeyboard();
                }
                viewModel.setQuery(query.toString());
                return queryChanged;
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
            }
        });
    }

    private void setupRecycler() {
        // Multiselect is read once here, so it must already be set by requestInitialLoad. Row
        // toggles go straight to the view model.
        adapter = new ParamListAdapter(theme, viewModel.isMultiselect());
        adapter.setListener(viewModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        endlessScrollListener = new EndlessScrollListener(layoutManager, this::onLoadMore);
        binding.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void onLoadMore(int currentPage, int totalItemsCount) {
        // Both counts are ignored; the view model alone decides which page reload fetches next.
        viewModel.reload();
    }

    private void onItemsChanged(List<SelectedParamListItem> items) {
        this.items = items != null ? items : new ArrayList<>();
        // The adapter gets the list exactly as emitted, even when it is null.
        adapter.setItems(items);
    }

    /**
     * Select all toggles every row loaded so far.
     */
    private void onSelectAllClicked(View view) {
        boolean selected = binding.selectAll.isChecked();
        // Walks a copy, so item updates delivered while toggling cannot change the list being
        // iterated.
        for (SelectedParamListItem item : new ArrayList<>(items)) {
            viewModel.onItemToggled(item, selected);
        }
    }

    /**
     * The chosen rows become the filter's reference values (display title first, id second) and
     * the filter goes back to the host, which then returns to the filter list.
     */
    private void onSelectClicked(View view) {
        CellFilter filter = getCellFilter();
        FilterActionListener host = getHostListener();
        if (filter == null || host == null) {
            return;
        }
        // Cleared first, so the new selection replaces the filter's earlier values instead of
        // adding to them.
        filter.clearSelection();
        for (ParamListItem item : viewModel.getSelectedItems()) {
            // A row with a null title is stored with an empty display title.
            filter.selectReferenceValue(new Pair(item.getTitle() != null ? item.getTitle() : "", item.getId()));
        }
        // The filter is applied before going back, so the filter list sees the new values.
        host.applyFilter(filter);
        host.onBackRequested();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_reference_list, container, false);
        // Scoped to this fragment, so each reference filter keeps its own rows and query.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListParamSearchViewModel.class);

        binding.setLifecycleOwner(this);
        binding.setParameterList(theme);
        binding.setListener(viewModel);

        // Must run before setupRecycler, which reads multiselect from the params.
        requestInitialLoad(savedInstanceState);
        setupSearchView();
        setupRecycler();
        CellFilter filter = getCellFilter();
        if (filter != null) {
            binding.toolbar.title.setText(filter.getTitle());
        }

        binding.selectAll.setOnClickListener(this::onSelectAllClicked);
        binding.selectButton.setOnClickListener(this::onSelectClicked);

        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), this::onItemsChanged);
        // Select is enabled only while the view model reports that submitting is allowed.
        viewModel.getSubmitEnabledFlag().observe(getViewLifecycleOwner(), enabled -> binding.selectButton.setEnabled(enabled));
        return binding.getRoot();
    }
}
