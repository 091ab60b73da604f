/*
 * Shows the values of a single CellFilter under a search bar. The filter is wrapped with Parceler
 * and kept under "cellFilter" in the cached arguments. onCreate applies it to the view model and
 * attaches a FilterValueListFragment child under a fixed tag. onCreateView wires the search bar so
 * that query text is forwarded to that child. Back and close close an open search first, and
 * otherwise pop the parent's whole back stack.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ids.one.OnSearchOpenCloseListener;
import app.ids.one.OnSearchQueryListener;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

import app.databinding.ParamsSearchBarBinding;

import app.theme.ColorScheme;

import app.support.DrawableUtils;

import org.parceler.Parcels;

public class FilterValueFragment extends FilterHostFragment {

    /**
     * Injected by FilterValueMembersInjector. Both fields are needed by onCreate and onCreateView.
     */
    ViewModelProvider.Factory viewModelFactory;

    ColorScheme colorScheme;

    private ParamsSearchBarBinding binding;
    public static final String TAG = FilterValueFragment.class.getSimpleName();
    private FilterValueViewModel viewModel;

    /**
     * Assigned in onCreate and again in setCellFilter. onQueryChanged uses it without a check, so
     * queries must arrive only after onCreate.
     */
    private FilterValueListFragment valueListFragment;

    /**
     * popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry on the parent
     * manager, not just this fragment.
     */
    private void handleBackPress() {
        if (binding.searchView.isOpen()) {
            binding.searchView.close();
        } else {
            getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Returns null when there are no cached arguments.
     */
    private CellFilter getCellFilterArgument() {
        CellFilter filter = null;
        Bundle bundle = getCachedArguments();
        if (bundle != null) {
            filter = Parcels.unwrap(bundle.getParcelable("cellFilter"));
        }
        return filter;
    }

    /**
     * Reuses the child found by tag after recreation instead of adding a second copy; the tag here
     * must match the one used in setCellFilter.
     */
    private void setupValueListFragment() {
        valueListFragment = (FilterValueListFragment) getChildFragmentManager().findFragmentByTag("filter_value_list");
        if (valueListFragment == null) {
            valueListFragment = FilterValueListFragment.newInstance(getCellFilterArgument());
        }
        // A child found by tag is already added and is left alone. A new child gets the filter
        // currently in the arguments. commit() schedules the transaction, so the child may not be
        // attached yet when onCreateView runs.
        if (!valueListFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.list_container, valueListFragment, "filter_value_list")
                    .commit();
        }
    }

    /**
     * Needs binding and colorScheme set, so it runs only after inflation in onCreateView.
     */
    private void setupToolbar() {
        // The back arrow is tinted with the scheme's icon color before it is used as the search
        // bar logo.
        Drawable icon = DrawableUtils.createTintedDrawable(getContext(), colorScheme.getIconColor(), R.drawable.ic_back_arrow);

        binding.searchView.setLogoIcon(icon);

        // Only text changes reach the child list; submitting does nothing beyond returning true.
        binding.searchView.setOnQueryTextListener(new OnSearchQueryListener() {
            @Override
            public void onQueryTextChange(@NonNull CharSequence newText) {
                onQueryChanged(newText.toString());
            }

            @Override
            public boolean onQueryTextSubmit(@NonNull CharSequence query) {
                return true;
            }
        });

        binding.searchView.setOnOpenCloseListener(new OnSearchOpenCloseListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                // Closing the search resets the query to empty.
                binding.searchView.setQuery("", false);
            }
        });
        CellFilter filter = getCellFilterArgument();
        // Shows the filter title, or an empty string when no filter is stored.
        binding.emptyText.setText(filter != null ? filter.getTitle() : "");
    }

    private void setupViewModel() {
        // Scoped to this fragment, so the same view model is reused after recreation, and
        // applyFilter runs again on each onCreate.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterValueViewModel.class);
        viewModel.applyFilter(getCellFilterArgument());
    }

    private void onQueryChanged(@NonNull String query) {
        valueListFragment.setSearchText(query);
    }

    /**
     * The icon and the title both lead to the same handleBackPress logic.
     */
    private void onBackClick(View view) {
        handleBackPress();
    }

    private void onCloseClick(View view) {
        handleBackPress();
    }

    /**
     * The clear button opens the search view rather than clearing any text.
     */
    private void onClearClick(View view) {
        binding.searchView.open(null);
    }

    /**
     * The filter is stored through setCellFilter so it survives recreation in the cached arguments.
     */
    public static FilterValueFragment newInstance(CellFilter filter) {
        FilterValueFragment fragment = new FilterValueFragment();
        fragment.setCellFilter(filter);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is set up before the child is attached; neither step needs the view.
        super.onCreate(savedInstanceState);
        setupViewModel();
        setupValueListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_value, container, false);
        // The binding must exist before setupToolbar, which reads it.
        binding.setParams(colorScheme);
        setupToolbar();
        binding.icon.setOnClickListener(this::onBackClick);
        binding.title.setOnClickListener(this::onCloseClick);
        binding.closeButton.setOnClickListener(this::onClearClick);
        return binding.getRoot();
    }

    /**
     * Safe to call before attach: the view model and child are updated only when they already
     * exist, and the cached arguments always hold the latest filter. (Not setFilter: that is
     * FilterHostFragment's relay of a chosen value to the document fragment.)
     */
    public void setCellFilter(CellFilter filter) {
        // A new Bundle replaces all previous cached arguments, so "cellFilter" is the only key
        // kept.
        Bundle bundle = new Bundle();
        bundle.putParcelable("cellFilter", Parcels.wrap(filter));
        putCachedArguments(bundle);
        if (viewModel != null) {
            viewModel.applyFilter(filter);
        }
        // The child manager is used only while attached. The child is looked up again by tag, so a
        // recreated child still receives the new filter.
        if (isAdded()) {
            valueListFragment = (FilterValueListFragment) getChildFragmentManager().findFragmentByTag("filter_value_list");
            if (valueListFragment != null) {
                valueListFragment.setFilterAndArguments(filter);
            }
        }
    }
}
