/*
 * Adapter over the shared multiselect row layout that either toggles a checkbox or reports a
 * click, depending on a mode fixed at construction. bindRow sets the binding's checked variable to
 * that mode and attaches a row click handler. In multi-select mode a click flips the checkbox and
 * passes the new state to the checked listener; otherwise the click listener gets the item. Both
 * listeners are optional and are read only when a click happens, so they may be set after rows are
 * bound.
 */
package ui.binding;

import android.view.View;

import app.databinding.RowMultiselectBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class MultiSelectAdapter<T> extends BaseBindingAdapter<T, RowMultiselectBinding> {

    private OnItemCheckedListener<T> checkedListener;
    private OnItemClickListener<T> clickListener;
    private boolean multiSelect;

    public MultiSelectAdapter(boolean multiSelect) {
        super(R.layout.row_multiselect);
        this.multiSelect = multiSelect;
    }

    @Override
    protected void bindItem(T item, RowMultiselectBinding binding) {
        bindRow(item, binding);
    }

    /**
     * Protected, so subclasses can override how a row is bound while bindItem still routes through
     * it.
     */
    protected void bindRow(T item, RowMultiselectBinding binding) {
        binding.setChecked(multiSelect);
        if (multiSelect) {
            binding.getRoot().setOnClickListener(view -> onCheckboxClicked(binding, item, view));
        } else {
            binding.getRoot().setOnClickListener(view -> onRowClicked(item, view));

        }
    }

    private void onCheckboxClicked(RowMultiselectBinding binding, T item, View v) {
        // The new state is the inverse of what the checkbox shows now, so an unchecked box becomes
        // true.
        boolean isChecked = !binding.checkBox.isChecked();  // no worry when multiselect is false
        binding.checkBox.setChecked(isChecked);
        if (null != checkedListener) {
            checkedListener.onItemChecked(item, isChecked);
        }
    }

    private void onRowClicked(T item, View v) {
        if (null != clickListener) {
            clickListener.onItemClick(item);
        }
    }


    public void setItemClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }

    public void setCheckedListener(OnItemCheckedListener<T> checkedListener) {
        this.checkedListener = checkedListener;
    }

    public interface OnItemCheckedListener<T> {
        void onItemChecked(T item, boolean isChecked);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T Item);
    }
}
