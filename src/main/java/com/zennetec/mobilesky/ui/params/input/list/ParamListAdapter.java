/*
 * Shows a list param's items as RecyclerView rows and turns taps into selection requests. The
 * owner fills it through setItems with SelectedParamListItem objects that already carry their
 * selected state. The adapter keeps its own copy and never changes selection itself. Every row
 * uses the same layout, chosen once by the multiselect flag. Each bind wires the row's toggle and
 * its root to the listener, so the rows only change after the listener sends new items back.
 */
package com.zennetec.mobilesky.ui.params.input.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SelectableItemBinding;
import app.databinding.SelectedParamItemBinding;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a list param: check boxes for a multi-select list, radio buttons otherwise. A tap is
 * reported to the listener, which owns the selection and hands back the updated items.
 */
public class ParamListAdapter extends RecyclerView.Adapter<ParamListAdapter.ItemViewHolder> {

    /**
     * ParamListFragment passes its list view model here, so that view model implements this
     * interface. In onItemToggled, selected is the state being asked for the item, not its current
     * state.
     */
    public interface ParamListAdapterListener {
        void onItemToggled(ParamListItem item, boolean selected);

        void onStateChanged(boolean offline, boolean previousValue);
    }

    /**
     * Both row types come from the multiselect flag fixed in the constructor, so one adapter never
     * mixes them.
     */
    private static final int TYPE_SINGLE = 0;
    private static final int TYPE_MULTIPLE = 1;

    private final ColorScheme colors;
    private final boolean multiselect;
    /**
     * The adapter's own copy of the rows. A caller's later changes to the list it passed don't
     * show until that list is passed to setItems again.
     */
    private final List<SelectedParamListItem> items = new ArrayList<>();
    /**
     * May stay null, and taps are then ignored.
     */
    private ParamListAdapterListener listener;

    public ParamListAdapter(ColorScheme colors, boolean multiselect) {
        this.colors = colors;
        this.multiselect = multiselect;
    }

    public void setListener(ParamListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the rows.
     */
    public void setItems(List<SelectedParamListItem> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Redraws every row, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    /**
     * Position of the first selected row, or RecyclerView.NO_POSITION when none is selected.
     */
    public int getSelectedPosition() {
        // Example: in a multi-select list with rows 2 and 5 selected, this returns 2.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemViewType(int position) {
        return multiselect ? TYPE_MULTIPLE : TYPE_SINGLE;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_MULTIPLE
                ? R.layout.row_param_list_multiple_choice
                : R.layout.row_param_list_single_choice;
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ViewDataBinding binding;

        ItemViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(SelectedParamListItem item) {
            View toggle;
            // Any binding that is not a SelectedParamItemBinding is cast to SelectableItemBinding,
            // so each row layout must generate one of these two classes.
            if (binding instanceof SelectedParamItemBinding) {
                SelectedParamItemBinding checkBinding = (SelectedParamItemBinding) binding;
                checkBinding.setItem(colors);
                checkBinding.setSelection(item);
                toggle = checkBinding.checkBox;
            } else {
                SelectableItemBinding radioBinding = (SelectableItemBinding) binding;
                radioBinding.setItem(colors);
                radioBinding.setSelectedItem(item);
                toggle = radioBinding.radioButton;
            }
            // Applies the new values now rather than on the next frame, so a recycled row never
            // shows the previous item's state.
            binding.executePendingBindings();
            // A multi-select row toggles; a single-select row can only be chosen, not cleared.
            View.OnClickListener onClick = v -> {
                if (listener != null) {
                    // Example: in a multi-select list, a selected item asks for false and an
                    // unselected one asks for true. In a single-select list the value is always
                    // true. The item and its state are the ones captured at this bind.
                    listener.onItemToggled(item, !multiselect || !item.isSelected());
                }
            };
            toggle.setOnClickListener(onClick);
            // The root and the toggle share one listener, so a tap anywhere on the row sends the
            // same request.
            binding.getRoot().setOnClickListener(onClick);
        }
    }
}
