/*
 * Shows a searchable, paged list of choices for one list parameter and writes the chosen items
 * back to the activity-scoped ParamsViewModel. onCreateView gets the shared ParamsViewModel and
 * this screen's ListParamSearchViewModel, primes the latter with list id, redirection data and
 * current values on first creation only, then wires up the search view, the recycler and the
 * LiveData observers. Submitting a query empties the adapter, resets paging and asks the view
 * model to search again, and scrolling near the end asks for the next page. The selection is saved
 * as a SearchListParamValue, and control then leaves through ParamActionListener.onDone or a back
 * navigation.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.factories.RowCounter;
import app.support.EndlessScrollListener;
import app.databinding.FragmentParamInputSearchListBindingBase;
import app.theme.ColorScheme;

import app.ids.one.OnSearchQueryListener;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamActionListener;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.utils.KeyboardAndScreenUtils;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.SearchListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

/**
 * Displays the list of individual items available for a list param
 * and handles the selection of the array of returned objects.
 */
public class ListParamSearchFragment extends ParamListBaseFragment {
    public static final String TAG = ListParamSearchFragment.class.getSimpleName();

    /**
     * Package-visible so the members injector can set it; both injected fields must be set before
     * onCreateView, which builds both view models with the factory and hands the scheme to the
     * adapter.
     */
    ColorScheme colorScheme;

    ViewModelProvider.Factory viewModelFactory;

    private ListParamSearchViewModel viewModel;
    private ParamsViewModel paramViewModel;

    private FragmentParamInputSearchListBindingBase binding;

    private ParamListAdapter adapter;

    private EndlessScrollListener endlessScrollListener;

    public ListParamSearchFragment() {
        // Required empty public constructor
    }

    public static ListParamSearchFragment newInstance() {
        return new ListParamSearchFragment();
    }

    /**
     * Null when getParam finds no param in the shared view model; every caller here checks for
     * that before using the field.
     */
    private ParamFieldModel getParamFieldModel() {
        Param param = getParam(paramViewModel);
        if (param != null) {
            return param.getParamField();
        }
        return null;
    }

    /**
     * Also null when the param holds a different ParamValue type; setParams then receives null and
     * starts with no stored selection.
     */
    private ListParamValue getListParamValue() {
        Param param = getParam(paramViewModel);
        if (param != null && param.getParamValue() instanceof ListParamValue) {
            return (ListParamValue) param.getParamValue();
        }
        return null;
    }

    private void setupSearchView() {
        setHasOptionsMenu(true);
        // The query listener returns whether the text changed; the view calls onQueryTextSubmit and
        // onQueryTextChange itself.
        binding.searchView.setOnOpenCloseListener(null);
        binding.searchView.setHardOnLogoClickListener(this::onLogoClicked);

        ParamFieldModel paramFieldModel = getParamFieldModel();
        if (paramFieldModel != null && paramFieldModel.getName() != null) {
            binding.searchView.setHint(paramFieldModel.getName());
        }
        // The check against the stored query runs before setQuery overwrites it. setQuery is
        // called even for unchanged text, so resubmitting the same query still restarts the search
        // from the first page; only the UI reset depends on the change.
        binding.searchView.setOnQueryTextListener(new OnSearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                boolean queryChanged = viewModel.isQueryChanged(query.toString());
                if (queryChanged) {
                    // The adapter is emptied and the scroll listener reset together, so paging for
                    // the new query starts from an empty list.
                    adapter.setItems(null);
                    endlessScrollListener.resetState();
                    binding.searchView.clearSearchFocus();
                    binding.searchView.hideKeyboard();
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
        ParamFieldModel param = getParamFieldModel();
        // A missing field falls back to single selection.
        boolean multiselect = param != null && param.isListMultiselect();
        adapter = new ParamListAdapter(colorScheme, multiselect);
        // Taps on rows go straight to ListParamSearchViewModel.onItemToggled, which owns the
        // selection state.
        adapter.setListener(viewModel);

        binding.list.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());

        binding.list.setLayoutManager(layoutManager);

        // onLoadMore ignores the page numbers the listener reports; the view model keeps its own
        // offset in loadedCount.
        endlessScrollListener = new EndlessScrollListener(layoutManager,
                this::onLoadMore);

        binding.list.addOnScrollListener( endlessScrollListener );

        int selected = adapter.getSelectedPosition();
        if (selected != RecyclerView.NO_POSITION) {
            layoutManager.scrollToPosition(selected);
        }
    }

    /**
     * Runs only when savedInstanceState is null: a recreated fragment keeps its existing view
     * model, and calling setParams again would clear its items and selection.
     */
    private void requestInitialLoad(Bundle savedInstanceState) {
        ParamFieldModel param = getParamFieldModel();
        if (param != null) {
            if (savedInstanceState == null) {
                String actionId = null;
                String requestContext = null;
                Redirection redirection = paramViewModel.getRedirection();
                if (redirection != null) {
                    if (paramViewModel.getRedirection().getDestination() != null) {
                        actionId = paramViewModel.getRedirection().getDestination().getActionId();
                    }
                    requestContext = paramViewModel.getRedirection().getRequestContext();
                }
                // The seventh argument fills setParams' query parameter, so the param's label
                // becomes the initial search text; actionId and requestContext stay null without a
                // redirection.
                viewModel.setParams(param.getListId(), actionId, param.getSearchParamName(),
                        getListParamValue(), getParamValues(param, paramViewModel), requestContext,
                        paramViewModel.getParamLabel(param.getListId()), param);
            }
        }
    }

    private void onLogoClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            KeyboardAndScreenUtils.hideKeyboard(activity);
        }
        paramViewModel.onBackPressed();
    }

    /**
     * reload fetches the page at the view model's current offset and does nothing once every item
     * is loaded.
     */
    private void onLoadMore(int currentPage, int totalItemsCount) {
        viewModel.reload();
    }

    private void onSubmitClicked(View unused) {
        submitSelection();
    }

    private void onItemsChanged(List<SelectedParamListItem> items) {
        adapter.setItems(items);
    }

    /**
     * The view model posts this event only when an item becomes selected in single-select mode;
     * outside search-list input that selection is submitted at once, while in search-list input
     * the user confirms with the add button.
     */
    private void onItemSelected(ParamListItem item) {
        if (!paramViewModel.isSearchListInput()) {
            submitSelection();
        }
    }

    private void showError(Throwable throwable) {
        SnackbarBuilder.makeLongWithResId(R.string.err_search_list).show(binding.getRoot());
    }

    private void showMessage(RowCounter handler, Integer total) {
        handler.showRemovedMessage(total, binding.getRoot());
    }

    /**
     * The selection comes from a copy of a HashSet, so its order is not the list order. Nothing is
     * saved when the field is missing; otherwise the value is saved, the current query is stored
     * against the list id, and the screen is left through onDone or a back navigation.
     */
    private void submitSelection() {
        List<ParamListItem> selectedItems = viewModel.getSelectedItems();
        ParamFieldModel param = getParamFieldModel();
        if (param == null) {
            return;
        }
        SearchListParamValue paramValue = new SearchListParamValue(param, selectedItems);
        paramViewModel.saveParamValue(paramValue);
        paramViewModel.updateParamValue(param.getListId(), viewModel.getQuery());
        if (paramViewModel.isSearchListInput()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ParamActionListener) {
                ((ParamActionListener) activity).onDone();
            }
        } else {
            paramViewModel.onBackPressed();
        }
        KeyboardAndScreenUtils.hideKeyboard(getActivity());
    }

    /**
     * The add button shows only when submit is enabled and the list is multiselect or the screen
     * is search-list input; other single-select lists submit on selection instead.
     */
    private void updateSubmitState(boolean visible) {
        if ((viewModel.isMultiselect() || paramViewModel.isSearchListInput()) && visible) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    /**
     * Order matters: both view models must exist before requestInitialLoad and the setup methods
     * use them, and setQuery on the search view comes after setParams so it shows the seeded
     * query.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_search_list, container, false);

        // The params view model is scoped to the activity and shared with other param screens; the
        // search view model is scoped to this fragment.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListParamSearchViewModel.class);

        requestInitialLoad(savedInstanceState);
        setupSearchView();
        setupRecycler();

        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        binding.searchView.setQuery(viewModel.getQuery(), viewModel.isParamValueEmpty());
        binding.addButton.setOnClickListener(this::onSubmitClicked);

        // Observers use the view lifecycle owner so they are removed when the view is destroyed,
        // even if the fragment lives on.
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), this::onItemsChanged);
        viewModel.getSelectedItemEvents().observe(getViewLifecycleOwner(), this::onItemSelected);
        viewModel.getSubmitEnabledFlag().observe(getViewLifecycleOwner(), this::updateSubmitState);
        viewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::showError);

        RowCounter handler = viewModel.getInaccessibleHandler();
        // Each count posted by the handler is passed back to it together with the root view to
        // show the removed-rows message.
        handler.getCountLiveData().observe(getViewLifecycleOwner(), integer -> showMessage(handler, integer));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard is raised only after the view exists, targeting the search field.
        KeyboardAndScreenUtils.showKeyboard(getActivity(), binding.searchView.getSearchEditText());
    }
}
