/*
 * Adapter for any layout that makes each whole row clickable and may hand the item and binding to
 * a caller-supplied binder. bindItem attaches the click handler first and then runs the binder. A
 * click reaches the item listener only if one has been set.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SingleClickAdapter<T, B extends ViewDataBinding> extends BaseBindingAdapter<T, B> {

    protected ItemClickListener<T> itemClickListener;
    private Binder2<T, B> binder;

    public interface Binder2<T, B extends ViewDataBinding> {
        void bind(T element, B binding);
    }

    // binder may be null to skip extra binding
    public SingleClickAdapter(int layoutId, Binder2<T, B> binder) {
        super(layoutId);
        this.binder = binder;
    }

    @Override
    protected void bindItem(T item, B binding) {
        binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
        if (null != binder) {
            binder.bind(item, binding);
        }
    }

    private void onItemClicked(T item, View view) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(item);
        } // else no action
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SingleClickAdapter setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

}
