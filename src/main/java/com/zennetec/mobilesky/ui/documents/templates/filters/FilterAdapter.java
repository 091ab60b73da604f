/*
 * Shows a filter's values as a checkbox list, with an extra first row that acts as the "all",
 * "any" or "default" choice. setItems copies the value and selection lists, moves the value with
 * an empty second part to the top, and swaps them into the adapter on the main thread. Each bind
 * derives a FilterBehavior from the backendFiltering and backendSorting flags, and that behavior
 * picks the first row's label and every row's checked state. Checkbox changes go to the
 * OnFilterChangedListener: value rows pass the filter key and their pair, and the first row passes
 * "Default" or "All" with a null pair.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.utils.parcelable.Pair;

import app.databinding.RowFilterValueBinding;

import app.support.AccessibilityHelper;

import app.theme.ColorScheme;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterRowViewHolder> {

    /**
     * The two constructor flags collapse into one of three modes, which set the first row's text
     * and the checked-state rules.
     */
    private enum FilterBehavior {
        BACKEND_FILTER_BEHAVIOR,
        BACKEND_SORT_BEHAVIOR,
        LOCAL_FILTER_BEHAVIOR;

        /**
         * backendSorting counts only when backendFiltering is on; for example, (false, true) still
         * gives LOCAL_FILTER_BEHAVIOR.
         */
        private static FilterBehavior fromFlags(boolean backendFiltering, boolean backendSorting) {
            if (!backendFiltering) {
                return LOCAL_FILTER_BEHAVIOR;
            }

            return backendSorting ? BACKEND_SORT_BEHAVIOR : BACKEND_FILTER_BEHAVIOR;
        }

        public int getLabelRes() {
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                    return R.string.any;
                case BACKEND_SORT_BEHAVIOR:
                    return R.string.default_string;
                default:
                    return R.string.all;
            }
        }

        /**
         * In backend modes the first row is checked only when nothing is selected; in local mode
         * it is checked when every item is selected. For example, 5 items with 5 selected is true
         * locally but false for backend modes, and 0 items with 0 selected is true in all modes.
         */
        public boolean matchesCount(boolean localFiltering, boolean backendFiltering, int items, int selected) {
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                case BACKEND_SORT_BEHAVIOR:
                    return selected == 0;

                default:
                    return items == selected;
            }
        }

        /**
         * Backend modes also require the selection count to be no larger than the item count; for
         * example, 3 items with 4 selected leaves every row unchecked.
         */
        public boolean shouldCheck(boolean selected, int items, int previouslySelected) {
            switch (this) {
                case BACKEND_FILTER_BEHAVIOR:
                case BACKEND_SORT_BEHAVIOR:
                    return selected && previouslySelected <= items;

                default:
                    return selected;
            }
        }
    }

    /**
     * Holds only the value rows; adapter positions are offset by one because position 0 is the
     * first row.
     */
    private List<Pair> items = new ArrayList<>();
    private List<Pair> selectedItems = new ArrayList<>();
    /**
     * When true and no accessibility service is on, binding the first row leaves its checked state
     * as it was.
     */
    private boolean showDefaultRow = false;
    private boolean visible = true;

    private ColorScheme colorScheme;
    private OnFilterChangedListener listener;
    private String filterKey;
    private boolean backendFiltering;
    private boolean backendSorting;

    public FilterAdapter(ColorScheme colorScheme, String filterKey,
                         boolean backendFiltering, boolean backendSorting) {
        this.colorScheme = colorScheme;
        this.filterKey = filterKey;
        this.backendFiltering = backendFiltering;
        this.backendSorting = backendSorting;
    }

    /**
     * Returns the first pair whose second part is null or empty, or null if there is none.
     */
    private Pair findEmptyPair(List<Pair> list) {
        for (Pair pair : list) {
            if (TextUtils.isEmpty(pair.getSecond())) {
                return pair;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.FilterRowViewHolder holder, int position) {
        FilterBehavior behavior = FilterBehavior.fromFlags(backendFiltering, backendSorting);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                holder.bindDefaultRow(
                        visible, backendFiltering,
                        items.size(), selectedItems.size(),
                        behavior,
                        listener, showDefaultRow, backendSorting
                );
                break;

            case 1:
                // Subtracting one skips the first row, so position 1 maps to items[0].
                Pair item = items.get(position - 1);
                holder.bindItem(
                        filterKey, item,
                        backendFiltering,
                        items.size(), selectedItems.size(),
                        selectedItems.contains(item),
                        behavior,
                        listener, backendSorting
                );
                break;
        }
    }

    @Override
    public FilterAdapter.FilterRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterRowViewHolder(DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_filter_value,
                parent, false), colorScheme);
    }

    public void setShowSelectAll(boolean showSelectAll) {
        this.showDefaultRow = showSelectAll;
    }

    public void setListener(OnFilterChangedListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * The caller's filterItems list itself is reordered, and both lists are copied right away, so
     * later edits by the caller don't reach the adapter.
     */
    public void setItems(List<Pair> filterItems, List<Pair> selectedFilters) {
        List<Pair> newItems = new ArrayList<>();
        List<Pair> newSelected = new ArrayList<>();
        if (filterItems != null) {
            // Keep the empty value at the top of the list
            Pair empty = findEmptyPair(filterItems);
            if (empty != null){
                // Moves the empty-value pair to the front; for example, [A, empty, B] becomes
                // [empty, A, B].
                filterItems.remove(empty);
                filterItems.add(0,empty);
            }
            newItems.addAll(filterItems);
        }
        if (selectedFilters != null) {
            newSelected.addAll(selectedFilters);
        }
        // Posted to the main thread so the adapter can be fed from a background thread; the
        // lists are replaced and refreshed later, not on return.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Both lists are replaced inside the posted task, so binding on the main thread never
            // sees a half-updated pair of lists.
            items.clear();
            items.addAll(newItems);
            selectedItems.clear();
            selectedItems.addAll(newSelected);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the first row, so an empty value list still shows that single row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(String key, Pair pair, boolean added, boolean backendFiltering);
    }

    public static class FilterRowViewHolder extends RecyclerView.ViewHolder {
        private RowFilterValueBinding binding;
        /**
         * Despite its name, this holds the ColorScheme, which is set as the binding's presenter.
         */
        private ColorScheme listener;

        public FilterRowViewHolder(RowFilterValueBinding binding, ColorScheme listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
        }

        private void bindItem(String key, Pair pair, boolean backendFiltering,
                              int totalCount, int selectedCount, boolean alreadySelected,
                              FilterBehavior behavior,
                              OnFilterChangedListener listener, boolean backendSorting) {
            // This is -1 when there is no caret, so the substring below then covers the whole
            // string.
            int index = pair.getFirst().lastIndexOf("^");
            binding.setEnabled(backendSorting);
            // The text after the last caret is parsed as a boolean (case-insensitive "true"); for
            // example, "Name^true" gives checked, and "Name" gives false.
            binding.setChecked(Boolean.parseBoolean(pair.getFirst().substring(index + 1)));
            // Removes the previous bind's listener before the checked state is set below, so a
            // recycled row doesn't report a change for a value it no longer shows.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.setPresenter(this.listener);
            if (TextUtils.isEmpty(pair.getFirst())) {
                binding.checkBox.setText(R.string.none_value);
            } else {
                // Only in sorting mode is the caret suffix stripped; with no caret the whole
                // string is shown.
                binding.checkBox.setText(backendSorting && index >= 0 ? pair.getFirst().substring(0, index) : pair.getFirst());
            }
            // The item and selection counts passed here are the adapter's list sizes, not this
            // row's position.
            boolean checked = behavior.shouldCheck(
                    alreadySelected, totalCount, selectedCount
            );
            binding.checkBox.setChecked(checked);
            // The lambda captures this bind's key and pair, so a recycled row reports its current
            // value.
            binding.checkBox.setOnCheckedChangeListener((compoundButton, value) ->
                    notifyChange(listener, key, pair, backendFiltering, compoundButton, value)
            );
        }

        private void bindDefaultRow(boolean visible, boolean backendFiltering,
                                    int totalCount, int selectedCount,
                                    FilterBehavior behavior,
                                    OnFilterChangedListener listener, boolean showDefaultRow, boolean backendSorting) {
            binding.setPresenter(this.listener);
            // GONE together with 0×0 layout params makes the hidden row take no space in the list.
            binding.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.getRoot().setLayoutParams(visible ? new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(0, 0));
            binding.checkBox.setText(behavior.getLabelRes());
            // Unlike bindItem, the earlier listener is still attached here, so this setChecked can
            // reach notifyDefaultChanged, whose press-or-checked test decides whether it is
            // reported.
            if (!showDefaultRow || AccessibilityHelper.helper.isAccessibilityServiceEnabled(binding.getRoot().getContext()))
                binding.checkBox.setChecked(behavior.matchesCount(
                        visible, backendFiltering,
                        totalCount, selectedCount
                ));
            binding.checkBox.setOnCheckedChangeListener((compoundButton, value) ->
                    notifyDefaultChanged(listener, backendSorting, backendFiltering, compoundButton, value)
            );
        }

        private static void notifyChange(OnFilterChangedListener listener, String key, Pair pair,
                                         boolean serverSide, CompoundButton compoundButton,
                                         boolean value) {
            // Events with no button or no listener are dropped.
            if (compoundButton != null && listener != null) {
                listener.onFilterChanged(key, pair, value, serverSide);
            }
        }

        private void notifyDefaultChanged(OnFilterChangedListener listener, boolean backendSorting,
                                          boolean serverSide, CompoundButton compoundButton,
                                          boolean value) {
            // Without an accessibility service, any change that leaves the box checked is reported
            // even if it wasn't pressed. An uncheck is reported only when the box is pressed.
            var isProgrammaticClick = !AccessibilityHelper.helper.isAccessibilityServiceEnabled(binding.getRoot().getContext())
                    && compoundButton.isChecked();
            if ((compoundButton.isPressed() || isProgrammaticClick) && listener != null) {
                listener.onFilterChanged(backendSorting ? "Default" : "All", null, value, serverSide);
            }
        }
    }
}
