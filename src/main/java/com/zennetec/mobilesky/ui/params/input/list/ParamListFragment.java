/*
 * Hosts the screen for picking the values of one list param and connects it to two view models.
 * onCreateView takes the activity's ParamsViewModel, which holds the form, and a
 * ListParamViewModel scoped to this fragment, which holds the list, filter and selection. Both
 * come from the injected factory, so injection must happen before onCreateView runs. Search text
 * goes to the list view model as a filter, and row taps reach it through the adapter. Its LiveData
 * streams then drive the rows, the add button and the error messages. Submitting writes a
 * ListParamValue back to the form, then either finishes the flow or returns to the form.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ParamsListBinding;
import app.ids.one.OnSearchQueryListener;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamActionListener;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;

import javax.inject.Inject;

/**
 * Picks the value of a list param from its whole list, which the search field filters in place.
 * A single-select list submits on the first tap; a multi-select list with the add button.
 */
public class ParamListFragment extends ParamListBaseFragment {
    public static final String TAG = ParamListFragment.class.getSimpleName();

    /**
     * Filled by ParamListFragment_MembersInjector, which assigns it directly, so it is
     * package-visible.
     */
    @Inject ColorScheme themeColors;

    /**
     * Builds both view models in onCreateView, so it must be set before that call.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;

    /**
     * A fragment-scoped ViewModel survives recreation, which is why the initial load runs only
     * once.
     */
    private ListParamViewModel viewModel;
    private ParamsViewModel paramViewModel;
    private ParamsListBinding binding;
    private ParamListAdapter adapter;

    public static ParamListFragment newInstance() {
        return new ParamListFragment();
    }

    @Nullable
    private ParamFieldModel getParamFieldModel() {
        // Null when no param is pending or current, and callers then skip saving or fall back to
        // defaults.
        Param param = getParam(paramViewModel);
        return param != null ? param.getParamField() : null;
    }

    @Nullable
    private ListParamValue getListParamValue() {
        Param param = getParam(paramViewModel);
        // Null both when there is no param and when its value is absent or of another type.
        if (param != null && param.getParamValue() instanceof ListParamValue) {
            return (ListParamValue) param.getParamValue();
        }
        return null;
    }

    /**
     * Runs on the first creation only; a recreated fragment keeps the retained view model's list.
     */
    private void requestInitialLoad(Bundle savedInstanceState, ParamFieldModel field) {
        if (savedInstanceState != null || field == null) {
            return;
        }
        // Without a redirection, the request context is passed as null.
        Redirection redirection = paramViewModel.getRedirection();
        String requestContext = redirection != null ? redirection.getRequestContext() : null;
        // Sends the field, its current list value, the search param name, the request context and
        // the form values from getParamValues.
        viewModel.setParams(field, getListParamValue(), field.getSearchParamName(), requestContext,
                getParamValues(field, paramViewModel));
    }

    private void setupToolbar(ParamFieldModel field) {
        FragmentActivity activity = getActivity();
        // Outside an AppCompatActivity, the toolbar stays as inflated, with no title and no up
        // arrow.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(field != null ? field.getName() : null);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupSearchView(ParamFieldModel field) {
        // Without a field name, the search view keeps its own default hint.
        if (field != null && field.getName() != null) {
            binding.searchView.setHint(field.getName());
        }
        binding.searchView.setOnQueryTextListener(new OnSearchQueryListener() {
            @Override
            public boolean onQueryTextSubmit(CharSequence query) {
                // Both callbacks set the same filter, so the list narrows on every keystroke and
                // submitting only repeats the last filter. Returning true marks the submit as
                // handled.
                viewModel.setFilter(query.toString());
                return true;
            }

            @Override
            public void onQueryTextChange(CharSequence query) {
                viewModel.setFilter(query.toString());
            }
        });
    }

    private void onSelectAllClicked(View view) {
        // The check box has already flipped when the click arrives, so its new state decides the
        // action: checked selects every item, unchecked clears them all.
        if (binding.selectAll.isChecked()) {
            viewModel.selectAll();
        } else {
            viewModel.deselectAll();
        }
    }

    private void onItemSelected(ParamListItem item) {
        // Single-select lists submit on the tap that picks the item.
        if (!viewModel.multiselect) {
            submitSelection();
        }
    }

    private void updateSubmitState(boolean enabled) {
        // The add button appears only for a multi-select list with submit enabled. A single-select
        // list never shows it, because that list submits on the tap.
        if (viewModel.multiselect && enabled) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    private void showError(Throwable throwable) {
        // Every error gives the same message, and the throwable is not read.
        SnackbarBuilder.makeLongWithResId(R.string.err_search_list).show(binding.getRoot());
    }

    private void submitSelection() {
        ParamFieldModel field = getParamFieldModel();
        // Without a field model nothing is saved and the screen stays open.
        if (field == null) {
            return;
        }
        // The selection is read from the list view model, not from the adapter's rows.
        List<ParamListItem> selectedItems = viewModel.getSelectedItems();
        paramViewModel.saveParamValue(new ListParamValue(field, selectedItems));
        // A form made of this list alone is done; otherwise the form is shown again.
        if (paramViewModel.isListInput()) {
            FragmentActivity activity = getActivity();
            if (activity instanceof ParamActionListener) {
                ((ParamActionListener) activity).onDone();
            }
        } else {
            // The return to the form is left to the shared view model.
            paramViewModel.onBackPressed();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_param_input_list, container, false);

        // Activity scope shares this instance with everything else in the activity that asks for
        // ParamsViewModel, so saveParamValue reaches the form's state.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        // Scoped to this fragment, unlike paramViewModel, which the activity shares.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListParamViewModel.class);

        // Read only after both view models exist, since getParamFieldModel goes through
        // paramViewModel.
        ParamFieldModel field = getParamFieldModel();
        requestInitialLoad(savedInstanceState, field);
        setupToolbar(field);
        setupSearchView(field);

        // A null field gives single-choice rows. The row kind comes from the field, while tap
        // handling reads viewModel.multiselect.
        adapter = new ParamListAdapter(themeColors, field != null && field.isListMultiselect());
        // The list view model receives row taps directly and sends the updated rows back through
        // getVisibleItemsLiveData.
        adapter.setListener(viewModel);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recycler.setAdapter(adapter);

        // Lets the LiveData used in the layout's binding expressions update the views.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setListViewModel(viewModel);
        binding.setParams(themeColors);
        binding.selectAll.setOnClickListener(this::onSelectAllClicked);
        binding.addButton.setOnClickListener(v -> submitSelection());

        // These observers follow the view's lifecycle. They are removed when the view is
        // destroyed, so a recreated view does not collect duplicates.
        viewModel.getVisibleItemsLiveData().observe(getViewLifecycleOwner(), adapter::setItems);
        viewModel.getSelectedItemEvents().observe(getViewLifecycleOwner(), this::onItemSelected);
        viewModel.getSubmitEnabledFlag().observe(getViewLifecycleOwner(), this::updateSubmitState);
        viewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::showError);

        return binding.getRoot();
    }
}
